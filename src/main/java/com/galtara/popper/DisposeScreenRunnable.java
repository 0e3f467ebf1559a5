/*
 * Disposes a screen that PopperGame2.setScreen has replaced; a null screen, as on the very first
 * switch, is skipped.
 */
package com.galtara.popper;

final class DisposeScreenRunnable
    implements Runnable
{

    final PopperGame2 game;
    final com.badlogic.gdx.Screen screen;

    DisposeScreenRunnable(PopperGame2 owner, com.badlogic.gdx.Screen previous)
    {
        game = owner;
        screen = previous;
    }

    @Override
    public final void run()
    {
        if(screen != null)
            screen.dispose();
    }
}
