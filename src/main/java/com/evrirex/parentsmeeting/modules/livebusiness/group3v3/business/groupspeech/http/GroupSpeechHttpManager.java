package com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.groupspeech.http;

import com.evrirex.base.live.framework.http.LiveHttpAction;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.groupspeech.entity.GetSpeechInfoParams;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.groupspeech.entity.ReportSpeakParams;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.groupspeech.entity.StuUploadVoiceParams;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.config.GroupClassConfig;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;

/**
 * Group speech requests: JSON POSTs on the 3v3 group host through the shared live HTTP action.
 */
public class GroupSpeechHttpManager {
    static final String URL_ROLL_SPEECH_INFO = GroupClassConfig.HOST_3V3_GROUPS + "/grouping/threev3/getRollSpeechInfo";
    static final String URL_REPORT_SPEAK = GroupClassConfig.HOST_3V3_GROUPS + "/grouping/threev3/reportSpeak";
    static final String URL_UPLOAD_VOICE = GroupClassConfig.HOST_3V3_GROUPS + "/grouping/threev3/uploadStuVoice";

    private final LiveHttpAction mLiveHttpManager;
    private final LiveGetInfo mGetInfo;

    public GroupSpeechHttpManager(LiveHttpAction liveHttpManager, LiveGetInfo getInfo) {
        mLiveHttpManager = liveHttpManager;
        mGetInfo = getInfo;
    }

    /** The student picked for a roll-call speech. */
    public void getRollSpeechInfo(GetSpeechInfoParams params, HttpCallBack callBack) {
        mLiveHttpManager.sendJsonPost(URL_ROLL_SPEECH_INFO, params, callBack);
    }

    /** Reports that the student spoke; the answer holds the energy earned. */
    public void reportSpeaking(ReportSpeakParams params, HttpCallBack callBack) {
        mLiveHttpManager.sendJsonPost(URL_REPORT_SPEAK, params, callBack);
    }

    /** Sends the address and length of the uploaded speech recording. */
    public void uploadStuVoiceInfo(StuUploadVoiceParams params, HttpCallBack callBack) {
        mLiveHttpManager.sendJsonPost(URL_UPLOAD_VOICE, params, callBack);
    }
}
