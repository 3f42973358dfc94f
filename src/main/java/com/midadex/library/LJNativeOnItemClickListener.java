/*
 * Sends a list item click to native code as the window value and ID given at construction; the
 * clicked position and row ID are not passed.
 */
package com.midadex.library;

import android.view.View;
import android.widget.AdapterView;

public class LJNativeOnItemClickListener implements
AdapterView.OnItemClickListener {
    static {
        System.loadLibrary("native-activity");
    }

	public LJNativeOnItemClickListener(int _pWindow, int _iID)
	{
		pWindow = _pWindow;
		iID = _iID;
	}

	public void onItemClick(AdapterView parent,
	 View view, int pos, long id) {
		
		// iID is widened to long to match the native signature.
		nativeOnItemClick(pWindow, iID);
	}
	
	private int pWindow;
	private int iID;

	//native method
	public native void nativeOnItemClick(int pWindow, long iID);
}
