package com.garrora.publish.taldownload.queue.thread;

import com.garrora.publish.taldownload.iInterface.IDownloadTask;
import com.garrora.publish.taldownload.utils.DLogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * 下载线程池：按key记录启动的线程任务，可按key或全部停止
 */
public class ThreadPoolManager {

    private static volatile ThreadPoolManager INSTANCE;

    private final ExecutorService mExecutor = Executors.newCachedThreadPool();
    private final Map<String, List<Future<IDownloadTask>>> mThreadTasks = new HashMap<>();

    private ThreadPoolManager() {
    }

    public static ThreadPoolManager getInstance() {
        if (INSTANCE == null) {
            synchronized (ThreadPoolManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ThreadPoolManager();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 启动线程任务，同一个key下可有多个任务（多个分块）
     */
    public synchronized void startThread(String key, IDownloadTask task) {
        if (key == null || task == null || mExecutor.isShutdown()) {
            return;
        }
        Future<IDownloadTask> future = mExecutor.submit(task);
        List<Future<IDownloadTask>> futures = mThreadTasks.get(key);
        if (futures == null) {
            futures = new ArrayList<>();
            mThreadTasks.put(key, futures);
        }
        futures.add(future);
    }

    /**
     * 停止并移除key下的所有线程任务
     */
    public synchronized boolean removeTaskThread(String key) {
        List<Future<IDownloadTask>> futures = mThreadTasks.remove(key);
        if (futures == null) {
            return false;
        }
        for (Future<IDownloadTask> future : futures) {
            future.cancel(true);
        }
        DLogUtils.d(String.format("移除线程任务【%s】", key));
        return true;
    }

    public synchronized void removeAllThreadTask() {
        for (List<Future<IDownloadTask>> futures : mThreadTasks.values()) {
            for (Future<IDownloadTask> future : futures) {
                future.cancel(true);
            }
        }
        mThreadTasks.clear();
    }
}
