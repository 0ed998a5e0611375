/*
 * Shows a fill-in-the-blank question page: it inflates a layout, lays out one input per answer in
 * a grid of up to three columns, runs a once-per-second clock, and submits the answers through
 * questionBusiness. A submit starts either from the post button (flag 0) or from a question_stop
 * action (flag 1), and isPostAnswer blocks a second request while one is pending. On success the
 * page finishes itself and may play a streak animation through the achievement service. It then
 * hands the response to resultPager and marks the interaction as submitted in QuestionManager.
 * Keyboard callbacks resize a bottom panel, and in play mode 2 media-control events from
 * LiveEventBus hide or show the content view.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.question.pager;
import cn.dreamtobe.kpswitch.util.KeyboardUtilR;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dreamtobe.kpswitch.util.KeyboardUtil;
import cn.dreamtobe.kpswitch.widget.KPSwitchFSPanelLinearLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.lib.log.Loger;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livebusiness.business.achievement.bll.IAchievementAction;
import com.evrirex.parentsmeeting.modules.livebusiness.business.achievement.entity.UpdateRequest;
import com.evrirex.parentsmeeting.modules.livebusiness.business.livemessage.bll.ILiveMsgService;
import com.evrirex.parentsmeeting.modules.livebusiness.business.question.QuestionActions;
import com.evrirex.parentsmeeting.modules.livebusiness.business.question.QuestionBusiness;
import com.evrirex.parentsmeeting.modules.livebusiness.business.question.QuestionLog;
import com.evrirex.parentsmeeting.modules.livebusiness.business.question.adapter.WriteBlankAdapter;
import com.evrirex.parentsmeeting.modules.livebusiness.business.question.adapter.WriteBlankListener;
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
import com.evrirex.parentsmeeting.modules.livevideo.util.LayoutParamsUtil;
import com.evrirex.parentsmeeting.modules.livevideo.util.ProxUtil;
import com.evrirex.ui.dialog.ConfirmAlertDialog;
import com.evrirex.ui.widget.XesFrameLayout;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 填空题
 */
public class WriteBlankPager extends AbsPageView implements View.OnClickListener, KeyboardUtil.OnKeyboardShowingListener {
    /**
     * Upper bound on grid columns; the item decoration also uses it to decide which positions
     * count as the first row.
     */
    final static int MAX_COLUMNS = 3;
    private TextView tvQuestionTime;
    private Button btQuestionPost;
    private ImageView ivQuestionClip;
    private QuestionBusiness questionBusiness;
    private QuestionEntity questionEntity;

    /**
     * Set to true just before the request is sent and reset to false in every callback, so
     * repeated taps or a stop action during a pending request return early.
     */
    private boolean isPostAnswer;
    /**
     * min(blankCount, MAX_COLUMNS), shared by the grid layout manager and the item decoration's
     * left-gap rule.
     */
    private int columnNumbers;
    /**
     * Animation-clock milliseconds taken in onCreate; postUserAnswer subtracts it to log how many
     * seconds the student spent.
     */
    private long createTime;
    private FrameLayout frQuestionRoot;
    private FrameLayout rlQuestionMain;
    private RecyclerView rvQuestionOption;
    private WriteBlankAdapter blankAdapter;
    /**
     * Sized to the number of right answers and handed to the adapter, which fills in the typed
     * text.
     */
    private String[] userAnswer;
    private View mChoiceView;
    private ResultPager resultPager;
    private LiveGetInfo mGetInfo;
    private KPSwitchFSPanelLinearLayout v_livevideo_question_content_bord;
    protected Logger logger = LoggerFactory.getLogger(getClass().getSimpleName());
    /**
     * Ticks on its own thread; each tick only posts timerAction, so the view is never touched from
     * the timer thread.
     */
    private Timer testTimer;


    private boolean stopQuestion;
    private ConfirmAlertDialog alertDialog;

    /**
     * Kept in a field so onDestroy can cancel it together with the timer.
     */
    private TimerTask timerTask;
    /**
     * 聊天互动消息bll
     */
    ILiveMsgService msgService;

