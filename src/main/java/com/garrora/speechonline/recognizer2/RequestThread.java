/*
 * Worker thread that drains a list of SpeechWxCallable tasks shared with its producer, handing
 * each to ThreadPool.singleSubmit while the socket is open. The list and the waits are guarded by
 * a lock object shared with the producer, who must add tasks and notify on that same lock to wake
 * the thread. The thread also waits while the socket is closed, until notified again. stopSend
 * ends the loop and clears the list.
 */
package com.garrora.speechonline.recognizer2;

import com.garrora.speechonline.speechrecognizer.WebSocketASR;
import com.evrirex.lib.log.Loger;

import java.util.List;

public class RequestThread extends Thread{

    protected List<SpeechWxCallable> mTasks;
    protected WebSocketASR mWebSocketARS;
    protected Object mLock;
    protected volatile boolean isStop = true;

    protected boolean isRequested = false;
    protected RequestTHreadCallback mCallBack;
    protected volatile boolean isSendEndPackage = false;

    public RequestThread(List<SpeechWxCallable> mTasks,Object mLock,
                         WebSocketASR mWebSocketARS,RequestTHreadCallback mCallBack){
        this.mTasks = mTasks;
        this.mWebSocketARS = mWebSocketARS;
        this.mLock = mLock;
        this.mCallBack = mCallBack;
    }

    @Override
    public void run() {
        while (!isStop) {
            synchronized (mLock) {
                // A non-empty check; tasks leave in insertion order through remove(0).
                if (mTasks.iterator().hasNext()) {
                    if (mWebSocketARS.isOpen()) {
                        try {
                            SpeechWxCallable speechWxCallable = mTasks.remove(0);
                            ThreadPool.singleSubmit(speechWxCallable);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        // Set even when removing or submitting threw.
                        isRequested = true;
                    } else {
                        Loger.i("Speech WebSocketManager", "Socket 未打开");
                        try {
                            mLock.wait();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    try {
                        mLock.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        Loger.d("Speech WebSocketManager", "RequestThread 线程停止 资源释放");
    }

    @Override
    public synchronized void start() {
        // A start while the thread is alive is ignored; isStop is cleared only after the thread
        // has been started.
        if(!this.isAlive()) {
            super.start();
            isStop = false;
        }
    }

    public synchronized void stopSend(){
        isStop = true;
        synchronized (mLock) {
            try{
                // Wakes a waiting run loop so it rechecks isStop and exits.
                mLock.notifyAll();
            }catch(Exception e){}
        }
        Loger.d("Speech WebSocketManager", "RequestThread 停止发送线程");

        if (mTasks != null){
            mTasks.clear();
        }
    }
}
