package com.galtara.services;

import com.android.vending.billing.IabHelper;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.LifecycleListener;
import com.galtara.popper.services.PurchaseService;
import com.selvanor.main.GameActivity;

/**
 * In-app billing through the store's billing helper. A purchase runs on the UI thread; its answer
 * reaches the listener on the game thread: onPurchased when paid, otherwise onResult with the
 * store's response code (7 = already owned).
 */
public class BillingService implements LifecycleListener {
    public final IabHelper helper;
    private final GameActivity activity;

    public BillingService(GameActivity activity) {
        this.activity = activity;
        // Created with the activity; dispose releases it when the app is disposed.
        this.helper = new IabHelper(activity);
    }

    public void purchase(PurchaseService.PurchaseItems item, PurchaseService.PurchaseListener listener) {
        // The flow is launched on the UI thread, and the answer is posted back with postRunnable
        // so the listener runs on the game thread. The sku in the answer is not read.
        activity.runOnUiThread(() -> helper.launchPurchaseFlow(item.sku,
                (response, sku) -> Gdx.app.postRunnable(() -> answer(listener, response))));
    }

    private static void answer(PurchaseService.PurchaseListener listener, int response) {
        // Only an OK response counts as paid; every other code, already owned included, goes to
        // onResult.
        if (response == IabHelper.BILLING_RESPONSE_RESULT_OK) {
            listener.onPurchased();
        } else {
            PurchaseService.PurchaseResult result = new PurchaseService.PurchaseResult();
            result.responseCode = response;
            listener.onResult(result);
        }
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
        helper.dispose();
    }
}
