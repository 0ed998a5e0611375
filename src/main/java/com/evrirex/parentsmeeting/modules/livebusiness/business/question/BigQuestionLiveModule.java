/*
 * Handles question interactions in the live class. It listens for notices 112, 113 and 10114 and
 * for topic snapshots. When a question is published, it loads the question from QuestionManager's
 * cache or, failing that, from QuestionBusiness, then either hands it to a VoiceAnswerBll or opens
 * a BigQuestionMutilSelectPager through PageManager. When a question is withdrawn, it submits
 * unanswered work, stops the voice flow or dispatches question_stop, and cancels any delayed
 * result on the shared ResultPager. mInteractId remembers the last requested interaction so
 * repeated publishes are dropped, and mIsVoiceAnswer records which path the latest question took
 * so the next stop is handled the same way.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.question;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.parentsmeeting.modules.livebusiness.business.futurecourseware.dispatcher.IStopQuestionSwichToOTher;
import com.evrirex.parentsmeeting.modules.livebusiness.business.futurecourseware.dispatcher.ISwitchToOther;
import com.evrirex.parentsmeeting.modules.livebusiness.business.livemessage.bll.ILiveMsgService;
import com.evrirex.parentsmeeting.modules.livebusiness.entity.CourseWarePageEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.entity.CourseWarePageResponseEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.business.question.pager.BigQuestionMutilSelectPager;
import com.evrirex.parentsmeeting.modules.livebusiness.business.teampk.event.ForceCloseContributePageEvent;
import com.evrirex.parentsmeeting.modules.livebusiness.business.voiceanswer.VoiceAnswerBll;
import com.evrirex.parentsmeeting.modules.livebusiness.common.resultview.ResultPager;
import com.evrirex.parentsmeeting.modules.livebusiness.config.entity.QuestionResultEvent;
import com.evrirex.parentsmeeting.modules.livebusiness.framework.ArgumentSet;
import com.evrirex.parentsmeeting.modules.livebusiness.framework.PageManager;
import com.evrirex.parentsmeeting.modules.livebusiness.widget.BigLiveToast;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveBaseBll;
import com.evrirex.parentsmeeting.modules.livevideo.business.courseware.question_cache.QuestionManager;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveBll2;
import com.evrirex.parentsmeeting.modules.livevideo.core.NoticeAction;
import com.evrirex.parentsmeeting.modules.livevideo.core.TopicAction;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveTopic;
import com.evrirex.parentsmeeting.modules.livevideo.util.ProxUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 大班直播课
 */
public class BigQuestionLiveModule extends LiveBaseBll implements NoticeAction, TopicAction {
    /**
     * Looked up in onLiveInited; if no provider is found it stays null and message filtering is
     * skipped.
     */
    private ILiveMsgService msgService;
    /**
     * Created lazily on the first publish and reused afterwards; it is also handed to the question
     * page through the argument set.
     */
    private QuestionBusiness mBusiness;
    /**
     * Becomes true only when a fetched question has packageAttr 8 and is unanswered.
     * requestTestInfo clears it on every publish, so it always describes the most recent question,
     * and stop handling reads it to choose the voice branch.
     */
    private boolean mIsVoiceAnswer;
    /**
     * Non-null only while a voice question is live; every stop or destroy path calls onDestroy on
     * it and then nulls it.
     */
    private VoiceAnswerBll voiceAnswerBll;
    /**
     * 防止多次调用接口
     */
    private String mInteractId;

    /**
     * Built when the first question is shown and shared by every later page; thumb-up notices that
     * arrive before then are ignored.
     */
    private ResultPager resultPager;
    private int mLoadType;

    public BigQuestionLiveModule(Activity activity, LiveBll2 liveBll) {
        super(activity, liveBll);
    }

    @Override
    public void onLiveInited(LiveGetInfo getInfo) {
        super.onLiveInited(getInfo);
        // filterMsg is called once with 2 at init, and only when an ILiveMsgService provider
        // exists.
        msgService = ProxUtil.getProvide(mContext, ILiveMsgService.class);
        if (msgService != null) {
            msgService.filterMsg(2);
        }
    }

    @Override
    public int[] getNoticeFilter() {
        // Only these three notice types reach onNotice, so a new case in the switch must also be
        // listed here.
        return new int[]{113, 10114, 112};
    }

