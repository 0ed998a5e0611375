/*
 * Builds and drives the bottom bar of a video player: play/pause, a 0–1000 seek bar with time
 * labels, a landscape/portrait toggle, an optional next button, a speed popup and a popup for
 * switching between two teacher videos. Taps go either to the owning MediaController (show, pause,
 * seek tracking) or straight to the BackMediaPlayerControl (speed, next, orientation, video
 * status). The player pushes state back through setProgress, setVideoStatus and updatePausePlay.
 * The constructor runs initResources, which inflates the layout before looking up views. Opening
 * one popup hides the other, and onHide closes both.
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
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.frameutils.time.XesTimerUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.utils.ThreadMap;
import com.evrirex.parentsmeeting.module.player.R;

import java.util.UUID;

public class MediaControllerBottom extends FrameLayout implements ControllerBottomInter {
    String TAG = "MediaControllerBottom";
    private Context mContext;

    /**
     * Receives speed, next, orientation and video-status calls directly, and supplies the starting
     * speed and the initialization state checked by onShow and onHide.
     */
    protected BackMediaPlayerControl mPlayer;
    private ImageView mPauseButton;
    private ImageView mAllView;
    private ImageView mNext;
    private TextView mSetSpeed, mCurrentSetSpeed;

    private RelativeLayout rl_video_mediacontroller_speeds;
    private TextView tvVideoChange;
    private TextView tvMain;
    private TextView tvTutor;
    private RelativeLayout rlVideoChange;

    private SeekBar mProgress;
    private TextView mEndTime, mCurrentTime;
    /**
     * Last duration given to setProgress; onProgressChanged uses it to turn a 0–1000 drag position
     * into a time label.
     */
    protected long mDuration;

    private Animation mAnimSlideInTop, mAnimSlideOutTop;
    /**
     * Starts false, goes false when the slide-in animation starts and true when it ends, so next
     * taps are ignored until the bar has finished appearing.
     */
    private boolean isClickEnableNext = false;
    MediaController controller;

    /**
     * Video-switch state: 0 hides the switch button, 1 and 2 select the tvMain or tvTutor entry,
     * and 3 and 4 show a grey label whose tap shows a toast instead of opening the popup.
     */
    int videoTeacher = 0;

    public MediaControllerBottom(Context context, MediaController controller, BackMediaPlayerControl player) {
        super(context);
        mContext = context;
        mPlayer = player;
        this.controller = controller;

        initResources();
    }

    /**
     * Only the slide-in animation gets a listener; it toggles isClickEnableNext through
     * onShowStart and onShowEnd, while the slide-out animation reports nothing.
     */
    protected void initResources() {
        inflateLayout();
        findViewItems();
        mAnimSlideInTop = AnimationUtils.loadAnimation(mContext,
                R.anim.anim_mediactrl_slide_in_top);
        mAnimSlideOutTop = AnimationUtils.loadAnimation(mContext,
                R.anim.anim_mediactrl_slide_out_top);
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

    /**
     * The landscape layout is used in landscape, unless the pad rules support this Activity, in
     * which case the PadAdaptionPage's full-screen flag decides. The context is cast to Activity
     * on every call and to PadAdaptionPage on the pad path. Passing this as root attaches the
     * inflated views to this FrameLayout.
     */
    protected View inflateLayout() {
        boolean isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        boolean padFullScreen = isLandscape;
        if (WindowAdaptionUtil.getPadAdapterRules().isSupportPad((Activity) mContext)) {
            padFullScreen = ((PadAdaptionPage) mContext).isPadFullScreen();
        }
        int layout = R.layout.pop_mediacontroller_bottom;
        if (padFullScreen) {
            layout = R.layout.pop_mediacontroller_bottom_land;
        }

        return LayoutInflater.from(mContext).inflate(layout, this);
    }

    /**
     * The next, speed and video-switch views are null-checked here and in the setters because a
     * layout may lack them; the time labels, full-screen button, pause button and seek bar are
     * used without checks.
     */
    protected void findViewItems() {
        mEndTime = findViewById(R.id.tv_video_mediacontroller_controls_timetotal);
        mCurrentTime = findViewById(R.id.tv_video_mediacontroller_controls_timecurrent);
        mAllView = findViewById(R.id.iv_video_mediacontroller_controls_allview);
        tvVideoChange = findViewById(R.id.tv_video_mediacontroller_controls_main_or_tutor);
        rlVideoChange = findViewById(R.id.rl_video_mediacontroller_video_change_content);
        tvMain = findViewById(R.id.tv_video_mediacontroller_video_change_main);
        tvTutor = findViewById(R.id.tv_video_mediacontroller_video_change_tutor);
        mAllView.setOnClickListener(mAllViewClickListener);
        // When the chosen layout has no next button, mNext stays null and setPlayNextVisable does
        // nothing.
        if (findViewById(R.id.iv_video_mediacontroller_controls_playnext) != null) {
            mNext = findViewById(R.id.iv_video_mediacontroller_controls_playnext);
            mNext.setOnClickListener(mNextClickListener);
        }
        rl_video_mediacontroller_speeds = findViewById(R.id.rl_video_mediacontroller_speeds_content);
        mSetSpeed = findViewById(R.id.tv_video_mediacontroller_controls_speed);
        // Without a speed button no speed entries are built, and mCurrentSetSpeed stays null.
        if (mSetSpeed != null) {
            mSetSpeed.setText(mPlayer.getSpeed() + "×");
            mSetSpeed.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The controller is shown before the popup toggles, and the video-switch popup
                    // is hidden first so the two popups never overlap.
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
            // One entry per rate is added to the popup row; at density 2 each entry is 120×48 px
            // with 20 px margins on both sides.
            float[] speeds = new float[]{0.8f, 1f, 1.25f, 1.5f, 2f};
            LinearLayout ll_video_mediacontroller_speeds_content = findViewById(R.id.ll_video_mediacontroller_speeds_content);
            int speedWidth = (int) (XesScreenUtils.getScreenDensity() * 60);
            int speedHeight = (int) (XesScreenUtils.getScreenDensity() * 24);
            int speedMargin = (int) (XesScreenUtils.getScreenDensity() * 10);
            for (int i = 0; i < speeds.length; i++) {
                final float speed = speeds[i];
                final TextView tvSpeed = new TextView(getContext());
                // Exact float comparison marks the entry matching the player's current rate; if
                // that rate is none of the five, no entry starts highlighted.
                if (speed == mPlayer.getSpeed()) {
                    mCurrentSetSpeed = tvSpeed;
                    tvSpeed.setBackgroundResource(R.drawable.shape_video_bottom_speed_bg);
                }
                tvSpeed.setText(speed + "×");
                tvSpeed.setTextSize(14);
                tvSpeed.setGravity(Gravity.CENTER);
                tvSpeed.setTextColor(getResources().getColor(R.color.white));
                LinearLayout.LayoutParams speedLp = new LinearLayout.LayoutParams(speedWidth, speedHeight);
                speedLp.rightMargin = speedMargin;
                speedLp.leftMargin = speedMargin;
                ll_video_mediacontroller_speeds_content.addView(tvSpeed, speedLp);
                tvSpeed.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The old highlight is cleared before it moves to the tapped entry, so one
                        // entry at most is highlighted.
                        if (mCurrentSetSpeed != null) {
                            mCurrentSetSpeed.setBackgroundDrawable(null);
                        }
                        mSetSpeed.setText(speed + "×");
                        mCurrentSetSpeed = tvSpeed;
                        // A fresh random id is stored under play_setspeed_uid in ThreadMap before
                        // setSpeed is called, giving each speed change its own value.
                        String uuid = "" + UUID.randomUUID();
                        ThreadMap.getInstance().addKey("play_setspeed_uid", uuid);
                        tvSpeed.setBackgroundResource(R.drawable.shape_video_bottom_speed_bg);
                        mPlayer.setSpeed(speed);
                        rl_video_mediacontroller_speeds.setVisibility(View.INVISIBLE);
                    }
                });
            }
        }
        mPauseButton = findViewById(R.id.iv_video_mediacontroller_controls_playpause);
        mPauseButton.setOnClickListener(mPauseListener);
        mProgress = findViewById(R.id.sbar_video_mediacontroller_controls_seekbar);
        mProgress.setOnSeekBarChangeListener(mSeekListener);
        // A 0–1000 scale lets setProgress and onProgressChanged map positions proportionally
        // whatever the duration.
        mProgress.setMax(1000);
        mProgress.setPadding(0, 0, 0, 0);
        // Called last, it applies the starting videoTeacher of 0, which hides the switch button.
        setVideoTeacherChange();
    }

    /**
     * Skipped when the layout has no tvVideoChange; tvMain, tvTutor and rlVideoChange then get no
     * listeners.
     */
    private void setVideoTeacherChange() {
        if (tvVideoChange != null) {
            // setVideoTeacherStaus replaces this text whenever the status is nonzero; for status 0
            // the button is hidden.
            tvVideoChange.setText("主讲回放");
            setVideoTeacherStaus();
            tvVideoChange.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // States 4 and 3 show a toast and return before the controller is shown or the
                    // popup can open.
                    if (4 == videoTeacher) {
                        XesToastUtils.showToast("请下载主讲老师视频");
                        return;
                    } else if (3 == videoTeacher) {
                        XesToastUtils.showToast("请下载辅导老师视频");
                        return;
                    }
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
            });
            tvMain.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Local state is updated first, which restyles the button and closes the
                    // popup, then code 1001 and the new state are reported to the player.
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
     * Restyles the switch button from videoTeacher: 0 hides it, 3 and 4 show it grey with fixed
     * text, 1 highlights tvMain and 2 highlights tvTutor while clearing the other and closing the
     * popup. Any other nonzero value takes the same branch as 2.
     */
    private void setVideoTeacherStaus() {
        if (tvVideoChange != null) {
            if (videoTeacher == 0) {
                tvVideoChange.setVisibility(View.GONE);
            } else {
                if (3 == videoTeacher) {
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
    }

    private View.OnClickListener mAllViewClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            mPlayer.changeLOrP();
        }
    };
    /**
     * Ignored unless isClickEnableNext is true, that is, after a slide-in animation has finished;
     * before the first show it is false.
     */
    private View.OnClickListener mNextClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            long diff = System.currentTimeMillis();
            if (isClickEnableNext) {
                mPlayer.next();
            }
        }
    };

    private View.OnClickListener mPauseListener = new View.OnClickListener() {
        public void onClick(View view) {
            controller.pause();
        }
    };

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
            // Example: with mDuration 600000 and progress 250, newposition is 150000; the label is
            // updated here before the controller handles the change.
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

    @Override
    public void setVideoStatus(int code, int status, String values) {
        // The values argument is not used, and codes other than 1001 are ignored.
        if (code == 1001) {
            videoTeacher = status;
            setVideoTeacherStaus();
        }
    }

    @Override
    public void setProgress(long duration, long position) {
        mDuration = duration;
        // Labels are set on every call, but the seek bar moves only when duration is positive, so
        // a zero duration never divides.
        mEndTime.setText("/" + XesTimerUtils.generateTime(duration));
        mCurrentTime.setText(XesTimerUtils.generateTime(position));
        if (duration > 0) {
            // use long to avoid overflow
            long pos = 1000L * position / duration;
            setProgress((int) pos);
        }
    }

    @Override
    public void setAutoOrientation(boolean autoOrientation) {
        if (autoOrientation) {
            mAllView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the toggle's space in the layout.
            mAllView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setPlayNextVisable(boolean playNextVisable) {
        if (mNext != null) {
            if (playNextVisable) {
                mNext.setVisibility(View.VISIBLE);
            } else {
                // GONE removes the next button's space, unlike the full-screen toggle.
                mNext.setVisibility(View.GONE);
            }
        }
    }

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

    public void updatePausePlay(boolean isPlaying) {
        if (isPlaying) {
            mPauseButton.setImageResource(R.drawable.ic_playcontroller_pause);
        } else {
            mPauseButton.setImageResource(R.drawable.ic_playcontroller_play);
        }
    }

    /**
     * Before playback is initialized the bar is set GONE and no animation plays; otherwise the
     * slide-in runs and, through its listener, turns next off and back on. Focus goes to the pause
     * button in both cases.
     */
    public void onShow() {
        if (mPlayer.isPlayInitialized()) {
            setVisibility(VISIBLE);
            startAnimation(mAnimSlideInTop);
        } else {
            setVisibility(GONE);
        }
        mPauseButton.requestFocus();
    }

    /**
     * Both popups close first; the slide-out plays only once playback is initialized, and this
     * method never changes the bar's own visibility.
     */
    public void onHide() {
        if (rl_video_mediacontroller_speeds != null) {
            rl_video_mediacontroller_speeds.setVisibility(View.INVISIBLE);
        }
        if (rlVideoChange != null) {
            rlVideoChange.setVisibility(View.INVISIBLE);
        }
        if (mPlayer.isPlayInitialized()) {
            startAnimation(mAnimSlideOutTop);
        }
    }

    private void setProgress(int pos) {
        mProgress.setProgress(pos);
    }

    /**
     * Invoked when the slide-in animation starts, so next taps made mid-animation are dropped.
     */
    public void onShowStart() {
        isClickEnableNext = false;
    }

    /**
     * Invoked when the slide-in animation ends, re-enabling next taps.
     */
    public void onShowEnd() {
        isClickEnableNext = true;
    }
}
