package com.galtara.popper.services;

/**
 * Hands an error to the crash reporter in ErrorReporting, when one is set.
 */
public final class ErrorReporter {
    public static void report(Throwable throwable) {
        // With no reporter set, the throwable is dropped without any log.
        if (ErrorReporting.reporter != null) ErrorReporting.reporter.logException(throwable);
    }
}
