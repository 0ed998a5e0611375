package com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.teachinteraction.http;

import com.evrirex.base.live.framework.http.LiveHttpAction;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.config.GroupClassConfig;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;

/**
 * Requests of the 3v3 teaching interaction: JSON POSTs on the 3v3 group host through the shared
 * live HTTP action; answers go to the given callback.
 */
public class TeachInteractionHttpManager {
    static final String URL_COURSEWARE_TEST = GroupClassConfig.HOST_3V3_GROUPS + "/interaction/threev3/getCourseWareTest";
    static final String URL_PUSH_ONLINE_INFO = GroupClassConfig.HOST_3V3_GROUPS + "/interaction/threev3/pushOnlineInfo";
    static final String URL_MULT_RESULT = GroupClassConfig.HOST_3V3_GROUPS + "/interaction/threev3/getMultResult";
    static final String URL_GAME_PROGRESS = GroupClassConfig.HOST_3V3_GROUPS + "/interaction/threev3/getGameProgress";
    static final String URL_SUBMIT_TASK = GroupClassConfig.HOST_3V3_GROUPS + "/interaction/threev3/submitTask";
    static final String URL_SUBMIT_ANSWER = GroupClassConfig.HOST_3V3_GROUPS + "/interaction/threev3/submitAnswer";

    private final LiveHttpAction mLiveHttpManager;
    private final LiveGetInfo mGetInfo;

    public TeachInteractionHttpManager(LiveHttpAction liveHttpManager, LiveGetInfo getInfo) {
        mLiveHttpManager = liveHttpManager;
        mGetInfo = getInfo;
    }

    /** The pages of the interaction's courseware. */
    public void get3v3CourseWareTest(Object params, HttpCallBack callBack) {
        mLiveHttpManager.sendJsonPost(URL_COURSEWARE_TEST, params, callBack);
    }

    /** Tells the server the student is on the multi-mode interaction with its groups. */
    public void pushOnlineInfo(Object params, HttpCallBack callBack) {
        mLiveHttpManager.sendJsonPost(URL_PUSH_ONLINE_INFO, params, callBack);
    }

    /** The group result of a multi-mode interaction. */
    public void getMultResultData(Object params, HttpCallBack callBack) {
        mLiveHttpManager.sendJsonPost(URL_MULT_RESULT, params, callBack);
    }

    /** The group's progress in the multi-mode game, asked at start and polled during the game. */
    public void getGameProgress(Object params, HttpCallBack callBack) {
        mLiveHttpManager.sendJsonPost(URL_GAME_PROGRESS, params, callBack);
    }

    public void getProgressLoop(Object params, HttpCallBack callBack) {
        mLiveHttpManager.sendJsonPost(URL_GAME_PROGRESS, params, callBack);
    }

    /** One step of the courseware task, as the courseware page sent it. */
    public void toSubmitTask(Object body, HttpCallBack callBack) {
        mLiveHttpManager.sendJsonPost(URL_SUBMIT_TASK, body, callBack);
    }

    /** The student's answer; the reply holds the gold earned. */
    public void toSubmitAnswer(Object body, HttpCallBack callBack) {
        mLiveHttpManager.sendJsonPost(URL_SUBMIT_ANSWER, body, callBack);
    }
}
