package com.evrirex.parentsmeeting.modules.livebusiness.business.teampk.bll;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.AppCompatSeekBar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveViewAction;
import com.evrirex.parentsmeeting.modules.livevideo.business.LogToFile;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveVideoPoint;

import java.util.Locale;

/**
 * 团队pk我的成就
 */
public class TeamPKAchievement {
    protected LogToFile mLogtf;
    private final LiveGetInfo mGetInfo;
    private final Context mContext;
    private LiveViewAction mViewManager;
    private View teamAchievementView;
    private RelativeLayout mTeamPKContainer;
    private TextView energyLeftCountTv;
    private TextView energyRightCountTv;
    private AppCompatSeekBar energyProgressSeekBar;
    private String mode;

    private LinearLayout energyTopTipLl;
    private TextView energyTopTipTextTV;
    /**
     * Set by lockEnergy and cleared by its delayed runnable; only updateTeamPKEnergyProgress reads
     * it.
     */
    boolean isLockEnergyValue = false;
    /**
     * Only lockEnergy posts to this handler, so removing all of its messages cancels nothing
     * except earlier unlocks.
     */
    private Handler mainHandler;

    // 作为seekBar 的值基值  = seekEnergyCount / totalEnergyCount
    private int seekEnergyCount = 0;
    private int totalEnergyCount = 0;
    private View teamPkEnergyTopTipView;
    private RelativeLayout energyTopTipRootRL;

    /**
     * The value -1 marks "no value yet". hideTeamPKContainer sets 0 instead, so a later rebuild
     * shows a 0:0 bar rather than the no-distribution image.
     */
    private int leftTeamCount = -1;
    private int rightTeamCount = -1;

    @SuppressLint("ClickableViewAccessibility")
    public TeamPKAchievement(Context context, LiveViewAction viewManager, LiveGetInfo getInfo) {
        mViewManager = viewManager;
        mContext = context;
        mGetInfo = getInfo;
        mLogtf = new LogToFile(mContext, "teampk");
        // mainHandler is still null here, so this call creates the main-looper handler.
        mainHandler = getMainHandler();
        mode = mGetInfo.getMode();
        initView(mode);
    }

    /**
     * The mode field must already equal this argument, because isHalfBodyLiveForMaster reads the
     * field; the constructor and onModeChange both set it first.
     */
    private void initView(String mode) {

        if (isHalfBodyLive()) {
            if ("in-class".equals(mode)) {
                //半身直播 上课中  初始化主讲老师自己的皮肤
                initHalfBodyTheme();
            } else {
                //半身直播 非上课中  初始化通用皮肤
                initNormalTheme();
            }
        } else {
            // 正常初始化
            initNormalTheme();
        }
    }


    private void initHalfBodyTheme() {
        // Unlike the normal theme, nothing is inflated when the container is missing, so later
        // updates have no count views to change.
        mTeamPKContainer = (RelativeLayout) mViewManager.findViewById(R.id.live_business_rl_teampk_container);
        initEnergyTopView();
        if (mTeamPKContainer != null) {
            teamAchievementView = LayoutInflater.from(mContext).inflate(R.layout.live_business_halfbody_teampk_achievement, null);
            energyLeftCountTv = teamAchievementView.findViewById(R.id.energy_left_count_tv);
            energyRightCountTv = teamAchievementView.findViewById(R.id.energy_right_count_tv);
            energyProgressSeekBar = teamAchievementView.findViewById(R.id.energy_progress_seek_bar);
            energyProgressSeekBar.setFocusable(false);
            // Consuming every touch keeps the user from dragging the bar; it only displays
            // progress.
            energyProgressSeekBar.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
            mTeamPKContainer.addView(teamAchievementView);
            // A rebuild, for example after onModeChange, shows again the counts already received.
            if (leftTeamCount == -1 || rightTeamCount == -1) {
                // 还没有能量值时显示未分队
                showTeamNoDistribution();
            } else {
                showTeamPKContainer();
                setTeamPKEnergyProgress(leftTeamCount, rightTeamCount);
            }
        }

    }

    private void initNormalTheme() {
        mTeamPKContainer = (RelativeLayout) mViewManager.findViewById(R.id.live_business_rl_teampk_container);
        initEnergyTopView();
        // Here the views are inflated even without a container, so the count texts and seek bar
        // still update while detached.
        teamAchievementView = LayoutInflater.from(mContext).inflate(R.layout.live_business_team_achievement, null);
        energyLeftCountTv = teamAchievementView.findViewById(R.id.energy_left_count_tv);
        energyRightCountTv = teamAchievementView.findViewById(R.id.energy_right_count_tv);
        energyProgressSeekBar = teamAchievementView.findViewById(R.id.energy_progress_seek_bar);
        energyProgressSeekBar.setFocusable(false);
        energyProgressSeekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        if (mTeamPKContainer != null) {
            mTeamPKContainer.addView(teamAchievementView);
        }
        if (leftTeamCount == -1 || rightTeamCount == -1) {
            // 还没有能量值时显示未分队
            showTeamNoDistribution();
        } else {
            showTeamPKContainer();
            setTeamPKEnergyProgress(leftTeamCount, rightTeamCount);
        }
    }

