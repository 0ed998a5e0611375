/*
 * Shows a transition screen after a game is submitted. From it the user can replay the game or
 * move on to the next game, the home screen or a report. Callers chain the setters and then call
 * show(). show() drops the finished game from the head of the queue unless the last action was a
 * replay, picks the picture and gold text from the response, and starts a countdown. Both the end
 * of the countdown and the go-home button lead to jump(). jump() passes the next queued game to
 * the listener or, when the queue is empty, finishes the activity or opens the report URL.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.view;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.AQPracticeBean;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.Action;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.SubmitResponse;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.manager.MoudleActionMgr;

import java.util.LinkedList;

/**
 * @description 通关转场
 */
public class AQGameTransitView extends FrameLayout {

    /**
     * Queue of games still to play. Each show() that does not follow a replay removes the head, so
     * afterward peek() in jump() yields the next game.
     */
    private LinkedList<AQPracticeBean.GameBean> mGameList = new LinkedList<>();

    private String mReportUrl;

    private IClickListener iClickListener;
    private Activity activity;
    private String gradeId;

    public AQGameTransitView(Context context) {
        this(context, null);
    }

    public AQGameTransitView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AQGameTransitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public AQGameTransitView setGameList(LinkedList<AQPracticeBean.GameBean> gameList) {
        this.mGameList = gameList;
        return this;
    }

    public AQGameTransitView setReportUrl(String reportUrl) {
        // Null is stored as an empty string, which jump() treats as having no report to open.
        this.mReportUrl = reportUrl == null ? "" : reportUrl;
        return this;
    }

    public String getGradeId() {
        return gradeId;
    }

    public AQGameTransitView setGradeId(String gradeId) {
        this.gradeId = gradeId;
        return this;
    }

    public AQGameTransitView with(Activity activity) {
        this.activity = activity;
        return this;
    }

    public AQGameTransitView setClickListener(IClickListener iClickListener) {
        this.iClickListener = iClickListener;
        return this;
    }

    private ImageView ivCenterPic;
    private TextView tvGoldDesc;
    private TextView tvPlayAgain;
    private TextView tvGoHome;

