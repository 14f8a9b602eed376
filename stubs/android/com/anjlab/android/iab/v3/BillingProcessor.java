/*
 * Stand-in for the in-app billing library (no app store here): nothing can be bought, so a
 * purchase answers "billing unavailable" and every product reads as unpaid. Only a test's own call
 * to setPurchasedForTest marks a product as bought.
 */
package com.anjlab.android.iab.v3;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public class BillingProcessor {
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;

    public interface IBillingHandler {
        void onProductPurchased(String productId);

        void onBillingError(int errorCode, Throwable error);
    }

    private static final Set<String> purchased = new HashSet<>();
    private final IBillingHandler handler;

    public BillingProcessor(Context context, String licenseKey, IBillingHandler handler) {
        this.handler = handler;
    }

    public static void setPurchasedForTest(String productId, boolean bought) {
        if (bought) {
            purchased.add(productId);
        } else {
            purchased.remove(productId);
        }
    }

    public boolean isPurchased(String productId) {
        return purchased.contains(productId);
    }

    public boolean purchase(Activity activity, String productId) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                handler.onBillingError(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, null);
            }
        });
        return false;
    }
}
