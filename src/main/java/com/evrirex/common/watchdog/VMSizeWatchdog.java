package com.evrirex.common.watchdog;

import android.content.Context;

import com.evrirex.common.performance.MemoryMonitor;
import com.evrirex.common.performance.VssInfo;
import com.evrirex.common.tasks.InitMatrixHookTask;
import com.evrirex.lib.log.XesLog;

/**
 * 虚拟内存看门狗：每分钟读取本进程 VmSize，超过 32 位进程地址空间的警戒线时导出一次内存信息
 */
public class VMSizeWatchdog extends Thread {

    private static final String TAG = "VMSizeWatchdog";
    private static final long INTERVAL = 60 * 1000L;
    /** 3.5G 中的 3G 作为警戒线 */
    private static final long WARN_SIZE = 3L * 1024 * 1024 * 1024;

    private final Context mContext;

    public VMSizeWatchdog(Context context) {
        super(TAG);
        mContext = context;
        setDaemon(true);
    }

    @Override
    public void run() {
        int pid = android.os.Process.myPid();
        while (!isInterrupted()) {
            try {
                Thread.sleep(INTERVAL);
            } catch (InterruptedException e) {
                return;
            }
            VssInfo info = MemoryMonitor.getVssMemByFile(pid);
            if (info != null && info.getVmSize() > WARN_SIZE) {
                XesLog.wt(TAG, "vmSize " + info.getVmSize() + " over " + WARN_SIZE);
                InitMatrixHookTask.dump(mContext);
                return;
            }
        }
    }
}
