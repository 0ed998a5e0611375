/*
 * Runs speech assessments during a live lesson, started and stopped from two sources. Notices of
 * type 115 publish or withdraw a test and type 111 urges, while topic updates carry a
 * "slide_voice" object. A publish goes through requestTestInfo, which skips a repeated interactId,
 * tries the local question cache first and otherwise fetches the pages over HTTP. Both paths end
 * in getQuestionInfoSuccessHandle, which checks the pages and replaces assessBll with a new
 * SpeechAssessBll. Withdrawal and destroy stop and clear assessBll, and for lessons where
 * isBigLivePrimarySchool is true the notice path also posts EventBus events.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.speechassess.driver;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.parentsmeeting.modules.livebusiness.business.question.QuestionBusiness;
import com.evrirex.parentsmeeting.modules.livebusiness.entity.CourseWarePageResponseEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.business.speechassess.SpeechAssessBll;
import com.evrirex.parentsmeeting.modules.livebusiness.business.speechassess.SpeechAssessLog;
import com.evrirex.parentsmeeting.modules.livebusiness.business.teampk.event.ForceCloseContributePageEvent;
import com.evrirex.parentsmeeting.modules.livebusiness.config.entity.QuestionResultEvent;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveBaseBll;
import com.evrirex.parentsmeeting.modules.livevideo.business.courseware.question_cache.QuestionManager;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveBll2;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveCrashReport;
import com.evrirex.parentsmeeting.modules.livevideo.core.NoticeAction;
import com.evrirex.parentsmeeting.modules.livevideo.core.TopicAction;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveTopic;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class SpeechAssessDriver extends LiveBaseBll implements NoticeAction, TopicAction {
    /**
     * Last interactId requested; a repeat of the same id is ignored.
     */
    String mInteractId;
    /**
     * Assessment in progress, or null; there is at most one, because creating a new one destroys
     * the previous one first.
     */
    SpeechAssessBll assessBll;
    private QuestionBusiness mBusiness;

    public SpeechAssessDriver(Activity context, LiveBll2 mLiveBll) {
        super(context, mLiveBll);
    }

    @Override
    public void onLiveInited(LiveGetInfo getInfo) {
        super.onLiveInited(getInfo);

    }

    @Override
    public int[] getNoticeFilter() {
        // Subscribes to notice types 115 and 111 only, and onNotice branches on the same two
        // values.
        return new int[]{115,
                111};
    }

    @Override
    public void onNotice(String channel, String msgSend, JSONObject object, int type) {
        if (type == 115) {
            if (object != null) {
                // "pub" true starts the test; false or a missing value takes the withdrawal
                // branch.
                if (object.optBoolean("pub")) {
                    requestTestInfo(object, "notice");
                    //口语测评场景
                    notifyRolePlayClose();
                } else {
                    // The toast is shown only when isPrimary is false; see showNewToast.
                    showNewToast("老师收题");
                    // Stop runs before the result event is posted, and that event is sent with
                    // showResultView false.
                    questionStop();
                    //口语测评
                    notifyRolePlay(object.optString("interactId"), false);
                }
            }
        } else if (type == 111) {
            // Urging reaches only an assessment that is currently running; otherwise the notice is
            // ignored.
            if (assessBll != null) {
                assessBll.urge();

            }
        }
    }

    @Override
    public void onTopic(LiveTopic liveTopic, JSONObject object, boolean isVideo) {
        // Topic updates act only when they contain "slide_voice", and any exception while handling
        // one is reported to LiveCrashReport instead of being thrown.
        if (object != null && object.has("slide_voice")) {
            try {
                JSONObject slideObjec = object.optJSONObject("slide_voice");
                if (slideObjec.optBoolean("pub")) {
                    // Without live info, the topic publish returns here before anything is logged.
                    // The notice path instead logs inside requestTestInfo and checks after that.
                    if (mGetInfo == null) {
                        return;
                    }
                    requestTestInfo(slideObjec, "topic");
                } else {
                    questionStop();
                }
            } catch (Exception e) {
                LiveCrashReport.postCatchedException(TAG, e);
            }
        }
    }


    private void requestTestInfo(JSONObject object, String source) {
        // The live payload uses "interactId", where the playback driver reads "interactionId".
        String interactId = object.optString("interactId");
        if (mInteractId != null && mInteractId.equals(interactId)) {
            return;
        }
        // Logged after the duplicate check, with the source, "notice" or "topic", recorded as the
        // signal type.
        SpeechAssessLog.speechInterPub(mContext, false, interactId, source);
        mInteractId = interactId;
        if (mBusiness == null) {
            mBusiness = new QuestionBusiness(getLiveHttpAction());
        }
        if (mGetInfo == null) {
            SpeechAssessLog.speechDebug(mContext, interactId, "mGetInfo==null");
            return;
        }
        final String stuId = mGetInfo.getProperties(65, "getCourseWare");
        final int coursewareId = object.optInt("coursewareId");
        final int packageId = object.optInt("packageId");
        final String pageIds = object.optString("pageIds");
        // The time limit is read from "time"; optInt gives 0 when it is missing.
        final int time = object.optInt("time");

        //先从本地缓存获取题目
        String cacheQuestion = QuestionManager.getInstance().getQuestion(mLiveId, coursewareId + "", packageId + "", pageIds, interactId);
        // A cached copy, looked up by live id, the courseware and package ids as decimal strings,
        // the page ids and interactId, skips the network. It is handled through post(), and no
        // load time is logged for it.
        if (!TextUtils.isEmpty(cacheQuestion)) {
            try {
                final JSONObject json = new JSONObject(cacheQuestion);
                post(new Runnable() {
                    @Override
                    public void run() {
                        getQuestionInfoSuccessHandle(json, interactId, coursewareId, packageId, pageIds, time);
                    }
                });
                // Returning here stops a network request for a question already served from the
                // cache.
                return;
            } catch (Exception e) {
                // If the cached string is not valid JSON, the error is printed and the code falls
                // through to the network request.
                e.printStackTrace();
            }
        }

        final long requestTime = System.currentTimeMillis();
        // Passes 0 as the second argument, where the playback driver passes 1.
        mBusiness.getBigQuestionTestInfo(stuId, 0, mGetInfo.getBizId(), mGetInfo.getId(), coursewareId,
                packageId, pageIds, null, interactId, new HttpCallBack() {
                    @Override
                    public void onPmFailure(Throwable error, String msg) {
                        XESToastUtils.showToast(msg);
                        SpeechAssessLog.speechDebug(mContext, interactId, "courseWarePage/get=" + msg);
                    }

                    @Override
                    public void onPmError(ResponseEntity responseEntity) {
                        XESToastUtils.showToast(responseEntity.getErrorMsg());
                    }

                    @Override
                    public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                        JSONObject jsonObject = (JSONObject) responseEntity
                                .getJsonObject();
                        // Load time is logged only for network replies, in milliseconds since
                        // requestTime.
                        SpeechAssessLog.speechLoaded(mContext, false, interactId, String.valueOf(System.currentTimeMillis() - requestTime));
                        getQuestionInfoSuccessHandle(jsonObject, interactId, coursewareId, packageId, pageIds, time);
                    }
                });
    }

    /**
     * Shared end of the cache and network paths. It parses the JSON into a page entity, copies the
     * request ids onto it, and starts a new assessment only when the first page has speech text.
     */
    private void getQuestionInfoSuccessHandle(JSONObject jsonObject, String interactId, int coursewareId, int packageId, String pageIds, int time) {
        CourseWarePageResponseEntity pageResponseEntity = JSON.parseObject(jsonObject.toString(),
                CourseWarePageResponseEntity.class);
        pageResponseEntity.setPackageId(packageId);
        pageResponseEntity.setCourseWareId(coursewareId);
        pageResponseEntity.setPageIds(pageIds);
        pageResponseEntity.setInteractIds(interactId);
        if (pageResponseEntity.getPageList().size() > 0) {
            if (TextUtils.isEmpty(pageResponseEntity.getPageList().get(0).getSpeechContent())) {
                XESToastUtils.showToast("服务端返回的测试文本是空");
                return;
            }
            // The old assessment is destroyed and cleared before the view check, so a null
            // liveViewAction leaves no assessment running.
            if (assessBll != null) {
                assessBll.onDestroy();
                assessBll = null;
            }
            if (liveViewAction == null) {
                return;
            }
            // Passes false as the last argument, where the playback driver passes true.
            assessBll = new SpeechAssessBll(mContext, mGetInfo, liveViewAction, getLiveHttpAction(), false);
            assessBll.startRequestAssess(pageResponseEntity, time);
        } else {
            XESToastUtils.showToast("服务端返回的测试文本是空");
        }
    }

    private void questionStop() {
        // Stop comes before destroy, and the field is then cleared so a repeated withdrawal does
        // nothing.
        if (assessBll != null) {
            assessBll.stopRequestAssess();
            assessBll.onDestroy();
            assessBll = null;
        }
    }

    @Override
    public void onDestroy() {
        if (assessBll != null) {
            assessBll.onDestroy();
            assessBll = null;
        }
        super.onDestroy();
    }

    private void showNewToast(String message) {
        // isPrimary returns false when mGetInfo is null, so in that case the toast is shown.
        if (!isPrimary()) {
            XESToastUtils.showToast(message);
        }
    }

    private boolean isPrimary() {
        if (mGetInfo != null) {
            return mGetInfo.isBigLivePrimarySchool();
        }
        return false;
    }

    private void notifyRolePlayClose(){
        // Posts a close event tagged 115 only when isBigLivePrimarySchool is true and
        // getIsAllowTeamPk is the string "1".
        if (mGetInfo != null && mGetInfo.isBigLivePrimarySchool()) {
            if ("1".equals(mGetInfo.getIsAllowTeamPk())) {
                ForceCloseContributePageEvent event = new ForceCloseContributePageEvent();
                event.setNoticeType(115);
                EventBus.getDefault().post(event);
            }
        }
    }

    private void notifyRolePlay(String interactionId,Boolean showResultView){
        // Posts the interaction id with notice type 115 only when isBigLivePrimarySchool and
        // isNeedPk are both true.
        if (mGetInfo != null && mGetInfo.isBigLivePrimarySchool() && mGetInfo.isNeedPk()) {
            QuestionResultEvent event = new QuestionResultEvent();
            event.setInteractionId(interactionId);
            event.setNoticeType(115);
            // 是否展示结果页
            event.setShowResultView(showResultView);
            EventBus.getDefault().post(event);
        }
    }
}
