package com.galtara.popper.services;

import com.badlogic.gdx.Gdx;

/**
 * Applies the response body even when the status is not 200; a failed request only logs, and the
 * old ads stay.
 */
final class ConfigHttpListener implements com.badlogic.gdx.Net.HttpResponseListener
{
    @Override
    public void handleHttpResponse(com.badlogic.gdx.Net.HttpResponse httpResponse)
    {
        if(httpResponse.c().a != 200)
        {
            Gdx.app.a("CrossPromotionService",
                            "Http error code:" +
                            httpResponse.c().a);
        }
        CrossPromotionService.applyConfig(httpResponse.b());
    }

    @Override
    public void failed(Throwable t)
    {
        Gdx.app.a("CrossPromotionService", "Http exception:", t);
    }
}
