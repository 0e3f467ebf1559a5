// Stand-in for mopub-volley's Response: only its two callback interfaces, which the image loader
// pieces in src/main/java/com/mopub/volley/toolbox implement.
package com.mopub.volley;

public final class Response {
    public interface Listener<T> {
        void onResponse(T response);
    }

    public interface ErrorListener {
        void onErrorResponse(VolleyError error);
    }
}
