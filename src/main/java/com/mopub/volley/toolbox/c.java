/*
 * Success callback for one image request: caches the bitmap under its key, then, if a batch is
 * still in flight for that key, stores the bitmap in it and passes it to batchResponse.
 */
package com.mopub.volley.toolbox;

import android.graphics.Bitmap;

import com.mopub.volley.Response;

final class c
    implements Response.Listener<Bitmap>
{

    final ImageLoader b;
    final String a;

    c(ImageLoader imageloader, String s)
    {
        b = imageloader;
        a = s;
    }

    @Override
    public final void onResponse(Bitmap bitmap)
    {
        ImageLoader imageloader = b;
        String key = a;
        imageloader.mCache.putBitmap(key, bitmap);
        ImageLoader.BatchedImageRequest request = imageloader.mInFlightRequests.remove(key);
        if(request != null)
        {
            request.mResponseBitmap = bitmap;
            imageloader.batchResponse(key, request);
        }
    }
}
