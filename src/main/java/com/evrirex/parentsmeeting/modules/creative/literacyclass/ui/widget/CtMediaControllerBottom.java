/*
 * Builds the bottom bar of a video player controller and forwards the user's actions from it to
 * the owning CtMediaController or to the BackMediaPlayerControl. It inflates a landscape or
 * portrait layout and wires play/pause, the full-screen toggle, the optional next and speed
 * buttons, and a seek bar. Progress arrives through setProgress as a duration and a current time
 * and is mapped onto a fixed 0 to 1000 seek bar scale; a drag is mapped back the same way for the
 * time label, while the controller handles the seek itself. onShow and onHide slide the bar in and
 * out. The start and end of the slide-in animation toggle isClickEnableNext, so the next button
 * ignores taps until the bar has finished appearing.
 */
package com.evrirex.parentsmeeting.modules.creative.literacyclass.ui.widget;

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
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.frameutils.time.XesTimerUtils;
import com.evrirex.lib.framework.utils.ThreadMap;
import com.evrirex.parentsmeeting.module.videoplayer.media.BackMediaPlayerControl;
import com.evrirex.parentsmeeting.module.videoplayer.media.ControllerBottomInter;
import com.evrirex.parentsmeeting.modules.creative.R;

import java.util.UUID;

/**
 * 控制栏底部，展现时间和进度条
 */
public class CtMediaControllerBottom extends FrameLayout implements ControllerBottomInter {
    String TAG = "MediaControllerBottom";
    /**
     * Owning controller; it receives the pause, show and seek-bar tracking events from this bar.
     */
    CtMediaController controller;
    private Context mContext;
    private Animation mAnimSlideInTop;
    private Animation mAnimSlideOutTop;

    private SeekBar mProgress;
    /**
     * Last duration passed to setProgress, used to turn a dragged seek bar position back into a
     * time; it stays 0 until the first call.
     */
    protected long mDuration;
    private ImageView mPauseButton;
    private TextView mEndTime, mCurrentTime;
    private ImageView mAllView;
    private TextView tvVideoChange;
    private RelativeLayout rlVideoChange;
    private TextView tvMain;
    private TextView tvTutor;
    private TextView mSetSpeed;
    private RelativeLayout rl_video_mediacontroller_speeds;
    private ImageView mNext;
    /**
     * 是否能点击“下一个”按钮，这里防止刚显示controller就点击到“下一个”。
     */
    private boolean isClickEnableNext = false;
    /**
     * Status value last passed by setVideoStatus; setVideoTeacherStaus picks the label state from
     * it (0, 3, 4, 1, or any other value).
     */
    int videoTeacher = 0;
    /**
     * Speed item currently highlighted; null if the player's speed matched none of the preset
     * values.
     */
    private TextView mCurrentSetSpeed;
    /**
     * 播放器控制类 控制播放器的状态。
     */
    protected BackMediaPlayerControl mPlayer;

    /**
     * Inflation happens during construction, so the context must already be an Activity (and a
     * PadAdaptionPage on pads) and player must be non-null, because findViewItems reads its speed.
     */
    public CtMediaControllerBottom(Context context, CtMediaController controller, final BackMediaPlayerControl player) {
        super(context);
        this.mContext = context;
        this.mPlayer = player;
        this.controller = controller;
        initResources();
    }

