/*
 * Bottom bar of a video player's controls. It inflates a portrait or landscape layout, shows
 * current and total time, drives a 0–1000 seek bar, and offers play/pause, next, an orientation
 * toggle, a playback-speed picker and a main/tutor teacher switch. User actions go to two
 * collaborators: BackMediaPlayerControl receives speed, next, orientation and teacher changes,
 * while IPlayBackMediaCtr receives pause, seek tracking and show requests. The host pushes state
 * back through setProgress, updatePausePlay, setVideoStatus and the visibility setters, and calls
 * onShow/onHide; the slide-in animation gates the next button. Opening either pop-up panel hides
 * the other, and onHide collapses both.
 */
package com.evrirex.parentsmeeting.module.videoplayer.media;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evrirex.common.pad.PadAdaptionPage;
import com.evrirex.common.pad.WindowAdaptionUtil;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.frameutils.time.XesTimerUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.utils.ThreadMap;
import com.evrirex.parentsmeeting.module.player.R;
import com.evrirex.parentsmeeting.module.videoplayer.config.LogConfig;

import java.util.HashMap;
import java.util.UUID;

/**
 * void setProgress(long duration, long position);设置进度内容
 *
 * void setAutoOrientation(boolean autoOrientation);设置竖屏显示的内容
 *
 * void setPlayNextVisable(boolean playNextVisable);是否显示下一个按钮
 *
 * void onShow();显示状态改变
 *
 * void onHide();显示状态改变
 */
public class MediaControllerBottom2 extends FrameLayout implements ControllerBottomInter {
    String TAG = "MediaControllerBottom2";
    protected TextView mCurrentTime;
    protected TextView mEndTime;
    protected Boolean isMarkShow;
    protected Context mContext;
    /**
     * Player side: it supplies the current speed and whether playback is initialized, and receives
     * speed, next, orientation and teacher changes.
     */
    protected BackMediaPlayerControl mPlayer;
    /**
     * 主讲回放0是默认，1是主，2是辅。
     */
    protected int videoTeacher = 0;
    /**
     * 主讲回放控制view
     */
    protected RelativeLayout rlVideoChange;
    protected TextView tvVideoChange;
    /**
     * Controller side: it receives pause, seek-bar tracking events, and a show() call each time a
     * pop-up panel is toggled from the speed label or the teacher switch.
     */
    protected IPlayBackMediaCtr controller;

    protected RelativeLayout rl_video_mediacontroller_speeds;
    protected TextView mSetSpeed;
    /**
     * Speed option currently highlighted. It is null when the player's speed matched none of the
     * presets at build time, and the option click handler tolerates that.
     */
    private TextView mCurrentSetSpeed;

    private TextView tvMain, tvTutor;

    private ImageView mAllView;
    private ImageView mNext;
    /**
     * The slide-in listener sets isClickEnableNext at animation start and end. The slide-out
     * animation has no listener.
     */
    private Animation mAnimSlideInTop;
    private Animation mAnimSlideOutTop;



    protected boolean isShowNormalBottomCtr = true;

    /**
     * False while the slide-in animation runs and until it first ends, so taps on the next button
     * in that window are ignored.
     */
    private boolean isClickEnableNext = false;

    /**
     * 加载默认的布局
     */
    public MediaControllerBottom2(Context context, IPlayBackMediaCtr controller, BackMediaPlayerControl player) {
        super(context);
        this.mContext = context;
        this.mPlayer = player;
        this.controller = controller;
        isMarkShow = false;
        initResources();
    }

    /**
     * 加载默认的布局
     */
    public MediaControllerBottom2(Context context, IPlayBackMediaCtr controller, BackMediaPlayerControl player, boolean isShowNormalBottomCtr) {
        super(context);
        this.mContext = context;
        this.mPlayer = player;
        this.controller = controller;
        this.isShowNormalBottomCtr = isShowNormalBottomCtr;
        isMarkShow = false;
        initResources();
    }

