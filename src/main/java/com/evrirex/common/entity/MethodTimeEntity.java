/*
 * Records a method name with a millisecond time and a key flag; the constructors that take no time
 * use SystemClock.currentThreadTimeMillis, which is the calling thread's CPU time and not
 * wall-clock time.
 */
package com.evrirex.common.entity;

import android.os.SystemClock;

public class MethodTimeEntity {
    public String method;
    public long time;
    public boolean isKey = false;

    public MethodTimeEntity(String method) {
        this.method = method;
        this.time = SystemClock.currentThreadTimeMillis();
    }

    public MethodTimeEntity(String method, long time) {
        this.method = method;
        this.time = time;
    }

    public MethodTimeEntity(String method, boolean iskey) {
        this(method);
        this.isKey = iskey;
    }
}
