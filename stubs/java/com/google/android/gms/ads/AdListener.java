// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served by Maven Central): only what LJNativeActivity and the ad listeners call.
package com.google.android.gms.ads;

/** Every callback is an empty hook, so a subclass overrides only what it needs. */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdLeftApplication() {
    }
}
