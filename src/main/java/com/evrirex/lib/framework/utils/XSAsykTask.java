/*
 * Runs preTask on the calling thread, then doInBack either inline or on the light pool, then
 * postTask on the handler's thread.
 */
package com.evrirex.lib.framework.utils;

import android.os.Handler;
import android.os.Message;

public abstract class XSAsykTask {
    //onPreExecute
    public abstract void preTask();
    //doInBackground
    public abstract void doInBack();
    //onPostExecute
    public abstract void postTask();

    public void execute(boolean isOpenChildThread){
        preTask();
        if (isOpenChildThread) {
            ThreadPoolExecutorUtil.getLightThreadPoolExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    doInBack();
                    // postTask is posted as a message instead of being called directly, so it does
                    // not run on the pool thread.
                    handler.sendEmptyMessage(0);
                }
            });
        } else {
            doInBack();
            handler.sendEmptyMessage(0);
        }

    }
    /**
     * A no-argument Handler binds to the Looper of the thread that constructs this object.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            postTask();
        }
    };
}
