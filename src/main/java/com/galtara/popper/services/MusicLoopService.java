package com.galtara.popper.services;

import com.badlogic.gdx.Gdx;

/**
 * The listener starts out null; MusicLoopStarter only logs the start of the loop.
 */
public final class MusicLoopService
{
    public static MusicLoopListener listener;

    public static interface MusicLoopListener
    {
        public void startLoop();
    }

    public static final class MusicLoopStarter implements MusicLoopListener
    {
        @Override
        public void startLoop()
        {
            Gdx.app.a("SOUND_LOOPER", "Starting music loop");
        }
    }
}
