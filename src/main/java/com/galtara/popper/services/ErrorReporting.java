package com.galtara.popper.services;

/**
 * Holds the crash reporter set by the activity; null until set.
 */
public final class ErrorReporting {
    public static Report reporter;

    /**
     * AppLog calls logMessage; ErrorReporter calls logException.
     */
    public interface Report {
        void logMessage(String message);

        void logException(Throwable throwable);
    }
}
