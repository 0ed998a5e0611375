package com.evrirex.lib.log;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * 读取本进程的 logcat 输出，每行交给回调（在后台线程）
 */
public class Logcat {

    public interface Callback {
        void onLog(String content);
    }

    private volatile boolean running;
    private Process process;
    private volatile Thread worker;

    public synchronized void start(final Callback callback) {
        if (running || callback == null) {
            return;
        }
        running = true;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                BufferedReader reader = null;
                Process p = null;
                try {
                    p = Runtime.getRuntime().exec(new String[]{"logcat", "-v", "time"});
                    synchronized (Logcat.this) {
                        if (worker != Thread.currentThread()) {
                            return;
                        }
                        process = p;
                    }
                    reader = new BufferedReader(new InputStreamReader(p.getInputStream()));
                    String line;
                    while (running && worker == Thread.currentThread() && (line = reader.readLine()) != null) {
                        callback.onLog(line);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    synchronized (Logcat.this) {
                        if (worker == Thread.currentThread()) {
                            running = false;
                        }
                    }
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (Exception ignored) {
                        }
                    }
                    if (p != null) {
                        p.destroy();
                    }
                }
            }
        }, "Logcat");
        thread.setDaemon(true);
        worker = thread;
        thread.start();
    }

    public synchronized void stop() {
        running = false;
        worker = null;
        if (process != null) {
            process.destroy();
        }
    }
}
