package com.galtara.popper;

final class DisposeScreenRunnable
    implements Runnable
{

    final PopperGame2 game;
    final com.badlogic.gdx.l screen;

    DisposeScreenRunnable(PopperGame2 owner, com.badlogic.gdx.l previous)
    {
        game = owner;
        screen = previous;
    }

    @Override
    public final void run()
    {
        // On the first screen switch there is no previous screen, hence the null check.
        if(screen != null)
            screen.c();
    }
}
