// Stand-in for the Google Mobile Ads SDK (play-services-ads 19.x): AdSize.
package com.google.android.gms.ads;

public final class AdSize {
    /** Full screen width, height picked by the screen (50 dp here). */
    public static final AdSize SMART_BANNER = new AdSize(-1, 50);

    public final int width;
    public final int height;

    AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
