/*
 * Reports any change of the checked button in a RadioGroup to native code as one fixed command for
 * a window.
 */
package com.midadex.library;

import android.widget.RadioGroup;

public class LJNativeRadioGroupOnCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    static {
        System.loadLibrary("native-activity");
    }
	public LJNativeRadioGroupOnCheckedChangeListener(int _pWindow, int _iCommandID) {
		pWindow = _pWindow;
		iCommandID = _iCommandID;
	}

	private int pWindow;
	private int iCommandID;
	private final int INVALID_POSITION = -1;

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// checkedId is not passed, so every button of the group, and clearing the check, produce
		// the same call.
		nativeRadioGroupOnCheckedChange(pWindow, iCommandID);
	}
	
	public native void nativeRadioGroupOnCheckedChange(int pWindow, int iCommandID);
}
