/*
 * Reacts to the outcome of the ad-free purchase. On success, or on Android when the result code
 * marks the item as already owned, it stores the ad-free flag, saves settings, turns ads off and
 * removes the clicked button from the map.
 */
package com.galtara.popper.g.levelmap;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.galtara.popper.Settings;
import com.galtara.popper.services.Ads;
import com.galtara.popper.services.PurchaseService;

final class PurchaseCallback implements PurchaseService.PurchaseListener {
	final AdsFreeClickListener owner;

	PurchaseCallback(AdsFreeClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onPurchased() {
		Settings.getInstance().putBoolean(PurchaseService.PurchaseItems.FREE_ADS.sku, true);
		Settings.getInstance().save();
		Ads.setAdsEnabled(false);
		this.owner.button.remove();
	}

	@Override
	public final void onResult(PurchaseService.PurchaseResult result) {
		// On other platforms the result code is ignored here.
		if (Gdx.app.getType() == Application.ApplicationType.Android) {
			int response = result.responseCode;

			// Response is ITEM_ALREADY_OWNED
			if (response == 7) {
				Settings.getInstance().putBoolean(PurchaseService.PurchaseItems.FREE_ADS.sku, true);
				Settings.getInstance().save();
				Ads.setAdsEnabled(false);
				this.owner.button.remove();
			}
		}
	}
}
