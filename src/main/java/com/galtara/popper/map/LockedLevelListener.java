/*
 * Click handler that LevelMap attaches to closed level icons only in debug builds; a click opens
 * that level's screen, then may show an ad.
 */
package com.galtara.popper.map;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.galtara.popper.GameName;
import com.galtara.popper.PopperGame2;
import com.galtara.popper.Prefs;
import com.galtara.popper.g.ingame.ScreenFactory;
import com.galtara.popper.services.Ads;
import com.galtara.popper.services.PurchaseService;

final class LockedLevelListener extends ClickListener {
    final GameName level;
    final int number;

    LockedLevelListener(GameName level, int number) {
        this.level = level;
        this.number = number;
    }

    @Override
    public final void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
        PopperGame2.instance.setScreen(ScreenFactory.create(level, number));
        // A missing FREE_ADS flag counts as false, so the ad is shown.
        if (!Prefs.get().getBoolean(PurchaseService.PurchaseItems.FREE_ADS.id, false)) {
            Ads.show(true);
        }
    }
}
