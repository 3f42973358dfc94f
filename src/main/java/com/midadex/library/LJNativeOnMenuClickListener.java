package com.midadex.library;

import android.view.View;

//Forwards menu click events to be handled on native level
public class LJNativeOnMenuClickListener implements View.OnClickListener {
	
	private int pWindow;
	private int iID;
	
    static {
        System.loadLibrary("native-activity");
    }
    
    public LJNativeOnMenuClickListener(int _pWindow, int _iID) {
    	pWindow = _pWindow;
    	iID = _iID;
    }
	
	@Override
	public void onClick(View v) {
		// Every click is sent with the fixed pWindow and iID given at construction.
		nativeOnMenuClick(v, pWindow, iID);
	}
	
	//native method
	public native void nativeOnMenuClick(View v, int pWindow, int iID);
}
