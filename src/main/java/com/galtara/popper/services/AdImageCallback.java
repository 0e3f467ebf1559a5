/*
 * Finishes one pending image of an ad restored from saved config: on success the URL leaves both
 * pending lists, the pixmap joins the ad, a copy is written to a new CIM file under /promo/ whose
 * path is saved, and the callback runs. A failed fetch changes nothing and reports nothing.
 */
package com.galtara.popper.services;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.galtara.popper.services.CrossPromotionService.PromoAd;

import java.util.UUID;

final class AdImageCallback implements com.galtara.util.ResultCallback<Pixmap>
{
    final PromoAd ad;
    final String imageName;
    final com.galtara.util.ResultCallback<Pixmap> callback;

    AdImageCallback(PromoAd ad,
                    String imageName,
                    com.galtara.util.ResultCallback<Pixmap> callback)
    {
        this.ad = ad;
        this.imageName = imageName;
        this.callback = callback;
    }

    @Override
    public void onResult(Pixmap result, boolean success)
    {
        if(success)
        {
            ad.imageUrls.removeValue(imageName, false);
            ad.images.add(result);
            // Text between DATA and END becomes the widget data; otherwise an empty entry keeps
            // imageData aligned with images.
            ad.imageData.add(imageName.indexOf("DATA") < imageName.indexOf("END") ? imageName.substring(imageName.indexOf("DATA") + 4, imageName.indexOf("END")) : new String());

            ad.data.imageUrls.removeValue(imageName, false);

            UUID uuid = UUID.randomUUID();
            String fileName = uuid.toString();

            FileHandle file = Gdx.files.external("/promo/" + fileName);
            com.badlogic.gdx.graphics.PixmapIO.writeCIM(file, result);

            ad.data.images.add("/promo/" + fileName);

            callback.onResult(result, true);
        }
    }
}
