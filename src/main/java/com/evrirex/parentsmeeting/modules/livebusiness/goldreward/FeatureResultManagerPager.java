/*
 * Manages the result overlay shown after a courseware question ends. It holds an answer-statistics
 * bar, a rank list driven through RankingListResultEventBridge and the plugin event bus, a gold
 * reward toast and an exit dialog for recorded lives. The caller adds the overlay with initView,
 * sets the close listener, then adds the parts it needs. Closing runs on the main thread as a
 * chain: a 2000 ms delay, a 2300 ms countdown, then the toast is destroyed and the close listener
 * is called. The countDowning, closeRankListPending and hasAdd flags keep that chain and onDestroy
 * in step.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.goldreward;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;

import com.evrirex.base.live.framework.event.PluginEventBus;
import com.evrirex.base.live.framework.event.PluginEventData;
import com.evrirex.base.live.framework.interfaces.ILiveRoomProvider;
import com.evrirex.base.live.framework.live.bean.LiveViewRegion;
import com.evrirex.base.live.framework.livelogger.DLLoggerToDebug;
import com.evrirex.base.live.framework.plugin.BaseLivePluginDriver;
import com.evrirex.base.live.framework.plugin.pluginview.BaseLivePluginView;
import com.evrirex.lib.frameutils.os.XesCrashReport;
import com.evrirex.lib.log.Loger;
import com.evrirex.parentsmeeting.modules.livebasics.R;
import com.evrirex.parentsmeeting.modules.livebusiness.basequestion.entity.ViewSizeEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.basequestion.view.QuestionQualitySeeAnswerView;
import com.evrirex.parentsmeeting.modules.livebusiness.basequestion.view.QuestionSeeAnswerView;
import com.evrirex.parentsmeeting.modules.livebusiness.util.BusinessLiveUtil;
import com.evrirex.ui.dialog.ConfirmAlertDialog;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 未来课件 结果页管理器
 *
 */
public class FeatureResultManagerPager extends BaseLivePluginView {
    private static final String TAG = "FeatureResultManagerPager";

    //题目统计图表 结果 布局
    private RelativeLayout rlQuestionAnswerBar;
    //排行榜 结果 布局
    private RelativeLayout rlQuestionRankList;
    //退出直播间确认对话框
    private ConfirmAlertDialog mAlertFinishDialog;
    //题目答案查看页
    private QuestionSeeAnswerView questionSeeAnswerView;
    /**
     * Kept so the close chain can destroy the toast; set only by addQuestionGoldReward.
     */
    private GoldEnergyToast goldEnergyToast;
    /**
     * Created once on first use, then restarted on each registerThreeCountDown call.
     */
    private CountDownTimer countDownTimer;

    //控制关闭结果页
    public CloseViewPagerListener mOnCloseListener;
    /**
     * Registered on "class_pk" in the constructor; unregistered in closeRankListView.
     */
    private Observer<PluginEventData> mPkObserver;
    /**
     * Built once and registered on "rank_list" on each addRankingListView call; unregistered in
     * closeRankListView.
     */
    private Observer<PluginEventData> mRankListObserver;

    /**
     * Both the pause before the countdown starts and the base of the countdown length, which is
     * 2000 + 300 = 2300 ms.
     */
    private static final int DELAY_TIME_ANIMATION = 2000;
    /**
     * Set only when the user closes the rank list page outside a recorded live.
     */
    private boolean isCloseResult = false;
    /**
     * True while the overlay is attached to the live room, so removeView in closeRankListView runs
     * at most once per initView.
     */
    boolean hasAdd = false;
    private DLLoggerToDebug mLogtf;
    private BaseLivePluginDriver baseLivePluginDriver;
    private ILiveRoomProvider liveRoomProvider;
    private ViewSizeEntity viewSizeEntity;
    private String interactIds;
    /**
     * When true, the countdown closes the result even in a recorded live.
     */
    private boolean isForce;
    String radio;


