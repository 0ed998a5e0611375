/*
 * Queues download tasks keyed by URL and runs them one at a time. put records a task and adds its
 * URL to the waiting queue. nextTask moves the head of that queue into the downloading list and
 * starts it, but only when nothing is downloading. finish drops a URL and calls nextTask straight
 * away. All three collections are shared state guarded by the instance lock, so every entry point
 * is synchronized; put never starts a task itself.
 */
package com.garrora.evrirex.hybrid.download;

import com.garrora.evrirex.hybrid.api.download.TalDownloadTask;
import com.garrora.evrirex.hybrid.log.HybridLogManager;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 下载任务控制器
 *
 */
class HybridTaskManager {


    /**
     * Holds every task the manager still knows, whether waiting or downloading; its keys decide
     * which new tasks are dropped as duplicates.
     */
    private HashMap<String, TalDownloadTask> taskMap;
    private ArrayList<String> downloadingTask;
    private ArrayList<String> waitingTask;


    HybridTaskManager() {
        taskMap = new HashMap<>();
        downloadingTask = new ArrayList<>();
        waitingTask = new ArrayList<>();
    }


    synchronized TalDownloadTask get(String url) {
        return taskMap.get(url);
    }

    /**
     * 添加任务到任务池
     *
     * @param url      taskId
     * @param task     task
     * @param priority 是否插队第一个执行
     */
    synchronized void put(String url, TalDownloadTask task, boolean priority) {
        HybridLogManager.d("HybridTaskManager add download task priority :" + (priority ? "high" : "low") + " -- url : " + url);
        // A URL already present, waiting or running, is ignored, so the first task object
        // registered for it stays in place.
        if (taskMap.get(url) != null) {
            HybridLogManager.d("HybridTaskManager add download task repeat drop");
            return;
        }
        taskMap.put(url, task);
        // Priority tasks go to the front of the queue, e.g. waiting [a, b] plus a high-priority c
        // gives [c, a, b].
        if (priority) {
            waitingTask.add(0, url);
        } else {
            waitingTask.add(url);
        }
    }

    /**
     * 任务完成，清理出池
     *
     * @param url 任务ID
     */
    synchronized void finish(String url) {
        taskMap.remove(url);
        downloadingTask.remove(url);
        nextTask();
    }

    synchronized void nextTask() {
        if (taskMap.isEmpty()) {
            return;
        }
        // At most one URL is ever in downloadingTask, so tasks run strictly one after another.
        if (downloadingTask.isEmpty() && !waitingTask.isEmpty()) {
            String nextTask = waitingTask.remove(0);
            downloadingTask.add(nextTask);
            HybridLogManager.i("HybridTaskManager next task : " + nextTask);
            start(nextTask);
        }
    }

    private synchronized void start(String url) {
        TalDownloadTask task = get(url);
        if (task != null) {
            HybridLogManager.d("HybridTaskManager start task : " + url);
            task.start();
        }
    }
}
