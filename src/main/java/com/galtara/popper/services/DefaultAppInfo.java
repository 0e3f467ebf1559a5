/*
 * AppInfo used when none is assigned: it reports store name unknown, versions of -1 and a debug
 * build, so the debug-only rethrows in the promo code take effect.
 */
package com.galtara.popper.services;

import java.util.UUID;

final class DefaultAppInfo implements AppInfoLocator.AppInfo
{
    private final String deviceId;

    DefaultAppInfo()
    {
        deviceId = "DEV_" + UUID.randomUUID();
    }

    @Override
    public String getStoreName()
    {
        return "unknown";
    }

    @Override
    public int getSdkVersion()
    {
        return -1;
    }

    @Override
    public boolean isDebugBuild()
    {
        return true;
    }

    @Override
    public int getAppVersion()
    {
        return -1;
    }
}
