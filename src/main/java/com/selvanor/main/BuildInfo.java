package com.selvanor.main;

import android.os.Build;

/**
 * sdkVersion is read once at class load; it is not final, so an assignment changes it for later
 * readers.
 */
final class BuildInfo {
    /** The Android API level the app runs on. */
    static int sdkVersion = Build.VERSION.SDK_INT;
}
