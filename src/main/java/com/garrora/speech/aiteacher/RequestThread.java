/*
 * Runs a sender loop that takes queued TalCallable requests under a lock shared with the producer
 * and hands them, one at a time and in queue order, to the single-thread pool while the WebSocket
 * is open. When the socket is closed it leaves the request queued, asks the callback to reconnect
 * if a request has already gone out, and waits on the lock; the same wait happens on an empty
 * queue. Whoever adds a request or reopens the socket has to notify that lock to resume the loop.
 */
package com.garrora.speech.aiteacher;

import com.garrora.speech.asr.SpeechLog;
import com.garrora.speechonline.recognizer2.RequestTHreadCallback;
import com.garrora.speechonline.speechrecognizer.WebSocketASR;

import java.util.Iterator;
import java.util.Queue;

/**
 * 网络请求线程
 */

public class RequestThread extends Thread{

    private Queue<TalCallable> mCallables;
    private WebSocketASR mWebSocketARS;
    // 是否停止
    private volatile boolean isStop = true;
    private Object mLock;
    private RequestTHreadCallback mCallBack;
    /**
     * Set after the first submitted request and never cleared here, so a reconnect is asked for
     * only once data has been sent.
     */
    private boolean isRequested = false;

    public RequestThread(Queue<TalCallable> callables, Object lock, WebSocketASR webSocketASR, RequestTHreadCallback callback) {
        mCallables = callables;
        mWebSocketARS = webSocketASR;
        mLock = lock;
        this.mCallBack = callback;
    }

    @Override
    public void run() {
        while (!isStop) {
            SpeechLog.i("AiTeacherTal onEncode","继续执行 ");
            synchronized (mLock) {
                Iterator<TalCallable> iterator = mCallables.iterator();
                if (iterator.hasNext()){
                    if (mWebSocketARS.isOpen()) {
                        SpeechLog.i("AiTeacherTal remove request","remove request ");
                        // The single-thread pool runs requests in submission order, so chunks
                        // reach the socket in the order they were queued; next() has to precede
                        // remove().
                        ThreadPool.singleSubmit(iterator.next());
                        iterator.remove();
                        isRequested = true;
                    }else {
                        SpeechLog.i("AiTeacherTal remove request","remove request ");
                        if (isRequested){
                            mCallBack.onReSocketConnect();
                        }
                        try {
                            mLock.wait();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }else {
                    try {
                        SpeechLog.i("AiTeacherTal ", " 请求线程进入等待状态 ");
                        mLock.wait();
                        SpeechLog.i("AiTeacherTal onEncode","继续执行 ");
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        isStop = true;
    }

    /**
     * Setting true ends the loop only after the current pass or the next notify on mLock.
     */
    public synchronized void setStop(boolean stop) {
        isStop = stop;
    }

    public synchronized boolean isStop() {
        return isStop;
    }

    @Override
    public synchronized void start() {
        if (!isAlive()) {
            super.start();
            isStop = false;
        }
    }
}
