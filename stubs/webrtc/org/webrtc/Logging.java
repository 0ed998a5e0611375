// Stand-in for the WebRTC SDK (modified fork) class org.webrtc.Logging.
package org.webrtc;

public class Logging {
    public enum Severity {
        LS_VERBOSE,
        LS_INFO,
        LS_WARNING,
        LS_ERROR,
        LS_NONE
    }

    private static Loggable loggable;
    private static Severity minSeverity = Severity.LS_NONE;

    static void injectLoggable(Loggable injected, Severity severity) {
        loggable = injected;
        minSeverity = severity;
    }

    static void log(Severity severity, String tag, String message) {
        Loggable target = loggable;
        if (target != null && severity.ordinal() >= minSeverity.ordinal()) {
            target.onLogMessage(message, severity, tag);
        }
    }
}
