package com.midadex.library;

import android.os.Message;
import android.os.MessageQueue;

/**
 * Idle handler that breaks a modal loop when the queue goes idle by posting a message that throws.
 */
class LJDialogExcIdleHandler implements MessageQueue.IdleHandler {
    private LJDialogExcHandler handler = new LJDialogExcHandler();

    /**
     * Schedules the throwing message after delayMillis.
     */
    void SendInterruptMessageDelayed(int delayMillis) {
        handler.sendMessageDelayed(handler.obtainMessage(), delayMillis);
    }

    void Clear() {
        //Clear all pending messages of this handler
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean queueIdle() {
        Message msg = handler.obtainMessage();
        handler.sendMessage(msg); //send dummy message, which will cause the handler to throw an exception
        // Stays registered, so each idle period sends one more interrupt until it is removed.
        return true; //return true to keep this idle handler registered
    }
}
