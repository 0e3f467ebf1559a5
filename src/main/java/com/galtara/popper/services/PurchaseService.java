package com.galtara.popper.services;

import com.galtara.services.BillingService;

/**
 * In-app purchases. The purchaser hands each purchase to the billing service set by the activity,
 * which answers the listener on the game thread.
 */
public final class PurchaseService {
    public static BillingService service;
    public static Purchaser purchaser;

    public enum PurchaseItems {
        FREE_ADS("ads_free");

        /** The store's product id; also the key of the stored flag. */
        public final String sku;
        /** The same product id. */
        public final String id;

        PurchaseItems(String productId) {
            this.sku = productId;
            this.id = productId;
        }
    }

    public interface PurchaseListener {
        void onPurchased();

        void onResult(PurchaseResult result);
    }

    public static class PurchaseResult {
        /**
         * The store's response code; 7 means already owned.
         */
        public int responseCode;
    }

    public static class Purchaser {
        public Purchaser() {
        }

        public void purchase(PurchaseItems item, PurchaseListener listener) {
            // service must be set first; a null service throws here.
            service.purchase(item, listener);
        }
    }
}