    /**
     * The layout must be inflated before findViewItems looks up its children. The slide-in
     * listener is attached once here, so every onShow reuses it.
     */
    protected void initResources() {
        inflateLayout();
        findViewItems();
        mAnimSlideInTop = AnimationUtils.loadAnimation(mContext, R.anim.anim_mediactrl_slide_in_top);
        mAnimSlideOutTop = AnimationUtils.loadAnimation(mContext, R.anim.anim_mediactrl_slide_out_top);
        mAnimSlideInTop.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
                onShowStart();
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                onShowEnd();
            }
        });
    }

    /**
     * Landscape orientation selects the _land layout. Where pad adaptation applies, the activity's
     * isPadFullScreen decides instead. mContext must be an Activity, and also a PadAdaptionPage
     * when pad support is on, or the casts throw ClassCastException. Inflating with this as root
     * attaches the views to this FrameLayout.
     */
    protected View inflateLayout() {
        Configuration mConfiguration = getResources().getConfiguration();
        boolean isFullScreen = mConfiguration.orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (WindowAdaptionUtil.getPadAdapterRules().isSupportPad((Activity) mContext)) {
            isFullScreen = ((PadAdaptionPage) mContext).isPadFullScreen();
        }
        int layoutIds = R.layout.pop_mediacontroller_bottom;
        if (isFullScreen) {
            layoutIds = R.layout.pop_mediacontroller_bottom_land;
        }
        return LayoutInflater.from(mContext).inflate(layoutIds, this);
    }

    /**
     * The time labels, orientation toggle, pause button and seek bar are dereferenced directly, so
     * both layouts must contain them. The next button is optional and stays null if absent.
     */
    protected void findViewItems() {
        mEndTime = (TextView) findViewById(R.id.tv_video_mediacontroller_controls_timetotal);
        mCurrentTime = (TextView) findViewById(R.id.tv_video_mediacontroller_controls_timecurrent);
        mAllView = (ImageView) findViewById(R.id.iv_video_mediacontroller_controls_allview);
        mAllView.setOnClickListener(mAllViewClickListener);
        if (findViewById(R.id.iv_video_mediacontroller_controls_playnext) != null) {
            mNext = (ImageView) findViewById(R.id.iv_video_mediacontroller_controls_playnext);
            mNext.setOnClickListener(mNextClickListener);
        }

        rl_video_mediacontroller_speeds = (RelativeLayout) findViewById(R.id.rl_video_mediacontroller_speeds_content);
        mSetSpeed = (TextView) findViewById(R.id.tv_video_mediacontroller_controls_speed);

        //主讲回放
        tvVideoChange = (TextView) findViewById(R.id.tv_video_mediacontroller_controls_main_or_tutor);
        rlVideoChange = (RelativeLayout) findViewById(R.id.rl_video_mediacontroller_video_change_content);
        tvMain = (TextView) findViewById(R.id.tv_video_mediacontroller_video_change_main);
        tvTutor = (TextView) findViewById(R.id.tv_video_mediacontroller_video_change_tutor);

        // Both setup helpers run before the pause button and seek bar are looked up; they touch
        // only the speed and teacher views.
        setSpeedInfo();
        setVideoTeacherChange();
        mPauseButton = (ImageView) findViewById(R.id.iv_video_mediacontroller_controls_playpause);
        mPauseButton.setOnClickListener(mPauseListener);
        mProgress = (SeekBar) findViewById(R.id.sbar_video_mediacontroller_controls_seekbar);
        mProgress.setOnSeekBarChangeListener(mSeekListener);
        // Progress is kept as a 0–1000 fraction of the duration. setProgress(long,long) and
        // onProgressChanged scale with the same 1000.
        mProgress.setMax(1000);
        mProgress.setPadding(0, 0, 0, 0);
    }

    /**
     * Does nothing when the layout has no speed label. Otherwise the label toggles the speed
     * panel, and five preset options are added to it in code, with the one equal to the player's
     * current speed highlighted.
     */
    protected void setSpeedInfo() {
        if (mSetSpeed != null) {
            mSetSpeed.setText(mPlayer.getSpeed() + "×");
            mSetSpeed.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    controller.show();
                    if (rlVideoChange != null) {
                        rlVideoChange.setVisibility(View.INVISIBLE);
                    }
                    if (rl_video_mediacontroller_speeds.getVisibility() == View.VISIBLE) {
                        rl_video_mediacontroller_speeds.setVisibility(View.INVISIBLE);
                    } else {
                        rl_video_mediacontroller_speeds.setVisibility(View.VISIBLE);
                    }
                }
            });
            float[] speeds = new float[]{0.8f, 1.0f, 1.25f, 1.5f, 2.0f};
            LinearLayout ll_video_mediacontroller_speeds = (LinearLayout) findViewById(R.id.ll_video_mediacontroller_speeds_content);
            // Sizes are dp values multiplied by screen density. At density 2.0 each option is
            // 120×48 px with 20 px margins on both sides.
            int width = (int) (XesScreenUtils.getScreenDensity() * 60);
            int height = (int) (24 * XesScreenUtils.getScreenDensity());
            int margin = (int) (10 * XesScreenUtils.getScreenDensity());
            for (int i = 0; i < speeds.length; i++) {
                final float speedss = speeds[i];
                final TextView textView = new TextView(getContext());
                // Exact float comparison. A current speed outside the presets leaves
                // mCurrentSetSpeed null and nothing highlighted.
                if (speedss == mPlayer.getSpeed()) {
                    mCurrentSetSpeed = textView;
                    textView.setBackgroundResource(R.drawable.shape_video_bottom_speed_bg);
                }
                textView.setText(speedss + "×");
                textView.setTextSize(14);
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(getResources().getColor(R.color.white));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
                params.rightMargin = margin;
                params.leftMargin = margin;
                ll_video_mediacontroller_speeds.addView(textView, params);

                textView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mCurrentSetSpeed != null) {
                            mCurrentSetSpeed.setBackgroundDrawable(null);
                        }
                        mSetSpeed.setText(speedss + "×");
                        mCurrentSetSpeed = textView;
                        textView.setBackgroundResource(R.drawable.shape_video_bottom_speed_bg);
                        // A fresh random id is stored in ThreadMap under play_setspeed_uid and is
                        // also logged, so this speed change can be matched with other records that
                        // read that key.
                        String uudi = UUID.randomUUID() + "";
                        ThreadMap.getInstance().addKey("play_setspeed_uid", uudi);
                        mPlayer.setSpeed(speedss);
                        rl_video_mediacontroller_speeds.setVisibility(View.INVISIBLE);
                        HashMap<String, String> map = new HashMap<>();
                        map.put("logtype", "usersetspeed");
                        map.put("speed", speedss + "");
                        map.put("uuid", uudi + "");
                        // These two keys are read and removed, so each stored value is logged with
                        // at most one speed change. A null value becomes the text null through the
                        // string concatenation.
                        Object mInitialized = ThreadMap.getInstance().getAndRemoveKey("play_setspeed_init");
                        map.put("mInitialized", mInitialized + "");
                        Object streamId = ThreadMap.getInstance().getAndRemoveKey("play_setspeed_streamid");
                        map.put("streamId", streamId + "");
                        UmsAgentManager.umsAgentDebug(getContext(), LogConfig.PLAY_SET_SPEED, map);
                    }
                });
            }

        }
    }

    /**
     * 主讲回放
     */
    protected void setVideoTeacherChange() {
        if (tvVideoChange != null) {
            tvVideoChange.setText("主讲回放");
            setVideoTeacherStaus();
            tvVideoChange.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (4 == videoTeacher) {
                        XesToastUtils.showToast("请下载主讲老师视频");
                    } else if (3 == videoTeacher) {
                        XesToastUtils.showToast("请下载辅导老师视频");
                    } else {
                        controller.show();
                        if (rl_video_mediacontroller_speeds != null) {
                            rl_video_mediacontroller_speeds.setVisibility(View.INVISIBLE);
                        }
                        if (rlVideoChange.getVisibility() == View.VISIBLE) {
                            rlVideoChange.setVisibility(View.INVISIBLE);
                        } else {
                            rlVideoChange.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
            tvMain.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    videoTeacher = 1;
                    setVideoTeacherStaus();
                    mPlayer.onVideoStatusChange(1001, videoTeacher);
                }
            });
            tvTutor.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    videoTeacher = 2;
                    setVideoTeacherStaus();
                    mPlayer.onVideoStatusChange(1001, videoTeacher);
                }
            });
        }
    }

    /**
     * Renders videoTeacher. 0 hides the switch, and 3 or 4 show it greyed with the main or tutor
     * label. 1 or any other value highlights the selected option (main for 1, tutor otherwise) and
     * collapses the panel. rlVideoChange, tvMain and tvTutor are assumed present whenever the
     * switch exists.
     */
    protected void setVideoTeacherStaus() {
        if (tvVideoChange != null) {
            if (videoTeacher == 0) {
                tvVideoChange.setVisibility(View.GONE);
            } else if (3 == videoTeacher) {
                tvVideoChange.setVisibility(View.VISIBLE);
                tvVideoChange.setText("主讲回放");
                tvVideoChange.setBackgroundResource(R.drawable.shape_video_bottom_teacher_change_bg);
                tvVideoChange.setTextColor(getResources().getColor(R.color.grey_middle));
            } else if (4 == videoTeacher) {
                tvVideoChange.setVisibility(View.VISIBLE);
                tvVideoChange.setText("辅导回放");
                tvVideoChange.setBackgroundResource(R.drawable.shape_video_bottom_teacher_change_bg);
                tvVideoChange.setTextColor(getResources().getColor(R.color.grey_middle));
            } else {
                tvVideoChange.setVisibility(View.VISIBLE);
                tvVideoChange.setBackgroundResource(R.drawable.shape_video_bottom_speed_bg);
                //回放
                if (1 == videoTeacher) {
                    tvMain.setBackgroundResource(R.drawable.shape_video_bottom_speed_bg);
                    tvTutor.setBackgroundDrawable(null);
                    rlVideoChange.setVisibility(View.INVISIBLE);
                    tvVideoChange.setText("主讲回放");
                } else {
                    tvTutor.setBackgroundResource(R.drawable.shape_video_bottom_speed_bg);
                    tvMain.setBackgroundDrawable(null);
                    rlVideoChange.setVisibility(View.INVISIBLE);
                    tvVideoChange.setText("辅导回放");
                }
            }
        }
    }

    @Override
    public void setProgress(long duration, long currentposition) {
        mDuration = duration;
        mEndTime.setText("/" + XesTimerUtils.generateTime(duration));
        mCurrentTime.setText(XesTimerUtils.generateTime(currentposition));
        if (duration > 0) {
            // use long to avoid overflow
            long pos = 1000L * currentposition / duration;
            setProgress((int) pos);
        }
    }

    /**
     * 设置是否是竖屏显示内容
     */
    @Override
    public void setAutoOrientation(boolean isVerticalScreen) {
        if (isVerticalScreen) {
            mAllView.setVisibility(View.VISIBLE);
        } else {
            mAllView.setVisibility(View.GONE);
        }
    }

    /**
     * 设置下一个按钮是否显示
     *
     * @param playNextVisable
     */
    @Override
    public void setPlayNextVisable(boolean playNextVisable) {
        if (mNext != null) {
            if (playNextVisable) {
                mNext.setVisibility(View.VISIBLE);
            } else {
                mNext.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置倍速按钮是否显示
     *
     * @param setSpeedVisable
     */
    @Override
    public void setSetSpeedVisable(boolean setSpeedVisable) {
        if (mSetSpeed != null) {
            if (setSpeedVisable) {
                mSetSpeed.setVisibility(View.VISIBLE);
            } else {
                mSetSpeed.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setVideoStatus(int type, int teacherType, String content) {
        if (type == 1001) {
            videoTeacher = teacherType;
            setVideoTeacherStaus();
        }
    }

    private View.OnClickListener mAllViewClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mPlayer.changeLOrP();
        }
    };
    /**
     * Taps reach the player only after the slide-in animation has finished.
     */
    private OnClickListener mNextClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            long time = System.currentTimeMillis();
            if (isClickEnableNext) {
                mPlayer.next();
            }
        }
    };


    /**
     * 播放或者暂停
     */
    @Override
    public void updatePausePlay(boolean b) {
        if (b) {
            mPauseButton.setImageResource(R.drawable.ic_playcontroller_pause);
        } else {
            mPauseButton.setImageResource(R.drawable.ic_playcontroller_play);
        }
    }

    /**
     * 设置显示应该执行的动画，同时设置默认获取焦点的View的焦点
     */
    @Override
    public void onShow() {
        if (mPlayer.isPlayInitialized()) {
            setVisibility(View.VISIBLE);
            startAnimation(mAnimSlideInTop);
        } else {
            setVisibility(View.GONE);
        }
        mPauseButton.requestFocus();
    }

    /**
     * 设置隐藏应该执行的动画
     */
    @Override
    public void onHide() {
        if (rl_video_mediacontroller_speeds != null) {
            rl_video_mediacontroller_speeds.setVisibility(INVISIBLE);
        }
        if (rlVideoChange != null) {
            rlVideoChange.setVisibility(View.INVISIBLE);
        }
        if (mPlayer.isPlayInitialized()) {
            startAnimation(mAnimSlideOutTop);
        }
    }

    /**
     * 总时间
     */
    protected long mDuration;
    /**
     * 暂停播放按钮
     */
    protected ImageView mPauseButton;
    /**
     * 跳播进度条
     */
    protected SeekBar mProgress;
    /**
     * 提供暂停或播放的监听
     */
    protected View.OnClickListener mPauseListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only forwards the tap; the icon changes when the host calls updatePausePlay.
            controller.pause();
        }
    };

    /**
     * 提供拖动视频播放时间轴的监听
     */
    protected SeekBar.OnSeekBarChangeListener mSeekListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onStartTrackingTouch(SeekBar bar) {
            controller.onStartTrackingTouch(bar);
        }

        @Override
        public void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {
            if (!fromuser) {
                // We're not interested in programmatically generated changes to
                // the progress bar's position.
                return;
            }
            String generateTime = XesTimerUtils.generateTime((mDuration * progress) / 1000);
            mCurrentTime.setText(generateTime);
            controller.onProgressChanged(bar, progress, fromuser);
        }

        @Override
        public void onStopTrackingTouch(SeekBar bar) {
            controller.onStopTrackingTouch(bar);
        }
    };

    /**
     * Receives the already scaled 0–1000 value from setProgress(long,long).
     */
    protected void setProgress(int progress) {
        mProgress.setProgress(progress);
    }

    /**
     * Called from the slide-in listener at animation start; onShowEnd is called at its end.
     */
    public void onShowStart() {

        isClickEnableNext = false;
    }

    public void onShowEnd() {
        isClickEnableNext = true;
    }

}
