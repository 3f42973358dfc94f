/*
 * Hands each touch event to native code together with the view, window value and ID.
 */
package com.midadex.library;

import android.view.MotionEvent;
import android.view.View;

//OnTouchListener that forwards touch events to the native side
public class LJNativeViewOnTouchListener implements
								View.OnTouchListener {
    static {
        System.loadLibrary("native-activity");
    }
    private int pWindow;
    private int iID;
	public LJNativeViewOnTouchListener(int _pWindow, int _iID) {
        pWindow = _pWindow;
        iID = _iID;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// The native result decides consumption; true stops the view's own onTouchEvent from
		// running.
		return nativeOnTouch(v, pWindow, iID, event);
	}
	
    public native boolean nativeOnTouch(View v, int pWindow,int iID, MotionEvent event);
}
