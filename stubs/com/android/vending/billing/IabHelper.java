// Stand-in for the Google Play in-app billing v3 client (the IabHelper of Google's billing sample).
// No store and no licence key: nothing is owned and every purchase flow ends unpaid (response 1,
// user canceled), unless a test's own call marks an item owned (setOwned: the flow answers 7,
// already owned) or lets the next purchase go through (setNextPurchaseResult(0)).
package com.android.vending.billing;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public final class IabHelper {
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
    public static final int BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED = 7;

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(int response, String sku);
    }

    private final Set<String> owned = new HashSet<>();
    private int nextPurchaseResult = BILLING_RESPONSE_RESULT_USER_CANCELED;
    private boolean disposed;

    public IabHelper(Context context) {
    }

    /** Test hook: the store now holds this item as bought. */
    public void setOwned(String sku) {
        owned.add(sku);
    }

    /** Test hook: the store's answer to the next purchase flow (0 = paid). */
    public void setNextPurchaseResult(int response) {
        nextPurchaseResult = response;
    }

    public void launchPurchaseFlow(String sku, OnIabPurchaseFinishedListener listener) {
        if (disposed) throw new IllegalStateException("IabHelper was disposed of.");
        int response = owned.contains(sku) ? BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED : nextPurchaseResult;
        nextPurchaseResult = BILLING_RESPONSE_RESULT_USER_CANCELED;
        if (response == BILLING_RESPONSE_RESULT_OK) owned.add(sku);
        Log.i("IabHelper", "purchase of " + sku + " ended with response " + response);
        // Answers at once, inside this call; the billing sample's helper answers later, from
        // handleActivityResult.
        listener.onIabPurchaseFinished(response, sku);
    }

    /** The purchase flow opens no store screen here, so no activity result belongs to it. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("IabHelper", "activity result " + requestCode + " is not a purchase's");
        return false;
    }

    public void dispose() {
        disposed = true;
        Log.i("IabHelper", "disposed");
    }
}
