package com.galtara.popper;

import com.badlogic.gdx.audio.Music;

/**
 * Background music, kept in line with the stored sound flag.
 */
public final class Sounds
{

    public static final String MUSIC = "sounds/music.wav";
    public static final String CLICK = "sounds/click.wav";

    /**
     * Plays the music while sound is on and stops it while sound is off.
     */
    public static void update()
    {
        if(Settings.isSoundOn())
            playMusic();
        else
            music().stop();
    }

    /**
     * Does nothing while sound is off or the music is already playing, so repeated calls never
     * restart the track.
     */
    public static void playMusic()
    {
        Music music = music();
        if(Settings.isSoundOn() && !music.isPlaying())
        {
            music.setLooping(true);
            music.play();
        }
    }

    private static Music music()
    {
        // The asset manager throws if the music is not loaded yet, so every caller depends on
        // Assets.finishLoading.
        return Assets.manager.get(MUSIC, Music.class);
    }
}
