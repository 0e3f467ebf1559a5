package com.galtara.popper;

import com.badlogic.gdx.graphics.Texture;
import com.galtara.popper.screens.LoadingScreen;
import com.galtara.popper.services.AppInfoLocator;
import com.galtara.popper.services.AppLog;

public final class PopperGame2 extends com.badlogic.gdx.d_2
{

    public PopperGame2()
    {
        resources = new GameResources();
        disposables = new com.badlogic.gdx.utils.a_2<>();
    }

    @Override
    public final void a()
    {
        // Chooses the log level from whether this is a debug build.
        com.badlogic.gdx.e_2.a.a(AppInfoLocator.isDebugBuild() ? 3 : 0);
        AppLog.log("App create");
        // The static instance is set during create, so it stays null before this runs.
        instance = this;
        com.badlogic.gdx.e_2.d.h();
        Assets.load();
        Texture.a(Assets.manager);
        a(new LoadingScreen(Assets.manager, new LoadingCompleteListener(this)));
    }

    @Override
    public final void a(int i, int j)
    {
        super.a(i, j);
    }

    public final void insertDisposable(com.badlogic.gdx.i listener)
    {
        disposables.c(listener, true);
    }

    @Override
    public final void a(com.badlogic.gdx.l screen)
    {
        // The previous screen is disposed later through a posted runnable, not during the switch
        // itself.
        com.badlogic.gdx.l previous = f();
        super.a(screen);
        com.badlogic.gdx.e_2.a.a(new DisposeScreenRunnable(this, previous));
    }

    /**
     * Puts the listener into the list before a second call on it is made.
     */
    public final void refreshDisposable(com.badlogic.gdx.i listener)
    {
        insertDisposable(listener);
        disposables.a(listener);
    }

    @Override
    public final void c()
    {
        AppLog.log("App pause");
        super.c();
        for(com.badlogic.gdx.i listener : disposables)
            listener.a();

    }

    @Override
    public final void d()
    {
        AppLog.log("App resume");
        super.d();
        // Keeps the screen that was active before the pause, so RestoreScreenCallback can return
        // to it.
        currentScreen = f();
        for(com.badlogic.gdx.i listener : disposables)
            listener.b();

        // Calls super directly so the override does not queue disposal of the saved screen.
        // Otherwise the screen it returns to would already be disposed.
        super.a(new LoadingScreen(Assets.manager, new RestoreScreenCallback(this)));
    }

    @Override
    public final void e()
    {
        AppLog.log("App dispose");
        super.e();
        for(com.badlogic.gdx.i listener : disposables)
            listener.c();

        // Any exception from disposing assets or the current screen is swallowed, so shutdown
        // always finishes.
        try
        {
            Assets.dispose();
            com.badlogic.gdx.l screen = f();
            screen.c();
        }
        catch(Exception exception)
        {
            // failures while shutting down are ignored
        }
    }

    public static PopperGame2 instance;
    public GameResources resources;
    com.badlogic.gdx.l currentScreen;
    private com.badlogic.gdx.utils.a_2<com.badlogic.gdx.i> disposables;
}
