package com.galtara.popper;

/**
 * Logs the outcome of analytics requests; nothing is retried.
 */
final class AnalyticsHttpListener
    implements com.badlogic.gdx.j.c
{

    @Override
    public final void a(com.badlogic.gdx.j.b response)
    {
        // Any status other than 200 is logged as an error, including other 2xx codes.
        if(response.c().a != 200)
        {
            int status = response.c().a;
            String message = (new StringBuilder()).append("Http error code:").append(status).toString();
            com.badlogic.gdx.e_2.a.a("CustomAnalytics", message);
        }
    }

    @Override
    public final void a(Throwable throwable)
    {
        // Transport failures are only logged.
        com.badlogic.gdx.e_2.a.a("CustomAnalytics", "Http exception:", throwable);
    }

    AnalyticsHttpListener()
    {
    }
}
