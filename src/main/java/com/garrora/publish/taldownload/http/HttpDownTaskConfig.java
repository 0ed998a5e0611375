/*
 * Holds the settings for one range download thread: the task, its record, this thread's record,
 * the request option, a speed limit starting at 0 and the state Handler.
 */
package com.garrora.publish.taldownload.http;

import android.os.Handler;

import com.garrora.publish.taldownload.queue.thread.DTaskRecord;
import com.garrora.publish.taldownload.queue.thread.DThreadRecord;
import com.garrora.publish.taldownload.task.TalDownloadTask;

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
