package com.galtara.services;

import com.galtara.popper.services.CacheTimings;
import com.selvanor.main.GameActivity;

/**
 * The activity's cache timing listener. CacheTimings.CacheTimingListener has no methods and
 * CacheTimings never calls it.
 */
public class CacheTimingHandler implements CacheTimings.CacheTimingListener {
    /**
     * The activity is neither kept nor used.
     */
    public CacheTimingHandler(GameActivity activity) {
    }
}
