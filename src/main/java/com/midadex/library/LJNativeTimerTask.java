/*
 * Runnable that passes a timer tick to native code each time it runs, until Destroy sets the
 * handler value to 0.
 */
package com.midadex.library;

import android.view.View;

//Called from Java. This will forward the call to C++
public class LJNativeTimerTask implements Runnable { 
	private View mView;
	private int pTimerHandler;
	private int iTimer;
	private long ms;
	
    static {
        System.loadLibrary("native-activity");
    }
    
    public LJNativeTimerTask(View _mView, int _pTimerHandler, int _iTimer, long _ms) {
    	mView = _mView;
    	pTimerHandler = _pTimerHandler;
    	iTimer = _iTimer;
    	ms = _ms;
    }
    
    public void Destroy() {
    	// A runnable already queued will still run, but run then skips the native call.
    	pTimerHandler = 0;
    }
  
	public void run() { 
		if (pTimerHandler != 0) {
			HdlTimer(pTimerHandler, iTimer);
		}
	} 
	
	public native void HdlTimer(int pTimerHandler, int iTimer);

}