    public FeatureResultManagerPager(Context mContext, BaseLivePluginDriver baseLivePluginDriver, ILiveRoomProvider liveRoomProvider, ViewSizeEntity viewSizeEntity) {
        super(mContext);
        this.baseLivePluginDriver = baseLivePluginDriver;
        this.liveRoomProvider = liveRoomProvider;
        this.viewSizeEntity = viewSizeEntity;
        mLogtf = new DLLoggerToDebug(liveRoomProvider.getDLLogger(), TAG);
        registerPkEvent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_business_feature_result_manager_pager;
    }

    /**
     * Both layouts must be looked up here before the answer bar, the PK observer or the animation
     * touch rlQuestionAnswerBar.
     */
    public void initView(LiveViewRegion liveViewRegion) {
        rlQuestionAnswerBar = getInflateView().findViewById(R.id.rl_live_business_question_answer_bar);
        rlQuestionRankList = getInflateView().findViewById(R.id.rl_live_business_question_rank_list);
        hasAdd = true;
        liveRoomProvider.addView(baseLivePluginDriver, this, "course_ware_view_result", liveViewRegion);
    }

    public void setRadio(String radio) {
        this.radio = radio;
    }


    /**
     * 未来课件 结果页管理器 添加 题目统计图表view(用户有答题的情景下)
     *
     * @param object
     * @param isShowRankList
     * @param interactId
     * @param switchQuestionAnswer
     * @param isQuality
     */
    public void addQuestionAnswerBar(JSONObject object, boolean isShowRankList, String interactId, final IInteractiveQuestionAnswer.SwitchQuestionAnswer switchQuestionAnswer, String isQuality) {
        // The chosen view depends on isQuality being "1"; any other value gives the ordinary view.
        this.interactIds = interactId;
        if (isQuality.equals("1")) { //精品课
            questionSeeAnswerView = new QuestionQualitySeeAnswerView(liveRoomProvider, mLogtf, viewSizeEntity);
        } else { //普通课
            questionSeeAnswerView = new QuestionSeeAnswerView(liveRoomProvider, mLogtf, viewSizeEntity);
        }
        View view = questionSeeAnswerView.initView(object, isShowRankList, interactId, new IInteractiveQuestionAnswer.SwitchQuestionAnswer() {
            @Override
            public void showGoneRankingListView(boolean isShowRankingList) {
                // The rank list and the answer bar take turns on screen. Showing the list hides
                // the bar, and hiding it shows the bar and slides it up.
                if (isShowRankingList) {
                    RankingListResultEventBridge.setVisibilityRankList(getClass(), View.VISIBLE);
                    rlQuestionAnswerBar.setVisibility(View.INVISIBLE);
                } else {
                    RankingListResultEventBridge.setVisibilityRankList(getClass(), View.INVISIBLE);
                    rlQuestionAnswerBar.setVisibility(View.VISIBLE);
                    showQuestionAnswerAnimation();
                }
            }

            @Override
            public void switchQuestionByIndex(int position) {
                switchQuestionAnswer.switchQuestionByIndex(position);
            }

            @Override
            public void changeBoard(int listDataSize) {
                // The board height is computed from the list size with 59 as the per-item size
                // argument. Only a QuestionAnswerBar can take the new height.
                int height = questionSeeAnswerView.setQuestionAnswerBoardHeight(mContext, listDataSize, 59);
                if (rlQuestionAnswerBar != null) {
                    if (rlQuestionAnswerBar instanceof QuestionAnswerBar) {  //排行榜结果 动态适配
                        ((QuestionAnswerBar)rlQuestionAnswerBar).updateResultHeight(height);
                    }
                }
            }
        });
        // Full width at the parent's bottom, so the slide-up animation starts from below the bar.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rlQuestionAnswerBar.addView(view, layoutParams);
        // When the rank list opens first, the bar waits hidden until the user switches to it.
        if (isShowRankList) {
            rlQuestionAnswerBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 未来课件 结果页管理器 添加 pk和名次(用户有答题回答/未回答)
     *
     * @param interactId   互动题id
     * @param answerResult 结果
     * @param duration     用题时间
     *                     isHideButton 是否隐藏关闭(回看)
     * @param isQuality
     */
    public void addRankingListView(final String interactId, JSONObject answerResult, int duration, boolean isHideButton, String isQuality) {
        // A null result is sent as an empty string. The source tag is "back" when the close button
        // is hidden and "jiaoxue" otherwise.
        RankingListResultEventBridge.showRankList(getClass(),
                interactId, answerResult == null ? "" : answerResult.toString(), duration, isHideButton, isHideButton ? "back" : "jiaoxue");
        if (mRankListObserver == null) {
            mRankListObserver = data -> {
                // With no close listener set, a close request is ignored. In a recorded live the
                // exit dialog is shown instead of closing the result.
                if (TextUtils.equals("rank_list_closePage", data.getOperation())) {
                    if (mOnCloseListener == null) {
                        return;
                    }
                    if (isRecordedLive()) {
                        mLogtf.d("addRankingListView:showBackDialog");
                        showBackDialog();
                    } else {
                        isCloseResult = true;
                        mOnCloseListener.closeActionView();
                    }
                } else if (TextUtils.equals("rank_list_showAnswer", data.getOperation())) {
                    // The answer view exists only if addQuestionAnswerBar ran. Without it the
                    // show-answer request does nothing; with it the bar appears at the requested
                    // page id.
                    if (questionSeeAnswerView == null) {//没有参与答题，用户点击查看答案
                        return;
                    }
                    rlQuestionAnswerBar.setVisibility(View.VISIBLE);
                    questionSeeAnswerView.showQuestion(data.getInt("rank_list_pageId"));
                }
            };
        }
        PluginEventBus.register(baseLivePluginDriver, "rank_list", mRankListObserver);
    }

    /**
     * 未来课件 结果页管理器 添加 金币
     *
     * @param goldEnergyToast
     */
    public void addQuestionGoldReward(GoldEnergyToast goldEnergyToast, boolean isAnswerQuestion) {
        this.goldEnergyToast = goldEnergyToast;
        // When the user answered, the close listener is left unset here and closing goes through
        // the countdown instead. setOnCloseListener must run first, or a null listener is passed.
        if (!isAnswerQuestion) {
            //没参与过答题 直接设置关闭监听
            goldEnergyToast.setOnCloseListener(mOnCloseListener);
        }
    }

    /**
     * panelType 为 1 或 2 时返回 true
     *
     * @return
     */
    public boolean isHasRightAnswer(JSONObject serverResultObject) {
        // Only panelType values 1 and 2 count. A missing key or any other value, for example 0 or
        // 3, gives false.
        if (serverResultObject == null) {
            return false;
        }
        if (!serverResultObject.has("panelType")) {
            return false;
        }
        int panelType = serverResultObject.optInt("panelType");
        if (panelType == 1 || panelType == 2) {
            return true;
        }
        return false;
    }

    public boolean resHasRight(JSONObject serverResultObject) {
        // Walks pageResults[i].list[j].detail[l].rightAnswer and returns true at the first
        // non-blank answer. A missing pageResults array also gives true, and so does any parse
        // error, which is reported first. Only when every answer is blank, for example a single "
        // " that trims to empty, is the result false.
        JSONArray pageResults = serverResultObject.optJSONArray("pageResults");
        if (pageResults != null) {
            for (int i = 0; i < pageResults.length(); i++) {
                JSONArray list;
                try {
                    JSONObject pagerObj = pageResults.getJSONObject(i);
                    list = pagerObj.getJSONArray("list");
                    for (int j = 0; j < list.length(); j++) {
                        JSONArray detail = list.getJSONObject(j).getJSONArray("detail");
                        for (int l = 0; l < detail.length(); l++) {
                            JSONObject answerObj = detail.getJSONObject(l);
                            String rightAnswer = answerObj.getString("rightAnswer");
                            if(rightAnswer != null && !TextUtils.isEmpty(rightAnswer.trim())){
                                return true;
                            }
                        }
                    }

                } catch (Exception e) {
                    XesCrashReport.postCatchedException(e);
                    return true;
                }
            }
        }else {
            return true;
        }
        return false;
    }

    public void setOnCloseListener(CloseViewPagerListener mOnCloseListener) {
        this.mOnCloseListener = mOnCloseListener;
    }

    public void registerThreeCountDown() {
        Loger.d(TAG, "未来课件 结果页管理器 开始注册倒计时，关闭结果页");
        if (countDownTimer == null) {
            // 2000 + 300 = 2300 ms with 1000 ms ticks. The timer posts its callbacks on the looper
            // of the thread that builds it, so callers build it on the main thread.
            countDownTimer = new CountDownTimer(DELAY_TIME_ANIMATION + 300, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    long time = millisUntilFinished / 1000;
                }

                @Override
                public void onFinish() {
                    removeCurrentResultShowNowInternal();
                }
            };
        }
        countDownTimer.start();
    }

    /**
     * 立即销毁金币提示并清除主线程待执行任务
     */
    public boolean removeCurrentResultShowNow() {
        // Clearing every pending main-handler message also drops a delayed close posted by
        // removeCurrentResultShowDelayForSafe. onDestroy makes up for that through
        // closeRankListPending.
        if (goldEnergyToast != null) {
            goldEnergyToast.destroy();
        }
        // The handler is created lazily, so there is nothing to clear before the first post.
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
        // Always true, whatever was cleared.
        return true;
    }

    private void removeCurrentResultShowNowInternal() {
        removeCurrentResultShowNow();
        if (mOnCloseListener != null) {
            // A recorded live without force keeps the result on screen, and the user closes it
            // from the rank list instead.
            if (isRecordedLive() && !isForce) {
                mLogtf.d("removeCurrentResultShowNowInternal");
                return;
            }
            mOnCloseListener.closeActionView();
        }
    }

    public boolean isCloseResult() {
        return isCloseResult;
    }

    /**
     * 延迟后开始关闭结果页倒计时
     */
    public void removeCurrentResultShowDelayForSafe(final boolean isQuality) {
        // Marks that the delayed runnable still owes a rank list close, so onDestroy can do it if
        // the runnable is dropped first.
        closeRankListPending = isQuality;
        // The full close takes about 2000 ms before the countdown plus 2300 ms of countdown.
        getMainHandler().postDelayed(new Runnable() {

            @Override
            public void run() {
                closeRankListPending = false;
                removeCurrentResultShowDelay();
                // Quality courses with an added rank list view close it here, after the pause,
                // rather than in onDestroy.
                if (isQuality && BusinessLiveUtil.isAddRankListView(liveRoomProvider)) {
                    closeRankListView();
                }
            }
        }, DELAY_TIME_ANIMATION);
    }

    /**
     * Set once the countdown is scheduled and never cleared here, so later calls return without
     * restarting it.
     */
    boolean countDowning = false;

    /**
     * 在主线程开始关闭结果页倒计时（只执行一次）
     */
    public boolean removeCurrentResultShowDelay() {
        if (countDowning) {
            return true;
        }
        countDowning = true;
        // Off the main thread the countdown is posted to the main looper, so the timer is always
        // built and started there.
        if (isMainThread()) {
            registerThreeCountDown();
        } else {
            getMainHandler().post(new Runnable() {

                @Override
                public void run() {
                    registerThreeCountDown();
                }
            });
        }
        return true;
    }

    public boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

    /**
     * Lazily created main-looper handler shared by the delayed close, the countdown post and
     * onDestroy.
     */
    Handler mainHandler;
    /**
     * Volatile because onDestroy may read it from a background thread while the main thread clears
     * it.
     */
    private volatile boolean closeRankListPending = false;

    private Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    public void isForce(boolean isForce) {
        this.isForce = isForce;
    }

    private boolean isRecordedLive() {
        return liveRoomProvider.getDataStorage().isRecordLive();
    }

    /**
     * 关闭控件
     */
    public void onDestroy(final String method, final String interactId, boolean isQuality) {
        // Timer cancel and cleanup must run on the main thread, the same thread that owns the
        // timer and the handler queue.
        if (isMainThread()) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            removeCurrentResultShowNow();
            // The cleanup above has just dropped the delayed runnable, so its pending rank list
            // close is done here instead.
            if (closeRankListPending) {
                closeRankListPending = false;
                closeRankListView();
            }
        } else {
            getMainHandler().post(new Runnable() {

                @Override
                public void run() {
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    removeCurrentResultShowNow();
                    if (closeRankListPending) {
                        closeRankListPending = false;
                        closeRankListView();
                    }
                }
            });
        }
        // A quality course with an added rank list view skips closing here. The view and the event
        // registrations are released by the delayed path, or above when that delayed close is dropped.
        if (!isQuality || !BusinessLiveUtil.isAddRankListView(liveRoomProvider)) {
            closeRankListView();
            mLogtf.d("未来课件 关闭结果页:method=" + method + ",interactIds=" + interactIds + "," + interactId + ",par=" + getParent() + ",hasAdd=" + hasAdd);
        }
    }

