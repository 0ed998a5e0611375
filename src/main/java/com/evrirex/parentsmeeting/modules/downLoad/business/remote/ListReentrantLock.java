/*
 * Adds lock and unlock overloads taking a process label, which is ignored; each delegates to
 * ReentrantLock's plain lock or unlock.
 */
package com.evrirex.parentsmeeting.modules.downLoad.business.remote;

import java.util.concurrent.locks.ReentrantLock;

public class ListReentrantLock extends ReentrantLock {
    private static final long serialVersionUID = -7438054994896030636L;
    String TAG = "ListReentrantLock";

    public void lock(String process) {
        lock();
    }

    public void unlock(String process) {
        unlock();
    }
}
