package com.evrirex.parentsmeeting.taldownload.iInterface;

import android.os.Handler;

/**
 * Message.what codes; DownloadListener sends them with the task as the message object.
 */
public interface ITaskHandlerCallback extends Handler.Callback {
    int PRE =0;
    int START = 2;
    int STOP = 3;
    int FAIL = 4;
    int CANCEL = 5;
    int COMPLETE = 6;
    int RUNNING = 7;
    int RESUME = 8;
    int WAIT = 10;

}