    @Override
    public void onNotice(String sourceNick, String target, JSONObject data, int type) {
        switch (type) {
            case 10114: {
                //没有创建过页面
                if (resultPager == null) {
                    return;
                }
                resultPager.getAnimationBusiness().showThumbUp(mGetInfo);
                break;
            }
            case 112:
            case 113: {
                //112 只处理原生加载的题目
                if (type != 113 && !isNativeLoadType(data, type)) {
                    return;
                }
                if (data != null) {
                    // pub true means publish: fetch and show the question. pub false, or a missing
                    // pub because optBoolean defaults to false, means stop.
                    if (data.optBoolean("pub")) {
                        requestTestInfo(data, "notice");
                        // Runs after requestTestInfo whether or not the fetch was deduplicated, so
                        // every publish notice also closes the contribute page.
                        notifyRolePlayClose();
                    } else {
                        // On stop, unanswered cached questions are submitted first, before any
                        // page is torn down.
                        QuestionManager.getInstance().submitUnAnswer(getHttpManager());
                        if (mIsVoiceAnswer) {
                            if (voiceAnswerBll != null) {
                                // The callback repeats the same stop steps as the non-voice branch
                                // below, so both paths end in question_stop and a cancelled
                                // delayed result.
                                voiceAnswerBll.collectQuestion(data, new IStopQuestionSwichToOTher() {

                                    @Override
                                    public void stopQuestionSwichToOTher(JSONObject data) {
                                        questionStop(data);
                                        if (resultPager != null) {
                                            resultPager.removeCurrentResultShowDelayForSafe();
                                        }
                                    }
                                });
                                // Cleared right after collectQuestion is registered. A second stop
                                // notice then finds voiceAnswerBll null and skips the voice side,
                                // while mIsVoiceAnswer stays true until the next publish.
                                voiceAnswerBll.onDestroy();
                                voiceAnswerBll = null;
                            }
                        } else {
                            questionStop(data);
                            if (resultPager != null) {
                                resultPager.removeCurrentResultShowDelayForSafe();
                            }
                        }
                        // Sent on every stop, voice or not; notifyRolePlay itself decides whether
                        // anything is posted.
                        notifyRolePlay(data.optString("interactId"), false);
                    }
                }
                break;
            }
        }
    }

