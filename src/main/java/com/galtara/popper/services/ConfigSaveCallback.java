/*
 * Re-saves a restored ad list to preferences after each successful loadImages fetch. The pixmap
 * and flag are ignored, and nothing is saved once expiryTime, the stored recache time, has passed.
 * The list holds the AdData the restored ads share, so it carries AdImageCallback's updated paths.
 */
package com.galtara.popper.services;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.utils.Json;
import com.galtara.popper.services.CrossPromotionService.PromoAd.AdData;

final class ConfigSaveCallback implements com.galtara.util.ResultCallback<Pixmap>
{
    final long expiryTime;
    final Json json;
    final com.badlogic.gdx.utils.Array<AdData> ads;

    ConfigSaveCallback(long expiryTime,
                       Json json,
                       com.badlogic.gdx.utils.Array<AdData> ads)
    {
        this.expiryTime = expiryTime;
        this.json = json;
        this.ads = ads;
    }

    @Override
    public void onResult(Pixmap result, boolean success)
    {
        if(System.currentTimeMillis() < expiryTime)
        {
            com.galtara.popper.GamePreferences.get().putString("CrossPromotionService_PROMO_MEMORY_CONFIG",
                    json.toJson(ads, com.badlogic.gdx.utils.Array.class, AdData.class));
            com.galtara.popper.GamePreferences.get().flush();
        }
    }
}
