package com.evrirex.parentsmeeting.modules.livebusiness.plugin.speechassess.driver;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.evrirex.base.live.framework.interfaces.ILiveRoomProvider;
import com.evrirex.base.live.framework.live.datastorage.DataStorage;
import com.evrirex.base.live.framework.livelogger.DLLogger;
import com.evrirex.base.live.framework.plugin.BaseLivePluginDriver;
import com.evrirex.base.live.framework.utils.LivePluginConfigUtil;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoQuestionEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.business.question.QuestionBusiness;
import com.evrirex.parentsmeeting.modules.livebusiness.entity.CourseWarePageResponseEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.speechassess.SpeechAssessBll;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.speechassess.SpeechAssessLog;
import com.evrirex.parentsmeeting.modules.livebusiness.widget.BigLiveToast;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Playback speech assessment of the plugin room: a metadata event (beginTime, endTime and its
 * "properties": interactionId, coursewareId, packageId, pageIds, timeLimit) asks the module's
 * "getCourseWare" url for the page to read and starts the assessment on it; seeking out of the
 * event's time ends it.
 */
public class SpeechAssessBackDriver extends BaseLivePluginDriver {
    /** Seconds of the video the question starts and stops at. */
    protected long questionStartTime;
    protected long questionStopTime;
    /** Seconds the student has to read. */
    protected int timeLimit;
    protected SpeechAssessBll assessBll;
    protected boolean isShowing;
    protected DLLogger mDLLogger;
    private QuestionBusiness mBusiness;
    private String mInteractId;

    public SpeechAssessBackDriver(ILiveRoomProvider liveRoomProvider, Bundle bundle) {
        super(liveRoomProvider, bundle);
        mDLLogger = liveRoomProvider.getDLLogger();
    }

    @Override
    public void onMessage(String ircTypeKey, String message) {
        VideoQuestionEntity videoQuestionEntity = new VideoQuestionEntity();
        videoQuestionEntity.setOrgDataStr(message);
        showQuestion(videoQuestionEntity, ircTypeKey);
    }

    public void showQuestion(VideoQuestionEntity videoQuestionEntity, String ircTypeKey) {
        try {
            JSONObject jsonObject = new JSONObject(videoQuestionEntity.getOrgDataStr());
            questionStartTime = jsonObject.optLong("beginTime");
            questionStopTime = jsonObject.optLong("endTime");
            requestTestInfo(jsonObject.getJSONObject("properties"), ircTypeKey);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** Asks for the page of the interaction (once per interaction) and starts on it. */
    protected void requestTestInfo(JSONObject object, final String ircTypeKey) {
        final String interactId = object.optString("interactionId");
        if (TextUtils.equals(mInteractId, interactId)) {
            return;
        }
        mInteractId = interactId;
        timeLimit = object.optInt("timeLimit", (int) (questionStopTime - questionStartTime));
        final int coursewareId = object.optInt("coursewareId");
        final int packageId = object.optInt("packageId");
        final String pageIds = object.optString("pageIds");
        if (mBusiness == null) {
            mBusiness = new QuestionBusiness(mLiveRoomProvider.getHttpManager());
        }
        DataStorage storage = mLiveRoomProvider.getDataStorage();
        String url = LivePluginConfigUtil.getStringValue(mInitModuleJsonStr, "getCourseWare");
        mBusiness.getBigQuestionTestInfo(url, 1, storage.getPlanInfo().getBizId(), storage.getPlanInfo().getId(),
                coursewareId, packageId, pageIds, null, interactId, new HttpCallBack(false) {
                    @Override
                    public void onPmSuccess(ResponseEntity responseEntity) {
                        if (!TextUtils.equals(mInteractId, interactId)) {
                            return;
                        }
                        JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
                        CourseWarePageResponseEntity entity = jsonObject == null ? null
                                : JSON.parseObject(jsonObject.toString(), CourseWarePageResponseEntity.class);
                        if (entity == null || entity.getPageList() == null || entity.getPageList().isEmpty()
                                || TextUtils.isEmpty(entity.getPageList().get(0).getSpeechContent())) {
                            BigLiveToast.showToast("服务端返回的测试文本是空");
                            return;
                        }
                        entity.setPackageId(packageId);
                        entity.setCourseWareId(coursewareId);
                        entity.setPageIds(pageIds);
                        entity.setInteractIds(interactId);
                        startRequestAssess(interactId, entity, ircTypeKey);
                    }

                    @Override
                    public void onPmFailure(Throwable error, String msg) {
                        BigLiveToast.showToast(msg);
                    }

                    @Override
                    public void onPmError(ResponseEntity responseEntity) {
                        BigLiveToast.showToast(responseEntity.getErrorMsg());
                    }
                });
    }

    protected void startRequestAssess(String interactId, CourseWarePageResponseEntity responseEntity, String ircTypeKey) {
        if (assessBll != null) {
            assessBll.onDestroy();
        }
        SpeechAssessLog.popup(mDLLogger, interactId, false, true, "");
        assessBll = new SpeechAssessBll(this, mLiveRoomProvider, mInitModuleJsonStr, true, ircTypeKey);
        assessBll.startRequestAssess(responseEntity, timeLimit);
        isShowing = true;
    }

    @Override
    public void onSeekRangeOut() {
        if (assessBll != null) {
            assessBll.onDestroy();
            assessBll = null;
        }
        isShowing = false;
        mInteractId = null;
    }

    @Override
    public void onDestroy() {
        if (assessBll != null) {
            assessBll.onDestroy();
        }
        isShowing = false;
        mInteractId = null;
    }
}
