/*
 * Shows a single-choice question panel with a running clock, collects the chosen option and
 * submits it through QuestionBusiness. onCreate reads the entity, info, result pager and business
 * from the ArgumentSet, builds the horizontal option list and starts a one-second Timer whose task
 * posts timerAction back through postRunnable. An answer is sent either when the student taps the
 * post button (postType 0) or when the teacher stops the question (postType 1), and isPostAnswer
 * blocks overlapping requests. On success the response goes to the shared ResultPager, sometimes
 * after a streak animation, and the page finishes itself. In play mode 2 the page listens for
 * MediaCtrEvent on LiveEventBus to hide or show the panel, and finishSelf unregisters it.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.question.pager;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.lib.log.Loger;
import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livebusiness.business.achievement.bll.IAchievementAction;
import com.evrirex.parentsmeeting.modules.livebusiness.business.achievement.entity.UpdateRequest;
import com.evrirex.parentsmeeting.modules.livebusiness.business.livemessage.bll.ILiveMsgService;
import com.evrirex.parentsmeeting.modules.livebusiness.business.question.QuestionActions;
import com.evrirex.parentsmeeting.modules.livebusiness.business.question.QuestionBusiness;
import com.evrirex.parentsmeeting.modules.livebusiness.business.question.QuestionLog;
import com.evrirex.parentsmeeting.modules.livebusiness.business.question.adapter.SingleSelectAdapter;
import com.evrirex.parentsmeeting.modules.livebusiness.business.question.adapter.SingleSelectListener;
import com.evrirex.parentsmeeting.modules.livebusiness.business.question.entity.QuestionEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.common.StaticVariable;
import com.evrirex.parentsmeeting.modules.livebusiness.common.resultview.ResultPager;
import com.evrirex.parentsmeeting.modules.livebusiness.config.BusinessHttpConfig;
import com.evrirex.parentsmeeting.modules.livebusiness.config.entity.QuestionResultEvent;
import com.evrirex.parentsmeeting.modules.livebusiness.framework.AbsPageView;
import com.evrirex.parentsmeeting.modules.livebusiness.framework.ArgumentSet;
import com.evrirex.parentsmeeting.modules.livebusiness.framework.PageManager;
import com.evrirex.parentsmeeting.modules.livebusiness.framework.entity.MediaCtrEvent;
import com.evrirex.parentsmeeting.modules.livebusiness.utils.VistorLoginAlertUtils;
import com.evrirex.parentsmeeting.modules.livebusiness.widget.BigLiveToast;
import com.evrirex.parentsmeeting.modules.livevideo.business.courseware.question_cache.AnswerStateEntity;
import com.evrirex.parentsmeeting.modules.livevideo.business.courseware.question_cache.QuestionManager;
import com.evrirex.parentsmeeting.modules.livevideo.config.LiveVideoLevel;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveEventBus;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveAppUserInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.util.ProxUtil;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 单选
 */
public class SingleSelectPager extends AbsPageView implements View.OnClickListener {
    /**
     * Supplies the options, right answer, time limit, play mode and the ids sent with the
     * submission.
     */
    private QuestionEntity questionEntity;
    private ResultPager resultPager;
    private LiveGetInfo mGetInfo;
    //逻辑处理
    private QuestionBusiness questionBusiness;
    //视图
    private FrameLayout rlQuestionMain;
    private TextView tvQuestionTime;
    private Button btQuestionPost;
    private RecyclerView rvQuestionOption;
    //老师是否已结束答题
    private boolean stopQuestion;
    //适配器
    private SingleSelectAdapter selectAdapter;

