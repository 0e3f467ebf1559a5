package com.galtara.popper;

/**
 * Another name for the one store, Settings.
 */
public final class Prefs
{

    /**
     * Returns the same single instance as Settings.getInstance, not a separate store.
     */
    public static Settings get()
    {
        return Settings.getInstance();
    }
}
