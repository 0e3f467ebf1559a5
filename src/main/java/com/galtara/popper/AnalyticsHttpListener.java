/*
 * Logs the outcome of analytics POSTs under the "CustomAnalytics" tag: a status other than 200 or
 * a transport failure is logged, while success and cancellation stay silent.
 */
package com.galtara.popper;

final class AnalyticsHttpListener
    implements com.badlogic.gdx.Net.HttpResponseListener
{

    @Override
    public final void handleHttpResponse(com.badlogic.gdx.Net.HttpResponse response)
    {
        // Any other 2xx code is logged as an error too; the response body is never read.
        if(response.getStatus().getStatusCode() != 200)
        {
            int status = response.getStatus().getStatusCode();
            String message = (new StringBuilder()).append("Http error code:").append(status).toString();
            com.badlogic.gdx.Gdx.app.log("CustomAnalytics", message);
        }
    }

    @Override
    public final void failed(Throwable throwable)
    {
        com.badlogic.gdx.Gdx.app.log("CustomAnalytics", "Http exception:", throwable);
    }
    @Override public final void cancelled() { }

    AnalyticsHttpListener()
    {
    }
}
