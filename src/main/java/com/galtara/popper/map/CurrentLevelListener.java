/*
 * Click handler for the current level's icon; a click opens that level's screen through
 * ScreenFactory, then may show an ad.
 */
package com.galtara.popper.map;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.galtara.popper.GameName;
import com.galtara.popper.PopperGame2;
import com.galtara.popper.Prefs;
import com.galtara.popper.g.ingame.ScreenFactory;
import com.galtara.popper.services.Ads;
import com.galtara.popper.services.PurchaseService;

final class CurrentLevelListener extends ClickListener {
    final GameName level;
    final int number;

    CurrentLevelListener(GameName level, int number) {
        this.level = level;
        this.number = number;
    }

    @Override
    public final void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
        PopperGame2.instance.setScreen(ScreenFactory.create(level, number));
        // A missing FREE_ADS flag reads as false, so the ad is shown.
        if (!Prefs.get().getBoolean(PurchaseService.PurchaseItems.FREE_ADS.id, false)) {
            Ads.show(true);
        }
    }
}
