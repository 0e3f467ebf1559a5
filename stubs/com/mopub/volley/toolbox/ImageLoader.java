// Stand-in for mopub-volley's toolbox.ImageLoader: just the members that the loader pieces c, d and
// e (src/main/java/com/mopub/volley/toolbox) reach, which the real jar keeps private. A finished
// request is batched and delivered to its containers by e, posted on the main looper.
package com.mopub.volley.toolbox;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.mopub.volley.Response;
import com.mopub.volley.VolleyError;

import java.util.HashMap;
import java.util.LinkedList;

public class ImageLoader {
    public interface ImageCache {
        void putBitmap(String url, Bitmap bitmap);
    }

    public interface ImageListener extends Response.ErrorListener {
        void onResponse(ImageContainer response, boolean isImmediate);
    }

    public static class ImageContainer {
        Bitmap mBitmap;
        final ImageListener mListener;

        ImageContainer(ImageListener listener) {
            mListener = listener;
        }
    }

    static class BatchedImageRequest {
        Bitmap mResponseBitmap;
        private VolleyError mError;
        final LinkedList<ImageContainer> mContainers = new LinkedList<>();

        BatchedImageRequest(ImageContainer container) {
            mContainers.add(container);
        }

        public void setError(VolleyError error) {
            mError = error;
        }

        public VolleyError getError() {
            return mError;
        }
    }

    final ImageCache mCache;
    final HashMap<String, BatchedImageRequest> mInFlightRequests = new HashMap<>();
    final HashMap<String, BatchedImageRequest> mBatchedResponses = new HashMap<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    Runnable mRunnable;

    public ImageLoader(ImageCache cache) {
        mCache = cache;
    }

    void batchResponse(String cacheKey, BatchedImageRequest request) {
        mBatchedResponses.put(cacheKey, request);
        if (mRunnable == null) {
            mRunnable = new e(this);
            // Posted at once; Volley's ImageLoader uses postDelayed with its batch delay, 100 ms
            // by default.
            mHandler.post(mRunnable);
        }
    }
}
