package com.evrirex.xslog;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * 日志发送任务：在日志线程上收到某天日志文件的副本，处理完后调用 {@link #finish()}，
 * 日志线程才继续处理后面的日志
 */
public abstract class XslogSendLogRunnable {
    /** 等待 finish 的最长时间 */
    private static final long FINISH_TIMEOUT_SECONDS = 60;
    private volatile CountDownLatch finishLatch;

    /**
     * @param logFile    当天的日志文件
     * @param uploadFile 日志文件的副本（每行一条 json：c 内容，f 类型，l 时间……），处理完由实现方删除
     */
    public abstract void sendLog(File logFile, File uploadFile);

    /**
     * 本次发送处理完毕
     */
    public void finish() {
        CountDownLatch latch = finishLatch;
        if (latch != null) {
            latch.countDown();
        }
    }

    void send(File logFile, File uploadFile) {
        finishLatch = new CountDownLatch(1);
        sendLog(logFile, uploadFile);
        try {
            finishLatch.await(FINISH_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
