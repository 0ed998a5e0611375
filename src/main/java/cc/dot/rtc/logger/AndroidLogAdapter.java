package cc.dot.rtc.logger;

import android.util.Log;

/**
 * Writes every message to logcat.
 */
public class AndroidLogAdapter implements LogAdapter {

    @Override
    public boolean isLoggable(int priority, String tag) {
        return true;
    }

    @Override
    public void log(int priority, String tag, String message) {
        Log.println(priority, tag, message == null ? "null" : message);
    }
}
