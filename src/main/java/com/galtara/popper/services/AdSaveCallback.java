/*
 * Receives each ad that parseAd finished with at least one image. The ad joins the live ad list,
 * its pixmaps are written to new CIM files under /promo/, and an AdData pointing at those files is
 * appended to the shared config list. The whole list is then serialized to preferences, so the
 * saved config grows by one ad per callback. Ads reported as failed are dropped.
 */
package com.galtara.popper.services;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.utils.Json;
import com.galtara.popper.services.CrossPromotionService.PromoAd;
import com.galtara.popper.services.CrossPromotionService.PromoAd.AdData;

import java.util.UUID;

final class AdSaveCallback implements com.galtara.util.ResultCallback<PromoAd>
{
    final com.badlogic.gdx.utils.Array<AdData> configList;
    final Json json;

    AdSaveCallback(com.badlogic.gdx.utils.Array<AdData> configList, Json json)
    {
        this.configList = configList;
        this.json = json;
    }

    @Override
    public void onResult(PromoAd result, boolean success)
    {
        if(success)
        {
            CrossPromotionService.ads.add(result);
            AdData data = new AdData();
            data.targetUrl = result.targetUrl;
            data.probability = result.probability;
            data.images = new com.badlogic.gdx.utils.Array<String>();
            // These arrays are the live ad's own objects, so later changes to either show in both.
            data.imageUrls = result.imageUrls;
            data.campaignName = result.campaignName;
            data.tags = result.tags;
            data.imageData = result.imageData;
            final com.badlogic.gdx.utils.Array<Pixmap> images = result.images;
            for(Pixmap i : images)
            {
                UUID uuid = UUID.randomUUID();
                String fileName = uuid.toString();

                FileHandle file = Gdx.files.external("/promo/" + fileName);
                com.badlogic.gdx.graphics.PixmapIO.writeCIM(file, i);

                data.images.add("/promo/" + fileName);
            }
            this.configList.add(data);

            // Flushed at once so a restart can restore every ad saved so far.
            com.galtara.popper.GamePreferences.get().putString("CrossPromotionService_PROMO_MEMORY_CONFIG",
                    json.toJson(this.configList, com.badlogic.gdx.utils.Array.class, AdData.class));
            com.galtara.popper.GamePreferences.get().flush();
        }
    }
}
