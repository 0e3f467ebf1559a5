/*
 * Turns each game event into one Google Analytics hit map and one Firebase parameter Bundle, and
 * sends both. Optional fields are left out of both instead of being sent as nulls. Builder takes
 * the tracker and the Firebase instance through public fields before build.
 */
package com.galtara.services;

import android.os.Bundle;

import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends each game event both as a Google Analytics event hit and as a Firebase Analytics event
 * named after its category.
 */
public class AnalyticsFactory {
    private final Tracker tracker;
    private final FirebaseAnalytics firebaseAnalytics;

    AnalyticsFactory(Tracker tracker, FirebaseAnalytics firebaseAnalytics) {
        this.tracker = tracker;
        this.firebaseAnalytics = firebaseAnalytics;
    }

    /** Action, label and value may be null. */
    public void send(String category, String action, String label, Long value) {
        Map<String, String> hit = new HashMap<>();
        Bundle params = new Bundle();
        // &t, &ec, &ea, &el and &ev are the Measurement Protocol keys for hit type, event
        // category, action, label and value.
        hit.put("&t", "event");
        hit.put("&ec", category);
        if (action != null) {
            hit.put("&ea", action);
            params.putString("action", action);
        }
        if (label != null) {
            hit.put("&el", label);
            params.putString("label", label);
        }
        if (value != null) {
            hit.put("&ev", value.toString());
            params.putLong("value", value);
        }
        tracker.send(hit);
        // The category is used as the Firebase event name. For example, trackEvent("popper",
        // "won", "3", 1250) logs an event named popper whose parameters are action won, label 3
        // and value 1250.
        firebaseAnalytics.logEvent(category, params);
    }

    public static class Builder {
        public Tracker tracker;
        public FirebaseAnalytics firebaseAnalytics;

        public AnalyticsFactory build() {
            return new AnalyticsFactory(tracker, firebaseAnalytics);
        }
    }
}
