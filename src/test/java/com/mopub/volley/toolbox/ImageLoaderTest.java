/*
 * Checks that loader responses for keys "a" and "b" reach the listener only once the main looper
 * runs. It also checks that the bitmap for "a" lands in the cache handed to the loader, and that a
 * second response for "a", no longer in flight, queues nothing more.
 */
package com.mopub.volley.toolbox;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import com.mopub.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {
    /**
     * Collects each bitmap or error the listener receives, so its size counts deliveries.
     */
    final List<Object> got = new ArrayList<>();
    final ImageLoader.ImageListener listener = new ImageLoader.ImageListener() {
        public void onResponse(ImageLoader.ImageContainer c, boolean immediate) { got.add(c.mBitmap); }
        public void onErrorResponse(VolleyError error) { got.add(error); }
    };

    @Test
    public void batchesCachesAndDeliversEachResponseOnce() {
        HashMap<String, Bitmap> cache = new HashMap<>();
        // The loader's cache is this map's put, so what it stores can be read back below.
        ImageLoader loader = new ImageLoader(cache::put);
        // Both keys are seeded straight into the in-flight map, each with one container sharing
        // the listener.
        loader.mInFlightRequests.put("a", new ImageLoader.BatchedImageRequest(new ImageLoader.ImageContainer(listener)));
        loader.mInFlightRequests.put("b", new ImageLoader.BatchedImageRequest(new ImageLoader.ImageContainer(listener)));
        Bitmap bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        VolleyError error = new VolleyError("404");

        new c(loader, "a").onResponse(bitmap);
        new d(loader, "b").onErrorResponse(error);
        new c(loader, "a").onResponse(bitmap); // no longer in flight: cached, not delivered again
        // Nothing arrives before the main looper is idled.
        assertEquals(0, got.size());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(bitmap, cache.get("a"));
        assertEquals(2, got.size());
        assertEquals(true, got.contains(bitmap) && got.contains(error));
        // A second idle proves no delivery was queued twice: the count stays at two.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, got.size());
    }
}
