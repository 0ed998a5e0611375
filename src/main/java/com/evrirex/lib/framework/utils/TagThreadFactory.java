/*
 * ThreadFactory that names threads "<tag>-p-<n>", with n counting from 1 for each factory
 * instance, and logs each creation and each start.
 */
package com.evrirex.lib.framework.utils;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class TagThreadFactory implements ThreadFactory {
    String TAG = "TagThreadFactory";
    /**
     * getAndIncrement keeps numbers unique across concurrent newThread calls. For example, tag
     * "io" yields io-p-1, then io-p-2.
     */
    AtomicInteger threadNumber = new AtomicInteger(1);
    String tag;

    public TagThreadFactory(String tag) {
        this.tag = tag;
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread o = new Thread(r, tag + "-p-" + threadNumber.getAndIncrement()) {
            @Override
            public synchronized void start() {
                android.util.Log.d(TAG, "newThread:start:id=" + getId());
                super.start();
            }
        };
        android.util.Log.d(TAG, "newThread:r=" + r);
        return o;
    }
}
