package com.galtara.services.admob;

import android.view.ViewGroup;

import com.badlogic.gdx.LifecycleListener;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.galtara.popper.services.Ads;
import com.galtara.popper.services.AppInfoLocator;

/**
 * Default ad provider behavior for subclasses to override: in debug builds the interstitial and
 * banner methods throw to flag a missing override, while in other builds they report no
 * interstitial loaded and no banner. Pause and resume are final no-ops, leaving dispose as the
 * only lifecycle hook subclasses can override.
 */
public abstract class BaseAdsProvider implements LifecycleListener {

    public void showInterstitial(Ads.InterstitialListener listener) {
        if (AppInfoLocator.isDebugBuild()) {
            throw new GdxRuntimeException(getProviderName() + " Does not support interstitial ads");
        }
    }

    @Override
    public void dispose() {
    }

    public boolean isInterstitialLoaded() {
        if (AppInfoLocator.isDebugBuild()) {
            throw new GdxRuntimeException(getProviderName() + " Does not support interstitial ads");
        }
        return false;
    }

    public abstract String getProviderName();

    public ViewGroup getBannerView() {
        if (AppInfoLocator.isDebugBuild()) {
            throw new GdxRuntimeException(getProviderName() + " Does not support banners");
        }
        return null;
    }

    @Override
    public final void pause() {
    }

    @Override
    public final void resume() {
    }
}
