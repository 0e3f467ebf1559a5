// Stand-in for Google Analytics (play-services-analytics): Tracker. Every hit sent is kept in
// `hits` (with the tracker's own parameters such as "&tid" and "&aid") and logged.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Tracker {
    public static final List<Map<String, String>> hits = new ArrayList<>();

    private final Map<String, String> params = new HashMap<>();

    Tracker(String trackingId) {
        params.put("&tid", trackingId);
    }

    public void set(String key, String value) {
        params.put(key, value);
    }

    public void send(Map<String, String> hit) {
        // Only recorded and logged; the real tracker uploads hits.
        Map<String, String> sent = new HashMap<>(params);
        sent.putAll(hit);
        synchronized (hits) {
            hits.add(sent);
        }
        Log.i("Tracker", "hit " + sent);
    }
}
