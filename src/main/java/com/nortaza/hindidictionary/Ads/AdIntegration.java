package com.nortaza.hindidictionary.Ads;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.nortaza.hindidictionary.R;

/**
 * Base activity of the screens that show a banner.
 */
public class AdIntegration extends AppCompatActivity {

    /**
     * Puts a banner into the screen's ad container, first in it when first is true, unless the
     * remove-ads purchase was made. The banner hides when no ad loads.
     */
    public void showAdd(Activity activity, LinearLayout adParent, boolean first) {
        if (new BillingProcessor(activity, null, null).isPurchased(RemoveAdsActivity.PRODUCT_ID)) {
            return;
        }
        final AdView adView = new AdView(activity);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                adView.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
            }
        });
        if (first) {
            adParent.addView(adView, 0);
        } else {
            adParent.addView(adView);
        }
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Shows the title in the screen's header, whose back control closes the screen.
     */
    public void setHeader(String title) {
        ((TextView) findViewById(R.id.txtn)).setText(title);
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
