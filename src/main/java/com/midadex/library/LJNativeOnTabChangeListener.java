/*
 * Tells native code that a TabHost's tab changed, sending only the window value; which tab is now
 * selected is not passed.
 */
package com.midadex.library;

import android.widget.TabHost;

public class LJNativeOnTabChangeListener implements
TabHost.OnTabChangeListener {
    static {
        System.loadLibrary("native-activity");
    }

	public LJNativeOnTabChangeListener(int _pWindow)
	{
		pWindow = _pWindow;
	}
	
	@Override
	public void onTabChanged(String tabId) {
        nativeOnTabChangeListener(pWindow);
	}
	
	private int pWindow;

	//native method
	public native void nativeOnTabChangeListener(int pWindow);
}
