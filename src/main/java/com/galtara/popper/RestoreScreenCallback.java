/*
 * Once the resume-time loading screen finishes, switches back to the screen that PopperGame2 saved
 * in resume.
 */
package com.galtara.popper;

import com.galtara.popper.screens.LoadingScreen;

final class RestoreScreenCallback
    implements LoadingScreen.Listener
{

    final PopperGame2 game;

    RestoreScreenCallback(PopperGame2 owner)
    {
        game = owner;
    }

    @Override
    public final void onDoneLoading()
    {
        game.setScreen(game.currentScreen);
    }
}
