/*
 * Sends a tab button click to native code as a fixed command for a window, ignoring clicks that
 * arrive while an earlier one is still being handled.
 */
package com.midadex.library;

import android.view.View;

//Called from Java. This will forward the call to native code
public class LJNativeTabbedToolbarOnTabButtonClicked implements View.OnClickListener {
    static {
        System.loadLibrary("native-activity");
    }
    public boolean isTouchHandlerActive;
	public LJNativeTabbedToolbarOnTabButtonClicked(int _pWindow, int _iCommandID) {
		pWindow = _pWindow;
		iCommandID = _iCommandID;
	}

	private int pWindow;
	private int iCommandID;

	@Override
	public void onClick(View v) {
		// Blocks a click delivered from inside the native call; the flag is public, so other code
		// can also set it to hold off clicks.
		if (!isTouchHandlerActive) {
			isTouchHandlerActive = true;
			nativeTabbedToolbarOnTabButtonClicked(pWindow, iCommandID);
			isTouchHandlerActive = false;
		}
	}

	public native void nativeTabbedToolbarOnTabButtonClicked(int pWindow, int iCommandID);
}
