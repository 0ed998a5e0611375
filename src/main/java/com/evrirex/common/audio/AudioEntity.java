package com.evrirex.common.audio;

/**
 * 一个 AudioTrack/SoundPool 的创建记录：序号、创建时的状态和创建处的调用栈
 */
public class AudioEntity {
    /** 创建序号 */
    private int index;
    /** 创建时的状态 */
    private int state;
    /** 记录创建处调用栈的异常（不抛出） */
    private Exception exception;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public Exception getException() {
        return exception;
    }

    public void setException(Exception exception) {
        this.exception = exception;
    }
}
