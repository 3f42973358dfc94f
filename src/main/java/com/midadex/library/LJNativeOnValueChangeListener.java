/*
 * Notifies native code that a NumberPicker's value changed, sending only the window value and ID,
 * not the old or new value.
 */
package com.midadex.library;

import android.widget.NumberPicker;

public class LJNativeOnValueChangeListener implements
NumberPicker.OnValueChangeListener {
    static {
        System.loadLibrary("native-activity");
    }

	public LJNativeOnValueChangeListener(int _pWindow, int _iID)
	{
		pWindow = _pWindow;
		iID = _iID;
	}

	public void onValueChange (NumberPicker picker, int oldVal, int newVal) {

		// The call is made only when LJUtility.isDialogPtrValid accepts the picker and window
		// value.
		if (LJUtility.isDialogPtrValid(picker, pWindow)) {
			nativeOnValueChange(pWindow, iID);
		}
	}

	private int pWindow;
	private int iID;

	//native method
	public native void nativeOnValueChange(int pWindow, int iID);
}
