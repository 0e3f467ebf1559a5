/*
 * Click handler for a completed level's icon: it switches the game to a screen built by
 * ScreenFactory for its GameName and number, then may show an ad.
 */
package com.galtara.popper.map;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.galtara.popper.GameName;
import com.galtara.popper.PopperGame2;
import com.galtara.popper.Prefs;
import com.galtara.popper.g.ingame.ScreenFactory;
import com.galtara.popper.services.Ads;
import com.galtara.popper.services.PurchaseService;

final class CompletedLevelListener extends ClickListener {
    final GameName level;
    final int number;

    CompletedLevelListener(GameName levelName, int number) {
        this.level = levelName;
        this.number = number;
    }

    @Override
    public final void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
        PopperGame2.instance.setScreen(ScreenFactory.create(level, number));
        // The ad is skipped only when the FREE_ADS flag is stored as true; a missing flag counts
        // as false.
        if (!Prefs.get().getBoolean(PurchaseService.PurchaseItems.FREE_ADS.id, false)) {
            Ads.show(true);
        }
    }
}