    private void initView(Context context) {
        View transitLayout = LayoutInflater.from(context).inflate(R.layout.view_a_qiu_transit_layout, null, false);
        ivCenterPic = transitLayout.findViewById(R.id.iv_aq_transit_center_pic);
        tvGoldDesc = transitLayout.findViewById(R.id.tv_aq_transit_gold_coin_desc);
        tvPlayAgain = transitLayout.findViewById(R.id.tv_aq_transit_play_again);
        tvGoHome = transitLayout.findViewById(R.id.tv_aq_transit_go_home);
        // The back button defers to the host activity's back handling and does nothing until
        // with() has supplied an activity.
        transitLayout.findViewById(R.id.btn_aqiu_transit_back).setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                if (activity != null) {
                    activity.onBackPressed();
                }
            }
        });
        addView(transitLayout);
    }

    /**
     * Timer for the current countdown. release() cancels it and clears the field so the countdown
     * stops once the user leaves the screen.
     */
    private CountDownTimer mTimer;

    /**
     * Set when the user chose replay, so the next show() keeps the replayed game instead of
     * polling it. jump() clears it when moving on.
     */
    private boolean isReplay;

    /**
     * Displays the screen for one submission result. isReportUnlock decides whether an empty queue
     * ends by finishing the activity or by opening the report.
     */
    public void show(SubmitResponse submitResponse, final boolean isReportUnlock) {
        startAnimation(AnimationUtils.loadAnimation(getContext(), R.animator.studycenter_zoom_in));
        setVisibility(VISIBLE);
        // Without this check, finishing a replayed game would remove the next, unplayed game from
        // the queue.
        if (!isReplay) {
            mGameList.poll();
        }
        if ("1".equals(submitResponse.getIsFirstTime())) {
            // 首次游戏, 有金币奖励时展示金币数
            if (!"0".equals(submitResponse.getSingleGoldNum())) {
                ImageLoader.with(activity).load(R.drawable.pic_finished_congratulation).into(ivCenterPic);
                String goldStr = "+" + submitResponse.getSingleGoldNum() + " 金币";
                SpannableString spannableString = new SpannableString(goldStr);
                // The span covers only the number between the leading plus and the first space.
                // For example, "+20 金币" enlarges "20" to 25 dp while the rest keeps the view's
                // size.
                spannableString.setSpan(new AbsoluteSizeSpan(25, true), goldStr.indexOf("+") + 1, goldStr.indexOf(" "), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvGoldDesc.setText(spannableString);
                tvGoldDesc.setVisibility(View.VISIBLE);
            } else {
                ImageLoader.with(activity).load(R.drawable.pic_finished_congratulation).into(ivCenterPic);
                tvGoldDesc.setVisibility(View.GONE);
            }
        } else {
            ImageLoader.with(activity).load(R.drawable.pic_finished_again_replace).into(ivCenterPic);
            tvGoldDesc.setVisibility(View.GONE);
        }
        // Each show starts a fresh timer, which rewrites the go-home label on every tick.
        countDown(isReportUnlock);
        tvPlayAgain.setText("再玩一次");
        tvPlayAgain.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_replay, 0, 0, 0);
        tvPlayAgain.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // The view hides even with no listener, but the timer is cancelled and isReplay is
                // set only when a listener exists.
                setVisibility(GONE);
                if (iClickListener != null) {
                    release();
                    isReplay = true;
                    iClickListener.replay();
                }
            }
        });
        tvGoHome.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                release();
                // Cancelling first keeps the countdown from triggering a second jump after this
                // click.
                jump(isReportUnlock);
            }
        });
    }

    private void jump(boolean isReportUnlock) {
        // An empty queue here means no game remains after show() removed the finished one.
        if (XesEmptyUtils.isEmpty(mGameList)) {
            if (isReportUnlock) {
                activity.finish();
            } else {
                if (!TextUtils.isEmpty(mReportUrl)) {
                    Action action = new Action();
                    action.setAct("2");
                    action.setTarget("browser");
                    action.setUrl(mReportUrl);
                    // The report opens through an action with a browser target. With no report
                    // URL, the click only stops the timer and leaves the screen visible.
                    MoudleActionMgr.start(action, activity, null, 10086);
                }
            }

        } else {
            // peek() leaves the game in the queue, and the next non-replay show() polls it once
            // that game is finished.
            AQPracticeBean.GameBean gameBean = mGameList.peek();
            if (gameBean != null) {
                setVisibility(GONE);
                if (iClickListener != null) {
                    isReplay = false;
                    iClickListener.next(gameBean);
                }
            }
        }
    }

    public void release() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }


    private void countDown(final boolean isReportUnlock) {
        final StringBuilder countDown = new StringBuilder();
        // Runs six seconds with one-second ticks. The label uses integer division of the remaining
        // milliseconds by 1000, so a tick at 5999 ms shows "5s".
        mTimer = new CountDownTimer(6000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                countDown.delete(0, countDown.length());
                countDown.append(millisUntilFinished / 1000).append("s ");
                // The label wording mirrors jump(): home or report when the queue is empty,
                // otherwise the next item, worded according to gradeId.
                if (XesEmptyUtils.isEmpty(mGameList)) {
                    if (isReportUnlock) {
                        countDown.append("回到首页");
                    } else {
                        countDown.append("查看报告");
                    }
                } else {
                    if ("1".equals(gradeId) || "24".equals(gradeId) || "25".equals(gradeId)) {
                        countDown.append("下个挑战");
                    } else {
                        countDown.append("下个练习");
                    }
                }
                tvGoHome.setText(countDown);
            }

            @Override
            public void onFinish() {
                // When time runs out, the go-home click runs, so release() and jump() happen
                // without user input.
                tvGoHome.performClick();
            }
        }.start();
    }

    /**
     * Implemented by the host to load the next game or restart the current one. The view hides
     * itself before either call.
     */
    public interface IClickListener {
        void next(AQPracticeBean.GameBean nextBean);

        void replay();
    }
}
