/*
 * Stand-in for Google Mobile Ads' full-screen ad (no ad network here): a load answers "no fill"
 * through the listener set by then, so isLoaded() stays false and show() has nothing to show.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private AdListener adListener;
    private String adUnitId;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public void loadAd(AdRequest request) {
        // The listener is read when the answer is delivered, so one set after this call hears it.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
