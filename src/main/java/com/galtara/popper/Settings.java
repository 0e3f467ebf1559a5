package com.galtara.popper;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.galtara.popper.services.AppInfoLocator;

/**
 * The game's one store: the libGDX preferences named by the store key, opened on first use
 * (GameResources and PopperGame2 are built before Gdx exists).
 */
public final class Settings
{

    private static final String SOUND_ON = "SOUND_ON";
    private static Settings instance;
    private Preferences preferences;
    private Application owner;

    /**
     * Building the instance needs no Gdx, so this may be called before the application exists. The
     * preferences open only on the first read or write.
     */
    public static Settings getInstance()
    {
        if(instance == null)
            instance = new Settings();
        return instance;
    }

    /**
     * Opened again when a new application (a new GameActivity) runs.
     */
    public Preferences getPreferences()
    {
        // The application is compared by identity. When Gdx.app is a different application, the
        // old handle is dropped and the store reopens under the same key.
        if(preferences == null || owner != Gdx.app)
        {
            owner = Gdx.app;
            preferences = Gdx.app.getPreferences(AppInfoLocator.getStoreKey());
        }
        return preferences;
    }

    public boolean getBoolean(String key, boolean def)
    {
        return getPreferences().getBoolean(key, def);
    }

    public void putBoolean(String key, boolean value)
    {
        // Writes stay in memory until save flushes them.
        getPreferences().putBoolean(key, value);
    }

    /**
     * A missing key reads as 0.
     */
    public int getInt(String key)
    {
        return getPreferences().getInteger(key, 0);
    }

    public void putInt(String key, int value)
    {
        getPreferences().putInteger(key, value);
    }

    public void save()
    {
        getPreferences().flush();
    }

    public static boolean isSoundOn()
    {
        // Until the player toggles sound, GameConfig.musicEnabled decides.
        return getInstance().getBoolean(SOUND_ON, GameConfig.musicEnabled);
    }

    /**
     * Stores and saves the flag, then starts or stops the music to match it.
     */
    public static void setSoundOn(boolean on)
    {
        getInstance().putBoolean(SOUND_ON, on);
        // The flag is saved before the music follows it. Sounds.update needs the music asset to be
        // loaded already.
        getInstance().save();
        Sounds.update();
    }
}
