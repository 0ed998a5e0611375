/*
 * Drives in-class questions for a live room: it listens for notice types 110 (question published
 * or stopped) and 111 (urge), and for the interact_test topic, then fetches the test through
 * QuestionBusiness and opens an answering page. A start is accepted only after onLiveInited has
 * stored the room info, and starts are deduplicated by interaction id so a topic and a notice for
 * the same question open it once. Pages are created and driven through PageManager under the
 * "question_tag" tag. The first question shown creates a ResultPager, which is then reused, and
 * stop notices use it to cancel a pending result display. When the room is a big-live
 * primary-school class, the module also posts team-PK EventBus events.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.question;

import android.app.Activity;

import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.parentsmeeting.modules.livebusiness.basepager.CommenFunction;
import com.evrirex.parentsmeeting.modules.livebusiness.business.livemessage.bll.ILiveMsgService;
import com.evrirex.parentsmeeting.modules.livebusiness.business.question.entity.QuestionEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.business.question.pager.SingleSelectPager;
import com.evrirex.parentsmeeting.modules.livebusiness.business.question.pager.TimeDownPager;
import com.evrirex.parentsmeeting.modules.livebusiness.business.question.pager.WriteBlankPager;
import com.evrirex.parentsmeeting.modules.livebusiness.business.teampk.event.ForceCloseContributePageEvent;
import com.evrirex.parentsmeeting.modules.livebusiness.common.resultview.ResultPager;
import com.evrirex.parentsmeeting.modules.livebusiness.config.BusinessHttpConfig;
import com.evrirex.parentsmeeting.modules.livebusiness.config.entity.QuestionResultEvent;
import com.evrirex.parentsmeeting.modules.livebusiness.framework.ArgumentSet;
import com.evrirex.parentsmeeting.modules.livebusiness.framework.PageManager;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveBaseBll;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveBll2;
import com.evrirex.parentsmeeting.modules.livevideo.core.NoticeAction;
import com.evrirex.parentsmeeting.modules.livevideo.core.TopicAction;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveAppUserInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveTopic;
import com.evrirex.parentsmeeting.modules.livevideo.util.ProxUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class QuestionLiveModule extends LiveBaseBll implements NoticeAction, TopicAction {
    /**
     * Created on the first fetch and then reused; passed to the answering pages so they submit
     * through the same instance.
     */
    private QuestionBusiness mBusiness;
    /**
     * Interaction id of the last accepted start; a repeat start with the same id is ignored.
     */
    String mInteractId;
    ILiveMsgService msgService;
    LiveGetInfo mGetInfo;

    public QuestionLiveModule(Activity context, LiveBll2 liveBll) {
        super(context, liveBll);
    }

    /**
     * Stores the room info that every later start and page depends on, and asks the message
     * service, if one is provided, to apply filter 2.
     */
    @Override
    public void onLiveInited(LiveGetInfo data) {
        super.onLiveInited(data);
        mGetInfo = data;
        msgService = ProxUtil.getProvide(mContext, ILiveMsgService.class);
        if (msgService != null) {
            msgService.filterMsg(2);
        }
    }

    @Override
    public int[] getNoticeFilter() {
        // Notices of only these two types reach onNotice.
        return new int[]{110, 111};
    }

    @Override
    public void onNotice(String channel, String msg, JSONObject data, int type) {
        // For type 110, pub true starts the question and closes any team contribution page. pub
        // false stops it, cancels a delayed result display if a result pager exists, and reports
        // the interaction without a result view.
        if (type == 110) {
            if (data.optBoolean("pub")) {
                questionStart(data);
                notifyRolePlayClose();
            } else {
                questionStop(data);
                if (resultPager != null) {
                    resultPager.removeCurrentResultShowDelayForSafe();
                }
                notifyRolePlay(data.optString("interactId"), false);
            }
        } else if (type == 111) {
            //随堂练习催促公告
            questionUrge();
        }
    }

    @Override
    public void onTopic(LiveTopic topic, JSONObject object, boolean islast) {
        // Topic snapshots can carry an already published question, for example on joining
        // mid-question. Only a published one is started, and the deduplication in questionStart
        // stops it from opening twice.
        if (object.has("interact_test")) {
            JSONObject jsonObject = object.optJSONObject("interact_test");
            boolean isStart = jsonObject.optBoolean("pub");
            if (isStart) {
                questionStart(jsonObject);
            }
        }
    }

    /**
     * Builds an entity from fixed values and runs it through the fetch path directly, skipping
     * questionStart's guards and deduplication.
     */
    private void testBlankTopic() {
        QuestionEntity ent = new QuestionEntity();
        ent.setTestId("162656");
        ent.setInteractionId("710685669818080088");
        ent.setGold(2);
        ent.setTime(90);
        requestTestInfo(ent);
    }

    private void questionStop(JSONObject data) {
        String interactId = data.optString("interactId");
        QuestionLog.live_sno3_1(mContext, interactId);
        // Page work is queued through post rather than run inline, here as in questionUrge. A
        // countdown page opens after the stop unless the room is a big-live primary-school class.
        post(new Runnable() {
            @Override
            public void run() {
                PageManager.get().dispatchAction("question_tag", QuestionActions.question_stop);
                ArgumentSet argumentSet = new ArgumentSet();
                argumentSet.set("getInfo", mGetInfo);
                if (mGetInfo != null && !mGetInfo.isBigLivePrimarySchool()) {
                    PageManager.get().createPage(TimeDownPager.class, argumentSet);
                }
            }
        });
    }

    private void questionUrge() {
        post(new Runnable() {
            @Override
            public void run() {
                //随堂练习催促公告
                PageManager.get().dispatchAction("question_tag", QuestionActions.question_urge);
            }
        });
    }

    /**
     * Rejects the start, logging why, when the data is null, the room info is missing or testIds
     * is empty. Only the first test id is used. mInteractId is set before the request, so a failed
     * fetch still blocks a second start for the same interaction.
     */
    private void questionStart(JSONObject data) {
        if (data == null) {
            QuestionLog.questionDebug(mContext, null, "data==null");
            return;
        }
        String interactId = data.optString("interactId");
        if (mGetInfo == null) {
            QuestionLog.questionDebug(mContext, interactId, "mGetInfo==null");
            return;
        }
        JSONArray testIds = data.optJSONArray("testIds");
        int length = testIds != null ? testIds.length() : 0;
        if (length <= 0) {
            QuestionLog.questionDebug(mContext, interactId, "testIds==null");
            return;
        }
        final String testId = testIds.optString(0);
        if (mInteractId != null && mInteractId.equals(interactId)) {
            return;
        }
        mInteractId = interactId;
        int gold = data.optInt("gold");
        int time = data.optInt("time");
        QuestionEntity ent = new QuestionEntity();
        ent.setPlayMode(1);
        ent.setTestId(testId);
        ent.setInteractionId(interactId);
        ent.setGold(gold);
        ent.setTime(time);
        ent.setPlanId(mGetInfo.getId());
        ent.setBizid(mGetInfo.getBizId());
        //开始请求答题的信息
        requestTestInfo(ent);
        QuestionLog.live_sno1_1(mContext, interactId);
        QuestionLog.live_sno2_0(mContext, interactId);
    }

    /**
     * 通过网络获取试题信息；
     */
    private void requestTestInfo(final QuestionEntity entity) {
        // The business object is created lazily because the HTTP action is taken from the base
        // class.
        if (mBusiness == null) {
            mBusiness = new QuestionBusiness(getLiveHttpAction());
        }
        String stuId = LiveAppUserInfo.getInstance().getStuId();
        // Fetch URL looked up from the room properties under group 3 and the question key.
        String getQuestionTestInfoUrl = mGetInfo.getProperties(3, BusinessHttpConfig.QUESTION_GET_KEY);
        mBusiness.getQuestionTestInfo(entity.getInteractionId(), entity.getPlanId(), entity.getTestId(), entity.getBizid(),
                stuId, getQuestionTestInfoUrl, new HttpCallBack() {
                    @Override
                    public void onPmFailure(Throwable error, String strMsg) {
                        XESToastUtils.showToast("获取试题信息失败");
                    }

                    @Override
                    public void onPmError(ResponseEntity responseEntity) {
                        XESToastUtils.showToast("获取试题信息错误");
                    }

                    @Override
                    public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                        JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
                        CommenFunction.parseQuestionJson(entity, jsonObject);
                        // parseQuestionJson fills the same entity. A test already marked as
                        // answered is not shown again.
                        if (entity.getIsAnswerd() == 0) {
                            showQuestion(entity);
                        }
                    }
                });
    }

    /**
     * 通过不同的Pager开始答题界面；
     */
    private void showQuestion(final QuestionEntity entity) {
        // One ResultPager is kept for the module's lifetime and shared with every answering page.
        if (resultPager == null) {
            resultPager = new ResultPager(mContext, liveViewAction, mGetInfo, new
                    ResultPager.OnCloseListener() {
                        @Override
                        public void onCloseListener() {
                        }
                    });
        }
        PageManager.get().dispatchAction("question_tag", QuestionActions.question_start);
        ArgumentSet argumentSet = new ArgumentSet();
        argumentSet.set("entity", entity);
        argumentSet.set("getInfo", mGetInfo);
        argumentSet.set("business", mBusiness);
        argumentSet.set("resultPager", resultPager);
        // Single-select tests open SingleSelectPager and fill-in-the-blank tests open
        // WriteBlankPager. Any other type returns early, so no page opens and the shown log is
        // skipped, though the start action has already been dispatched.
        if (entity.isSingleSelect()) {
            PageManager.get().createPage(SingleSelectPager.class, argumentSet);
        } else {
            if (entity.isWriteBlank()) {
                PageManager.get().createPage(WriteBlankPager.class, argumentSet);
            } else {
                return;
            }
        }
        QuestionLog.live_sno2_1(mContext, entity.getInteractionId());
    }

    /**
     * Null until the first question is shown; onNotice checks for null before using it.
     */
    private ResultPager resultPager;


    /*=========== begin 队友pk START  ===================*/
    private void notifyRolePlayClose() {
        // The close event is sent only for big-live primary-school rooms whose team-PK flag is the
        // string "1".
        if (mGetInfo != null && mGetInfo.isBigLivePrimarySchool() && "1".equals(mGetInfo.getIsAllowTeamPk())) {
            ForceCloseContributePageEvent event = new ForceCloseContributePageEvent();
            event.setNoticeType(110);
            EventBus.getDefault().post(event);
        }
    }

    private void notifyRolePlay(String interactionId, Boolean isShowResultView) {
        // Uses isNeedPk as its gate, unlike notifyRolePlayClose; the event carries notice type 110
        // and whether to show a result view.
        if (mGetInfo != null && mGetInfo.isBigLivePrimarySchool() && mGetInfo.isNeedPk()) {
            QuestionResultEvent questionResultEvent = new QuestionResultEvent();
            questionResultEvent.setInteractionId(interactionId);
            questionResultEvent.setNoticeType(110);
            questionResultEvent.setShowResultView(isShowResultView);
            EventBus.getDefault().post(questionResultEvent);
        }
    }
    /*=========== begin 队友pk END    ===================*/
}
