/*
 * Handles the cross-promotion config request. A non-200 status is logged but the body is still
 * passed on; a failure is only logged and a cancellation does nothing, so neither applies a
 * config.
 */
package com.galtara.popper.services;

import com.badlogic.gdx.Gdx;

final class ConfigHttpListener implements com.badlogic.gdx.Net.HttpResponseListener
{
    @Override
    public void handleHttpResponse(com.badlogic.gdx.Net.HttpResponse httpResponse)
    {
        if(httpResponse.getStatus().getStatusCode() != 200)
        {
            Gdx.app.log("CrossPromotionService",
                            "Http error code:" +
                            httpResponse.getStatus().getStatusCode());
        }
        // The body is read inside this method and handed to the runnable as a string.
        final String config = httpResponse.getResultAsString();
        // Applied on the render thread, where the game also writes its preferences and reads the ads.
        Gdx.app.postRunnable(() -> CrossPromotionService.applyConfig(config));
    }

    @Override
    public void failed(Throwable t)
    {
        Gdx.app.log("CrossPromotionService", "Http exception:", t);
    }
    @Override public void cancelled() { }
}
