/*
 * Stand-in for Google Mobile Ads' banner view (no ad network here): an empty view whose every
 * load answers "no fill" through its listener.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        adListener = null;
    }
}
