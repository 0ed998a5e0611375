/*
 * Keeps a debug-only append log of text entries in a cache file, shared through one lazily created
 * instance. getInstance builds it from the application context. The constructor resolves and
 * creates the log file only when AppConfig.DEBUG is set, and read and write return early
 * otherwise, so the file is never touched in release builds. write appends each entry under a
 * separator and timestamp, and read returns the whole file as text.
 */
package com.evrirex.parentsmeeting.modules.aievaluation.intelligent_recognition.helper;

import android.content.Context;

import com.evrirex.common.config.AppConfig;
import com.evrirex.parentsmeeting.modules.aievaluation.intelligent_recognition.utils.IntelligentLocalFileManager;
import com.evrirex.parentsmeeting.modules.livevideo.util.LiveCacheFile;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

public class FileWriteHelper {

    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * built instance.
     */
    private static volatile FileWriteHelper instance;

    /**
     * SimpleDateFormat keeps internal state, and it is used only from writeLock, which runs inside
     * the synchronized write.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");

    private File file;

    private File fileDir;

    private ThreadPoolExecutor threadPoolExecutor;

    public static FileWriteHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (FileWriteHelper.class) {
                if (instance == null) {
                    // Passing the application context keeps the long-lived singleton from being
                    // tied to the caller's Activity.
                    instance = new FileWriteHelper(context.getApplicationContext());
                    instance.threadPoolExecutor = (ThreadPoolExecutor) Executors.newFixedThreadPool(1);
                    instance.threadPoolExecutor.setKeepAliveTime(5, TimeUnit.SECONDS);
                    instance.threadPoolExecutor.allowCoreThreadTimeOut(true);
                }
            }
        }
        return instance;
    }

    private FileWriteHelper(Context context) {
        IntelligentLocalFileManager.getInstance(context);
        // In release builds construction stops here and fileDir and file stay null; read and write
        // check the same flag before using them.
        if (!AppConfig.DEBUG) {
            return;
        }
        fileDir = LiveCacheFile.geCacheFile(context, "intelligent_evaluation");
        file = new File(fileDir, "ie.txt");
        // A creation failure is only printed; a later read then fails to open the file and returns
        // an empty string.
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the whole log decoded as UTF-8, or an empty string when debug is off or reading
     * fails.
     */
    public String read() {
        if (!AppConfig.DEBUG) {
            return "";
        }
        BufferedSource bufferedSource = null;
        String result = "";
        try {
            bufferedSource = Okio.buffer(Okio.source(file));
            result = bufferedSource.readUtf8();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(bufferedSource);
        }
        return result;
    }

    /**
     * Synchronized so concurrent callers append whole entries one after another.
     */
    public synchronized void write(final String content) {
        if (!AppConfig.DEBUG) {
            return;
        }
        writeLock(content);
    }

    private void writeLock(String content) {
        Date currentDate = new Date(System.currentTimeMillis());
        String time = simpleDateFormat.format(currentDate);
        BufferedSink bufferedSink = null;
        try {
            // Each entry is a dashed separator line, then the formatted time and a colon on their
            // own line, then the content.
            content = "\n------------------------------------------\n" + time + ":\n" + content;
            // appendingSink opens the file in append mode, so earlier entries are kept; closing
            // the sink in finally flushes the buffered text.
            bufferedSink = Okio.buffer(Okio.appendingSink(file));
            bufferedSink.writeUtf8(content);
        } catch (Exception e) {

        } finally {
            closeQuietly(bufferedSink);
        }
    }

    /**
     * Null is ignored for a stream that never opened, and close errors are printed rather than
     * thrown out of read or writeLock.
     */
    private void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
