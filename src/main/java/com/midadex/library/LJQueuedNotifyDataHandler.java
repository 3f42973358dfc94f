/*
 * Handler that passes each message it receives to native code along with a queue handle; because
 * it uses the no-argument Handler constructor, it runs on the looper of the thread that created
 * it.
 */
package com.midadex.library;

import android.os.Handler;
import android.os.Message;

public class LJQueuedNotifyDataHandler extends Handler
{
	private int jiThreadQueuedNotify;

	static 
	{
		System.loadLibrary("native-activity");
	}

	public LJQueuedNotifyDataHandler(int _jiThreadQueuedNotify)
	{
		jiThreadQueuedNotify = _jiThreadQueuedNotify;
	}
	public void Destroy()
	{
		// After Destroy, messages still in the queue reach native code with a handle of 0.
		jiThreadQueuedNotify = 0;
	}
    public void handleMessage(Message msg)
    {
		nativeHandleMessage(jiThreadQueuedNotify, msg);
    }
    public native void nativeHandleMessage(int jiThreadQueuedNotify, Object msg);
}
