/*
 * Passes clicks to native code with the clicked view, window value and ID, dropping any click that
 * arrives while an earlier one is still being handled.
 */
package com.midadex.library;

import android.view.View;

//OnClickListener that forwards clicks to the native side
public class LJNativeViewOnClickListener implements View.OnClickListener {
	private int pWindow;
    private int iID;
	public boolean isTouchHandlerActive;
    static {
        System.loadLibrary("native-activity");
    }

	public LJNativeViewOnClickListener(int _pWindow, int _iID) {
        pWindow = _pWindow;
        iID = _iID;
	}

    @Override
	public void onClick(View v) {
    	// The public flag is set around the native call, so a click raised from inside it is
    	// ignored, and other code can set it to block clicks.
    	if (!isTouchHandlerActive) {
    		isTouchHandlerActive = true;
    		nativeOnClick(v, pWindow, iID);
    		isTouchHandlerActive = false;
    	}
	}

    public native void nativeOnClick(View v, int pWindow, int iID);
}
