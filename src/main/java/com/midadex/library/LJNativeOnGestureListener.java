/*
 * Forwards long press, scroll, confirmed single tap and double tap gestures to a native handler.
 * Destroy sets the stored handler value to 0, after which no callback makes a native call and the
 * boolean ones return false. Double taps are posted through a Handler and run later, so the value
 * is checked again when the runnable executes.
 */
package com.midadex.library;

import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class LJNativeOnGestureListener extends GestureDetector.SimpleOnGestureListener {
	private Handler handler;
	private int pGestureHandler;
	/**
	 * Set while a posted double-tap call is in progress; it is public, so other code can read it
	 * or set it to hold off double taps.
	 */
	public boolean isTouchHandlerActive;
	
    static {
        System.loadLibrary("native-activity");
    }
    
    public LJNativeOnGestureListener(int _pGestureHandler) {
    	pGestureHandler = _pGestureHandler;
    	// Binds to the constructing thread's Looper; posted double taps run on that thread.
    	handler = new Handler();
    }
    
    public void Destroy() {
    	pGestureHandler = 0;
    }

	@Override
	public void onLongPress(MotionEvent e) {
		if (pGestureHandler != 0) {
			nativeOnLongPress(pGestureHandler, e.getX(), e.getY());
		}
	}
    
	public native void nativeOnLongPress(int pGestureHandler, float fX, float fY);
	
	@Override
	 public boolean onScroll(MotionEvent e1, MotionEvent e2, final float distanceX, final float distanceY) {
		if (pGestureHandler == 0) {
			return false;
		} else {
			return nativeOnScroll(pGestureHandler, e1.getX(), e1.getY(), e2.getX(), e2.getY(), distanceX, distanceY);
		}
	}
	
	public native boolean nativeOnScroll(int pGestureHandler, float fX1, float fY1, float fX2, float fY2, float fDistanceX, float fDistanceY);
	
	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		if (pGestureHandler == 0) {
			return false;
		} else {
			return nativeOnSingleTapConfirmed(pGestureHandler, e.getX(), e.getY());
		}
	}
	
	public native boolean nativeOnSingleTapConfirmed(int pGestureHandler, float fX, float fY);

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		boolean bRet;
		
		if (pGestureHandler == 0) {
			bRet = false;
		} else {
			 final float x = e.getX();
			 final float y = e.getY();
			 
			 Runnable task = new Runnable() {
				    public void run() {
				    	
				    	// Rechecked because Destroy may run between posting and execution; a
				    	// double tap arriving while another is still being handled is dropped.
				    	if(pGestureHandler != 0 && !isTouchHandlerActive) {
				    		isTouchHandlerActive = true;
				    		nativeOnDoubleTap(pGestureHandler, x, y);
				    		isTouchHandlerActive = false;
				    	}
				    }
				};	
				
			handler.post(task);
			// Reports the tap as handled before the native code runs, so the native return value
			// is never used.
			bRet = true;
		}
		return bRet;
	}
	
	public native boolean nativeOnDoubleTap(int pGestureHandler, float fX, float fY);
}
