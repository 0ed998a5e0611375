/*
 * Abstract Runnable that stores a method name, a delay and a thread flag for subclasses to use; it
 * implements no run itself.
 */
package com.evrirex.common.base;

/**
 * 描述：方法延时执行封装类
 */
public abstract class MethodRun implements Runnable {

    String method;
    /**
     * Stays 0 and isThread stays false whenever a constructor omits them.
     */
    long delay;
    boolean isThread = false;

    public MethodRun(String method) {
        this.method = method;
    }

    public MethodRun(String method, long delay) {
        this.method = method;
        this.delay = delay;
    }

    public MethodRun(String method, long delay, boolean isThread) {
        this.method = method;
        this.delay = delay;
        this.isThread = isThread;
    }

    public MethodRun(String method, boolean isThread) {
        this.method = method;
        this.isThread = isThread;
    }
}
