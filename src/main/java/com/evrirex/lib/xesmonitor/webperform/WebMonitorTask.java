/*
 * Times one span: start stores the current wall-clock millisecond, and stop passes "3", the
 * elapsed milliseconds as text, two empty strings and the config extras to writeLog.
 */
package com.evrirex.lib.xesmonitor.webperform;

import com.evrirex.lib.xesmonitor.BaseMonitorTask;
import com.evrirex.lib.xesmonitor.XesMonitorConfig;

public class WebMonitorTask extends BaseMonitorTask {

    private long startTime;

    public WebMonitorTask(String moudle, XesMonitorConfig config) {
        super(moudle, config);
    }

    @Override
    public void start() {
        startTime = System.currentTimeMillis();
    }

    @Override
    public void stop() {
        // Elapsed time is measured from the latest start call, so calling stop twice logs two
        // growing values from the same start.
        writeLog("3", (System.currentTimeMillis() - startTime) + "", "", "", mConfig.getExtras());
    }
}
