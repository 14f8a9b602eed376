/*
 * Stand-in for Google Mobile Ads' AdListener: the ad stand-ins call onAdFailedToLoad with
 * AdRequest.ERROR_CODE_NO_FILL; the other callbacks never fire here.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }
}
