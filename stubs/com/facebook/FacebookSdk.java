// Stand-in for the Facebook Android SDK (4.x): FacebookSdk. Keeps the application id it is given.
package com.facebook;

import android.content.Context;
import android.util.Log;

public final class FacebookSdk {
    public static String applicationId;

    public static void setApplicationId(String id) {
        applicationId = id;
    }

    public static void sdkInitialize(Context context) {
        Log.i("FacebookSdk", "initialized for application " + applicationId);
    }
}
