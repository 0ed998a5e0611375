package com.evrirex.parentsmeeting.taldownload.entity;

/**
 * Log record with public fields. logTime is set when the object is created, priority starts at -1,
 * and taskType starts as "default".
 */
public class DownloadLogEntity {
    //Task name
    public String taskName;
    // 支持 default download upload three Type
    public String taskType = "default";
    //Url
    public String url;
    //文件路径
    public String path;

    public long speed;

    public Long time;
    //任务创建日期
    public long startTime;
    //任务结束日期
    public long stopTime;
    //任务结束日期
    public long completeTime;
    // eg : 1M/s
    public String convertSpeed;

    public String  downloadModel;

    public boolean switchUrl = false;

    public Integer priority = -1;

    public Long    logTime  = System.currentTimeMillis();

    public Long    fileSize ;

    public  boolean   fastMobileNetwork ;

    public Boolean wifiDownload;

    public Integer status;

    public String cloudserver;

    public String business;

    public boolean   totalQuantity;

    //错误信息
    public String exceptionMsg;

    //网络类型
    public int netType;

    public int netCode;
    //错误类型判定
    public int errorType;
}