    /**
     * Single slot filled in postUserAnswer and passed as the whole answer list, so only one option
     * is ever submitted.
     */
    private String[] userAnswer;
    //定时器
    private Timer testTimer;
    private TimerTask timerTask;
    // 是否正在提交答案
    private boolean isPostAnswer;
    /**
     * Animation-clock time at creation, used to log how many whole seconds the student spent
     * before submitting.
     */
    private long createTime;
    // 收纳图标
    private ImageView ivQuestionClip;
    private View mChoiceView;
    /**
     * 主线程执行
     */
    private Runnable timerAction = new Runnable() {
        // Incremented once per tick, and the timer ticks once per second, so it counts elapsed
        // seconds since the page opened.
        private int seconds = 0;

        @Override
        public void run() {
            // Counts down the remaining time until the limit, then counts up the overtime. With
            // time 60: tick 59 shows 0分1秒, tick 60 turns the text red and shows 0分0秒, and tick 75
            // shows 0分15秒.
            int time = questionEntity.getTime();
            if (++seconds == time) {
                tvQuestionTime.setTextColor(0xffff5e50);
            }
            if (seconds < time) {
                freshTestTime(time - seconds);
            } else {
                freshTestTime(seconds - time);
            }
        }
    };
    /**
     * Obtained only in play mode 1; filterMsg(1) is sent when the page opens and filterMsg(2)
     * after a successful submission.
     */
    ILiveMsgService msgService;