    private void initEnergyTopView() {
        // The previous tip is removed first, so repeated rebuilds leave only one tip view in the
        // view manager.
        if (teamPkEnergyTopTipView != null) {
            mViewManager.removeView(teamPkEnergyTopTipView);
        }
        if (isHalfBodyLiveForMaster()) {
            //半身直播的主讲老师 使用皮肤
            teamPkEnergyTopTipView = LayoutInflater.from(mContext).inflate(R.layout.live_business_ps_msg_energy_top_new_tip, null);
        } else {
            teamPkEnergyTopTipView = LayoutInflater.from(mContext).inflate(R.layout.live_business_ps_msg_energy_top_tip, null);
        }
        // Each call adds a new tip view to the view manager; the earlier one was removed above.
        if (teamPkEnergyTopTipView != null) {
            energyTopTipRootRL = teamPkEnergyTopTipView.findViewById(R.id.rl_energy_top_tip);
            energyTopTipLl = teamPkEnergyTopTipView.findViewById(R.id.ll_energy_top_tip);
            energyTopTipTextTV = teamPkEnergyTopTipView.findViewById(R.id.energy_top_tip_text);
            if (isHalfBodyLiveForMaster()) {
                //半身拉流的主播相关逻辑,顶部对齐
                RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) energyTopTipRootRL.getLayoutParams();
                rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                energyTopTipRootRL.setLayoutParams(rlp);
            } else {
                LiveVideoPoint videoPoint = LiveVideoPoint.getInstance();
                RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) energyTopTipRootRL.getLayoutParams();
                mLogtf.d("DevUser initEnergyTopView leftMargin(videoPoint.x2)=" + videoPoint.x2 + ", (videoPoint.x3)=" + videoPoint.x3
                        + ", (screenWidth)=" + videoPoint.screenWidth + ", (videoWidth)=" + videoPoint.videoWidth
                        + ", (pptWidth)=" + videoPoint.pptWidth + ", (headWidth)=" + videoPoint.headWidth
                        + ", rightMargin(videoPoint.x4)=" + videoPoint.x4);
                // The tip spans the video area from x3 to x4: with screenWidth 1920, x3 300 and x4
                // 1500, the margins are left 300 and right 420.
                rlp.leftMargin = videoPoint.x3;
                rlp.rightMargin = (videoPoint.screenWidth - videoPoint.x4);
                rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                energyTopTipRootRL.setLayoutParams(rlp);
            }
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The tip row itself (energyTopTipLl) stays hidden or shown by setEnergyTopTipsText.
            mViewManager.addView(teamPkEnergyTopTipView, params);
        }
    }

    private boolean isHalfBodyLive() {
        return mGetInfo != null && mGetInfo.isBigliveHalfBodyLive();
    }

    private boolean isHalfBodyLiveForMaster() {
        // In non-half-body live this is always false, so mode does not change the normal theme.
        return mGetInfo != null && mGetInfo.isBigliveHalfBodyLive() && "in-class".equals(mode);
    }

    public void showTeamPKContainer() {
        if (mTeamPKContainer != null) {
            mTeamPKContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Switches between the seek bar and the no-distribution image; nothing changes unless both are
     * found in the container.
     */
    private void showSeekBar(boolean isShow) {
        if (mTeamPKContainer != null) {
            ImageView noDistribution = mTeamPKContainer.findViewById(R.id.iv_team_no_distribution);
            RelativeLayout seekBarLayout = mTeamPKContainer.findViewById(R.id.rl_seek_bar_layout);
            if (seekBarLayout != null && noDistribution != null) {
                if (isShow) {
                    seekBarLayout.setVisibility(View.VISIBLE);
                    noDistribution.setVisibility(View.GONE);
                } else {
                    seekBarLayout.setVisibility(View.GONE);
                    noDistribution.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public void showTeamNoDistribution() {
        showTeamPKContainer();
        showSeekBar(false);
    }

    private void showTeamPKRightEnergyView() {
        showTeamPKContainer();
        showSeekBar(true);
        mTeamPKContainer.addView(teamAchievementView);
    }

    /**
     * rightCount is this student's own contribution and is added to their team's side. With
     * leftTeamCount -1, rightTeamCount 20 and rightCount 5, Math.max turns -1 into 0 and the bar
     * becomes 5 vs 20.
     */
    public void updateTeamPKEnergyProgress(int rightCount) {
        setEnergyTopTipsText(rightCount);
        // The seek bar is shown even when the lock stops the numbers from updating.
        showSeekBar(true);
        if (!isLockEnergyValue) {
            // This call re-locks, so a further update within 5 s only shows the tip.
            setTeamPKEnergyProgress(Math.max(leftTeamCount, 0) + rightCount, Math.max(rightTeamCount, 0));
        } else {
            mLogtf.d("updateTeamPKEnergyProgress 能量区域被锁定了");
        }
    }

    /**
     * The lock never blocks this method; it only blocks updateTeamPKEnergyProgress.
     */
    public void setTeamPKEnergyProgress(int energyLeftCount, int energyRightCount) {
        lockEnergy();
        showSeekBar(true);

        // 设置能量区域的能量值
        if (energyLeftCountTv != null) {
            // For "本队12", the white span covers indices 2 to 4, so only the digits are recolored;
            // the two-character label keeps its layout color.
            String text = energyLeftCount + "";
            String text1 = "本队" + text;
            SpannableString ss = new SpannableString(text1);
            if (isHalfBodyLiveForMaster()) {
                //半身拉流主播文字颜色为深棕色
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#5B4837")), 0, text1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                //其它使用白色
                ss.setSpan(new ForegroundColorSpan(Color.WHITE), 2, text1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            energyLeftCountTv.setText(ss);
        }
        if (energyRightCountTv != null) {
            String text = energyRightCount + "";
            // Here the number comes first, so the white span runs from 0 to text.length(): in
            // "8对手" only "8" is recolored.
            String text1 = text + "对手";
            SpannableString ss = new SpannableString(text1);
            if (isHalfBodyLiveForMaster()) {
                //半身拉流主播文字颜色为深棕色
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#5B4837")), 0, text1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                //其它使用白色
                ss.setSpan(new ForegroundColorSpan(Color.WHITE), 0, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            energyRightCountTv.setText(ss);
        }
        // Stored so that later updates and view rebuilds start from these values.
        leftTeamCount = energyLeftCount;
        rightTeamCount = energyRightCount;
        //设置能量seek 当前值 此时直接是能量值
        seekEnergyCount = energyLeftCount;
        //设置能量seek 最大值 此时直接是总能量值
        totalEnergyCount = energyLeftCount + energyRightCount;
        if (energyProgressSeekBar != null) {
            if (totalEnergyCount == 0) {
                //总能量是0的情况下seek bar 设置最大值是2 当前值为1 能量值是相等的 seek bar看到是一半的状态
                energyProgressSeekBar.setMax(2);
                energyProgressSeekBar.setProgress(1);
            } else {
                // With 30 vs 10 the bar has max 40 and progress 30, so it is three-quarters full.
                energyProgressSeekBar.setMax(totalEnergyCount);
                energyProgressSeekBar.setProgress(seekEnergyCount);
            }
        }
    }

    /**
     * 锁定能量区域,5秒后解除锁定
     */
    private void lockEnergy() {
        mLogtf.d("lockEnergy 能量区域 已经被锁定");
        isLockEnergyValue = true;
        // Earlier unlock runnables are cancelled, so the lock ends 5 s after the latest call.
        // A lock at 0 s and again at 3 s is released at 8 s.
        mainHandler.removeCallbacksAndMessages(null);
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mLogtf.d("lockEnergy 能量区域 已经解除锁定");
                isLockEnergyValue = false;
            }
        }, 5000);
    }

    private Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    /**
     * With teamPkEnergy 5 the tip reads "我贡献了5个能量".
     */
    private void setEnergyTopTipsText(int teamPkEnergy) {
        if (energyTopTipLl != null) {
            energyTopTipLl.setVisibility(View.VISIBLE);
            // Pending hides are not cancelled, so a new tip can be hidden less than 2 s
            // after it appears.
            energyTopTipLl.postDelayed(new Runnable() {
                @Override
                public void run() {
                    energyTopTipLl.setVisibility(View.GONE);
                }
            }, 2000);
        }
        if (energyTopTipTextTV != null) {
            energyTopTipTextTV.setText(String.format(Locale.CHINA, "我贡献了%d个能量", teamPkEnergy));
        }
    }


    /**
     * Does nothing without a container. The top tip view stays in the view manager, and the counts
     * become 0, not -1.
     */
    public void hideTeamPKContainer() {
        if (mTeamPKContainer != null) {
            seekEnergyCount = 0;
            totalEnergyCount = 0;
            leftTeamCount = 0;
            rightTeamCount = 0;
            if (teamAchievementView != null) {
                mTeamPKContainer.removeView(teamAchievementView);
            }
            mTeamPKContainer.setVisibility(View.GONE);
        }
    }

    /**
     * The mode is always stored, but only half-body live rebuilds, since mode affects no other
     * layout. The old achievement view is removed first so the container never holds two copies.
     */
    public void onModeChange(String mode) {
        this.mode = mode;
        if (isHalfBodyLive()) {
            if (mTeamPKContainer != null && teamAchievementView != null) {
                mTeamPKContainer.removeView(teamAchievementView);
            }
            initView(mode);
        }
    }

}
