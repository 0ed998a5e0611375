/*
 * Replays question interactions during playback of a recorded live class. For each playback
 * question it parses the original message's properties into a QuestionEntity, requests the
 * question body through QuestionBusiness, and opens a single-select or fill-blank page through
 * PageManager that shares one ResultPager. The endTime from the same message is stored in
 * questionStopTime, and onPositionChanged dispatches question_stop once playback reaches it. A
 * mode change in half-body mode closes the result view and drops the shared ResultPager.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.question;

import android.app.Activity;

import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoQuestionEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.basepager.CommenFunction;
import com.evrirex.parentsmeeting.modules.livebusiness.business.question.entity.QuestionEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.business.question.pager.SingleSelectPager;
import com.evrirex.parentsmeeting.modules.livebusiness.business.question.pager.WriteBlankPager;
import com.evrirex.parentsmeeting.modules.livebusiness.common.resultview.ResultPager;
import com.evrirex.parentsmeeting.modules.livebusiness.config.BusinessHttpConfig;
import com.evrirex.parentsmeeting.modules.livebusiness.framework.ArgumentSet;
import com.evrirex.parentsmeeting.modules.livebusiness.framework.PageManager;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveBackBaseBll;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveBackBll;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveAppUserInfo;
import com.evrirex.base.live.framework.utils.LiveMainHandler;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 直播回放课--考题
 */
public class QuestionBackModule extends LiveBackBaseBll {
    /**
     * 0 means no stop is pending. showQuestion sets it from endTime and the stop clears it, so
     * each question's stop fires once.
     */
    private long questionStopTime;
    private QuestionBusiness mBusiness;
    private ResultPager resultPager;

    public QuestionBackModule(Activity context, LiveBackBll liveBll) {
        super(context, liveBll);
    }

    @Override
    public int[] getCategorys() {
        // Only playback entries of category 1 are routed to this module.
        return new int[]{1};
    }

    @Override
    public void onPositionChanged(long position) {
        // Example: with endTime 120, position 118 does nothing; position 121 fires the stop and
        // resets the field to 0, so later positions do nothing.
        if (questionStopTime > 0 && position >= questionStopTime) {
            questionStopTime = 0;
            // A pager is built here even if no question page was ever opened, so the
            // delayed-result cancel below always has an instance.
            if (resultPager == null) {
                resultPager = new ResultPager(mContext, getLiveViewAction(), liveGetInfo, new ResultPager.OnCloseListener() {
                    @Override
                    public void onCloseListener() {

                    }
                });
            }
            if (resultPager != null) {
                resultPager.removeCurrentResultShowDelayForSafe();
            }
            PageManager.get().dispatchAction("question_tag", QuestionActions.question_stop);
        }
    }

    @Override
    public void showQuestion(VideoQuestionEntity videoQuestionEntity, VideoQuestionEntity videoQuestionEntity_Old, LiveBackBll.ShowQuestion showQuestion) {
        // All question data comes from videoQuestionEntity_Old; when it is null nothing is shown
        // and no stop time is set.
        if (videoQuestionEntity_Old == null) {
            return;
        }


        try {
            String orgDataStr = videoQuestionEntity_Old.getOrgDataStr();
            JSONObject orgDataJson = new JSONObject(orgDataStr);
            // getJSONObject throws when properties is absent, and a missing or empty testIds makes
            // the next lines throw. Each case lands in the catch, so no question is shown and
            // questionStopTime is left unchanged.
            JSONObject properties = orgDataJson.getJSONObject("properties");
            int time = properties.optInt("time");
            int bizId = properties.optInt("bizId");
            String planId = properties.optString("planId");
            JSONArray testIds = properties.optJSONArray("testIds");
            // Only the first test id is used.
            String testId = testIds.getString(0);
            String interactionId = properties.optString("interactionId");
            QuestionEntity questionEntity = new QuestionEntity();
            questionEntity.setPlayMode(2);
            questionEntity.setTestId(testId);
            questionEntity.setInteractionId(interactionId);
            questionEntity.setPlanId(planId);
            questionEntity.setBizid(bizId);
            questionEntity.setGold(1);
            questionEntity.setTime(time);
            requestTestInfo(questionEntity);
            // Set after the request starts and regardless of its outcome, so the stop fires at
            // endTime even if the fetch fails.
            questionStopTime = orgDataJson.optInt("endTime");

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void requestTestInfo(final QuestionEntity entity) {
        if (mBusiness == null) {
            mBusiness = new QuestionBusiness(getmHttpManager());
        }
        // Without liveGetInfo, only a debug log is written and no request goes out.
        if (liveGetInfo == null) {
            QuestionLog.questionDebug(mContext, entity.getInteractionId(), "liveGetInfo==null");
            return;
        }
        String stuId = LiveAppUserInfo.getInstance().getStuId();
        String getKey = liveGetInfo.getProperties(3, BusinessHttpConfig.QUESTION_GET_KEY);
        mBusiness.getQuestionTestInfo(
                entity.getInteractionId()
                , entity.getPlanId()
                , entity.getTestId(),
                entity.getBizid(),
                stuId,
                getKey
                , new HttpCallBack() {
                    // Errors and failures are ignored without feedback; only success opens a page.
                    @Override
                    public void onPmError(ResponseEntity responseEntity) {

                    }

                    @Override
                    public void onPmFailure(Throwable error, String msg) {

                    }

                    @Override
                    public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                        JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
                        // parseQuestionJson fills the same entity that was sent, and that entity
                        // then decides the page type.
                        CommenFunction.parseQuestionJson(entity, jsonObject);
                        showQuestion(entity);
                    }
                });
    }

    private void showQuestion(QuestionEntity entity) {
        if (resultPager == null) {
            resultPager = new ResultPager(mContext, getLiveViewAction(), liveGetInfo, new ResultPager.OnCloseListener() {
                @Override
                public void onCloseListener() {

                }
            });
        }
        PageManager.get().dispatchAction("question_tag", QuestionActions.question_start);
        ArgumentSet set = new ArgumentSet();
        set.set("entity", entity);
        set.set("getInfo", liveGetInfo);
        set.set("business", mBusiness);
        set.set("resultPager", resultPager);
        // Only single-select and fill-blank questions get a page. Any other type returns before
        // the log, though question_start has already been dispatched.
        if (entity.isSingleSelect()) {
            PageManager.get().createPage(SingleSelectPager.class, set);
        } else if (entity.isWriteBlank()) {
            PageManager.get().createPage(WriteBlankPager.class, set);
        } else {
            return;
        }
        QuestionLog.back_sno1_1(mContext, entity.getInteractionId());
    }


    @Override
    public void onModeChange(String preModel, String model, String ex) {
        super.onModeChange(preModel, model, ex);
        // Runs only in half-body mode when the mode actually changed, and the work is posted to
        // the main handler.
        if (isHalfBody() && !preModel.equals(model)) {
            LiveMainHandler.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    PageManager.get().dispatchAction("question_tag", QuestionActions.question_start);
                    if (resultPager != null) {
                        // The result view is removed at once, then the pager is destroyed and
                        // cleared so the next question or stop builds a new one.
                        resultPager.removeCurrentResultShowNow();
                        resultPager.onDestroy();
                        resultPager = null;
                    }
                }
            });
        }
    }
}
