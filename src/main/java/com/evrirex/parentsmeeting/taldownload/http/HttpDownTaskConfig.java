package com.evrirex.parentsmeeting.taldownload.http;

import com.garrora.publish.taldownload.http.HttpTaskOption;

import android.os.Handler;

import com.evrirex.parentsmeeting.taldownload.queue.thread.DTaskRecord;
import com.evrirex.parentsmeeting.taldownload.queue.thread.DThreadRecord;
import com.evrirex.parentsmeeting.taldownload.task.TalDownloadTask;

public class HttpDownTaskConfig {
    public DTaskRecord mTaskRecord;
    public DThreadRecord mThreadRecord;
    public TalDownloadTask mDownloadTask;
    public HttpTaskOption mTaskOption;

    public int maxSpeed;
    public Handler mStateHandler;


    public HttpDownTaskConfig(){
        maxSpeed = 0;
    }
}