    @Override
    public void onTopic(LiveTopic liveTopic, JSONObject data, boolean topicType) {
        if (data != null) {
            // Courseware slides with loadType 0 are left to other handlers; everything else goes
            // on to the publish or stop check.
            if (isCourseWare(data)) {
                return;
            }
            JSONObject objectData = getTopicObjectData(data);
            if (objectData != null) {
                // Unlike onNotice, a topic with pub false only releases the voice controller; it
                // does not submit unanswered work or dispatch question_stop.
                if (objectData.optBoolean("pub")) {
                    if (mGetInfo == null) {
                        return;
                    }
                    requestTestInfo(objectData, "topic");
                } else {
                    if (mIsVoiceAnswer) {
                        if (voiceAnswerBll != null) {
                            voiceAnswerBll.onDestroy();
                            voiceAnswerBll = null;
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns true only when slide_test is an object whose loadType is 0. A missing loadType also
     * reads as 0 through optInt and so counts as courseware.
     */
    private boolean isCourseWare(JSONObject data) {
        if (data != null && data.has("slide_test")) {
            JSONObject object = data.optJSONObject("slide_test");
            if (object == null) {
                return false;
            }
            if (object.optInt("loadType") == 0) {
                return true;
            }
        }
        return false;
    }


    /**
     * Picks slide_bigtest when it carries a non-zero dotId, otherwise slide_test. Example:
     * slide_bigtest {dotId:5} returns slide_bigtest; {dotId:0} plus slide_test returns slide_test;
     * {dotId:0} with no slide_test still returns the slide_bigtest object; with neither key it
     * returns null.
     */
    private JSONObject getTopicObjectData(JSONObject data) {
        JSONObject object = null;
        int dotId = 0;
        if (data.has("slide_bigtest")) {
            object = data.optJSONObject("slide_bigtest");
            if (object != null) {
                dotId = object.optInt("dotId");
            }
        }
        if (dotId == 0) {
            if (data.has("slide_test")) {
                object = data.optJSONObject("slide_test");
            }
        }
        return object;
    }

    /**
     * Broadcasts question_stop under the question_tag key through PageManager, the same key that
     * showQuestion uses for question_start.
     */
    private void questionStop(JSONObject object) {
        PageManager
                .get()
                .dispatchAction(
                        "question_tag",
                        QuestionActions.question_stop
                );

    }

    private void requestTestInfo(JSONObject data, final String type) {
        // Cleared before the duplicate check, so even a repeated publish for the same interaction
        // resets the voice flag.
        mIsVoiceAnswer = false;
        final String interactId = data.optString("interactId");
        // A repeated publish for the same interactId stops here. A notice and a topic carrying one
        // question therefore cause only one fetch.
        if (mInteractId != null && mInteractId.equals(interactId)) {
            return;
        }
        if (mGetInfo == null) {
            QuestionLog.bigQuestionDebug(mContext, interactId, "mGetInfo==null");
            return;
        }
        // Recorded before the fetch completes, so a failed request is not retried when the same
        // interactId is published again.
        mInteractId = interactId;
        if (mGetInfo == null) {
            QuestionLog.bigQuestionDebug(mContext, interactId, "mGetInfo==null");
            return;
        }
        if (mBusiness == null) {
            mBusiness = new QuestionBusiness(getLiveHttpAction());
        }
        String headKey = mGetInfo.getProperties(62, "getCourseWare");
        final int courseWareId = data.optInt("coursewareId");
        final int packageId = data.optInt("packageId");
        final String pageId = getPageIdStr(data);
        final int dotId = data.optInt("dotId");
        final int loadType = data.optInt("loadType");
        final int time = data.optInt("time");
        mLoadType = loadType;
        QuestionLog.recieveBigInteractDot(mContext, 0, interactId, String
                .valueOf(dotId), type);

        // The cache is keyed by live id, courseware, package, page and interaction; a hit skips
        // the network entirely.
        final String cachePaperStr = QuestionManager.getInstance().getQuestion(mLiveId, String.valueOf(courseWareId),
                String.valueOf(packageId), String.valueOf(pageId), interactId);
        if (!TextUtils.isEmpty(cachePaperStr)) {
            try {
                final JSONObject orgJson = new JSONObject(cachePaperStr);
                // The JSON is parsed before the task is posted. A parse failure therefore falls
                // into the catch and continues to the network request, instead of posting a broken
                // result.
                post(new Runnable() {
                    @Override
                    public void run() {
                        getQuestionInfoSuccessHandle(orgJson, courseWareId, packageId, pageId, interactId
                                , dotId, loadType, time);
                    }
                });
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // This is the network fallback; on success it feeds the same handler as the cache path,
        // with the same captured ids.
        mBusiness.getBigQuestionTestInfo(headKey, 0, mGetInfo.getBizId()
                , mGetInfo.getId(), courseWareId, packageId
                , pageId, String.valueOf(dotId), interactId, loadType, new HttpCallBack() {
                    @Override
                    public void onPmError(ResponseEntity responseEntity) {
                        XESToastUtils.showToast(responseEntity.getErrorMsg());
                    }

                    @Override
                    public void onPmFailure(Throwable error, String msg) {
                        XESToastUtils.showToast(msg);
                        QuestionLog.bigQuestionDebug(mContext, interactId, "courseWarePage/get=" + msg);
                    }

                    @Override
                    public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                        JSONObject orgJson = (JSONObject) responseEntity.getJsonObject();
                        getQuestionInfoSuccessHandle(orgJson, courseWareId, packageId, pageId, interactId, dotId, loadType
                                , time);
                    }
                });
    }

    /**
     * Branches on packageAttr: 8 goes to the voice flow and any other value to the native page. In
     * both branches a non-zero isAnswer only shows the already-answered toast, whose flag differs
     * only by primary-school mode.
     */
    private void getQuestionInfoSuccessHandle(JSONObject orgJson, int courseWareId, int packageId, String pageId
            , final String interactId, final int dotId, int loadType, int time) {
        if (orgJson == null) {
            return;
        }
        int hasSubmit;
        int packageAttr = orgJson.optInt("packageAttr");
        if (packageAttr == 8) {//VoiceAnswer
            hasSubmit = orgJson.optInt("isAnswer");
            if (hasSubmit == 0) {
                // The flag is set before the liveViewAction check, so it stays true even when no
                // voice controller is created.
                mIsVoiceAnswer = true;
                if (liveViewAction == null) {
                    return;
                }
                voiceAnswerBll = new VoiceAnswerBll(mContext, mGetInfo, liveViewAction,
                        getLiveHttpAction(), false,
                        loadType == 1 ? 2 : 1, contextLiveAndBackDebug);
                // The response is re-parsed into the entity and then stamped with the ids from the
                // publish message, overwriting whatever the response carried for them.
                CourseWarePageResponseEntity entity = JSON.parseObject(orgJson.toString(), CourseWarePageResponseEntity
                        .class);
                entity.setPackageId(packageId);
                entity.setCourseWareId(courseWareId);
                entity.setPageIds(pageId);
                entity.setInteractIds(interactId);
                entity.setDotId(dotId);
                // If the voice controller switches away, the same entity is shown as a normal page
                // through showQuestion.
                voiceAnswerBll.pubQuestion(orgJson, entity, loadType, time, new ISwitchToOther() {
                    @Override
                    public void switchToOther(JSONObject data, final CourseWarePageResponseEntity entity, int loadType
                            , final int stopType) {
                        showQuestion(entity, loadType);
                    }
                });
            } else {
                if (mGetInfo.isBigLivePrimarySchool()) {
                    BigLiveToast.showToast("本题已作答", true);
                } else {
                    BigLiveToast.showToast("本题已作答", false);
                }
            }
        } else {
            //isAnswer:1 已作答
            int isAnswer = orgJson.optInt("isAnswer");
            if (isAnswer == 0) {
                CourseWarePageResponseEntity entity = JSON.parseObject(orgJson.toString(), CourseWarePageResponseEntity
                        .class);
                entity.setPackageId(packageId);
                entity.setCourseWareId(courseWareId);
                entity.setPageIds(pageId);
                entity.setInteractIds(interactId);
                entity.setDotId(dotId);
                showQuestion(entity, loadType);
            } else {
                if (mGetInfo.isBigLivePrimarySchool()) {
                    BigLiveToast.showToast("本题已作答", true);
                } else {
                    BigLiveToast.showToast("本题已作答", false);
                }
            }
        }
    }


    /**
     * Prefers a non-empty pageId, then pageIds, else the empty string. Example: {pageId:"",
     * pageIds:"7,8"} returns "7,8".
     */
    private String getPageIdStr(JSONObject data) {
        String pageId = "";
        if (data.has("pageId")) {
            pageId = data.optString("pageId");
            if (!TextUtils.isEmpty(pageId)) {
                return pageId;
            }
        }
        if (data.has("pageIds")) {
            pageId = data.optString("pageIds");
        }
        return pageId;
    }

    private void showQuestion(CourseWarePageResponseEntity entity, int loadType) {
        // Logs with mInteractId, the last requested id, rather than an id read from the entity.
        QuestionLog.showBigInteractDot(mContext, 0, mInteractId, String.valueOf(entity.getDotId()));
        // Created once and reused across questions; its close listener does nothing.
        if (resultPager == null) {
            resultPager = new ResultPager(mContext, liveViewAction, mGetInfo, new ResultPager.OnCloseListener() {

                @Override
                public void onCloseListener() {
                }
            });
        }
        // question_start is dispatched before the entity check, so it goes out even when no page
        // is created below.
        PageManager.get().dispatchAction("question_tag", QuestionActions.question_start);
        ArgumentSet set = new ArgumentSet();
        set.set("entity", entity);
        set.set("getInfo", mGetInfo);
        set.set("liveViewAction", liveViewAction);
        // The pager receives isPlayback 0 here; the playback module's argument set has no such
        // entry.
        set.set("isPlayback", 0);
        set.set("resultPager", resultPager);
        set.set("business", mBusiness);
        set.set("loadType", loadType);
        // A page is created only when the first page entry exists and has at least one interact;
        // otherwise nothing is shown.
        if (entity.getPageList() != null && entity.getPageList().size() > 0) {
            CourseWarePageEntity pageEntity = entity.getPageList().get(0);
            if (pageEntity != null && pageEntity.getInteractList().size() > 0) {
                PageManager.get().createPage(BigQuestionMutilSelectPager.class, set);
            }
        }
    }

    /**
     * A load counts as native only when loadType is exactly 1; null data or a missing loadType
     * returns false.
     */
    private boolean isNativeLoadType(JSONObject data) {
        if (data != null) {
            if (1 == data.optInt("loadType")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only type 112 is checked against loadType and any other type returns false, which is why
     * onNotice tests 113 separately.
     */
    private boolean isNativeLoadType(JSONObject data, int type) {
        if (data != null && 112 == type) {
            return isNativeLoadType(data);
        }
        return false;
    }

    @Override
    public void onDestroy() {
        // The voice controller is released before the base class tears down.
        if (voiceAnswerBll != null) {
            voiceAnswerBll.onDestroy();
            voiceAnswerBll = null;
        }
        super.onDestroy();
    }

    /**
     * 直播间角色扮演触发
     */
    private void notifyRolePlay(String interactId, Boolean isHideAnswerResultAnim) {
        // Posts only for primary-school classes that need PK. The event carries notice type 113
        // even when the stop came from a 112 notice.
        if (mGetInfo != null && mGetInfo.isBigLivePrimarySchool() && mGetInfo.isNeedPk()) {
            QuestionResultEvent resultEvent = new QuestionResultEvent();
            resultEvent.setInteractionId(interactId);
            resultEvent.setNoticeType(113);
            resultEvent.setShowResultView(isHideAnswerResultAnim);
            EventBus.getDefault().post(resultEvent);
        }
    }

    /**
     * 题目发布时，通知关闭贡献页面
     */
    private void notifyRolePlayClose() {
        // Requires primary school and team PK allowed as the string "1"; any other value,
        // including null, skips the event.
        if (mGetInfo != null && mGetInfo.isBigLivePrimarySchool() && "1".equals(mGetInfo.getIsAllowTeamPk())) {
            ForceCloseContributePageEvent closePageEvent = new ForceCloseContributePageEvent();
            closePageEvent.setNoticeType(113);
            EventBus.getDefault().post(closePageEvent);
        }
    }
}
