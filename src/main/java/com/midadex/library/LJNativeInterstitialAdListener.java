/*
 * Reports five ad events to native code with no arguments, and the load error code is dropped.
 * LJNativeActivity.initInterstitial attaches an instance to the interstitial ad it creates.
 */
package com.midadex.library;

import com.google.android.gms.ads.AdListener;

public class LJNativeInterstitialAdListener extends AdListener {
	static {
        System.loadLibrary("native-activity");
    }
	
	public LJNativeInterstitialAdListener(){
	}
	
	@Override
	public void onAdLoaded() {
		nativeOnReceiveAd();
	}

	@Override
	public void onAdFailedToLoad(int error) {
    	nativeOnFailedToReceiveAd();
	}

	@Override
	public void onAdOpened() {
		nativeOnPresentScreen();
	}

	@Override
	public void onAdClosed() {
		nativeOnDismissScreen();
	}

	@Override
	public void onAdLeftApplication() {
		nativeOnLeaveApplication();
	}

	public native void nativeOnReceiveAd();
	public native void nativeOnFailedToReceiveAd();
	public native void nativeOnPresentScreen();
	public native void nativeOnDismissScreen();
	public native void nativeOnLeaveApplication();
}
