/*
 * Runnable that, each time it is run, calls HdlTimer with the timer handler and window values
 * fixed at construction.
 */
package com.midadex.library;

//Called from Java. This will forward the call to C++
public class LJNativeTimerCallbackTask implements Runnable { 
	private int pTimerHandler;
	private int iWindow;
	private long ms;
	
    static {
        System.loadLibrary("native-activity");
    }
    
    public LJNativeTimerCallbackTask(int _pTimerHandler, int _iWindow, long _ms) {
    	pTimerHandler = _pTimerHandler;
    	iWindow = _iWindow;
    	ms = _ms;
    }
    
	public void run() { 
		// The handler value is forwarded without a check, so it is passed even when 0.
		HdlTimer(pTimerHandler, iWindow);
	} 
	
	public native void HdlTimer(int pTimerHandler, int iWindow);

}
