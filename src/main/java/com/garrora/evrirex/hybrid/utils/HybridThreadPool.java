/*
 * Offers three places to run work: a lazily created cached thread pool for parallel background
 * tasks, one HandlerThread whose queue runs posted tasks one at a time in order, and a Handler on
 * the main looper for UI work. The AsyncRun overloads of execute run the producer on the pool and
 * pass its result either to a Fun on that same worker thread or to a UIFun on the main thread. The
 * IO thread starts when the class loads.
 */
package com.garrora.evrirex.hybrid.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.garrora.evrirex.hybrid.log.HybridLogManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HybridThreadPool {
    private static ExecutorService THREAD_POOL;
    /**
     * 回到主线程操作
     */
    private static MainHandler mMainHandler = new MainHandler();

    private static HandlerThread mIOHandleThread = new HandlerThread("hybridIOThread");
    /**
     * io处理队列
     */
    private static Handler mIoHandle;

    static {
        mIOHandleThread.start();
        Looper looper = mIOHandleThread.getLooper();
        // getLooper blocks until the started thread has a looper and returns null if the thread is
        // not alive; in that case mIoHandle stays null and postIoThread drops its tasks.
        if (looper != null) {
            mIoHandle = new Handler(looper);
        }
    }


    private static ExecutorService getThreadPool() {
        if (THREAD_POOL == null) {
            THREAD_POOL = Executors.newCachedThreadPool();
        }
        return THREAD_POOL;
    }

    public static void execute(Runnable runnable) {
        getThreadPool().execute(runnable);
    }

    public static <T> void execute(final AsyncRun<T> run, final Fun<T> call) {
        getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                // If run is null, nothing runs and call is never invoked; a null call just
                // discards the result.
                if(run!=null) {
                    T result = run.call();
                    if(call!=null){
                        call.call(result);
                    }

                }
            }
        });
    }

    public static <T> void  execute(final AsyncRun<T> run, final UIFun<T> call) {
        getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                if(run!=null) {
                    final T result = run.call();
                    // The result is captured as final so the main-thread Runnable can read it
                    // after the worker has moved on.
                    runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if(call!=null){
                                call.callMain(result);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * 运行在主线程
     */
    public static void runOnMainThread(final Runnable r) {
        mMainHandler.call(r);
    }

    /**
     * 运行在io线程，顺序执行
     */
    public static void postIoThread(Runnable r) {
        if (mIoHandle != null) {
            mIoHandle.post(r);
        }
    }

    private static class MainHandler extends Handler {
        private static final int WHAT = 0x1101;

        private MainHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only messages tagged WHAT are treated as tasks, and their obj must be a Runnable.
            if (msg.what == WHAT) {
                Runnable runnable = (Runnable) msg.obj;
                if (runnable != null) {
                    runnable.run();
                }
            }
        }

        private void call(Runnable r) {
            // 每条消息携带自己的任务，连续调用时不会互相覆盖
            sendMessage(obtainMessage(WHAT, r));
        }
    }

    /**
     * Logs the hint together with the calling thread's id, which shows whether a callback ran on a
     * pool thread, the IO thread or the main thread.
     */
    public static void printCurrentThreadId(String hint) {
        HybridLogManager.d(String.format("ThreadId %s current Thread id %s", hint, Thread.currentThread().getId()));
    }

    public interface Fun<T>{
        void call(T data);
    }
    public interface UIFun<T>{
        void callMain(T data);
    }
    public interface AsyncRun<T>{
        T call();
    }
}
