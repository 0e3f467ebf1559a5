package com.galtara.popper;

/**
 * Level progress, kept as "LastLevel" (the number of completed levels) in the Settings store.
 */
public final class GameResources
{

    private static final String LAST_LEVEL = "LastLevel";

    /**
     * gameKey is not used: every game shares the one LastLevel count, which reads 0 when nothing
     * is stored.
     */
    public int getCompletedLevels(String gameKey)
    {
        return Settings.getInstance().getInt(LAST_LEVEL);
    }

    /**
     * Raises the stored count to level; a replayed earlier level leaves it as it is.
     */
    public void completeLevel(String gameKey, int level)
    {
        // Only a higher level is stored and saved.
        if(level > getCompletedLevels(gameKey))
        {
            Settings.getInstance().putInt(LAST_LEVEL, level);
            Settings.getInstance().save();
        }
    }
}
