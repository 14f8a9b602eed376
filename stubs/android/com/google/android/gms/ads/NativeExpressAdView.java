/*
 * Stand-in for Google Mobile Ads' native express view (no ad network here): a load gets no ad, so
 * the view stays empty.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NativeExpressAdView extends FrameLayout {

    public NativeExpressAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        // No ad network answers, so no ad is ever added to this view.
    }
}
