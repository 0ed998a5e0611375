/*
 * Fans log messages out to listeners across the process: a lazily created singleton keeps the
 * registered callbacks, and onLog passes each message to every callback in registration order.
 */
package com.evrirex.common.base;

import java.util.ArrayList;

public class AppLog {
    private static AppLog appLog;

    public static AppLog getInstance() {
        if (appLog == null) {
            synchronized (AppLog.class) {
                if (appLog == null) {
                    appLog = new AppLog();
                }
            }
        }
        return appLog;
    }

    ArrayList<LogCallBack> logCallBacks = new ArrayList<>();

    public void addCallBack(LogCallBack logCallBack) {
        logCallBacks.add(logCallBack);
    }

    public void removeCallBack(LogCallBack logCallBack) {
        logCallBacks.remove(logCallBack);
    }

    /**
     * Each callback runs in its own try block, so an exception in one is printed and the remaining
     * callbacks still get the message; the outer catch drops any other exception silently.
     */
    public void onLog(String msg) {
        try {
            for (int i = 0; i < logCallBacks.size(); i++) {
                try {
                    logCallBacks.get(i).onLog(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
        }
    }
}
