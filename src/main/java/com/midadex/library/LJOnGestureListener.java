/*
 * Forwards long press, scroll and confirmed single tap gestures to a native handler, each call
 * made at once on the calling thread. Double taps fall through to SimpleOnGestureListener's
 * default handling. After Destroy sets the handler value to 0, the callbacks make no native call
 * and the boolean ones return false.
 */
package com.midadex.library;

import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class LJOnGestureListener extends GestureDetector.SimpleOnGestureListener {
	private Handler handler;
	private int pGestureHandler;
	public boolean isTouchHandlerActive;
	
    static {
        System.loadLibrary("native-activity");
    }
    
    public LJOnGestureListener(int _pGestureHandler) {
    	pGestureHandler = _pGestureHandler;
    	handler = new Handler();
    }
    
    public void Destroy() {
    	pGestureHandler = 0;
    }

	@Override
	public void onLongPress(MotionEvent e) {
		// After Destroy the long press is silently ignored, since onLongPress has no result to
		// report.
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
			// Returns the native result, so the native side decides whether the scroll is
			// consumed.
			return nativeOnScroll(pGestureHandler, e1.getX(), e1.getY(), e2.getX(), e2.getY(), distanceX, distanceY);
		}
	}
	
	public native boolean nativeOnScroll(int pGestureHandler, float fX1, float fY1, float fX2, float fY2, float fDistanceX, float fDistanceY);
	
	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		if (pGestureHandler == 0) {
			return false;
		} else {
			// Called only once the detector has ruled out a double tap.
			return nativeOnSingleTapConfirmed(pGestureHandler, e.getX(), e.getY());
		}
	}
	
	public native boolean nativeOnSingleTapConfirmed(int pGestureHandler, float fX, float fY);
	
	
}
