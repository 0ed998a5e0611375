package cc.dot.rtc.logger;

/**
 * One output of {@link Logger}: the console, memory or a file.
 */
public interface LogAdapter {

    boolean isLoggable(int priority, String tag);

    void log(int priority, String tag, String message);
}
