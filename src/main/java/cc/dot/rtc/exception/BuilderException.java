/*
 * An unchecked exception whose constructors only forward to RuntimeException, so callers need not
 * declare or catch it.
 */
package cc.dot.rtc.exception;

import android.annotation.TargetApi;
import android.os.Build;

public class BuilderException extends RuntimeException {
    private static final String TAG = "BuilderException";
    public BuilderException() {
        super();
    }

    public BuilderException(String message) {
        super(message);
    }

    public BuilderException(String message, Throwable cause) {
        super(message, cause);
    }

    public BuilderException(Throwable cause) {
        super(cause);
    }

    /**
     * TargetApi only silences lint for this API level N (24) constructor and does not guard the
     * call, so a caller must check the device level itself.
     */
    @TargetApi(Build.VERSION_CODES.N)
    public BuilderException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}