    @Override
    public void onCreate(ArgumentSet argumentSet) {
        super.onCreate(argumentSet);
        Loger.i("big_four_ui", "SingleSelectPager init");
        questionEntity = (QuestionEntity) argumentSet.getObject("entity");
        mGetInfo = (LiveGetInfo) argumentSet.getObject("getInfo");
        resultPager = (ResultPager) argumentSet.getObject("resultPager");
        int singleselectLayout = R.layout.live_business_question_singleselect;
        // Primary-school sessions use their own layout. Both layouts must contain every view id
        // looked up below.
        if (mGetInfo.isBigLivePrimarySchool()) {
            singleselectLayout = R.layout.live_business_question_singleselect_xiaoxue;
        }
        View choiceView = addContentView(singleselectLayout, LiveVideoLevel.LEVEL_QUES_BIG);
        // When the parent uses RelativeLayout parameters, the panel is pinned to the bottom of the
        // parent.
        if (choiceView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) choiceView.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }
        mChoiceView = choiceView;
        questionBusiness = (QuestionBusiness) argumentSet.getObject("business");
        ivQuestionClip = (ImageView) findViewById(R.id.ivQuestionClip);
        rlQuestionMain = (FrameLayout) findViewById(R.id.rlQuestionMain);
        tvQuestionTime = (TextView) findViewById(R.id.tvQuestionTime);
        btQuestionPost = (Button) findViewById(R.id.btQuestionPost);
        rvQuestionOption = (RecyclerView) findViewById(R.id.rvQuestionOption);
        userAnswer = new String[1];
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        rvQuestionOption.setLayoutManager(layoutManager);
        rvQuestionOption.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView rv, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, rv, state);
                // Adds a 20dp gap before every option except the first, so there is spacing
                // between options but none at the left edge.
                if (rv.getChildAdapterPosition(view) > 0) {
                    outRect.left = SizeUtils.Dp2Px(mContext, 20);
                } else {
                    outRect.left = 0;
                }
            }
        });
        // The post button is enabled only while an option is selected; a negative index means none
        // and disables it.
        selectAdapter = new SingleSelectAdapter(mGetInfo.isBigLivePrimarySchool(), questionEntity.getTestOption(), new SingleSelectListener() {
            @Override
            public void onSelectChagned(int select) {
                btQuestionPost.setEnabled(select >= 0);
            }
        });
        rvQuestionOption.setAdapter(selectAdapter);
        rlQuestionMain.setOnClickListener(this);
        ivQuestionClip.setOnClickListener(this);
        btQuestionPost.setOnClickListener(this);
        // TimerTask runs on the Timer's background thread, so it only posts timerAction, which
        // touches views, back to the main thread. The first tick comes after one second, then one
        // every second.
        testTimer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                postRunnable(timerAction);
            }
        };
        testTimer.schedule(timerTask, 1000, 1000);
        createTime = AnimationUtils.currentAnimationTimeMillis();

        // For play mode 1 the message service is asked to filter messages while the question is
        // open, and a log event is recorded further down.
        if (questionEntity.getPlayMode() == 1) {
            msgService = ProxUtil.getProvide(mContext, ILiveMsgService.class);
            if (msgService != null) {
                msgService.filterMsg(1);
            }
        }
        if (questionEntity.getPlayMode() == 2) {
            // If the media controls are already showing when the page opens, the panel starts
            // hidden; later MediaCtrEvents toggle it.
            if (StaticVariable.BACK_MEDIA_CTR_SHOW) {
                mChoiceView.setVisibility(View.GONE);
            }
            // Guards against registering twice, because EventBus-style buses reject a duplicate
            // registration.
            if (!LiveEventBus.getDefault(mContext).isRegistered(this)) {
                LiveEventBus.getDefault(mContext).register(this);
            }
        }

        // 底座神策
        if (questionEntity.getPlayMode() == 1){
            QuestionLog.live_sno2_2(mContext,  questionEntity.getInteractionId());
        }
    }

    @Override
    public void onDestroy() {
        // Both the task and the timer are cancelled so no further ticks are posted to a destroyed
        // page.
        timerTask.cancel();
        testTimer.cancel();
        super.onDestroy();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btQuestionPost) {
            postUserAnswer(0);
        } else if (id == R.id.ivQuestionClip) {
            // The clip icon toggles the main panel. The selected state means the panel is
            // collapsed, so tapping again restores it.
            if (ivQuestionClip.isSelected()) {
                rlQuestionMain.setVisibility(View.VISIBLE);
                ivQuestionClip.setSelected(false);
            } else {
                rlQuestionMain.setVisibility(View.GONE);
                ivQuestionClip.setSelected(true);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onAction(String action, ArgumentSet args) {
        super.onAction(action, args);
        // A new question start closes this page. A teacher stop forces a submission with postType
        // 1 using whatever option is selected, possibly none. An urge action only shows a reminder
        // toast.
        if (QuestionActions.question_start.equals(action)) {
            //结束答题
            finishSelf();
        } else if (QuestionActions.question_stop.equals(action)) {
            //提交答案
            postUserAnswer(1);
            stopQuestion = true;
        } else if (QuestionActions.question_urge.equals(action)) {
            showToast("老师在等你，快快作答哦");
        }
    }

    /**
     * The second argument to BigLiveToast is true only for primary-school sessions, so the toast
     * matches the layout in use.
     */
    private void showToast(String msg) {
        if (mGetInfo != null && mGetInfo.isBigLivePrimarySchool()) {
            BigLiveToast.showToast(msg,true);
        } else {
            BigLiveToast.showToast(msg,false);
        }
    }

    /**
     * Splits seconds into minutes and seconds, for example 125 gives 2分5秒.
     */
    private void freshTestTime(int time) {
        int min = time / 60;
        int sec = time % 60;
        tvQuestionTime.setText(min + "分" + sec + "秒");
    }

    /**
     * The guards run in order. A forced submission by a user who is not logged in just toasts and
     * stops. A visitor login prompt aborts. A request already in flight aborts.
     */
    private void postUserAnswer(final int postType) {
        if (!AppBll.getAppBillInstance().isAlreadyLogin() && postType == 1) {
            isPostAnswer = false;
            XESToastUtils.showToast("老师结束答题");
            return;
        }
        if (VistorLoginAlertUtils.loginAlertDialog(mContext)) {
            return;
        }
        if (isPostAnswer) {
            return;
        }
        // Both timestamps are truncated to whole seconds before subtracting, so created at 1999 ms
        // and now 3001 ms gives 3 - 1 = 2.
        int time = (int) ((AnimationUtils.currentAnimationTimeMillis() / 1000) - (createTime / 1000));
        if (questionEntity.getPlayMode() == 1){
            QuestionLog.live_sno4_1(mContext,questionEntity.getInteractionId(),time);
        }else {
            QuestionLog.back_sno2_1(mContext,questionEntity.getInteractionId(),time);
        }
        int opSelect = selectAdapter.getSelected();
        String[] options = questionEntity.getTestOption();
        // With nothing selected, an empty string is submitted as the answer, which can happen on a
        // teacher stop.
        if (opSelect >= 0) {
            userAnswer[0] = options[opSelect];
        } else {
            userAnswer[0] = "";
        }
        String[] rightAnswer = questionEntity.getRightAnswer();
        boolean right = false;
        // Only the first right answer is compared, and an empty right-answer array leaves right
        // false.
        if (rightAnswer.length > 0) {
            if (userAnswer[0].equals(rightAnswer[0])) {
                right = true;
            }
        }
        if (right) {
            questionEntity.getGold();
        }


        String stuId = LiveAppUserInfo.getInstance().getStuId();
        String planId = questionEntity.getPlanId();
        final String interactionId = questionEntity.getInteractionId();
        String testId = questionEntity.getTestId();
        int testType = questionEntity.getTestType();
        isPostAnswer = true;
        int bizid = questionEntity.getBizid();
        int playMode = questionEntity.getPlayMode();  // 播放模式
        String url = mGetInfo.getProperties(3, BusinessHttpConfig.QUESTION_SUBMIT_KEY);
        // The request carries postType so the server can tell a student tap from a forced
        // submission. The url comes from property group 3.
        questionBusiness.postQuestionAnswer(postType, url, planId, mGetInfo.getsTime(), bizid, stuId, interactionId, playMode,
                testId, testType, userAnswer, new HttpCallBack() {
                    @Override
                    public void onPmFailure(Throwable error, String msg) {
                        // Clearing the flag on failure lets the student tap post again to retry.
                        isPostAnswer = false;
                        showToast(msg);
                    }

                    @Override
                    public void onPmError(ResponseEntity responseEntity) {
                        // On a server error the page stays open. showResultPager only toasts when
                        // the question was already answered.
                        isPostAnswer = false;
                        showResultPager();
                        showToast(responseEntity.getErrorMsg());
                    }

                    @Override
                    public void onPmSuccess(final ResponseEntity responseEntity) throws Exception {
                        isPostAnswer = false;
                        showResultPager();
                        JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
                        //连对
                        JSONObject object = jsonObject.optJSONObject("contiRight");
                        // The page is closed before the result is shown; the result itself is
                        // drawn by the separate resultPager.
                        finishSelf();
                        // When the response has a streak object and an achievement provider
                        // exists, the result waits for the streak animation. If the provider
                        // reports it showed nothing, the result is shown at once.
                        if (object != null) {
                            int contiRights = object.optInt("num");
                            int effectLevel = object.optInt("effectLevel");
                            int rightLabel = object.optInt("rightLabel");
                            IAchievementAction provide = ProxUtil.getProvide(mContext, IAchievementAction.class);
                            if (provide != null) {
                                UpdateRequest updateRequest = new UpdateRequest();
                                updateRequest.setEffectLevel(effectLevel);
                                updateRequest.setRightLabel(rightLabel);
                                updateRequest.setContiRights(contiRights);
                                // Marks the result pager as animating until the streak animation
                                // ends; it is reset in onAnimationEnd.
                                resultPager.setShowAnimation(true);
                                boolean showContiRight = provide.showContiRightAnim(updateRequest, new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        showAnswerResult(responseEntity);
                                        resultPager.setShowAnimation(false);
                                        // 老师结束答题时强制交卷
                                        if (postType == 1) {
                                            resultPager.removeCurrentResultShowDelay();
                                        }
                                    }
                                });
                                if (!showContiRight) {
                                    showAnswerResult(responseEntity);
                                    // 老师结束答题时强制交卷
                                    if (postType == 1) {
                                        resultPager.removeCurrentResultShowDelay();
                                    }
                                }
                            } else {
                                showAnswerResult(responseEntity);
                                // 老师结束答题时强制交卷
                                if (postType == 1) {
                                    resultPager.removeCurrentResultShowDelay();
                                }
                            }
                        } else {
                            // Without streak data the result is shown directly, and the delay is
                            // not removed even for a teacher stop.
                            showAnswerResult(responseEntity);
                        }
                        if (questionEntity.getPlayMode() == 1) {
                            if (msgService != null) {
                                msgService.filterMsg(2);
                            }
                            QuestionLog.live_sno5_1(mContext,  questionEntity.getInteractionId());
                        }else {
                            QuestionLog.back_sno3_1(mContext,questionEntity.getInteractionId());
                        }
                        // Marks this interaction as submitted in the shared QuestionManager cache,
                        // if an entry exists for it.
                        AnswerStateEntity stateEntity = QuestionManager.getInstance().getAnswerState(interactionId);
                        if (stateEntity != null) {
                            stateEntity.setIsSubmit(1);
                            QuestionManager.getInstance().saveAnswerState(stateEntity);
                        }


                    }
                });
    }

    /**
     * Nulling mChoiceView makes mediaCtrChange ignore any event that arrives after the page has
     * finished.
     */
    public void finishSelf() {
        if (questionEntity.getPlayMode() == 2) {
            LiveEventBus.getDefault(mContext).unregister(this);
        }
        mChoiceView = null;
        PageManager.get().finishPage(this);
    }

    private void showAnswerResult(ResponseEntity responseEntity) {
        //英语走英语结算页
        String isEnglishStr = mGetInfo.getProperties(3, "isEnglish");
        // The English result layout is used only when the property is exactly "1".
        boolean isEnglish = !TextUtils.isEmpty(isEnglishStr) && "1".equals(isEnglishStr);
        resultPager.createResultAndShow((JSONObject) responseEntity.getJsonObject(), true, isEnglish);

        if (questionEntity.getPlayMode() == 1){
            QuestionLog.live_sno6_1(mContext, questionEntity.getInteractionId());
        }else {
            QuestionLog.back_sno4_1(mContext,questionEntity.getInteractionId());
        }

        notifyRolePlay(questionEntity.getInteractionId(), true);
    }

    private void showResultPager() {
        // Only shows a toast when the entity is already marked answered; no pager is opened here.
        if (questionEntity.getIsAnswerd() == 1) {
            showToast("本题已做答");
        }
    }

    @Override
    public String getModuleTag() {
        return "question_tag";
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mediaCtrChange(MediaCtrEvent event) {
        // Reacts only in play mode 2 and while the view still exists. Type 1 hides the panel, type
        // 2 shows it, and any other type is ignored.
        if (event != null && questionEntity != null && questionEntity.getPlayMode() == 2 && mChoiceView != null) {
            if (event.getType() == 1) {
                mChoiceView.setVisibility(View.GONE);
            } else if (event.getType() == 2) {
                mChoiceView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 通知小学直播pk
     *
     * @param interactionId
     */
    private void notifyRolePlay(String interactionId, Boolean showResultView) {
        // Posts to the global EventBus, not LiveEventBus, and only for play mode 1 primary-school
        // sessions that need PK.
        if (questionEntity.getPlayMode() == 1 && mGetInfo.isBigLivePrimarySchool() && mGetInfo.isNeedPk()) {
            QuestionResultEvent rolePlayModeEvent = new QuestionResultEvent();
            rolePlayModeEvent.setInteractionId(interactionId);
            rolePlayModeEvent.setNoticeType(110);
            rolePlayModeEvent.setShowResultView(showResultView);
            EventBus.getDefault().post(rolePlayModeEvent);
        }
    }
}
