package com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.teachinteraction.pager;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.livebusiness.business.achievement.entity.AchievementEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.common.animationfactory.AnimationBusiness;
import com.evrirex.parentsmeeting.modules.livebusiness.config.entity.QuestionResultEvent;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveViewAction;
import com.evrirex.parentsmeeting.modules.livevideo.page.LiveBasePager;

import org.greenrobot.eventbus.EventBus;

/**
 * Result page of a single-mode 3v3 interaction: the gold earned and whether the task was
 * finished. It closes by its button or after a countdown; gold then flies into the live page.
 */
public class Group3v3SingleResultPager extends LiveBasePager {
    private final LiveViewAction mLiveViewAction;
    private final int mPushStatus;
    private final ResultOnCloseListener mOnCloseListener;
    private TextView tvGold;
    private TextView tvFinish;
    private TextView tvCountdown;
    private TextView tvClose;
    private AchievementEntity entity;
    private CountDownTimer countDownTimer;
    private boolean closed;

    public Group3v3SingleResultPager(Context context, LiveViewAction liveViewAction, int pushStatus,
                                     ResultOnCloseListener onCloseListener) {
        super(context, false);
        mLiveViewAction = liveViewAction;
        mPushStatus = pushStatus;
        mOnCloseListener = onCloseListener;
    }

    @Override
    public View initView() {
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        tvGold = new TextView(mContext);
        tvFinish = new TextView(mContext);
        tvCountdown = new TextView(mContext);
        tvClose = new TextView(mContext);
        tvClose.setText("关闭");
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeViewForce();
            }
        });
        root.addView(tvGold);
        root.addView(tvFinish);
        root.addView(tvCountdown);
        root.addView(tvClose);
        mView = root;
        return root;
    }

    /** Shows the page over the live room with the gold earned; finish 1 means the task was done. */
    public void createView(int gold, int finish) {
        if (tvGold == null) {
            initView();
        }
        entity = new AchievementEntity();
        entity.setGold(gold);
        tvGold.setText("金币 +" + gold);
        tvFinish.setText(finish == 1 ? "已完成" : "未完成");
        mLiveViewAction.addView(mView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        countDownTimer = new CountDownTimer(5300, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                int s = (int) (millisUntilFinished / 1000);
                if (s > 0) {
                    tvCountdown.setText(s + "s后关闭");
                }
            }

            @Override
            public void onFinish() {
                closeView();
            }
        };
        countDownTimer.start();
    }

    public void closeViewForce() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        closeView();
    }

    private void closeView() {
        if (closed) {
            return;
        }
        closed = true;
        if (entity != null && entity.getGold() > 0) {
            new AnimationBusiness(mContext).goldFlyAndUpdate(mContext, entity, mLiveViewAction, tvGold);
        }
        if (mView != null) {
            mLiveViewAction.removeView(mView);
        }
        if (mOnCloseListener != null) {
            mOnCloseListener.OnCloseListener(mPushStatus);
        }
        QuestionResultEvent event = new QuestionResultEvent();
        event.setCloseResultPager(true);
        EventBus.getDefault().post(event);
    }
}
