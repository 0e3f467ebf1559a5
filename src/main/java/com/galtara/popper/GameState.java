/*
 * Keeps one process-wide record of the current screen, level and episode, created on the first
 * getInstance call with MAIN_MENU, level 0 and episode 0. setState overwrites all three together.
 */
package com.galtara.popper;

public final class GameState
{
    public static enum Screen
    {

        MAIN_MENU("main menu"),
        OTHER("other"),
        PUZZLE("puzzle"),
        ARCADE("arcade"),
        CLASSIC("classic"),
        BLASTER("blaster"),
        POPPER("popper");
        private String label;

        private Screen(String s)
        {
            label = s;
        }
    }


    private GameState(Screen screen)
    {
        this.screen = screen;
        levelNumber = 0;
        episodeNumber = 0;
    }

    public static GameState getInstance()
    {
        if(instance == null)
            instance = new GameState(Screen.MAIN_MENU);
        return instance;
    }

    /**
     * No range checks: any level or episode, including negatives, is stored as given.
     */
    public void setState(Screen screen, int level, int episode)
    {
        this.screen = screen;
        levelNumber = level;
        episodeNumber = episode;
    }

    private static GameState instance;
    private int levelNumber;
    private int episodeNumber;
    private Screen screen;
}
