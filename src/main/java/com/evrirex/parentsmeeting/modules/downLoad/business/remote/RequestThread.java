/*
 * Thread that runs the Runnable it is given. pause(true) deletes its result file when one is set,
 * and pause(false) does nothing.
 */
package com.evrirex.parentsmeeting.modules.downLoad.business.remote;

import java.io.File;

public class RequestThread extends Thread {
    String TAG = "RequestThread";

    public RequestThread(Runnable target) {
        super(target);
    }

    int index = 0;
    File result;

    void pause(boolean delete) {
        if (delete && result != null) {
            result.delete();
        }
    }
}
