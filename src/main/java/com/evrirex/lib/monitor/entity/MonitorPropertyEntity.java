/*
 * Holds monitor configuration as a plain bean whose fields are reached only through getters and
 * setters, none of which validate or convert values. A few fields carry defaults that apply until
 * a setter overwrites them: heapRatio "80.5", sampleLoopTime 2 and checkQuitDelay 30; every other
 * field starts as null, false or 0.
 */
package com.evrirex.lib.monitor.entity;

import java.util.List;

public class MonitorPropertyEntity {
    private String per;
    private String pFact;
    private String usd;
    private String filter;
    private String nWork;
    private String sVer;
    private String aVer;
    /**
     * Both levels read 0 until set.
     */
    private int channellv;
    private int disablelv;

    public String getHeapRatio() {
        return heapRatio;
    }

    public void setHeapRatio(String heapRatio) {
        this.heapRatio = heapRatio;
    }

    /**
     * Kept as a string, so a caller must parse it before comparing it with a number; the default
     * "80.5" is returned until setHeapRatio is called.
     */
    private String heapRatio="80.5";

    //是否开启koom本地泄露堆栈检测,V2版本
    private boolean isOpenKoomV2;
    /**
     * Separate from the V2 flag above; both start false and are set independently.
     */
    private boolean isOpenkoom;
    //监控的群体
    private List<String> channels;

    //本地采样频率 默认是2
    private  int sampleLoopTime=2;


    //dump内存检测频率
    private  int monitorLoopTime;
    //被监控的学生账户ID
    private List<String> monitorDebugUserId;

    /**
     * The default 30 stays until setCheckQuitDelay replaces it; nothing here enforces a range, so
     * zero or negative values pass through.
     */
    private int checkQuitDelay=30;

    //是否 开启 dump hprof 实时监控
    private boolean isOpenDumpHprof;

    public int getChannellv() {
        return channellv;
    }

    public void setChannellv(int channellv) {
        this.channellv = channellv;
    }

    public int getDisablelv() {
        return disablelv;
    }

    public void setDisablelv(int disablelv) {
        this.disablelv = disablelv;
    }

    public boolean isOpenKoomV2() {
        return isOpenKoomV2;
    }

    public void setOpenKoomV2(boolean openKoomV2) {
        isOpenKoomV2 = openKoomV2;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's changes show here; null until
     * setChannels is called.
     */
    public List<String> getChannels() {
        return channels;
    }

    public boolean isOpenkoom() {
        return isOpenkoom;
    }

    public void setOpenkoom(boolean openkoom) {
        isOpenkoom = openkoom;
    }

    public void setChannels(List<String> channels) {
        this.channels = channels;
    }

    /**
     * Unlike sampleLoopTime, this has no default and reads 0 until set.
     */
    public int getMonitorLoopTime() {
        return monitorLoopTime;
    }

    public void setMonitorLoopTime(int monitorLoopTime) {
        this.monitorLoopTime = monitorLoopTime;
    }

    /**
     * Same as getChannels: the stored list is returned as is, or null if never set.
     */
    public List<String> getMonitorDebugUserId() {
        return monitorDebugUserId;
    }

    public void setMonitorDebugUserId(List<String> monitorDebugUserId) {
        this.monitorDebugUserId = monitorDebugUserId;
    }

    public int getCheckQuitDelay() {
        return checkQuitDelay;
    }

    public void setCheckQuitDelay(int checkQuitDelay) {
        this.checkQuitDelay = checkQuitDelay;
    }

    public int getSampleLoopTime() {
        return sampleLoopTime;
    }

    public void setSampleLoopTime(int sampleLoopTime) {
        this.sampleLoopTime = sampleLoopTime;
    }


    public boolean isOpenDumpHprof() {
        return isOpenDumpHprof;
    }

    public void setOpenDumpHprof(boolean openDumpHprof) {
        isOpenDumpHprof = openDumpHprof;
    }

    public String getFilter() {
        return filter;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public String getnWork() {
        return nWork;
    }

    public void setnWork(String nWork) {
        this.nWork = nWork;
    }

    public String getsVer() {
        return sVer;
    }

    public void setsVer(String sVer) {
        this.sVer = sVer;
    }

    public String getaVer() {
        return aVer;
    }

    public void setaVer(String aVer) {
        this.aVer = aVer;
    }

    public String getUsd() {
        return usd;
    }

    public void setUsd(String usd) {
        this.usd = usd;
    }

    public String getPer() {
        return per;
    }

    public void setPer(String per) {
        this.per = per;
    }

    public String getpFact() {
        return pFact;
    }

    public void setpFact(String pFact) {
        this.pFact = pFact;
    }
}
