package com.galtara.popper;

import com.badlogic.gdx.Preferences;

/**
 * Hands out the libGDX preferences behind Settings.
 */
public final class GamePreferences
{

    /**
     * This is the same Preferences object that Settings uses, so writes through it stay unsaved
     * until Settings.save.
     */
    public static Preferences get()
    {
        return Settings.getInstance().getPreferences();
    }
}
