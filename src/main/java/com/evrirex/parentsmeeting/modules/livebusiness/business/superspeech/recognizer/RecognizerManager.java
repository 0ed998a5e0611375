/*
 * Sends audio bytes and text messages over a websocket one at a time and in the order they were
 * submitted. The constructor replaces the shared static serial executor, shuts down any pool left
 * by an earlier instance and creates a single-thread pool. It then builds and initializes the
 * socket from the given config. addUploadTask hands work to the serial executor, which passes
 * tasks one by one to the static pool, where each runs a send on the socket. destroy shuts down
 * this instance's pool and closes the socket.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.superspeech.recognizer;

import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.livebusiness.business.superspeech.websocket.Config;
import com.evrirex.parentsmeeting.modules.livebusiness.business.superspeech.websocket.MWebSocket;

import java.util.ArrayDeque;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class RecognizerManager {

    private MWebSocket mWebSocket;

    /**
     * Bounded work queue (capacity 128) for the single-thread pool; each instance makes its own
     * and hands it to the pool it creates.
     */
    private BlockingQueue<Runnable> sPoolWorkQueue =
            new LinkedBlockingQueue<>(128);

    /**
     * Static, so the counter is shared by every instance: threads are named "RecognizerManager/1",
     * "RecognizerManager/2" and so on across all pools.
     */
    private final static ThreadFactory sThreadFactory = new ThreadFactory() {
        private final AtomicInteger mCount = new AtomicInteger(1);

        public Thread newThread(Runnable r) {
            return new Thread(r, "RecognizerManager/" + mCount.getAndIncrement());
        }
    };

    /**
     * Shared by all instances; the newest constructor replaces it, and the serial executor always
     * submits to whatever this currently holds.
     */
    private static ThreadPoolExecutor THREAD_POOL_EXECUTOR;
    /**
     * The pool this instance created, kept so destroy shuts down its own pool even if a newer
     * instance has already replaced the static one.
     */
    private ThreadPoolExecutor mThreadPoolExecutor;
    /**
     * Static and replaced by every constructor, so upload tasks from all instances go through the
     * serial executor made most recently.
     */
    public static Executor executor;

    protected Logger mLogger = LoggerFactory.getLogger("RecognizerManager");


    public RecognizerManager(Config config) {
        executor = new SerialExecutor();
        initWebSocket(config);
    }

    /**
     * The old pool is shut down before the new one is made, so at most one pool started by this
     * class keeps accepting tasks.
     */
    private void initWebSocket(Config config) {
        if (THREAD_POOL_EXECUTOR != null) {
            THREAD_POOL_EXECUTOR.shutdown();
        }
        // One core and one maximum thread, so tasks never run in parallel even apart from the
        // serial executor.
        THREAD_POOL_EXECUTOR = new ThreadPoolExecutor(1, 1, 10, TimeUnit.SECONDS, sPoolWorkQueue, sThreadFactory);
        mThreadPoolExecutor = THREAD_POOL_EXECUTOR;
        mWebSocket = new MWebSocket();
        mWebSocket.setConfig(config);
        mWebSocket.initWebSocket();
    }

    public void setWebSocketCallback(WebSocketHelper.WebSocketHelperCallBack webSocketCallback) {
        // Before the socket exists the callback is silently dropped.
        if(mWebSocket == null)return;
        mWebSocket.setWebSocket(webSocketCallback);
    }

    /**
     * The data and message are captured and sent later on the pool thread; data may be null for a
     * text-only message, as connect does with its first JSON payload.
     */
    public void addUploadTask(final byte[] data, final String msg){
        Runnable runnable =  new Runnable() {
            @Override
            public void run() {
                uploadMsg(data, msg);
            }
        };
        executor.execute(runnable);
    }

    private void uploadMsg(byte[] data, String msg){
        mWebSocket.send(data, msg);
    }

    /**
     * Runs submitted tasks strictly one after another: each task is wrapped so that its finally
     * block schedules the next one, and only one wrapped task is handed to the pool at a time.
     */
    private static class SerialExecutor implements Executor {
        final ArrayDeque<Runnable> mTasks = new ArrayDeque<>();
        Runnable mActive;

        public synchronized void execute(final Runnable r) {
            try {
                mTasks.offer(new Runnable() {
                    public void run() {
                        try {
                            r.run();
                        } finally {
                            scheduleNext();
                        }
                    }
                });
                // A new chain starts only when nothing is active; otherwise the running task's
                // finally block picks this one up.
                if (mActive == null) {
                    scheduleNext();
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        }

        protected synchronized void scheduleNext() {
            if ((mActive = mTasks.poll()) != null) {
                // If the pool is missing or shut down, the task just polled is not run.
                if(THREAD_POOL_EXECUTOR == null || THREAD_POOL_EXECUTOR.isShutdown()) return;
                THREAD_POOL_EXECUTOR.execute(mActive);
            }
        }
    }

    /**
     * Tasks still waiting in the serial executor are not sent once this pool is shut down.
     */
    public void destroy(){
        if(mThreadPoolExecutor != null){
            mThreadPoolExecutor.shutdown();
        }
        mWebSocket.close();
    }

}
