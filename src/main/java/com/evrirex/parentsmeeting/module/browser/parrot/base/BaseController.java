package com.evrirex.parentsmeeting.module.browser.parrot.base;

import com.evrirex.parentsmeeting.module.browser.parrot.RecordState;

/**
 * 录音的总控：对外开始、暂停、继续、停止、重录，对内接收录音器与编码器的数据和状态并转给各个 receiver。
 */
public interface BaseController {
    void init();

    void startRecord();

    void pauseRecord();

    void resumeRecord();

    void stopRecord();

    void repeatRecord();

    void destroy();

    void addReceiver(BaseReceiver receiver);

    void removeReceiver(BaseReceiver receiver);

    RecordState getRecordState();

    /** 编码器产出的数据 */
    void onEncodeDataUpdate(byte[] data);

    /** 录音器录到的 pcm 数据 */
    void onRecordDataUpdate(byte[] data);

    /** 已录时长 */
    void onDurationUpdate(long duration);

    void onStart();

    void onPause();

    void onResume();

    void onStop();

    void onError(int code, String message);
}
