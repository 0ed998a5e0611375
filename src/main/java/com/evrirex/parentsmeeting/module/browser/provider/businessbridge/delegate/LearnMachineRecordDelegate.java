package com.evrirex.parentsmeeting.module.browser.provider.businessbridge.delegate;

import com.garrora.evrirex.hybrid.jsbridge.TalJsNativeParam;

public interface LearnMachineRecordDelegate {

    /**
     * 开始录音，结束录音后触发上传
     */
    void learnMachineStartRecord(TalJsNativeParam data);

    /**
     * 结束录音
     */
    void learnMachineStopRecord(TalJsNativeParam data);

    /**
     * Called when the host browser is destroyed, so any recording still in progress can be ended.
     */
    void onDestroy();
}
