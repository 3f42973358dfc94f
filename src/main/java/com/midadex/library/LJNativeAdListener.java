/*
 * Passes the five AdListener events of one Google Mobile Ads ad to native code, each tagged with
 * the int handle given to the constructor. A handle of 0 silences every event.
 */
package com.midadex.library;

import com.google.android.gms.ads.AdListener;

public class LJNativeAdListener extends AdListener {
	static {
        System.loadLibrary("native-activity");
    }
	
	private int pAdControl;
	
	public LJNativeAdListener(int _pAdControl){
		pAdControl = _pAdControl;
	}
	
	@Override
	public void onAdLoaded() {
		if(pAdControl != 0)
			nativeOnReceiveAd(pAdControl);
	}

	@Override
	public void onAdFailedToLoad(int error) {
		// The error code is not passed on; native code only learns that loading failed.
		if(pAdControl != 0)
			nativeOnFailedToReceiveAd(pAdControl);
	}

	@Override
	public void onAdOpened() {
		if(pAdControl != 0)
			nativeOnPresentScreen(pAdControl);
	}

	@Override
	public void onAdClosed() {
		if(pAdControl != 0)
			nativeOnDismissScreen(pAdControl);
	}

	@Override
	public void onAdLeftApplication() {
		if(pAdControl != 0)
			nativeOnLeaveApplication(pAdControl);
	}

	public native void nativeOnReceiveAd(int pAdControl);
	public native void nativeOnFailedToReceiveAd(int pAdControl);
	public native void nativeOnPresentScreen(int pAdControl);
	public native void nativeOnDismissScreen(int pAdControl);
	public native void nativeOnLeaveApplication(int pAdControl);
}
