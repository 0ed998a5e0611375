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

    public void start(final Callback callback) {
        if (running || callback == null) {
            return;
        }
        running = true;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                BufferedReader reader = null;
                try {
                    process = Runtime.getRuntime().exec(new String[]{"logcat", "-v", "time"});
                    reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                    String line;
                    while (running && (line = reader.readLine()) != null) {
                        callback.onLog(line);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    running = false;
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (Exception ignored) {
                        }
                    }
                    if (process != null) {
                        process.destroy();
                    }
                }
            }
        }, "Logcat");
        thread.setDaemon(true);
        thread.start();
    }

    public void stop() {
        running = false;
        if (process != null) {
            process.destroy();
        }
    }
}
