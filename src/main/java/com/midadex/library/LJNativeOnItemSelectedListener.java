/*
 * Passes adapter selection changes to native code, dropping repeats of the last seen position and
 * selections reported with a null or disabled view.
 */
package com.midadex.library;

import android.view.View;
import android.widget.AdapterView;

public class LJNativeOnItemSelectedListener implements
AdapterView.OnItemSelectedListener {
    static {
        System.loadLibrary("native-activity");
    }

	public LJNativeOnItemSelectedListener(int _pWindow, int _iID)
	{
		pWindow = _pWindow;
		iID = _iID;
		// Starts at 0, so a first selection of position 0 is not forwarded.
		iLastSelected = 0;
	}
	
	/**
	 * Marks pos as already current, so a following onItemSelected at that same position is
	 * ignored.
	 */
	public void setLastItemSelected(int pos) {
		iLastSelected = pos;
	}

	public void onItemSelected(AdapterView parent,
	 View view, int pos, long id) {
		
		if (view != null && view.isEnabled() && iLastSelected != pos) {
			//only report when the selection actually changed
			iLastSelected = pos;
			if (LJUtility.isDialogPtrValid(view, pWindow)) {
				nativeOnItemSelected(view, pWindow, iID);
			}
		}
		
	}
	public void onNothingSelected(AdapterView parent) {
	}
	
	private int pWindow;
	private int iID;
	private int iLastSelected;

	//native method
	public native void nativeOnItemSelected(View v, int pWindow, long iID);
}
