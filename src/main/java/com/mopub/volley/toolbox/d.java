/*
 * Error callback for one image request: removes the in-flight batch for its key, records the error
 * on it and passes it to batchResponse; nothing is cached, and a key with no batch left is
 * ignored.
 */
package com.mopub.volley.toolbox;

import com.mopub.volley.Response;
import com.mopub.volley.VolleyError;

final class d
    implements Response.ErrorListener
{

    final ImageLoader b;
    final String a;

    d(ImageLoader imageloader, String s)
    {
        b = imageloader;
        a = s;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyerror)
    {
        ImageLoader imageloader = b;
        String s = a;
        ImageLoader.BatchedImageRequest request = imageloader.mInFlightRequests.remove(s);
        if(request != null)
        {
            request.setError(volleyerror);
            imageloader.batchResponse(s, request);
        }
    }
}
