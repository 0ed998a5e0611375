package com.jalsaza.logan;

import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The log store. Each written object becomes one JSON line (a LogEntity) in the file of its day
 * under the config's log path; the file is named by the day's start in milliseconds. All file
 * work runs on one worker thread, in call order. Files older than the config's days are
 * removed, at most the config's number of files is kept, and nothing is written while free space
 * is below the config's minimum.
 */
public class Logan {

    /** 写入失败 */
    public static final int STATUS_WRITE_FAIL = -1;
    /** 存储空间不足，未写入 */
    public static final int STATUS_SDCARD_NOT_ENOUGH = -2;
    /** 要上传的日期没有日志文件 */
    public static final int STATUS_SEND_NO_FILE = -3;
    /** 配置无效 */
    public static final int STATUS_INIT_FAIL = -4;

    static final String SEND_COPY_SUFFIX = ".copy";

    private static final long DAY_MS = 24L * 60 * 60 * 1000;
    private static final long MB = 1024L * 1024;

    private final ExecutorService mWorker = Executors.newSingleThreadExecutor();
    private final Gson mGson = new Gson();
    private final SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    private volatile LoganConfig mConfig;
    private volatile boolean mDebug;
    private volatile OnLoganProtocolStatus mOnLoganProtocolStatus;
    private long mIndex;
    private BufferedWriter mWriter;
    private long mWriterDay;

    public void init(final LoganConfig config) {
        if (config == null || !config.isValid()) {
            notifyStatus(config != null ? config.mPathPath : null, STATUS_INIT_FAIL);
            return;
        }
        mConfig = config;
        mWorker.execute(new Runnable() {
            @Override
            public void run() {
                new File(config.mCachePath).mkdirs();
                new File(config.mPathPath).mkdirs();
                deleteExpiredFiles();
            }
        });
    }

    public void setDebug(boolean debug) {
        mDebug = debug;
    }

    public void setOnLoganProtocolStatus(OnLoganProtocolStatus onLoganProtocolStatus) {
        mOnLoganProtocolStatus = onLoganProtocolStatus;
    }

    /**
     * 写入一条日志
     *
     * @param log  日志对象，以 json 写入
     * @param flag 日志类型
     */
    public void wObject(Object log, int flag) {
        final WriteAction action = new WriteAction();
        action.logObject = log;
        action.flag = flag;
        action.localTime = System.currentTimeMillis();
        action.threadId = Thread.currentThread().getId();
        action.threadName = Thread.currentThread().getName();
        action.isMainThread = Looper.getMainLooper() == Looper.myLooper();
        if (!action.isValid() || mConfig == null) {
            return;
        }
        mWorker.execute(new Runnable() {
            @Override
            public void run() {
                doWrite(action);
            }
        });
    }

    /**
     * 将缓冲写入文件
     */
    public void f() {
        mWorker.execute(new Runnable() {
            @Override
            public void run() {
                flushWriter();
            }
        });
    }

    /**
     * 上传指定日期（yyyy-MM-dd）的日志：each day's file is copied and the copy handed to
     * runnable.sendLog on the worker thread.
     */
    public void s(final String[] dates, final SendLogRunnable runnable) {
        if (dates == null || runnable == null || mConfig == null) {
            return;
        }
        mWorker.execute(new Runnable() {
            @Override
            public void run() {
                flushWriter();
                for (String date : dates) {
                    File logFile = getDayFile(date);
                    if (logFile == null || !logFile.exists() || logFile.length() == 0) {
                        notifyStatus(date, STATUS_SEND_NO_FILE);
                        continue;
                    }
                    File copy = new File(logFile.getPath() + SEND_COPY_SUFFIX);
                    if (!copyFile(logFile, copy)) {
                        notifyStatus(copy.getPath(), STATUS_WRITE_FAIL);
                        continue;
                    }
                    runnable.setLogFile(copy);
                    runnable.run();
                }
            }
        });
    }

