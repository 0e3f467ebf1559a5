package com.galtara.services;

import com.galtara.popper.services.ListenerHolder;
import com.selvanor.main.GameActivity;

/**
 * The activity's app listener. ListenerHolder.Listener has no methods and nothing reads the holder.
 */
public class AppListener implements ListenerHolder.Listener {
    /**
     * The activity is neither kept nor used.
     */
    public AppListener(GameActivity activity) {
    }
}
