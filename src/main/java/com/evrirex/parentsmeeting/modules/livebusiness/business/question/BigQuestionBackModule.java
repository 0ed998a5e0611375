/*
 * Drives big-question interactions during live playback for categories 110 and 106. The framework
 * calls showQuestion with a dot entity: any current question is closed, the raw JSON is parsed,
 * courseware dots are skipped, and the question details are loaded from the QuestionManager cache
 * or fetched through QuestionBusiness. A response with packageAttr 8 goes to VoiceAnswerBll, and
 * that flow can hand back to the normal page; any other response opens BigQuestionMutilSelectPager
 * through PageManager with an ArgumentSet. The question closes when the playback position reaches
 * its endTime, or on onQuestionEnd, a half-body mode change or onDestroy. All of these work on the
 * shared fields videoQuestionEntity, questionStopTime, mInteractId, voiceAnswerBll and
 * resultPager.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.question;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoQuestionEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.business.futurecourseware.dispatcher.IStopQuestionSwichToOTher;
import com.evrirex.parentsmeeting.modules.livebusiness.business.futurecourseware.dispatcher.ISwitchToOther;
import com.evrirex.parentsmeeting.modules.livebusiness.entity.CourseWarePageEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.entity.CourseWarePageResponseEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.business.question.pager.BigQuestionMutilSelectPager;
import com.evrirex.parentsmeeting.modules.livebusiness.business.voiceanswer.VoiceAnswerBll;
import com.evrirex.parentsmeeting.modules.livebusiness.common.resultview.ResultPager;
import com.evrirex.parentsmeeting.modules.livebusiness.framework.ArgumentSet;
import com.evrirex.parentsmeeting.modules.livebusiness.framework.PageManager;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveBackBaseBll;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveBackBll;
import com.evrirex.parentsmeeting.modules.livevideo.business.courseware.question_cache.QuestionManager;
import com.evrirex.base.live.framework.utils.LiveMainHandler;

import org.json.JSONObject;

/**
 * 直播回放-大题
 */
public class BigQuestionBackModule extends LiveBackBaseBll {

    /**
     * Created lazily on the first shown question and reused after that; it is handed to the pager
     * through the ArgumentSet and dropped on a half-body mode change.
     */
    private ResultPager resultPager;
    private QuestionBusiness mBusiness;
    private VideoQuestionEntity videoQuestionEntity;//当前题目
    /**
     * Compared directly against the playback position; 0 means no automatic close is pending.
     */
    private long questionStopTime;//结束做题时间
    /**
     * Non-null only while a voice-answer question is running; every teardown path destroys it and
     * sets it to null.
     */
    VoiceAnswerBll voiceAnswerBll;
    /**
     * Holds the last interactionId requested; it is only overwritten in requestTestInfo, so the
     * same id is never loaded twice in a row.
     */
    String mInteractId;
    /**
     * Reset to false on each new request and set to true when the response is a voice question.
     */
    boolean mIsVoiceAnswer;
    JSONObject jsonObject;

    public BigQuestionBackModule(Activity context, LiveBackBll liveBackBll) {
        super(context, liveBackBll);
    }

    @Override
    public int[] getCategorys() {
        return new int[]{110, 106};
    }

    @Override
    public void onPositionChanged(long position) {
        // Clearing the state before closing stops later position ticks from closing again. For
        // example, with endTime 300, the first position of 300 or more closes the question once.
        if (questionStopTime > 0 && position >= questionStopTime && videoQuestionEntity != null) {
            questionStopTime = 0;
            videoQuestionEntity = null;
            closeQuestion();
        }
    }

    @Override
    public void onQuestionEnd(VideoQuestionEntity videoQuestionEntity1) {
        super.onQuestionEnd(videoQuestionEntity1);
        // Closes only when this module has a question active, so ends of other dots do nothing
        // here.
        if (videoQuestionEntity != null) {
            videoQuestionEntity = null;
            closeQuestion();
        }
    }

    private void closeQuestion() {
        if (voiceAnswerBll != null) {
            // The voice answers are collected before the instance is destroyed. The callback stops
            // the question and removes any result page that is still due to show.
            voiceAnswerBll.collectQuestion(null, new IStopQuestionSwichToOTher() {
                @Override
                public void stopQuestionSwichToOTher(JSONObject jsonObject) {
                    PageManager.get().dispatchAction("question_tag", QuestionActions.question_stop);
                    //关闭结果页
                    if (resultPager != null) {
                        resultPager.removeCurrentResultShowDelayForSafe();
                    }
                }
            });
            voiceAnswerBll.onDestroy();
            voiceAnswerBll = null;
        }
        // Dispatched in every case, so non-voice pages close too; voice questions may also get it
        // from the callback above.
        PageManager.get().dispatchAction("question_tag", QuestionActions.question_stop);
    }

