/*
 * Shows the splash layout, waits three seconds, then loads an interstitial ad and moves to
 * SimpleTabsActivity. The ad is shown as soon as it loads. The next screen opens either after the
 * ad is closed or when it fails to load, and the splash then finishes. onDestroy clears the
 * handler, so the delayed ad request does not run after the splash is gone.
 */
package com.nortaza.hindidictionary.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.nortaza.hindidictionary.R;

public class Splash_Activity extends AppCompatActivity {

    /**
     * Delay in milliseconds before the ad request starts.
     */
    private static int SPLASH_TIME_OUT = 3000;
    public InterstitialAd interstitialAd;
    public AdRequest adRequest;
    /**
     * Kept as a field so onDestroy can remove the same pending callback it posted.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                adinterstial();

            }
        }, SPLASH_TIME_OUT);
    }

    /**
     * Leaving the splash before its time is up drops the pending ad request and start.
     */
    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    public void adinterstial() {
        interstitialAd = new InterstitialAd(Splash_Activity.this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.intersitial_ad_unit_id));
        adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The ad is shown only if it reports loaded; if not, no navigation happens from
                // this callback.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            }

            @Override
            public void onAdClosed() {
                // Moving on waits for the user to close the ad, and finishing keeps the splash out
                // of the back stack.
                Intent i = new Intent(Splash_Activity.this, SimpleTabsActivity.class);
                startActivity(i);
                finish();
            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // A failed load goes straight to the main screen, so the splash does not hang
                // waiting for an ad.
                Intent i = new Intent(Splash_Activity.this, SimpleTabsActivity.class);
                startActivity(i);
                finish();
            }
        });
    }
}
