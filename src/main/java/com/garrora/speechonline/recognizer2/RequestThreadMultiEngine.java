/*
 * Paced variant of the request loop: it removes and submits at most one task per dataTime
 * milliseconds, 40 unless given, and reports each task's type to the callback just before
 * submission. Once a type 2 task passes, later tasks are still removed but neither reported nor
 * submitted. While the interval has not yet passed, the loop neither removes nor waits; it
 * releases the lock and checks again.
 */
package com.garrora.speechonline.recognizer2;

import android.os.SystemClock;

import com.garrora.speechonline.speechrecognizer.WebSocketASR;
import com.evrirex.lib.log.Loger;

import java.util.List;

public class RequestThreadMultiEngine extends RequestThread{

    /**
     * Zero lets the first task go at once: with elapsedRealtime at 5000, 5000 minus 0 is at least
     * 40.
     */
    private long startSendTime = 0;
    private int dataTime = 40;

    public RequestThreadMultiEngine(List<SpeechWxCallable> mTasks, Object mLock,
                                    WebSocketASR mWebSocketARS, int dataTime, RequestTHreadCallback mCallBack){
        super(mTasks,mLock,mWebSocketARS,mCallBack);
        startSendTime = 0;
        this.dataTime = dataTime;
        isSendEndPackage = false;
    }

    public RequestThreadMultiEngine(List<SpeechWxCallable> mTasks, Object mLock,
                                    WebSocketASR mWebSocketARS, RequestTHreadCallback mCallBack){
        super(mTasks,mLock,mWebSocketARS,mCallBack);
        startSendTime = 0;
        dataTime = 40;
    }

    @Override
    public void run() {
        startSendTime = 0;
        while (!isStop) {
            synchronized (mLock) {
                if (mTasks.iterator().hasNext()) {
                    if (mWebSocketARS.isOpen()) {
                        long currentTime = SystemClock.elapsedRealtime();
                        // Example with dataTime 40: a last send at 10000 and a current time of
                        // 10030 give 30, so nothing is sent; at 10040 the next task goes.
                        if ((currentTime - startSendTime) >= (dataTime)){
                            startSendTime = SystemClock.elapsedRealtime();
                            try {
                                SpeechWxCallable speechWxCallable = mTasks.remove(0);
                                if (speechWxCallable != null){
                                    // After the end package, removed tasks are dropped silently.
                                    if(!isSendEndPackage){
                                        // 类型 2 为结束包
                                        if (speechWxCallable.getType() == 2){
                                            isSendEndPackage = true;
                                        }

                                        if (mCallBack != null){
                                            mCallBack.onSendDataPackage(speechWxCallable.getType());
                                        }
                                        ThreadPool.singleSubmit(speechWxCallable);
                                    }
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                            // Set whenever a task was removed, including ones dropped after the
                            // end package.
                            isRequested = true;
                        }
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
}
