package cc.dot.rtc.logger;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Appends every message to a log file in the temporary directory (the app's cache directory on
 * Android), on one background thread so callers never wait for the disk.
 */
public class DiskLogAdapter implements LogAdapter {

    public static final String FILE_NAME = "xesrtc.log";

    private static final ExecutorService writer = Executors.newSingleThreadExecutor();

    private final File file;
    private final SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.US);

    public DiskLogAdapter() {
        this(new File(System.getProperty("java.io.tmpdir", "."), FILE_NAME));
    }

    public DiskLogAdapter(File file) {
        this.file = file;
    }

    @Override
    public boolean isLoggable(int priority, String tag) {
        return true;
    }

    @Override
    public void log(int priority, String tag, String message) {
        final String line;
        synchronized (format) {
            line = format.format(new Date()) + " " + tag + " " + message + "\n";
        }
        writer.execute(new Runnable() {
            @Override
            public void run() {
                FileWriter out = null;
                try {
                    out = new FileWriter(file, true);
                    out.write(line);
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException ignore) {
                        }
                    }
                }
            }
        });
    }

    public File getFile() {
        return file;
    }
}