    /**
     * Counts elapsed seconds up from zero. Until the limit it shows the time left, and after that
     * the time over. With a limit of 60, tick 45 shows 0分15秒 and tick 70 shows 0分10秒.
     */
    private Runnable timerAction = new Runnable() {
        private int seconds = 0;

        @Override
        public void run() {
            int time = questionEntity.getTime();
            seconds++;
            // The colour changes only on the tick that equals the limit exactly, and the text
            // keeps that colour from then on.
            if (seconds == time) {
                tvQuestionTime.setTextColor(0xFFFF5E50);
            }
            if (seconds < time) { //剩余时间
                freshTestTime(time - seconds);
            } else { //超时时间
                freshTestTime(seconds - time);
            }
        }
    };
    /*
     * 答题临时变量
     * */
    private Rect bounds = new Rect();

    /**
     * Reads the entity, live info, business and result pager from the argument set, builds the
     * views and grid, starts the clock, and sets up keyboard and message hooks according to the
     * play mode.
     */
    @Override
    public void onCreate(ArgumentSet argumentSet) {
        super.onCreate(argumentSet);
        Loger.i("big_four_ui", "WriteBlankPager init");
        this.questionEntity = (QuestionEntity) argumentSet.getObject("entity");
        mGetInfo = (LiveGetInfo) argumentSet.getObject("getInfo");
        createTime = AnimationUtils.currentAnimationTimeMillis();

        // Primary-school live info swaps in its own layout; everything below looks up the same
        // view ids in either layout.
        int writeLayout = R.layout.live_business_question_writeblank;
        if (this.mGetInfo.isBigLivePrimarySchool()) {
            writeLayout = R.layout.live_business_question_writeblank_xiaoxue;
        }
        mChoiceView = addContentView(writeLayout, LiveVideoLevel.LEVEL_QUES_BIG);
        /*底部联动*/
        v_livevideo_question_content_bord = (KPSwitchFSPanelLinearLayout) findViewById(com.evrirex.parentsmeeting.modules.livevideo.R.id.v_livevideo_question_content_bord);
        // Play mode 2 attaches the bottom panel through KeyboardUtilR with a forwarding listener,
        // while other modes register this page directly; both routes end in onKeyboardShowing.
        if (questionEntity.getPlayMode() == 2) {
            KeyboardUtilR.attach(mContext, v_livevideo_question_content_bord, new KeyboardUtil.OnKeyboardShowingListener() {
                @Override
                public void onKeyboardShowing(boolean isShowing) {
                    WriteBlankPager.this.onKeyboardShowing(isShowing);
                }
            });
        } else {
            KeyboardUtilR.registKeyboardShowingListener(WriteBlankPager.this);
        }

        questionBusiness = (QuestionBusiness) argumentSet.getObject("business");
        resultPager = (ResultPager) argumentSet.getObject("resultPager");

        frQuestionRoot = (FrameLayout) findViewById(R.id.frQuestionRoot);
        ivQuestionClip = (ImageView) findViewById(R.id.ivQuestionClip);
        rlQuestionMain = (FrameLayout) findViewById(R.id.rlQuestionMain);
        tvQuestionTime = (TextView) findViewById(R.id.tvQuestionTime);
        btQuestionPost = (Button) findViewById(R.id.btQuestionPost);
        rvQuestionOption = (RecyclerView) findViewById(R.id.rvQuestionOption);

        // The answer array follows the right-answer count, while the grid width follows
        // getBlankCount.
        userAnswer = new String[questionEntity.getRightAnswer().length];
        int blankCount = questionEntity.getBlankCount();

        // Primary-school sizing applies only when the main container is an XesFrameLayout. Three
        // or fewer answers use the small background at aspect 9.8, up to six use aspect 6.0, and
        // more than six also push the grid down with a top margin of 80.
        if (this.mGetInfo.isBigLivePrimarySchool()) {
            if (this.rlQuestionMain instanceof XesFrameLayout) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.rvQuestionOption.getLayoutParams();
                if (userAnswer.length <= 3) {
                    rlQuestionMain.setBackgroundResource(R.drawable.bg_live_business_shape_agora_chat_bottom_small);
                    ((XesFrameLayout) this.rlQuestionMain).setViewSelfAspect(9.8f);
                    layoutParams.topMargin = 0;
                } else if (userAnswer.length <= 6) {
                    rlQuestionMain.setBackgroundResource(R.drawable.bg_live_business_shape_agora_chat_bottom);
                    ((XesFrameLayout) this.rlQuestionMain).setViewSelfAspect(6.0f);
                    layoutParams.topMargin = 0;
                } else {
                    rlQuestionMain.setBackgroundResource(R.drawable.bg_live_business_shape_agora_chat_bottom);
                    ((XesFrameLayout) this.rlQuestionMain).setViewSelfAspect(6.0f);
                    layoutParams.topMargin = 80;
                }
            }
        }

