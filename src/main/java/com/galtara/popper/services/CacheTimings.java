/*
 * Durations in milliseconds, e.g. one day is 24 × 60 × 60 × 1000 = 86400000, plus a settable
 * listener whose interface declares no methods.
 */
package com.galtara.popper.services;

public final class CacheTimings
{
    public static long ONE_DAY_MILLIS = 86400000L;
    public static long HALF_DAY_MILLIS = 43200000L;
    public static long ONE_HOUR_MILLIS = 3600000L;
    public static long HALF_HOUR_MILLIS = 1800000L;
    public static long QUARTER_HOUR_MILLIS = 900000L;

    private static CacheTimingListener listener;

    public interface CacheTimingListener
    {

    }

    public static void setListener(CacheTimingListener listener)
    {
        CacheTimings.listener = listener;
    }
}
