/*
 * Gives access to the app's AppInfo; if nothing was assigned to appInfo before the first lookup, a
 * DefaultAppInfo is created and kept. The store name doubles as the store key.
 */
package com.galtara.popper.services;

public final class AppInfoLocator
{
    public static AppInfo appInfo;

    public static AppInfo getInstance()
    {
        if(appInfo == null)
        {
            appInfo = new DefaultAppInfo();
        }

        return appInfo;
    }

    public static String getStoreKey()
    {
        return getInstance().getStoreName();
    }

    public static boolean isDebugBuild()
    {
        return getInstance().isDebugBuild();
    }


    public static interface AppInfo
    {
        String getStoreName();
        int getSdkVersion();
        boolean isDebugBuild();
        int getAppVersion();
    }
}
