/*
 * Throws LJModalLoopInterruptException from every message it handles.
 */
package com.midadex.library;

import android.os.Handler;
import android.os.Message;

class LJDialogExcHandler extends Handler {

    @Override
    public void handleMessage(Message mesg) {
        throw new LJModalLoopInterruptException();
    }

}
