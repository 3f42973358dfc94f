/*
 * A Handler that, for every message and regardless of its contents, calls native code with the
 * notify handle stored at construction.
 */
package com.midadex.library;

import android.os.Handler;
import android.os.Message;

public class LJThreadQueuedNotifyHandler extends Handler {

	private int jiThreadQueuedNotify;

	static {
		System.loadLibrary("native-activity");
	}

	public LJThreadQueuedNotifyHandler(int _jiThreadQueuedNotify) {
		jiThreadQueuedNotify = _jiThreadQueuedNotify;
	}

	public void Destroy() {
		// Messages still queued after Destroy are delivered with a handle of 0.
		jiThreadQueuedNotify = 0;
		return;
	}

	public void handleMessage(Message message) {
		nativeHandleMessage(jiThreadQueuedNotify);
	}

	public native void nativeHandleMessage(int jiThreadQueuedNotify);
}
