package com.midadex.library;

import java.util.EventListener;

// Interface representing an object that wants to be notified of ItemClicked events generated from the created sender
interface LJComboBoxItemClickedInterfaceListener extends EventListener {
    /**
     * Called once per click, after the popup is dismissed and any native command issued.
     */
    void ItemClicked( LJComboBoxItemClickedEvent theEvent );
}
