/*
 * Top-level libGDX game: create starts asset loading and shows a loading screen whose listener
 * opens the level map. Every setScreen disposes the screen it replaced. Lifecycle listeners
 * registered through refreshDisposable get pause, resume and dispose after the game's own
 * handling, and each resume passes through a fresh loading screen before the saved screen comes
 * back.
 */
package com.galtara.popper;

import com.badlogic.gdx.graphics.Texture;
import com.galtara.popper.screens.LoadingScreen;
import com.galtara.popper.services.AppInfoLocator;
import com.galtara.popper.services.AppLog;

public final class PopperGame2 extends com.badlogic.gdx.Game
{

    public PopperGame2()
    {
        resources = new GameResources();
        disposables = new com.badlogic.gdx.utils.Array<>();
    }

    @Override
    public final void create()
    {
        // Level 3 is LOG_DEBUG and 0 is LOG_NONE, so non-debug builds log nothing.
        com.badlogic.gdx.Gdx.app.setLogLevel(AppInfoLocator.isDebugBuild() ? 3 : 0);
        AppLog.log("App create");
        instance = this;
        com.badlogic.gdx.Gdx.input.setCatchKey(com.badlogic.gdx.Input.Keys.BACK, true);
        Assets.load();
        Texture.setAssetManager(Assets.manager);
        setScreen(new LoadingScreen(Assets.manager, new LoadingCompleteListener(this)));
    }

    @Override
    public final void resize(int width, int height)
    {
        super.resize(width, height);
    }

    public final void insertDisposable(com.badlogic.gdx.LifecycleListener listener)
    {
        disposables.removeValue(listener, true);
    }

    @Override
    public final void setScreen(com.badlogic.gdx.Screen screen)
    {
        com.badlogic.gdx.Screen previous = getScreen();
        super.setScreen(screen);
        // Disposal is posted to run before the next frame, not inside this call.
        com.badlogic.gdx.Gdx.app.postRunnable(new DisposeScreenRunnable(this, previous));
    }

    public final void refreshDisposable(com.badlogic.gdx.LifecycleListener listener)
    {
        insertDisposable(listener);
        // Removing first keeps each listener in the list once, moved to the end.
        disposables.add(listener);
    }

    @Override
    public final void pause()
    {
        AppLog.log("App pause");
        super.pause();
        for(com.badlogic.gdx.LifecycleListener listener : disposables)
            listener.pause();

    }

    @Override
    public final void resume()
    {
        AppLog.log("App resume");
        super.resume();
        currentScreen = getScreen();
        for(com.badlogic.gdx.LifecycleListener listener : disposables)
            listener.resume();

        // Calls the superclass directly so the saved screen is not disposed; RestoreScreenCallback
        // later returns to it through setScreen, which then disposes this loading screen.
        super.setScreen(new LoadingScreen(Assets.manager, new RestoreScreenCallback(this)));
    }

    @Override
    public final void dispose()
    {
        AppLog.log("App dispose");
        super.dispose();
        for(com.badlogic.gdx.LifecycleListener listener : disposables)
            listener.dispose();

        try
        {
            Assets.dispose();
            com.badlogic.gdx.Screen screen = getScreen();
            screen.dispose();
        }
        catch(Exception exception)
        {
            // failures while shutting down are ignored
        }
    }

    public static PopperGame2 instance;
    public GameResources resources;
    com.badlogic.gdx.Screen currentScreen;
    private com.badlogic.gdx.utils.Array<com.badlogic.gdx.LifecycleListener> disposables;
}
