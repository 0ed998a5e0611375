package com.evrirex.common.watchdog;

import android.content.Context;

import com.evrirex.common.tasks.InitMatrixHookTask;
import com.evrirex.lib.log.XesLog;

/**
 * 线程数看门狗：延迟 delayTime 后每隔 delayTime 检查本进程线程数，超过 overDumpCount 时导出一次线程信息
 */
public class ThreadWatchdog extends Thread {

    private static final String TAG = "ThreadWatchdog";

    private final Context mContext;
    private final int mOverDumpCount;
    private final long mDelayTime;

    public ThreadWatchdog(Context context, int overDumpCount, Long delayTime) {
        super(TAG);
        mContext = context;
        mOverDumpCount = overDumpCount;
        mDelayTime = delayTime == null || delayTime <= 0 ? 60 * 1000L : delayTime;
        setDaemon(true);
    }

    @Override
    public void run() {
        boolean dumped = false;
        while (!dumped && !isInterrupted()) {
            try {
                Thread.sleep(mDelayTime);
            } catch (InterruptedException e) {
                return;
            }
            int count = Thread.getAllStackTraces().size();
            if (count > mOverDumpCount) {
                XesLog.wt(TAG, "thread count " + count + " over " + mOverDumpCount);
                InitMatrixHookTask.dumpThread(mContext);
                dumped = true;
            }
        }
    }
}
