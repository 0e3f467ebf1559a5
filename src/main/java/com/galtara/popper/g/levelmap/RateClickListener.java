/*
 * On click, logs a rate event and opens the app's store page, whose address is built from the
 * store key, through the platform's URI handler.
 */
package com.galtara.popper.g.levelmap;

import com.badlogic.gdx.Gdx;
import com.galtara.popper.services.AppInfoLocator;
import com.galtara.popper.services.Analytics;

final class RateClickListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {
	final LevelMapScreen owner;

	RateClickListener(LevelMapScreen owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
		Analytics.logEvent("Rate");
		String store = AppInfoLocator.getStoreKey();
		String storeUrl = "http://play.google.com/store/apps/details?id=" + store;
		Gdx.net.openURI(storeUrl);
	}
}
