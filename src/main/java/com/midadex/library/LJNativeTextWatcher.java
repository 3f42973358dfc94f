/*
 * Notifies native code of every text edit as a fixed window value and ID, without passing the text
 * itself.
 */
package com.midadex.library;

import android.text.Editable;
import android.text.TextWatcher;

public class LJNativeTextWatcher implements TextWatcher {
    static {
        System.loadLibrary("native-activity");
    }

	public LJNativeTextWatcher(int _pWindow, int _iID)
	{
		pWindow = _pWindow;
		iID = _iID;
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Runs for programmatic setText as well as typing, during the change and before
		// afterTextChanged.
		nativeOnTextChanged(pWindow, iID);
	}

	private int pWindow;
	private int iID;

	//native method
	public native void nativeOnTextChanged(int pWindow, int iID);
}
