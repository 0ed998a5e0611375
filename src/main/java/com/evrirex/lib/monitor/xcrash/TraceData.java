package com.evrirex.lib.monitor.xcrash;

/**
 * 崩溃时的内存、磁盘和网络状况，数值为文字形式
 */
public class TraceData {
    private String appMem;
    private String freeMem;
    private String freeMemPer;
    private String freeDiskSpace;
    private String freeDiskSpacePer;
    private String netType;

    public String getAppMem() {
        return appMem;
    }

    public void setAppMem(String appMem) {
        this.appMem = appMem;
    }

    public String getFreeMem() {
        return freeMem;
    }

    public void setFreeMem(String freeMem) {
        this.freeMem = freeMem;
    }

    public String getFreeMemPer() {
        return freeMemPer;
    }

    public void setFreeMemPer(String freeMemPer) {
        this.freeMemPer = freeMemPer;
    }

    public String getFreeDiskSpace() {
        return freeDiskSpace;
    }

    public void setFreeDiskSpace(String freeDiskSpace) {
        this.freeDiskSpace = freeDiskSpace;
    }

    public String getFreeDiskSpacePer() {
        return freeDiskSpacePer;
    }

    public void setFreeDiskSpacePer(String freeDiskSpacePer) {
        this.freeDiskSpacePer = freeDiskSpacePer;
    }

    public String getNetType() {
        return netType;
    }

    public void setNetType(String netType) {
        this.netType = netType;
    }
}