    /**
     * Inflates first so that findViewItems can reach the child views, then loads both slide
     * animations; only the slide-in animation gets a listener, and that listener drives the
     * next-button click guard.
     */
    protected void initResources() {
        inflateLayout();
        findViewItems();
        mAnimSlideInTop = AnimationUtils.loadAnimation(mContext, R.anim.anim_mediactrl_slide_in_top);
        mAnimSlideOutTop = AnimationUtils.loadAnimation(mContext, R.anim.anim_mediactrl_slide_out_top);
        mAnimSlideInTop.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                onShowStart();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                onShowEnd();
            }
        });
    }

    protected View inflateLayout() {
        // By default the land layout follows the device orientation; on pads the page's own
        // full-screen flag overrides it, which requires mContext to be a PadAdaptionPage.
        boolean isFull = mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (WindowAdaptionUtil.getPadAdapterRules().isSupportPad((Activity) mContext)) {
            isFull = ((PadAdaptionPage) mContext).isPadFullScreen();
        }
        int layoutId = isFull ? R.layout.ct_pop_mediacontroller_bottom_land : R.layout.ct_pop_mediacontroller_bottom;
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Inflating with this as root attaches the layout's views as children of this FrameLayout,
        // so findViewById on this view finds them.
        return inflater.inflate(layoutId, this);
    }

    /**
     * Views that one of the two layouts may lack (next button, speed button, teacher change views)
     * are null-checked here or where they are used; the time labels, full-screen button, pause
     * button and seek bar are used unchecked.
     */
    protected void findViewItems() {
        mEndTime = (TextView) findViewById(R.id.tv_video_mediacontroller_controls_timetotal);
        mCurrentTime = (TextView) findViewById(R.id.tv_video_mediacontroller_controls_timecurrent);
        mAllView = (ImageView) findViewById(R.id.iv_video_mediacontroller_controls_allview);
        tvVideoChange = (TextView) findViewById(R.id.tv_video_mediacontroller_controls_main_or_tutor);
        rlVideoChange = (RelativeLayout) findViewById(R.id.rl_video_mediacontroller_video_change_content);
        tvMain = (TextView) findViewById(R.id.tv_video_mediacontroller_video_change_main);
        tvTutor = (TextView) findViewById(R.id.tv_video_mediacontroller_video_change_tutor);
        mAllView.setOnClickListener(mAllViewClickListener);
        if (findViewById(R.id.iv_video_mediacontroller_controls_playnext) != null) {
            mNext = (ImageView) findViewById(R.id.iv_video_mediacontroller_controls_playnext);
            mNext.setOnClickListener(mNextClickListener);
        }
        rl_video_mediacontroller_speeds = (RelativeLayout) findViewById(R.id.rl_video_mediacontroller_speeds_content);
        mSetSpeed = (TextView) findViewById(R.id.tv_video_mediacontroller_controls_speed);
        // Speed controls are built only when the layout has a speed button.
        if (mSetSpeed != null) {
            mSetSpeed.setText(mPlayer.getSpeed() + "×");
            mSetSpeed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Showing the controller first keeps it visible while a speed is picked; the
                    // teacher-change panel is hidden so the two popups are not open together.
                    controller.show();
                    if (rlVideoChange != null) {
                        rlVideoChange.setVisibility(View.INVISIBLE);
                    }
                    if (rl_video_mediacontroller_speeds.getVisibility() == View.VISIBLE) {
                        rl_video_mediacontroller_speeds.setVisibility(View.GONE);
                    } else {
                        rl_video_mediacontroller_speeds.setVisibility(View.VISIBLE);
                    }
                }
            });
            // Preset speeds; one TextView per entry is added to the speed panel.
            final float[] speeds = {.8f, 1.0f, 1.25f, 1.5f, 2.0f};
            LinearLayout ll_video_mediacontroller_speeds = (LinearLayout) findViewById(R.id.ll_video_mediacontroller_speeds_content);
            //添加速度分级
            int speedTextWidth = (int) (XesScreenUtils.getScreenDensity() * 60);
            // Sizes scale with screen density: at density 2 each item is 120 by 48 px with 20 px
            // margins on each side.
            int speedTextHeight = (int) (XesScreenUtils.getScreenDensity() * 24);
            int speedTextPadding = (int) (XesScreenUtils.getScreenDensity() * 10);
            // Runs over the five presets, so this bound has to match the length of speeds.
            for (int j = 0; j < 5; j++) {
                final float speed = speeds[j];
                final TextView tvSpeed = new TextView(getContext());
                // Exact float comparison: an item is highlighted at start only if the player
                // reports exactly one of these preset values.
                if (speed == mPlayer.getSpeed()) {
                    mCurrentSetSpeed = tvSpeed;
                    tvSpeed.setBackgroundResource(R.drawable.shape_video_bottom_speed_bg);
                }
                // Float formatting sets the label, so 1.0f shows as 1.0× and .8f as 0.8×.
                tvSpeed.setText(speed + "×");
                tvSpeed.setTextSize(14);
                tvSpeed.setGravity(Gravity.CENTER);
                tvSpeed.setTextColor(getResources().getColor(R.color.white));
                android.widget.LinearLayout.LayoutParams itemTeacherChangeLayoutParam = new android.widget.LinearLayout.LayoutParams(speedTextWidth, speedTextHeight);
                itemTeacherChangeLayoutParam.rightMargin = speedTextPadding;
                itemTeacherChangeLayoutParam.leftMargin = speedTextPadding;
                ll_video_mediacontroller_speeds.addView(tvSpeed, itemTeacherChangeLayoutParam);
                tvSpeed.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Clears the old highlight before moving it, so only the picked item stays
                        // marked.
                        if (mCurrentSetSpeed != null) {
                            mCurrentSetSpeed.setBackgroundDrawable(null);
                        }
                        mSetSpeed.setText(speed + "×");
                        mCurrentSetSpeed = tvSpeed;
                        // A fresh random id goes under play_setspeed_uid in ThreadMap before the
                        // player's speed changes, so each pick stores a new value under that key.
                        String speedUid = UUID.randomUUID() + "";
                        ThreadMap.getInstance().addKey("play_setspeed_uid", speedUid);
                        tvSpeed.setBackgroundResource(R.drawable.shape_video_bottom_speed_bg);
                        mPlayer.setSpeed(speed);
                        rl_video_mediacontroller_speeds.setVisibility(View.GONE);
                    }
                });
            }
        }
        mPauseButton = (ImageView) findViewById(R.id.iv_video_mediacontroller_controls_playpause);
        mPauseButton.setOnClickListener(mPauseListener);

        mProgress = (SeekBar) findViewById(R.id.sbar_video_mediacontroller_controls_seekbar);
        mProgress.setOnSeekBarChangeListener(mSeekListener);
        // A fixed 0 to 1000 scale, independent of video length; setProgress and onProgressChanged
        // both convert with this 1000.
        mProgress.setMax(1000);
        mProgress.setPadding(0, 0, 0, 0);
    }

    /**
     * Updates the teacher label from videoTeacher: 0 hides it, 3 and 4 show a fixed grey-styled
     * label, 1 highlights tvMain, and any other value highlights tvTutor; the last two also
     * collapse the change panel.
     */
    private void setVideoTeacherStaus() {
        if (tvVideoChange != null) {
            if (0 == videoTeacher) {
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
    public void setProgress(long duration, long current) {
        mDuration = duration;
        mEndTime.setText("/" + XesTimerUtils.generateTime(duration));
        mCurrentTime.setText(XesTimerUtils.generateTime(current));
        if (duration > 0) {
            // use long to avoid overflow
            long pos = 1000L * current / duration;
            setProgress((int) pos);
        }
    }

    @Override
    public void setAutoOrientation(boolean autoOrientation) {
        if (autoOrientation) {
            mAllView.setVisibility(View.VISIBLE);
        } else {
            mAllView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setVideoStatus(int frontStatus, int currentStatus, String stateChangeTime) {
        if (1001 == frontStatus) {
            videoTeacher = currentStatus;
            setVideoTeacherStaus();
        }
    }

    @Override
    public void setPlayNextVisable(boolean isVisable) {
        if (mNext != null) {
            if (isVisable) {
                mNext.setVisibility(View.VISIBLE);
            } else {
                mNext.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setSetSpeedVisable(boolean isVisable) {
        if (mSetSpeed != null) {
            if (isVisable) {
                mSetSpeed.setVisibility(View.VISIBLE);
            } else {
                mSetSpeed.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void updatePausePlay(boolean isPlayer) {
        if (isPlayer) {
            mPauseButton.setImageResource(R.drawable.ic_playcontroller_pause);
        } else {
            mPauseButton.setImageResource(R.drawable.ic_playcontroller_play);
        }
    }

    @Override
    public void onShow() {
        if (mPlayer.isPlayInitialized()) {
            setVisibility(View.VISIBLE);
            this.startAnimation(mAnimSlideInTop);
        } else {
            setVisibility(View.GONE);
        }
        mPauseButton.requestFocus();
    }

    @Override
    public void onHide() {
        if (rl_video_mediacontroller_speeds != null) {
            rl_video_mediacontroller_speeds.setVisibility(View.INVISIBLE);
        }
        if (rlVideoChange != null) {
            rlVideoChange.setVisibility(View.INVISIBLE);
        }
        if (mPlayer.isPlayInitialized()) {
            this.startAnimation(mAnimSlideOutTop);
        }
    }

    private void setProgress(int progress) {
        mProgress.setProgress(progress);
    }

    /**
     * 自动全屏和小屏切换
     */
    private View.OnClickListener mAllViewClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The landscape and portrait switch is left to the player.
            mPlayer.changeLOrP();
        }
    };
    /**
     * 下一个的点击事件
     */
    private View.OnClickListener mNextClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Ignores taps until the slide-in animation ends, because onShowStart clears this flag
            // and onShowEnd sets it.
            if (isClickEnableNext) {
                mPlayer.next();
            }
        }
    };
    /**
     * 播放和暂停的点击事件
     */
    private View.OnClickListener mPauseListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Play state is toggled through the controller; the icon is changed only by
            // updatePausePlay, not here.
            controller.pause();
        }
    };
    /**
     * 进度条的监听事件
     */
    private SeekBar.OnSeekBarChangeListener mSeekListener = new SeekBar.OnSeekBarChangeListener() {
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
            // Maps the dragged position back to a time for the label before the controller takes
            // the event; progress 500 with mDuration 600000 gives 300000, and before any
            // setProgress call it gives 0.
            long newposition = (mDuration * progress) / 1000;
            String time = XesTimerUtils.generateTime(newposition);
            mCurrentTime.setText(time);
            controller.onProgressChanged(bar, progress, fromuser);
        }

        @Override
        public void onStopTrackingTouch(SeekBar bar) {
            controller.onStopTrackingTouch(bar);
        }
    };

    /**
     * Called from the slide-in animation listener: the start disables the next button and the end
     * (onShowEnd) enables it again.
     */
    public void onShowStart() {
        isClickEnableNext = false;
    }

    public void onShowEnd() {
        isClickEnableNext = true;
    }

}
