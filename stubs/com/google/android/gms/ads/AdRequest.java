// Stand-in for the Google Mobile Ads SDK (play-services-ads 19.x): AdRequest and its Builder.
package com.google.android.gms.ads;

public final class AdRequest {
    AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
