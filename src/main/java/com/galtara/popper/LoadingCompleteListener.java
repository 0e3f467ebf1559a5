/*
 * Runs when the startup loading screen finishes: completes asset loading, loads the
 * cross-promotion config, starts the music loop and opens the level map, in that order.
 */
package com.galtara.popper;

import com.galtara.popper.screens.LoadingScreen;
import com.galtara.popper.g.levelmap.MapScreenFactory;
import com.galtara.popper.services.AppLog;
import com.galtara.popper.services.CrossPromotionService;
import com.galtara.popper.services.MusicLoopService;

final class LoadingCompleteListener
    implements LoadingScreen.Listener
{

    final PopperGame2 game;

    LoadingCompleteListener(PopperGame2 owner)
    {
        game = owner;
    }

    @Override
    public final void onDoneLoading()
    {
        AppLog.log("App onDoneLoading");
        Assets.finishLoading();
        CrossPromotionService.loadConfigFromMemory();
        // The starter is created once and reused on later calls.
        if(MusicLoopService.starter == null)
            MusicLoopService.starter = new MusicLoopService.MusicLoopStarter();
        MusicLoopService.starter.startLoop();
        // Goes through PopperGame2.setScreen, which disposes the loading screen afterwards.
        game.setScreen(MapScreenFactory.create(GameName.POPPER));
    }
}
