/*
 * Wraps one ads provider for the Android activity. The constructor reads the requested ad types
 * once: it decides whether a banner view is made and added to the layout, and whether
 * interstitials may be shown. After that, calls only switch the banner's visibility or ask the
 * provider for an interstitial, and both run on the UI thread. Lifecycle calls go straight to the
 * provider. The manager is also its own interstitial listener, which only logs. Builder keeps the
 * activity and layout until setup creates the manager.
 */
package com.galtara.services;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.LifecycleListener;
import com.badlogic.gdx.utils.Array;
import com.galtara.popper.services.Ads;
import com.galtara.services.admob.BaseAdsProvider;

/**
 * Places the provider's banner at the bottom of the activity's layout, hidden until ads are
 * enabled. Banner and interstitial calls may come from the game thread; they run on the UI thread.
 */
public class AdsManager implements LifecycleListener, Ads.InterstitialListener {
    private final Activity activity;
    private final BaseAdsProvider provider;
    private final View banner;
    private final boolean interstitials;

    AdsManager(Activity activity, RelativeLayout layout, Array<Ads.AdsType> types, BaseAdsProvider provider) {
        this.activity = activity;
        this.provider = provider;
        // With identity set to true, contains compares with ==, which is the right test for enum
        // constants.
        this.interstitials = types.contains(Ads.AdsType.INTERSTITIAL, true);
        if (types.contains(Ads.AdsType.BANNER, true)) {
            banner = provider.getBannerView();
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            // GONE rather than INVISIBLE, so the hidden banner takes no layout space until ads are
            // enabled.
            banner.setVisibility(View.GONE);
            layout.addView(banner, params);
        } else {
            banner = null;
        }
    }

    public void setAdsEnabled(boolean enabled) {
        if (banner != null) {
            // The change is posted to the UI thread because Android views may only be changed on
            // the thread that created them, and Ads calls this from the game thread.
            activity.runOnUiThread(() -> banner.setVisibility(enabled ? View.VISIBLE : View.GONE));
        }
    }

    public void show(boolean interstitial) {
        // If INTERSTITIAL was not among the types given to the constructor, the request is dropped
        // without a message.
        if (interstitial && interstitials) {
            activity.runOnUiThread(() -> provider.showInterstitial(this));
        }
    }

    @Override
    public void onFailed(String providerName) {
        Gdx.app.log("AdsManager", "interstitial failed: " + providerName);
    }

    @Override
    public void onLeftApplication() {
        Gdx.app.log("AdsManager", "interstitial left the application");
    }

    @Override
    public void onOpened(String providerName) {
        Gdx.app.log("AdsManager", "interstitial opened: " + providerName);
    }

    @Override
    public void pause() {
        provider.pause();
    }

    @Override
    public void resume() {
        provider.resume();
    }

    @Override
    public void dispose() {
        provider.dispose();
    }

    public static class Builder {
        private final Activity activity;
        private final RelativeLayout layout;
        /**
         * Null until setup runs; each setup call replaces it with a new manager that adds its own
         * banner.
         */
        public AdsManager manager;

        public Builder(Activity activity, RelativeLayout layout) {
            this.activity = activity;
            this.layout = layout;
        }

        public void setup(Array<Ads.AdsType> types, BaseAdsProvider provider) {
            manager = new AdsManager(activity, layout, types, provider);
        }
    }
}
