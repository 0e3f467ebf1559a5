// Stand-in for the Facebook Android SDK (4.x): AppEventsLogger. Each activated application is kept
// in `activations` and logged.
package com.facebook.appevents;

import android.app.Application;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class AppEventsLogger {
    public static final List<Application> activations = new ArrayList<>();

    public static void activateApp(Application application) {
        synchronized (activations) {
            activations.add(application);
        }
        Log.i("AppEventsLogger", "activateApp " + application.getPackageName());
    }
}
