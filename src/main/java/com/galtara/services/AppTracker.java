package com.galtara.services;

import com.badlogic.gdx.LifecycleListener;
import com.galtara.popper.services.TrackerHolder;

/**
 * The activity's lifecycle tracker. TrackerHolder.Tracker has no methods and nothing reads the
 * holder, so there is nothing to track.
 */
public class AppTracker implements LifecycleListener, TrackerHolder.Tracker {
    /**
     * All three lifecycle calls do nothing, so registering this has no effect.
     */
    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
    }
}