    @Override
    public void showQuestion(VideoQuestionEntity start, VideoQuestionEntity video, LiveBackBll.ShowQuestion showQuestion) {
        //先关现在的题目
        if (videoQuestionEntity != null) {
            // Closed first, so a new question never sits on top of the old one.
            closeQuestion();
            videoQuestionEntity = null;
        }
        if (video == null) {
            // A null entity only clears the current question.
            return;
        }

        try {
            // Stored before parsing, so even a courseware dot or a parse failure counts as current
            // and is closed later.
            videoQuestionEntity = video;
            String orgDataStr = video.getOrgDataStr();
            JSONObject jobj = new JSONObject(orgDataStr);
            if (isCourseWare(jobj)) { //课件不响应
                return;
            }
            JSONObject jsonObject = jobj.getJSONObject("properties");
            // optLong gives 0 when endTime is absent, which turns off the position-based close.
            this.questionStopTime = jobj.optLong("endTime");
            this.jsonObject = jsonObject;
            // Any parse exception here, such as a missing properties object, is swallowed and no
            // question is shown.
            requestTestInfo(jsonObject, "liveback_show_question");
        } catch (Exception e) {

        }
    }


    private void requestTestInfo(JSONObject properties, String logTag) {
        String interactId = properties.optString("interactionId");


        // optString gives an empty string for a missing id, so two questions without an
        // interactionId in a row also match here.
        if (mInteractId != null && mInteractId.equals(interactId)) {
            return;
        }
        mInteractId = interactId;
        mIsVoiceAnswer = false;
        if (mBusiness == null) {
            mBusiness = new QuestionBusiness(getmHttpManager());
        }
        // mInteractId is already recorded, so a retry with the same id after this return stops at
        // the dedupe check.
        if (liveGetInfo == null) {
            QuestionLog.bigQuestionDebug(mContext, interactId, "liveGetInfo==null");
            return;
        }

        String courseWare = liveGetInfo.getProperties(62, "getCourseWare");
        final int courseWareId = properties.optInt("coursewareId");
        final int packageId = properties.optInt("packageId");

        final String pageIdStr = getPageIdStr(properties);
        String planId = properties.optString("planId");
        final int dotId = properties.optInt("dotId");
        final int category = properties.optInt("category");
        final int categoryTime;
        // Category 110 takes its duration from "time"; others take it from "timeLimit"; a missing
        // value gives 0.
        if (category == 110) {
            categoryTime = properties.optInt("time");
        } else {
            categoryTime = properties.optInt("timeLimit");
        }
        final int time = categoryTime;
        final int gold = properties.optInt("gold");

        final int loadType = properties.optInt("loadType");//0是课件类型
        QuestionLog.recieveBigInteractDot(mContext, 1, interactId, String.valueOf(dotId), logTag);
        //看是否有缓存数据
        String questionInfo = QuestionManager.getInstance().getQuestion(planId, String.valueOf(courseWareId), String.valueOf(packageId), String.valueOf(pageIdStr), interactId);
        if (!TextUtils.isEmpty(questionInfo)) {
            try {
                final JSONObject json = new JSONObject(questionInfo);
                // The cached result is handled later through post, as the network response is; if
                // it fails to parse, execution falls through to the network request.
                post(new Runnable() {
                    @Override
                    public void run() {
                        getQuestionInfoSuccessHandle(json, courseWareId, packageId, pageIdStr, interactId, dotId, loadType, time, gold);
                    }
                });
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Failure shows a toast and logs the message, error only shows a toast, and neither path
        // shows a question.
        mBusiness.getBigQuestionTestInfo(courseWare, 1, liveGetInfo.getBizId(), liveGetInfo.getId(), courseWareId, packageId, pageIdStr, String.valueOf(dotId), interactId, loadType, new HttpCallBack() {
            @Override
            public void onPmFailure(Throwable error, String msg) {
                XESToastUtils.showToast(msg);
                QuestionLog.bigQuestionDebug(mContext, interactId, "courseWarePage/get=" + msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                XESToastUtils.showToast(responseEntity.getErrorMsg());
            }

            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                JSONObject json = (JSONObject) responseEntity.getJsonObject();
                getQuestionInfoSuccessHandle(json, courseWareId, packageId, pageIdStr, interactId, dotId, loadType, time, gold);
            }
        });
    }

    private void getQuestionInfoSuccessHandle(JSONObject json, int courseWareId, int packageId, String pageIdStr, String interactId, int dotId, int loadType, int time, int gold) {
        // A null response is ignored.
        if (json != null) {
            int packageAttr = json.optInt("packageAttr");
            // The voice entity does not get time or gold set; time goes to pubQuestion as an
            // argument instead.
            if (packageAttr == 8) { //语音答题
                mIsVoiceAnswer = true;
                voiceAnswerBll = new VoiceAnswerBll(mContext, liveGetInfo, getLiveViewAction(), getLiveHttpAction(),
                        true, loadType == 1 ? 2 : 1, contextLiveAndBackDebug);
                CourseWarePageResponseEntity entity = JSON.parseObject(json.toString(), CourseWarePageResponseEntity.class);
                entity.setPackageId(packageId);
                entity.setCourseWareId(courseWareId);
                entity.setPageIds(pageIdStr);
                entity.setInteractIds(interactId);
                entity.setDotId(dotId);
                voiceAnswerBll.pubQuestion(json, entity,loadType, time, new ISwitchToOther() {
                    @Override
                    public void switchToOther(JSONObject jsonObject, CourseWarePageResponseEntity entity, int loadType, int time) {//语音答题切换
                        // The voice flow can switch to the normal page with the entity and
                        // loadType it supplies.
                        showQuestion(entity, loadType);
                    }
                });
            } else {//非语音答题
                CourseWarePageResponseEntity entity = JSON.parseObject(json.toString(), CourseWarePageResponseEntity.class);
                entity.setPackageId(packageId);
                entity.setCourseWareId(courseWareId);
                entity.setPageIds(pageIdStr);
                entity.setInteractIds(interactId);
                entity.setDotId(dotId);
                // Only the non-voice path copies time and gold onto the entity for the pager.
                entity.setTime(time);
                entity.setGold(gold);
                showQuestion(entity, loadType);
            }
        }
    }

    /**
     * 拉取题目成功后继续处理
     */
    private void showQuestion(CourseWarePageResponseEntity entity, int loadType) {
        QuestionLog.showBigInteractDot(mContext, 1, entity.getInteractIds(), String.valueOf(entity.getDotId()));
        // The close listener is empty, so closing a result page has no effect on this module.
        if (resultPager == null) {
            resultPager = new ResultPager(mContext, getLiveViewAction(), liveGetInfo, new ResultPager.OnCloseListener() {
                @Override
                public void onCloseListener() {
                }
            });
        }

        // question_start is dispatched even if the page below is not created.
        PageManager.get().dispatchAction("question_tag", QuestionActions.question_start);

        ArgumentSet set = new ArgumentSet();
        set.set("entity", entity);
        set.set("getInfo", liveGetInfo);
        set.set("liveViewAction", getLiveViewAction());
        set.set("isPlayback", 1);
        set.set("resultPager", resultPager);
        set.set("business", mBusiness);
        set.set("loadType", loadType);
        // A page is created only when the first page entry has at least one interaction.
        if (entity.getPageList() != null && entity.getPageList().size() > 0) {
            CourseWarePageEntity courseWarePageEntity = entity.getPageList().get(0);
            if (courseWarePageEntity != null && courseWarePageEntity.getInteractList().size() > 0) {
                PageManager.get().createPage(BigQuestionMutilSelectPager.class, set);
            }
        }
    }

    /**
     * Returns a non-empty pageId if there is one, else the value of pageIds, else an empty string.
     * For example, pageId "" with pageIds "p" returns "p".
     */
    private String getPageIdStr(JSONObject properties) {
        String pageId = "";
        if (properties.has("pageId")) {
            pageId = properties.optString("pageId");
            if (!TextUtils.isEmpty(pageId)) {
                return pageId;
            }
        }
        if (properties.has("pageIds")) {
            pageId = properties.optString("pageIds");
        }
        return pageId;
    }

    /**
     * Category 110 is never courseware. Other categories count as courseware when
     * properties.loadType is 0, which includes a missing loadType. A missing category or
     * properties object gives false.
     */
    private boolean isCourseWare(JSONObject video) {
        if (video != null && video.has("category")) {
            int category = video.optInt("category");
            if (category == 110) {
                return false;
            }
            try {
                JSONObject properties = video.getJSONObject("properties");
                int loadType = properties.optInt("loadType");
                return loadType == 0;
            } catch (Exception e) {

            }
        }
        return false;
    }

    @Override
    public void onModeChange(String oldMode, String mode, String modeEvent) {
        super.onModeChange(oldMode, mode, modeEvent);
        // oldMode must be non-null. The work runs only in half-body mode when the mode really
        // changes, and it is posted to the main handler.
        if (isHalfBody() && !oldMode.equals(mode)) {

            LiveMainHandler.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    PageManager.get().dispatchAction("question_tag", QuestionActions.question_start);
                    if (resultPager != null) {
                        // The result page is removed at once and set to null, so the next question
                        // builds a new one against the current view.
                        resultPager.removeCurrentResultShowNow();
                        resultPager = null;
                    }
                    if (voiceAnswerBll != null) {
                        voiceAnswerBll.onDestroy();
                        voiceAnswerBll = null;
                    }
                }
            });


        }
    }

    @Override
    public void onDestroy() {
        // The voice-answer instance is released before the base teardown runs.
        if (voiceAnswerBll != null) {
            voiceAnswerBll.onDestroy();
            voiceAnswerBll = null;
        }
        super.onDestroy();
    }
}
