// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served by Maven Central): only what LJNativeActivity and the ad listeners call.
// There is no ad server behind it: every load fails with "no fill" and nothing is ever shown.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    /** The real SDK's AdRequest.ERROR_CODE_NO_FILL. */
    private static final int ERROR_CODE_NO_FILL = 3;

    private AdListener adListener;
    private String adUnitId;
    private AdRequest lastRequest;

    public InterstitialAd(Context context) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void loadAd(AdRequest adRequest) {
        lastRequest = adRequest;
        if (adListener != null) {
            adListener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
        }
    }

    /** The request last loaded, for tests (the real SDK sends it to its ad server). */
    public AdRequest getLastRequest() {
        return lastRequest;
    }

    /** No ad is ever loaded, so there is nothing to show. */
    public void show() {
    }
}
