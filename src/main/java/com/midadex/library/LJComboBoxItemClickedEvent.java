/*
 * Carries the position and text of a clicked combo box item to listeners; the one-argument
 * constructor gives index 0 and empty text, the other stores both values as passed.
 */
package com.midadex.library;

import java.util.EventObject;

// Specialized Event to provide the last item clicked from an LJComboBox
class LJComboBoxItemClickedEvent extends EventObject {
	String stringClicked;
	int iIndexClicked;

    public LJComboBoxItemClickedEvent(Object source) {
        super(source);
        iIndexClicked = 0;
        stringClicked = "";
    }

    public LJComboBoxItemClickedEvent(Object source, int iIndex, String string) {
        super(source);
        iIndexClicked = iIndex;
        stringClicked = string;
    }

    public String getStringClicked() { return stringClicked; }
    public int    getIndexClicked() { return iIndexClicked; }
}
