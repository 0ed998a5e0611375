package com.garrora.publish.monkeybook.assess.recorder;

/**
 * <pre>
 *     desc   : 录音回调
 * </pre>
 */
public interface IRecorderCallback {

    /**
     * 录音开始
     */
    void onRecorderStart();
    /**
     * 初始化完成
     * @param initTimeMills 初始化时长
     */
    void onInitTime(long initTimeMills);

    /**
     * 录音数据为空回调
     */
    void nullDataBack();

    /**
     * 第一帧音频数据回调
     */
    void firstDataCome();

    /**
     * OfflineSpeechRecorder reports 1 when creating or writing the file fails and 2 when the
     * microphone fails.
     */
    void onError(int errCode);

    void onRecordFileFinish(String filePath);
}
