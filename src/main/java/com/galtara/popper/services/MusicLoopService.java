package com.galtara.popper.services;

import com.badlogic.gdx.Gdx;

/**
 * The starter starts out null; MusicLoopStarter only logs the start of the loop.
 */
public final class MusicLoopService
{
    public static MusicLoopListener starter;

    public static interface MusicLoopListener
    {
        public void startLoop();
    }

    public static final class MusicLoopStarter implements MusicLoopListener
    {
        @Override
        public void startLoop()
        {
            Gdx.app.log("SOUND_LOOPER", "Starting music loop");
        }
    }
}
