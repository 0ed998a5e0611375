package com.evrirex.component.cloud.thread;

import java.util.LinkedList;

/**
 * FIFO queue of uploads. Every method except QueueEmpty holds the instance lock.
 */
public class CloudQueue {
    private LinkedList<XesCloudUpload> list = new LinkedList();


    public synchronized void clear() {
        list.clear();
    }

    /**
     * 判断队列是否为空
     */
    // 非线程安全
    public boolean QueueEmpty() {
        return list.isEmpty();
    }

    /**
     * 入队
     */
    // 线程安全
    public synchronized void putQueue(XesCloudUpload data) {
        list.addLast(data);
    }

    /**
     * 出队
     */
    // 线程安全
    public synchronized XesCloudUpload deQueue() {
        XesCloudUpload data = null;
        if (!list.isEmpty()) {
            return list.removeFirst();
        }
        return data;
    }

    public synchronized int QueueLength() {
        return list.size();
    }

    /**
     * 获取队头元素内容，队列不做任何变动
     */
    public synchronized XesCloudUpload queuePeek() {
        // On an empty queue this throws NoSuchElementException, while deQueue returns null.
        return list.getFirst();
    }
}
