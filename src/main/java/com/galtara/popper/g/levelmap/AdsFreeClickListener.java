/*
 * Starts the ad-free purchase when its button is clicked, handing over a PurchaseCallback that can
 * later remove that same button.
 */
package com.galtara.popper.g.levelmap;

import com.galtara.popper.services.PurchaseService;

final class AdsFreeClickListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {
	final LevelMapScreen owner;
	final com.badlogic.gdx.scenes.scene2d.ui.Image button;
	AdsFreeClickListener(LevelMapScreen owner, com.badlogic.gdx.scenes.scene2d.ui.Image button) {
		super();
		this.owner = owner;
		this.button = button;
	}

	@Override
	public final void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
		PurchaseService.PurchaseItems item = PurchaseService.PurchaseItems.FREE_ADS;
		PurchaseCallback callback = new PurchaseCallback(this);
		// The shared purchaser is created on the first click and reused afterwards.
		if (PurchaseService.purchaser == null) {
			PurchaseService.purchaser = new PurchaseService.Purchaser();
		}
		PurchaseService.purchaser.purchase(item, callback);
	}
}
