/*
 * Plays a looping sound at zero volume through the Android backend's own SoundPool. The sound is
 * loaded once at construction, and startLoop can then be called to begin playback.
 */
package com.galtara.services;

import android.media.SoundPool;

import com.badlogic.gdx.Gdx;
import com.galtara.popper.services.MusicLoopService;

import java.lang.reflect.Field;

public final class SoundLooper implements MusicLoopService.MusicLoopListener {

    private int loopId = 0;
    private SoundPool soundPool = null;

    public SoundLooper() {
        try {
            // The backend keeps its SoundPool private, so it is read through reflection
            Field f = Gdx.audio.getClass().getDeclaredField("soundPool");
            f.setAccessible(true);
            this.soundPool = (SoundPool)f.get(Gdx.audio);
            this.loopId = this.soundPool.load(((com.badlogic.gdx.backends.android.AndroidFileHandle)Gdx.files.internal("sounds/looping.wav")).getAssetFileDescriptor(), 10);
        } catch (Exception e) {
            Gdx.app.log("SOUND_LOOPER", "Failed loading loop sound");
        }
    }

    @Override
    public final void startLoop() {
        // Nothing plays when the pool could not be read.
        if (this.soundPool != null) {
            // Silent, endlessly repeating playback
            soundPool.play(this.loopId, 0.0f, 0.0f, 10, -1, 1.0f);
        }
    }
}
