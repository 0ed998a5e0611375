/*
 * Reports resource import progress: step takes a STEP_ value, and counts and byte totals carry the
 * progress. STEP_ANDROID_LONG_TIME is 100, kept apart from the import steps 1 to 3.
 */
package com.evrirex.unitybridge.bean;

public class ResourceImporterStatusBean {
    //初始化状态更新
    public static final int STEP_PATCH_IMPORTER_START = 1;
    //开始导入
    public static final int STEP_PATCH_IMPORTER_START_UPDATE = 2;
    //结束导入
    public static final int STEP_PATCH_IMPORTER_END = 3;
    //时间过长
    public static final int STEP_ANDROID_LONG_TIME = 100;

    public int resouceIndex;
    public String api;
    public int step;
    public int index;
    public int totalDownloadCount;
    public long totalDownloadBytes;
    public String msg;
    //进度
    public long currentDownloadBytes;
    public int currentDownloadCount;
}
