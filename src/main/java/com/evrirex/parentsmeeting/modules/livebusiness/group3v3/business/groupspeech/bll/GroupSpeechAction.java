/*
 * Declares the contract for the group speech feature in a 3v3 live class. It covers a start call
 * carrying session, course, group and student data, and lifecycle hooks for pause, resume, class
 * end and destroy. It also covers handlers for live topic, notice, mode-change and message events.
 * Its actions report speech, upload recorded audio and push energy, gold and microphone state.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.groupspeech.bll;

import com.evrirex.common.http.HttpCallBack;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.groupspeech.config.GroupSpeechConfig;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.groupspeech.entity.ReportSpeakParams;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.groupspeech.pager.GroupSpeechPager;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.mainclass.entity.GroupHonorGroups3v3;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.motivate.entity.MotivateTcpEntity;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveTopic;

import org.json.JSONObject;

public interface GroupSpeechAction {

    /**
     * 开始
     */
    void start(String mNonce, String tempStuCourseID, GroupHonorGroups3v3 groups3v3, String studentId, int mLiveType,
               GroupSpeechConfig.GroupSpeechType groupSpeechType);

    void onPause();

    void onResume();

    void onLiveInited(LiveGetInfo getInfo);

    void onTopic(LiveTopic liveTopic, JSONObject jsonObject, boolean isPlayback);

    /**
     * Unlike onTopic, the playback flag here is an int rather than a boolean.
     */
    void onNotice(String from, String type, JSONObject data, int isPlayback);

    void classEnd();

    void onDestroy();

    void onModeChange(String old, String mode, boolean isPresent);

    void close();

    boolean isStarted();

    void onMessage(short action, int state, String message);

    /**
     * The outcome is delivered only through the callback; the method returns nothing.
     */
    void reportSpeak(ReportSpeakParams params, HttpCallBack callBack);

    void showThumbUp();

    GroupSpeechConfig.GroupSpeechType getSpeechType();

    GroupSpeechPager getGroupSpeechPager();

    /**
     * 上传音频文件
     *
     * @param filePath 文件地址
     * @param isFinish 是否提交
     */
    void uploadStuVoice(String filePath, int isFinish);

    void updateEneryByTcp(MotivateTcpEntity motivateTcpEntity);


    void updateGoldByTcp(int mSkillIndex, int score);

    /**
     * uids is varargs, so callers may pass any number of user ids, including none.
     */
    void sendMicStateTcp(int voiceFlag, boolean isStart, int voiceTime, long... uids);

    /**
     * The speech info arrives through the callback, not as a return value.
     */
    void getRollSpeechInfo(String mFileUrl, HttpCallBack callBack);
}
