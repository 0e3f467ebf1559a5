// Stand-in for Firebase Analytics: FirebaseAnalytics. Every event logged is kept in `events` and
// written to the log.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {
    public static final List<Event> events = new ArrayList<>();
    private static FirebaseAnalytics instance;

    public static final class Event {
        public final String name;

        Event(String name) {
            this.name = name;
        }
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    /**
     * Records only the name and accepts any name, while the real SDK validates names and uploads
     * parameters.
     */
    public void logEvent(String name, Bundle params) {
        synchronized (events) {
            events.add(new Event(name));
        }
        Log.i("FirebaseAnalytics", "event " + name + " " + params);
    }
}
