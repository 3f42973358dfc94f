/*
 * Tells native code that the checked tab in a toolbar's RadioGroup changed, always as the same
 * window value and command.
 */
package com.midadex.library;

import android.widget.RadioGroup;

//Called from Java. This will forward the call to native code
public class LJNativeTabbedToolbarOnTabChange implements RadioGroup.OnCheckedChangeListener {
    static {
        System.loadLibrary("native-activity");
    }
	public LJNativeTabbedToolbarOnTabChange(int _pWindow, int _iCommandID) {
		pWindow = _pWindow;
		iCommandID = _iCommandID;
	}

	private int pWindow;
	private int iCommandID;
	private final int INVALID_POSITION = -1;

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The new checked ID is not sent; a RadioGroup also calls this with -1 when its check is
		// cleared, and that is forwarded the same way.
		nativeTabbedToolbarOnTabChange(pWindow, iCommandID);
	}
	
	public native void nativeTabbedToolbarOnTabChange(int pWindow, int iCommandID);
}
