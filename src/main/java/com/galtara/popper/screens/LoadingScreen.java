package com.galtara.popper.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.GL20;
import com.galtara.popper.GameConfig;

/**
 * Feeds the asset manager one step per frame and tells the listener once, when everything is
 * loaded; with nothing left to load that is the first frame.
 */
public final class LoadingScreen extends ScreenAdapter
{

    public interface Listener
    {
        void onDoneLoading();
    }

    private final AssetManager manager;
    private final Listener listener;
    /**
     * Once set, update() is no longer called and the listener cannot fire a second time.
     */
    private boolean done;

    public LoadingScreen(AssetManager manager, Listener listener)
    {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void render(float delta)
    {
        // Cleared every frame, since this screen draws nothing else while loading.
        Gdx.gl.glClearColor(GameConfig.backgroundRed, GameConfig.backgroundGreen, GameConfig.backgroundBlue, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        if(!done && manager.update())
        {
            done = true;
            listener.onDoneLoading();
        }
    }
}
