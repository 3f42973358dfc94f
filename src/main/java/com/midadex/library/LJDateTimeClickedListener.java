/*
 * Passes each click, with the stored window handle pWindow and field id iID, to
 * nativeOnDateTimeClick in the native-activity library.
 */
package com.midadex.library;

import android.view.View;

public class LJDateTimeClickedListener implements View.OnClickListener {

	private int pWindow;
	private int iID;
	

	public LJDateTimeClickedListener(int _pWindow, int _iID) {
		pWindow = _pWindow;
		iID=_iID;
	}

	@Override
	public void onClick(View v) {
		nativeOnDateTimeClick(v,pWindow,iID);		
	}
	
	public native void nativeOnDateTimeClick(View v, int pWindow, int iID); 


	static {
		System.loadLibrary("native-activity");
	}	
}
