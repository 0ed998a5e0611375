package com.garrora.publish.monkeybook.web.record.client;

/**
 * Passed to RecordFileListen.onRecordFile to say how the recording ended.
 */
public enum RecordStateType {

    STOP,//完成
    CANCEL, //取消
    TIMEOUT //超时


}
