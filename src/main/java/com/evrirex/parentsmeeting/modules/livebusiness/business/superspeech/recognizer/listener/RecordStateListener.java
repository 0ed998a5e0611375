package com.evrirex.parentsmeeting.modules.livebusiness.business.superspeech.recognizer.listener;

import com.evrirex.parentsmeeting.modules.livebusiness.business.superspeech.recognizer.RecordHelper;

/**
 * 录音状态变化和录音出错。
 */
public interface RecordStateListener {

    void onStateChange(RecordHelper.RecordState state);

    void onError(String error);
}
