package com.evrirex.lib.xesmonitor.net;

import android.os.Handler;

import com.evrirex.lib.log.XesLog;
import com.evrirex.lib.xesmonitor.BaseMonitorTask;
import com.evrirex.lib.xesmonitor.XesMonitor;
import com.evrirex.lib.xesmonitor.XesMonitorConfig;

import java.util.Vector;

/**
 * 网速监控任务：每 netInternal 毫秒取一次上下行合计网速（KB/s），结束时写平均、最小、最大值（standard type "6"）。
 * 类型号没有调用方给定：首版代码里 2、3、4 已是崩溃、网页、帧率任务的号，这里取未用的号。
 */
public class NetSpeedMonitorTask extends BaseMonitorTask {

    private final Vector<Double> mValues = new Vector<>();
    private Runnable mSampleRunnable;

    public NetSpeedMonitorTask(String scene, XesMonitorConfig config) {
        super(scene, config);
    }

    @Override
    public void start() {
        mValues.clear();
        mHandler = new Handler(XesMonitor.getMonitorThread().getLooper());
        mSampleRunnable = new Runnable() {
            @Override
            public void run() {
                double value = XesMonitor.sLastMonitorData.lastDownSpeed + XesMonitor.sLastMonitorData.lastUpSpeed;
                // Zero readings (idle network) are kept so the average and minimum reflect idle time.
                if (value >= 0) {
                    mValues.add(value);
                }
                Handler handler = mHandler;
                if (handler != null) {
                    handler.postDelayed(this, mConfig.getNetInternal());
                }
            }
        };
        mHandler.postDelayed(mSampleRunnable, mConfig.getNetInternal());
    }

    @Override
    public void stop() {
        final Handler handler = mHandler;
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                handler.removeCallbacks(mSampleRunnable);
                mHandler = null;
                upload();
            }
        });
    }

    /**
     * Writes average, min and max of the samples; nothing when there is none.
     */
    private void upload() {
        XesLog.it("XesMonitor", "NetSpeedMonitorTask:" + mValues);
        if (mValues.isEmpty()) {
            return;
        }
        double min = Double.MAX_VALUE, max = 0, sum = 0;
        for (int i = 0; i < mValues.size(); i++) {
            double value = mValues.get(i);
            sum += value;
            min = Math.min(min, value);
            max = Math.max(max, value);
        }
        writeLog("6", sum / mValues.size() + "", min + "", max + "");
    }
}
