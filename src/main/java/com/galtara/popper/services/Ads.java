package com.galtara.popper.services;

import com.galtara.services.AdsManager;

/**
 * The game's entry to ads. Calls are forwarded to the provider set by the activity and do nothing
 * while none is set.
 */
public final class Ads {
    /**
     * Null until the activity sets it; every call below is then a no-op.
     */
    public static AdsManager provider;

    public enum AdsType { BANNER, INTERSTITIAL }

    public interface InterstitialListener {
        void onFailed(String providerName);

        void onLeftApplication();

        void onOpened(String providerName);
    }

    /** Shows (true) or hides (false) the banner. */
    public static void setAdsEnabled(boolean enabled) {
        if (provider != null) provider.setAdsEnabled(enabled);
    }

    /** Asks the provider for an interstitial when {@code interstitial} is true. */
    public static void show(boolean interstitial) {
        // With false nothing is shown; AdsManager also ignores true unless it was built with
        // INTERSTITIAL.
        if (provider != null) provider.show(interstitial);
    }
}
