package com.galtara.popper.services;

import com.galtara.services.AnalyticsFactory;

/**
 * The game's entry to analytics. logEvent with four values and trackEvent with four values are the
 * same event. Calls do nothing while no provider is set.
 */
public final class Analytics {
    public static AnalyticsFactory provider;

    public static void trackEvent(String category, String action) {
        // Label and value go as null, so only category and action are sent.
        if (provider != null) provider.send(category, action, null, null);
    }

    public static void trackEvent(String category, String action, String label, long value) {
        if (provider != null) provider.send(category, action, label, value);
    }

    public static void logEvent(String name) {
        if (provider != null) provider.send(name, null, null, null);
    }

    public static void logEvent(String category, String action, String label, Long value) {
        // value must not be null: it is unboxed to reach the long overload.
        trackEvent(category, action, label, value);
    }
}