    /**
     * 所有日志文件：日期（yyyy-MM-dd）到文件大小
     */
    public Map<String, Long> getAllFilesInfo() {
        Map<String, Long> allFilesInfo = new HashMap<>();
        LoganConfig config = mConfig;
        if (config == null) {
            return allFilesInfo;
        }
        File[] files = new File(config.mPathPath).listFiles();
        if (files == null) {
            return allFilesInfo;
        }
        for (File file : files) {
            long day = parseDay(file.getName());
            if (day > 0) {
                allFilesInfo.put(Util.getDateStr(day), file.length());
            }
        }
        return allFilesInfo;
    }

    private void doWrite(WriteAction action) {
        LoganConfig config = mConfig;
        File dir = new File(config.mPathPath);
        if (dir.getUsableSpace() < config.mMinSDCard * MB) {
            notifyStatus(config.mPathPath, STATUS_SDCARD_NOT_ENOUGH);
            return;
        }
        LogEntity entity = new LogEntity();
        entity.f = action.flag;
        entity.l = action.localTime;
        entity.i = ++mIndex;
        entity.n = action.threadName;
        entity.c = action.logObject != null ? action.logObject : action.log;
        long day = Util.getCurrentTime();
        File file = new File(dir, String.valueOf(day));
        try {
            if (mWriter == null || mWriterDay != day) {
                closeWriter();
                dir.mkdirs();
                boolean newFile = !file.exists();
                mWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file, true), Charset.forName("UTF-8")));
                mWriterDay = day;
                if (newFile) {
                    deleteExpiredFiles();
                }
            }
            mWriter.write(mGson.toJson(entity));
            mWriter.newLine();
            if (mDebug) {
                mWriter.flush();
            }
        } catch (Exception e) {
            closeWriter();
            notifyStatus(file.getPath(), STATUS_WRITE_FAIL);
        }
    }

    private void flushWriter() {
        if (mWriter == null) {
            return;
        }
        try {
            mWriter.flush();
        } catch (IOException e) {
            closeWriter();
            notifyStatus(mConfig != null ? mConfig.mPathPath : null, STATUS_WRITE_FAIL);
        }
    }

    private void closeWriter() {
        if (mWriter != null) {
            try {
                mWriter.close();
            } catch (IOException ignored) {
            }
            mWriter = null;
        }
    }

    /**
     * Removes day files older than the config's days, then the oldest ones beyond the config's
     * number of files.
     */
    private void deleteExpiredFiles() {
        LoganConfig config = mConfig;
        File[] files = new File(config.mPathPath).listFiles();
        if (files == null) {
            return;
        }
        long deadline = Util.getCurrentTime() - config.mDay * DAY_MS;
        File[] dayFiles = Arrays.stream(files).filter(f -> parseDay(f.getName()) > 0).toArray(File[]::new);
        Arrays.sort(dayFiles, Comparator.comparingLong(f -> parseDay(f.getName())));
        int remaining = dayFiles.length;
        for (File file : dayFiles) {
            if (parseDay(file.getName()) < deadline || remaining > config.mMaxFile) {
                if (file.delete()) {
                    remaining--;
                }
            }
        }
    }

    private File getDayFile(String date) {
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        try {
            long day = mDateFormat.parse(date).getTime();
            return new File(mConfig.mPathPath, String.valueOf(day));
        } catch (ParseException e) {
            return null;
        }
    }

    private static long parseDay(String name) {
        if (TextUtils.isEmpty(name) || !TextUtils.isDigitsOnly(name)) {
            return -1;
        }
        try {
            return Long.parseLong(name);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static boolean copyFile(File from, File to) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(from);
            out = new FileOutputStream(to);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (IOException ignored) {
            }
        }
    }

    private void notifyStatus(String cmd, int code) {
        OnLoganProtocolStatus status = mOnLoganProtocolStatus;
        if (status != null) {
            status.loganProtocolStatus(cmd, code);
        }
    }
}
