package com.evrirex.xslog;

import android.os.Looper;
import android.util.Log;

import org.json.JSONObject;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 本地日志：日志在日志线程上按天追加到 path 下的文件（文件名为当天零点的毫秒数），每行一条 json；
 * 发送时把指定日期的文件复制一份交给发送任务。
 */
public class XsLog {
    private static final String TAG = "XsLog";
    private static volatile XsLog sInstance;
    private static boolean sDebug;

    private final XsLogConfig config;
    private final LinkedBlockingQueue<XsLogModel> queue;
    private BufferedWriter writer;
    private File currentFile;
    private long currentDay;

    private XsLog(XsLogConfig config) {
        this.config = config;
        this.queue = new LinkedBlockingQueue<>(Math.max(config.maxQueue, 1));
        new File(config.path).mkdirs();
        new File(config.cachePath).mkdirs();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                loop();
            }
        }, "xslog-thread");
        thread.setDaemon(true);
        thread.start();
    }

    public static void init(XsLogConfig config) {
        if (config == null || !config.isValid()) {
            throw new IllegalArgumentException("XsLogConfig must have cachePath and path");
        }
        if (sInstance == null) {
            synchronized (XsLog.class) {
                if (sInstance == null) {
                    sInstance = new XsLog(config);
                }
            }
        }
    }

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    /**
     * 写一条日志
     *
     * @param log  内容
     * @param type 日志类型
     */
    public static void w(String log, int type) {
        XsLog instance = sInstance;
        if (instance == null) {
            return;
        }
        WriteAction action = new WriteAction();
        action.log = log;
        action.flag = type;
        action.localTime = System.currentTimeMillis();
        action.threadName = Thread.currentThread().getName();
        action.threadId = Thread.currentThread().getId();
        action.isMainThread = Looper.myLooper() == Looper.getMainLooper();
        XsLogModel model = new XsLogModel();
        model.action = XsLogModel.Action.WRITE;
        model.writeAction = action;
        instance.offer(model);
    }

    /**
     * 把已写的日志刷到文件
     */
    public static void f() {
        XsLog instance = sInstance;
        if (instance == null) {
            return;
        }
        XsLogModel model = new XsLogModel();
        model.action = XsLogModel.Action.FLUSH;
        instance.offer(model);
    }

    /**
     * 发送指定日期（yyyy-MM-dd）的日志
     */
    public static void s(String[] dates, XslogSendLogRunnable runnable) {
        XsLog instance = sInstance;
        if (instance == null || dates == null || runnable == null) {
            return;
        }
        for (String date : dates) {
            SendAction action = new SendAction();
            action.date = date;
            action.sendLogRunnable = runnable;
            XsLogModel model = new XsLogModel();
            model.action = XsLogModel.Action.SEND;
            model.sendAction = action;
            instance.offer(model);
        }
    }

    private void offer(XsLogModel model) {
        if (!model.isValid()) {
            return;
        }
        if (!queue.offer(model) && sDebug) {
            Log.w(TAG, "queue full, drop " + model.action);
        }
    }

    private void loop() {
        while (true) {
            try {
                XsLogModel model = queue.take();
                switch (model.action) {
                    case WRITE:
                        doWrite(model.writeAction);
                        break;
                    case FLUSH:
                        doFlush();
                        break;
                    case SEND:
                        doSend(model.sendAction);
                        break;
                    default:
                        break;
                }
            } catch (InterruptedException e) {
                return;
            } catch (Exception e) {
                if (sDebug) {
                    Log.e(TAG, "loop", e);
                }
            }
        }
    }

    private void doWrite(WriteAction action) throws IOException {
        long day = Util.getCurrentTime();
        if (writer == null || day != currentDay) {
            closeWriter();
            currentDay = day;
            currentFile = new File(config.path, String.valueOf(day));
            writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(currentFile, true), "UTF-8"));
        }
        if (currentFile.length() >= config.maxFile) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("c", action.log);
            json.put("f", action.flag);
            json.put("l", action.localTime);
            json.put("n", action.threadName);
            json.put("i", action.threadId);
            json.put("m", action.isMainThread);
        } catch (Exception e) {
            return;
        }
        writer.write(json.toString());
        writer.newLine();
        if (sDebug) {
            Log.d(TAG, "write flag=" + action.flag);
        }
    }

    private void doFlush() throws IOException {
        if (writer != null) {
            writer.flush();
        }
    }

    private void closeWriter() {
        if (writer != null) {
            try {
                writer.close();
            } catch (IOException ignored) {
            }
            writer = null;
        }
    }

    private void doSend(SendAction action) throws Exception {
        doFlush();
        long day = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(action.date).getTime();
        File logFile = new File(config.path, String.valueOf(day));
        if (!logFile.exists() || logFile.length() == 0) {
            return;
        }
        boolean isCurrent = writer != null && day == currentDay;
        if (isCurrent) {
            closeWriter();
        }
        File uploadFile = new File(config.path, logFile.getName() + System.currentTimeMillis() + ".copy");
        copy(logFile, uploadFile);
        // 已复制的内容不再重复发送
        logFile.delete();
        action.sendLogRunnable.send(logFile, uploadFile);
    }

    private static void copy(File from, File to) throws IOException {
        InputStream in = new FileInputStream(from);
        OutputStream out;
        try {
            out = new FileOutputStream(to);
        } catch (IOException e) {
            in.close();
            throw e;
        }
        try {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } finally {
            in.close();
            out.close();
        }
    }
}
