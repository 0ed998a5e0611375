package com.evrirex.lib.xesmonitor.mem;

/**
 * 进程的 PSS，单位 KB
 */
public class PssInfo {
    public int totalPssKb;
    public int dalvikPssKb;
    public int nativePssKb;
    public int otherPssKb;
}
