package com.galtara.popper;

/**
 * Another name for the one store, Settings.
 */
public final class SessionPrefs
{

    /**
     * Both methods reach the one Settings instance; nothing here is kept per session.
     */
    public static Settings getInstance()
    {
        return Settings.getInstance();
    }

    public static void save()
    {
        Settings.getInstance().save();
    }
}
