package com.garrora.speechonline.language;

import com.garrora.speechonline.speechrecognizer.ResultOnlineEntity;

/**
 * 录音过程的回调：音量、已录时长、录音结束、出错
 */
public interface SpeechRecordListener {

    void onVolumeUpdate(int volume);

    void recordTime(int time);

    void recordComplete();

    void onError(ResultOnlineEntity resultEntity);
}
