package com.evrirex.parentsmeeting.module.browser.parrot;

/**
 * 录音状态：未准备、开始、暂停后继续、暂停、停止。
 */
public enum RecordState {
    NOT_PREPARE,
    START,
    RESUME,
    PAUSE,
    STOP
}
