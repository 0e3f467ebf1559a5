// Stand-in for Firebase Crash Reporting (firebase-crash): FirebaseCrash. Logged messages and
// reported throwables are kept in `messages` and `reports` and written to the log.
package com.google.firebase.crash;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseCrash {
    public static final List<String> messages = new ArrayList<>();
    public static final List<Throwable> reports = new ArrayList<>();

    public static void log(String message) {
        synchronized (messages) {
            messages.add(message);
        }
        Log.i("FirebaseCrash", message);
    }

    public static void report(Throwable throwable) {
        // Kept locally; the real library uploads reports.
        synchronized (reports) {
            reports.add(throwable);
        }
        Log.e("FirebaseCrash", "report", throwable);
    }
}
