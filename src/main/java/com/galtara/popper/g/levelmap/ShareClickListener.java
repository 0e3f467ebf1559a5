/*
 * On click, logs a share event, starts the game's share flow and records a tracked share event
 * labelled for the main menu with a value of zero.
 */
package com.galtara.popper.g.levelmap;

import com.galtara.popper.ShareService;
import com.galtara.popper.services.Analytics;

final class ShareClickListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {
	final LevelMapScreen owner;
	ShareClickListener(LevelMapScreen owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
		Analytics.logEvent("Share");
		ShareService.shareGame();
		Analytics.trackEvent("Share", "Main menu", "0", 0l);
	}
}
