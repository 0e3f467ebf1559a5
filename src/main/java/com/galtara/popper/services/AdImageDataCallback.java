/*
 * Collects the result of one image fetch started by parseAd. A decoded pixmap is appended with its
 * widget data, and a failed URL is kept in imageUrls for a later loadImages retry. Once every
 * image of the ad has arrived or failed, the ad callback runs, reporting success when at least one
 * image arrived.
 */
package com.galtara.popper.services;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.utils.JsonValue;
import com.galtara.popper.services.CrossPromotionService.PromoAd;

final class AdImageDataCallback implements com.galtara.util.ResultCallback<Pixmap>
{
    final PromoAd ad;
    final JsonValue images;
    final int index;
    final com.galtara.util.ResultCallback<PromoAd> callback;

    AdImageDataCallback(PromoAd ad, JsonValue images, int index, com.galtara.util.ResultCallback<PromoAd> callback)
    {
        this.ad = ad;
        this.images = images;
        this.index = index;
        this.callback = callback;
    }

    @Override
    public void onResult(Pixmap image, boolean success)
    {
        if(success)
        {
            ad.images.add(image);
            String data = images.getString(index);

            // Widget data is embedded in the image entry between the DATA and END markers
            if(data.indexOf("DATA") >= data.indexOf("END"))
            {
                // With neither DATA nor END both indexes are -1, so this branch adds an empty
                // entry.
                ad.imageData.add(new String());
            }
            else
            {
                try
                {
                    String imageData = data.substring(data.indexOf("DATA") + "DATA".length(), data.indexOf("END"));
                    ad.imageData.add(imageData);
                }
                catch(Exception ex)
                {
                    ad.imageData.add(new String());
                    ErrorReporter.report(ex);
                    Analytics.trackEvent("CrossPromotion", "Fail", "Parse image data", 1L);
                    // Debug builds rethrow; release builds go on with the empty entry.
                    if(AppInfoLocator.isDebugBuild())
                        throw ex;
                }
            }
        }
        else
        {
            ad.imageUrls.add(images.getString(index));
        }

        // Counts finished fetches: three images with two successes and one failure give 2 + 1 ==
        // 3.
        if(ad.images.size + ad.imageUrls.size == images.size)
        {
            callback.onResult(ad, ad.images.size > 0);
        }
    }
}
