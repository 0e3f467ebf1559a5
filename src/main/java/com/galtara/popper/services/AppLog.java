package com.galtara.popper.services;

import com.badlogic.gdx.Gdx;

/**
 * Writes to the libGDX log and, when a crash reporter is set, attaches the message to later reports.
 */
public final class AppLog {
    public static void log(String message) {
        // Logged locally first, so the message shows even when no reporter is set.
        Gdx.app.log("AppLog", message);
        if (ErrorReporting.reporter != null) ErrorReporting.reporter.logMessage(message);
    }
}
