package com.garrora.publish.monkeybook.web.record.client;

/**
 * 录屏生成的文件
 *
 */
public interface RecordFileListen {

    /*
     * @params baseDownPath  录屏文件路径
     * @params stateType  录制状态
     * */
    void onRecordFile(String baseDownPath, int width, long duration, RecordStateType stateType);

}