    /**
     * Detaches the overlay once, then forces the window decor view to lay out and redraw so the
     * freed area repaints. The rank list is hidden through the bridge and both bus observers are
     * unregistered on every call.
     */
    public void closeRankListView() {
        if (hasAdd) {
            liveRoomProvider.removeView(this);
            if (mContext instanceof Activity) {
                ((Activity) mContext).getWindow().getDecorView().requestLayout();
                ((Activity) mContext).getWindow().getDecorView().invalidate();
            }
            hasAdd = false;
        }
        //题目统计图表结果关闭后 移除广播
        RankingListResultEventBridge.hideRankList(getClass());
        if (mPkObserver != null) {
            PluginEventBus.unregister("class_pk", mPkObserver);
        }
        if (mRankListObserver != null) {
            PluginEventBus.unregister("rank_list", mRankListObserver);
        }
    }

    /**
     * 显示返回提醒
     */
    protected void showBackDialog() {
        // The dialog is built once and reused. Its text and listeners are set again on each show.
        if (mAlertFinishDialog == null) {
            mAlertFinishDialog = new ConfirmAlertDialog(mContext,
                    (Application) mContext.getApplicationContext(), false, 1);
        }
        mAlertFinishDialog.initInfo("确定退出直播间吗？");
        mAlertFinishDialog.setVerifyShowText("确定");
        mAlertFinishDialog.setCancelShowText("取消");
        mAlertFinishDialog.showDialog();
        mAlertFinishDialog.setVerifyBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming leaves through the live room when there is one, else it finishes the
                // hosting activity.
                if (liveRoomProvider != null) {
                    liveRoomProvider.backLiveRoom();
                } else if (mContext instanceof Activity) {
                    ((Activity) mContext).finish();
                }
            }
        });
        mAlertFinishDialog.setCancelBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertFinishDialog.cancelDialog();
            }
        });
    }

    private AnimatorSet animatorShowQuestionAnswer;

    /**
     * 展示题目答题结果动画（从下到上划入）
     */
    private void showQuestionAnswerAnimation() {
        // The animator is built on first use with the bar's height at that moment. Later runs
        // reuse the same start offset even if the bar's height changes.
        if (animatorShowQuestionAnswer == null) {
            animatorShowQuestionAnswer = new AnimatorSet();
            ObjectAnimator bottomToTop = ObjectAnimator.ofFloat(rlQuestionAnswerBar,
                    "translationY", rlQuestionAnswerBar.getHeight(), 0);
            animatorShowQuestionAnswer.playTogether(bottomToTop);
            animatorShowQuestionAnswer.setDuration(500);
        }
        animatorShowQuestionAnswer.start();
    }

    /**
     * 注册pk
     */
    private void registerPkEvent() {
        // Runs from the constructor, so the observer is live before initView. A PK bar click hides
        // the answer bar.
        if (mPkObserver == null) {
            mPkObserver = data -> {
                if (TextUtils.equals("class_pk_bar_click", data.getOperation())) {
                    rlQuestionAnswerBar.setVisibility(View.INVISIBLE);
                }
            };
        }
        PluginEventBus.register(baseLivePluginDriver, "class_pk", mPkObserver);
    }
}
