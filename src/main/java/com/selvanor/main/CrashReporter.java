/*
 * Forwards the game's error-reporting calls to Firebase Crash Reporting: messages go to
 * FirebaseCrash.log and throwables are sent as reports.
 */
package com.selvanor.main;

import com.google.firebase.crash.FirebaseCrash;
import com.galtara.popper.services.ErrorReporting;

final class CrashReporter implements ErrorReporting.Report {
    final GameActivity activity;

    CrashReporter(GameActivity activity){
        this.activity = activity;
    }

    @Override
    public final void logMessage(String message) {
        FirebaseCrash.log(message);
    }

    @Override
    public final void logException(Throwable throwable) {
        FirebaseCrash.report(throwable);
    }
}