        // For example, 5 blanks give 3 columns and 2 blanks give 2. GridLayoutManager rejects a
        // span count below one, so blankCount must be positive.
        columnNumbers = Math.min(blankCount, MAX_COLUMNS);
        rvQuestionOption.setLayoutManager(new GridLayoutManager(mContext, columnNumbers));
        // Adds a 15dp top gap to every position from MAX_COLUMNS on, and a 15dp left gap to any
        // item not in the first column. With 3 columns, position 4 gets both gaps and position 3
        // gets only the top gap.
        rvQuestionOption.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                if (position >= MAX_COLUMNS) {// 除第一行外，顶部留出间距
                    outRect.top = SizeUtils.Dp2Px(mContext, 15);
                } else {
                    outRect.top = 0;
                }
                if (position % columnNumbers > 0) { // 除最左侧外，其余左侧留出间距
                    outRect.left = SizeUtils.Dp2Px(mContext, 15);
                } else {
                    outRect.left = 0;
                }
            }
        });
        // The listener enables the post button once at least one blank has text. With 3 blanks and
        // 2 empty, 2 < 3 enables it; with all empty it stays disabled.
        blankAdapter = new WriteBlankAdapter(mGetInfo.isBigLivePrimarySchool(), userAnswer, new WriteBlankListener() {
            @Override
            public void onTextChanged() {
                String[] answers = blankAdapter.getUserAnswers();

                int blankNum = 0;
                for (String string : answers) {
                    if (TextUtils.isEmpty(string)) {
                        blankNum++;
                    }
                }
                btQuestionPost.setEnabled(blankNum < answers.length);
            }
        }, this, v_livevideo_question_content_bord);
        blankAdapter.setmInteractId(questionEntity.getInteractionId());
        rvQuestionOption.setAdapter(blankAdapter);

        rlQuestionMain.setOnClickListener(this);
        ivQuestionClip.setOnClickListener(this);
        btQuestionPost.setOnClickListener(this);


        // The first tick comes after one second and then every second, until onDestroy cancels it.
        testTimer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                postRunnable(timerAction);
            }
        };
        testTimer.schedule(timerTask, 1000, 1000);

        // In play mode 1 the message service is switched with filterMsg(1); a successful submit
        // later calls filterMsg(2).
        if (questionEntity.getPlayMode() == 1) {
            msgService = ProxUtil.getProvide(mContext, ILiveMsgService.class);
            if (msgService != null) {
                msgService.filterMsg(1);
            }
        }
        // Play mode 2 starts hidden when the static media-control flag is set, and subscribes for
        // mediaCtrChange only if not already registered; finishSelf unregisters.
        if (questionEntity.getPlayMode() == 2) {
            if (StaticVariable.BACK_MEDIA_CTR_SHOW) {
                mChoiceView.setVisibility(View.GONE);
            }
            if (!LiveEventBus.getDefault(mContext).isRegistered(this)) {
                LiveEventBus.getDefault(mContext).register(this);
            }
        }
    }

    /**
     * Dismisses a visible confirm dialog and hides the keyboard, then cancels the task and the
     * timer so no further ticks are posted.
     */
    @Override
    public void onDestroy() {
        if (alertDialog != null && alertDialog.isDialogShow()) {
            alertDialog.cancelDialog();
        }
        hideInputMode();
        timerTask.cancel();
        testTimer.cancel();
        super.onDestroy();
    }

    /**
     * The post button hides the keyboard, then asks for confirmation if any blank is empty or
     * submits directly as a student (0). The clip button uses its own selected state as a toggle
     * for hiding and showing the main panel.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btQuestionPost) {
            hideInputMode();
            String[] userAnswers = blankAdapter.getUserAnswers();
            boolean isEmpty = false;
            for (String userAnswer : userAnswers) {
                if (TextUtils.isEmpty(userAnswer)) {
                    isEmpty = true;
                    break;
                }
            }
            if (isEmpty) {
                showVerifyDialog();
            } else {
                postUserAnswer(0);
            }

        } else if (id == R.id.ivQuestionClip) {
            hideInputMode();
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

    /**
     * 动作分发（普通问题分发）
     *
     * @param action    动作
     * @param resetArgs 参数
     */
    @Override
    public void onAction(String action, ArgumentSet resetArgs) {
        super.onAction(action, resetArgs);

        if (QuestionActions.question_start.equals(action)) {
            finishSelf();
        } else if (QuestionActions.question_stop.equals(action)) { //老师结束答题,提交答案
            postUserAnswer(1);
            stopQuestion = true;
        } else if (QuestionActions.question_urge.equals(action)) { //老师催促
            showToast("老师在等你，快快作答哦");
        }
    }

    /**
     * Picks the toast style from the primary-school flag, and falls back to the non-primary style
     * when mGetInfo is null.
     */
    private void showToast(String msg) {
        if (mGetInfo != null && mGetInfo.isBigLivePrimarySchool()) {
            BigLiveToast.showToast(msg, true);
        } else {
            BigLiveToast.showToast(msg, false);
        }
    }

    /**
     * 提交填空题时，填空完成度验证
     */
    private void showVerifyDialog() {
        if (alertDialog == null) {
            alertDialog = new ConfirmAlertDialog(mContext, getApplication(), false, 1);
        }
        alertDialog.initInfo("题目未完成，是否确认提交？");
        alertDialog.setVerifyBtnListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                postUserAnswer(0);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        if (mGetInfo == null || !mGetInfo.isBigLivePrimarySchool()) {
            alertDialog.setDarkStyle();
        }
        alertDialog.showDialog();
    }

    /**
     * 更新答题时间
     *
     * @param time 时间
     */
    private void freshTestTime(int time) {
        int minutes = time / 60;
        int seconds = time % 60;
        tvQuestionTime.setText(minutes + "分" + seconds + "秒");
    }

    /**
     * 提交答案
     *
     * @param isForciblySubmit 学生提交（0）、老师提交（1）
     */
    private void postUserAnswer(int isForciblySubmit) {
        if (!AppBll.getAppBillInstance().isAlreadyLogin() && isForciblySubmit == 1) {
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
        // Each clock value is truncated to whole seconds before subtracting: 12,345 ms and 47,999
        // ms give 47 - 12 = 35.
        int times = (int) (AnimationUtils.currentAnimationTimeMillis() / 1000 - createTime / 1000);
        if (questionEntity.getPlayMode() == 1) {
            QuestionLog.live_sno4_1(mContext, questionEntity.getInteractionId(), times);
        } else {
            QuestionLog.back_sno2_1(mContext, questionEntity.getInteractionId(), times);
        }
        String[] userAnswer = blankAdapter.getUserAnswers();
        final String userId = LiveAppUserInfo.getInstance().getStuId();
        // The plan id is passed as the nonce argument to the submit call.
        String nonceStr = questionEntity.getPlanId();
        final String interactionId = questionEntity.getInteractionId();
        String testId = questionEntity.getTestId();
        int testType = questionEntity.getTestType();
        int bizid = questionEntity.getBizid();
        int playMode = questionEntity.getPlayMode();
        // The flag is set after the guards and logging but before the request, so any call made
        // while this one is pending returns at the isPostAnswer check.
        isPostAnswer = true;
        // The submit token is read from live properties group 3 under the configured submit key.
        String token = mGetInfo.getProperties(3, BusinessHttpConfig.QUESTION_SUBMIT_KEY);
        questionBusiness.postQuestionAnswer(isForciblySubmit, token, nonceStr, mGetInfo.getsTime(), bizid, userId,
                interactionId, playMode, testId, testType, userAnswer, new HttpCallBack() {
                    @Override
                    public void onPmFailure(Throwable error, String msg) {
                        isPostAnswer = false;
                        showToast(msg);
                    }

                    @Override
                    public void onPmError(final ResponseEntity responseEntity) {
                        // A server error clears the flag, shows the already-answered toast if the
                        // entity says so, then shows the server message; the page stays open.
                        isPostAnswer = false;
                        showResultPager();
                        showToast(responseEntity.getErrorMsg());
                    }

                    @Override
                    public void onPmSuccess(final ResponseEntity responseEntity) throws Exception {
                        isPostAnswer = false;
                        showResultPager();
                        JSONObject contiRightJson = ((JSONObject) responseEntity
                                .getJsonObject()).optJSONObject("contiRight");
                        finishSelf();
                        if (contiRightJson != null) {
                            int num = contiRightJson.optInt("num");
                            final int effectLevel = contiRightJson.optInt("effectLevel");
                            final int rightLabel = contiRightJson.optInt("rightLabel");
                            IAchievementAction achievementService =
                                    ProxUtil.getProvide(mContext, IAchievementAction.class);
                            if (achievementService != null) {
                                UpdateRequest request = new UpdateRequest();
                                request.setEffectLevel(effectLevel);
                                request.setRightLabel(rightLabel);
                                request.setContiRights(num);
                                // The result pager is flagged for the length of the animation and
                                // unflagged in onAnimationEnd after the result is shown.
                                resultPager.setShowAnimation(true);
                                boolean success = achievementService.showContiRightAnim(request, new
                                        AnimatorListenerAdapter() {
                                            @Override
                                            public void onAnimationEnd(Animator animation) {
                                                showAnswerResult(responseEntity);
                                                resultPager.setShowAnimation(false);
                                                if (isForciblySubmit == 1) {
                                                    // 把原先计时取消了。
                                                    resultPager.removeCurrentResultShowDelay();
                                                }
                                            }
                                        });
                                if (!success) {
                                    showAnswerResult(responseEntity);
                                    if (isForciblySubmit == 1) {
                                        // 把原先计时取消了。
                                        resultPager.removeCurrentResultShowDelay();
                                    }
                                }
                            } else {
                                showAnswerResult(responseEntity);
                                if (isForciblySubmit == 1) {
                                    // 把原先计时取消了。
                                    resultPager.removeCurrentResultShowDelay();
                                }
                            }
                        } else {
                            showAnswerResult(responseEntity);
                        }
                        // Play mode 1 switches the message filter with filterMsg(2) and logs;
                        // other modes log through the back_ entry point.
                        if (questionEntity.getPlayMode() == 1) {
                            if (msgService != null) {
                                msgService.filterMsg(2);
                            }
                            QuestionLog.live_sno5_1(mContext, questionEntity.getInteractionId());
                        } else {
                            QuestionLog.back_sno3_1(mContext, questionEntity.getInteractionId());
                        }
                        // The cached answer state is marked submitted only when QuestionManager
                        // already holds an entry for this interaction.
                        AnswerStateEntity answerState = QuestionManager.getInstance().getAnswerState(interactionId);
                        if (answerState != null) {
                            answerState.setIsSubmit(1);
                            QuestionManager.getInstance().saveAnswerState(answerState);
                        }
                    }
                });
    }

    /**
     * 关闭自身
     */
    public void finishSelf() {
        if (questionEntity.getPlayMode() == 2) {
            LiveEventBus.getDefault(mContext).unregister(this);
        }
        mChoiceView = null;
        PageManager.get().finishPage(this);
    }

    /**
     * 回显答题结果
     *
     * @param responseEntity 响应实体
     */
    private void showAnswerResult(ResponseEntity responseEntity) {
        String isEnglish = mGetInfo.getProperties(3, "isEnglish");
        boolean isEng = false;
        if (!TextUtils.isEmpty(isEnglish) && "1".equals(isEnglish)) {
            isEng = true;
        }
        resultPager.createResultAndShow((JSONObject) responseEntity.getJsonObject(), true, isEng);
        if (questionEntity.getPlayMode() == 1) {
            QuestionLog.live_sno6_1(mContext, questionEntity.getInteractionId());
        } else {
            QuestionLog.back_sno4_1(mContext, questionEntity.getInteractionId());
        }
        notifyRolePlay(questionEntity.getInteractionId(), true);
    }

    /**
     * 已作答时提示
     */
    private void showResultPager() {
        if (questionEntity.getIsAnswerd() == 1) {
            showToast("本题已做答");
        }
    }

    /**
     * Runs on the main thread. Type 1 hides the content view, type 2 shows it, and other types are
     * ignored; events count only in play mode 2 while mChoiceView is still set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mediaCtrChange(MediaCtrEvent mediaCtrEvent) {
        if (mediaCtrEvent != null) {
            if (null != questionEntity && questionEntity.getPlayMode() == 2 && null != mChoiceView) {
                if (mediaCtrEvent.getType() == 1) {
                    mChoiceView.setVisibility(View.GONE);
                } else if (mediaCtrEvent.getType() == 2) {
                    mChoiceView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * 角色扮演特殊处理
     *
     * @param interId          互动id
     * @param isNeedShowAnswer 是否需要显示结果
     */
    private void notifyRolePlay(String interId, Boolean isNeedShowAnswer) {
        if (questionEntity.getPlayMode() == 1 && mGetInfo.isBigLivePrimarySchool() && mGetInfo.isNeedPk()) {
            QuestionResultEvent event = new QuestionResultEvent();
            event.setInteractionId(interId);
            event.setNoticeType(110);
            event.setShowResultView(isNeedShowAnswer);
            EventBus.getDefault().post(event);
        }
    }

    boolean keyIsShowing;

    /**
     * With the keyboard up, the bottom panel is shown at KeyboardUtil's valid panel height; with
     * it down, the panel is hidden and set to zero. The layout params are written back only when
     * the height actually changes.
     */
    @Override
    public void onKeyboardShowing(boolean isShowing) {
        keyIsShowing = isShowing;
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) v_livevideo_question_content_bord.getLayoutParams();
        int bottomMargin = 0;
        if (isShowing) {
            v_livevideo_question_content_bord.setVisibility(View.VISIBLE);
            bottomMargin = KeyboardUtil.getValidPanelHeight(mContext);
        } else {
            v_livevideo_question_content_bord.setVisibility(View.GONE);
        }
        if (bottomMargin != lp.height) {
            lp.height = bottomMargin;
            LayoutParamsUtil.setViewLayoutParams(v_livevideo_question_content_bord, lp);
        }
        logger.d("onKeyboardShowing:isShowing=" + isShowing + ",bottomMargin=" + bottomMargin);
    }

    /**
     * 键盘弹出时，根布局底部留出键盘高度
     *
     * @param isKeyboardShowing 键盘是否正在弹出
     */
    private void questionViewStateChange(boolean isKeyboardShowing) {
        if (frQuestionRoot != null) {
            int paddingLeft = frQuestionRoot.getPaddingLeft();
            int paddingTop = frQuestionRoot.getPaddingTop();
            int paddingRight = frQuestionRoot.getPaddingRight();
            frQuestionRoot.getWindowVisibleDisplayFrame(bounds);
            int screenHeight = frQuestionRoot.getRootView().getMeasuredHeight();
            int keyBoardHeight = screenHeight - (bounds.bottom - bounds.top);
            int paddingBottom = 0;
            if (isKeyboardShowing) {
                int diff = SizeUtils.Dp2Px(mContext, 10F);
                paddingBottom = keyBoardHeight - diff;
            }
            frQuestionRoot.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }
    }

    /**
     * Hides the soft keyboard using the focused view's window token, and does nothing when there
     * is no context or no focused view.
     */
    private void hideInputMode() {
        if (mContext != null && mContext.getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(mContext.getCurrentFocus().getWindowToken(), 0);
            }
        }
    }

    /**
     * Fixed tag returned to the page framework for this question module.
     */
    @Override
    public String getModuleTag() {
        return "question_tag";
    }

}
