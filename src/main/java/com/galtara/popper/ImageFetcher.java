/*
 * Sends a GET for the URL through the libGDX net module and decodes the response bytes into a
 * Pixmap. Every outcome, whether a response, a failure or a cancel, goes through answer, which
 * defers the callback to the render thread.
 */
package com.galtara.popper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.net.HttpRequestBuilder;
import com.galtara.util.ResultCallback;

/**
 * Downloads an image and decodes it into a Pixmap. The callback answers exactly once, on the render
 * thread: (pixmap, true), or (null, false) on a failure, a status other than 200 or a cancel.
 */
public final class ImageFetcher
{
    public static void fetch(String url, final ResultCallback<Pixmap> callback)
    {
        HttpRequestBuilder builder = new HttpRequestBuilder();
        builder.newRequest();
        Net.HttpRequest request = builder.method(Net.HttpMethods.GET).url(url).build();
        Gdx.net.sendHttpRequest(request, new Net.HttpResponseListener()
        {
            @Override
            public void handleHttpResponse(Net.HttpResponse response)
            {
                Pixmap pixmap = null;
                // Only a 200 response is decoded; any other status leaves pixmap null.
                if(response.getStatus().getStatusCode() == 200)
                {
                    try
                    {
                        byte[] bytes = response.getResult();
                        pixmap = new Pixmap(bytes, 0, bytes.length);
                    }
                    catch(Exception ex)
                    {
                        Gdx.app.log("ImageFetcher", "Cannot decode " + url, ex);
                    }
                }
                answer(callback, pixmap);
            }

            @Override
            public void failed(Throwable t)
            {
                Gdx.app.log("ImageFetcher", "Cannot fetch " + url, t);
                answer(callback, null);
            }

            @Override
            public void cancelled()
            {
                answer(callback, null);
            }
        });
    }

    private static void answer(final ResultCallback<Pixmap> callback, final Pixmap pixmap)
    {
        // The net listener runs off the render thread, so the callback is posted to the render
        // thread, where GL objects such as textures may be made.
        Gdx.app.postRunnable(new Runnable()
        {
            @Override
            public void run()
            {
                // Success is true exactly when decoding produced a pixmap.
                callback.onResult(pixmap, pixmap != null);
            }
        });
    }
}
