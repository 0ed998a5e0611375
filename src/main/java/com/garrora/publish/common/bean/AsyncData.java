/*
 * Carries an asynchronous call's state (start, error or response) plus an optional payload of any
 * type.
 */
package com.garrora.publish.common.bean;

/**
 * Data for Asynchronous function:
 * 1.Start state
 * 2.Success state with data
 * 3.Error state
 */
public class AsyncData {

    public static final int STATE_START = 1;
    public static final int STATE_ERROR = 2;
    public static final int STATE_RESPONSE = 3;

    //开始状态的AsyncData
    public static final AsyncData START = AsyncData.of(STATE_START);
    //失败状态的AsyncData
    public static final AsyncData ERROR = AsyncData.ofError();

    private final int mState;
    private Object mData;

    public AsyncData(int state) {
        mState = state;
    }

    public static AsyncData of(int state) {
        return new AsyncData(state);
    }

    public static AsyncData ofError() {
        return AsyncData.of(STATE_ERROR);
    }

    public static AsyncData ofResponse() {
        return AsyncData.of(STATE_RESPONSE);
    }

    /**
     * Mutates and returns this instance, so calling it on the shared START or ERROR constants
     * changes them for every user; build new instances through of, ofError or ofResponse.
     */
    public AsyncData withData(Object data) {
        this.mData = data;
        return this;
    }

    public int getState() {
        return mState;
    }

    /**
     * Unchecked cast: the type is inferred from the assignment, and a mismatch fails with
     * ClassCastException where the result is used.
     */
    public <T> T getData() {
        return (T) mData;
    }
}
