/*
 * Supplies fixed app metadata through AppInfoLocator: a store name equal to the libGDX preferences
 * name, the SDK version from BuildInfo, a debug flag that is always false, and app version 1.
 */
package com.selvanor.main;

import com.galtara.popper.services.AppInfoLocator;

final class ServiceConfig implements AppInfoLocator.AppInfo {
    final GameActivity activity;

    ServiceConfig(GameActivity activity){
        this.activity = activity;
    }

    @Override
    public final String getStoreName() {
        return "alien.bubble.breaker";
    }

    @Override
    public final int getSdkVersion() {
        return BuildInfo.sdkVersion;
    }

    @Override
    public final boolean isDebugBuild() {
        return false;
    }

    @Override
    public final int getAppVersion() {
        return 1;
    }
}
