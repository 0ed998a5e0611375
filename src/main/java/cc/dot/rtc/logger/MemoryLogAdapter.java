package cc.dot.rtc.logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * Keeps the latest {@link #MAX_LINES} messages in memory, each with its time.
 */
public class MemoryLogAdapter implements LogAdapter {

    public static final int MAX_LINES = 500;

    private static final LinkedList<String> lines = new LinkedList<>();

    private final SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.US);

    @Override
    public boolean isLoggable(int priority, String tag) {
        return true;
    }

    @Override
    public void log(int priority, String tag, String message) {
        String line;
        synchronized (format) {
            line = format.format(new Date()) + " " + tag + " " + message;
        }
        synchronized (lines) {
            lines.add(line);
            while (lines.size() > MAX_LINES) {
                lines.removeFirst();
            }
        }
    }

    /** The kept messages, oldest first. */
    public static List<String> getLines() {
        synchronized (lines) {
            return new ArrayList<>(lines);
        }
    }
}
