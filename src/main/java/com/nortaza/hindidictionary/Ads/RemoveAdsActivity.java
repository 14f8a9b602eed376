/*
 * Offers the one-time purchase that removes ads and, when the exit flow opens this screen, a
 * button that leaves the app. The buy button raises the static inPurchase flag. The billing
 * processor reports back through onProductPurchased and onBillingError, and both clear the flag,
 * so it is up only between a tap and the processor's answer. AdIntegration checks the same product
 * id before it adds any banner.
 */
package com.nortaza.hindidictionary.Ads;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.nortaza.hindidictionary.R;
import com.nortaza.hindidictionary.activity.SimpleTabsActivity;

/**
 * Offers the purchase that removes the ads. Opened with "exit" true by the exit flow, it also
 * offers to leave the app.
 */
public class RemoveAdsActivity extends AdIntegration implements BillingProcessor.IBillingHandler {
    /**
     * Both this screen and AdIntegration.showAdd check purchases against this id, so it must match
     * the product set up in the store.
     */
    public static final String PRODUCT_ID = "remove_ads";
    /**
     * True while a purchase is under way; SimpleTabsActivity then leaves its banner alone.
     */
    public static boolean inPurchase = false;
    BillingProcessor billingProcessor;
    TextView message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remove_ads);
        // Appended at the end of the ad container; showAdd adds nothing once the product is owned.
        super.showAdd(this, (LinearLayout) findViewById(R.id.ad_parent_index), false);
        setHeader("Remove Ads");

        billingProcessor = new BillingProcessor(this, null, this);
        message = (TextView) findViewById(R.id.remove_ads_message);
        Button removeAds = (Button) findViewById(R.id.btn_remove_ads);
        Button exit = (Button) findViewById(R.id.btn_exit);

        // The product is already owned, so the buy button is hidden and cannot buy it twice from
        // here.
        if (billingProcessor.isPurchased(PRODUCT_ID)) {
            message.setText("Ads are removed.");
            removeAds.setVisibility(View.GONE);
        } else {
            message.setText("Remove all ads from the app.");
        }
        removeAds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inPurchase = true;
                billingProcessor.purchase(RemoveAdsActivity.this, PRODUCT_ID);
            }
        });

        if (getIntent().getBooleanExtra("exit", false)) {
            exit.setVisibility(View.VISIBLE);
            exit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SimpleTabsActivity.finishActivity();
                    finish();
                }
            });
        }
    }

    @Override
    public void onProductPurchased(String productId) {
        inPurchase = false;
        message.setText("Ads are removed.");
    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {
        inPurchase = false;
        message.setText("The purchase could not be made.");
    }
}
