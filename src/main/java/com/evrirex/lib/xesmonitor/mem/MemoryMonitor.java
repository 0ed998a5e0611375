package com.evrirex.lib.xesmonitor.mem;

import android.os.Process;

import com.evrirex.common.performance.VssInfo;

/**
 * 内存采样，取自 com.evrirex.common.performance.MemoryMonitor；这里只加本进程的虚拟内存读取
 */
public class MemoryMonitor extends com.evrirex.common.performance.MemoryMonitor {

    /**
     * 本进程的虚拟内存（VmPeak、VmSize），单位字节
     */
    public static VssInfo getVssMemByFile() {
        return getVssMemByFile(Process.myPid());
    }
}
