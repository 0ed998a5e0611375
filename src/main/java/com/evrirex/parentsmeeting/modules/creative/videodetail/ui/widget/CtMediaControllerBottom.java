/*
 * Bottom bar of a video player's controls. It inflates its layout and wires the play/pause button,
 * a seek bar scaled to 0–1000, the next button, the orientation toggle, a speed picker built in
 * code, and a main/tutor replay label. Position updates arrive through setProgress, which records
 * the duration. A user drag on the seek bar maps back through that duration before reaching
 * CtMediaController, which also handles pause and show. Speed, next and orientation go straight to
 * BackMediaPlayerControl. The slide-in animation clears isClickEnableNext on start and sets it on
 * end, so taps on next are dropped while the bar is sliding in.
 */
package com.evrirex.parentsmeeting.modules.creative.videodetail.ui.widget;

import android.content.Context;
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

import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.frameutils.time.XesTimerUtils;
import com.evrirex.lib.framework.utils.ThreadMap;
import com.evrirex.parentsmeeting.module.videoplayer.media.BackMediaPlayerControl;
import com.evrirex.parentsmeeting.module.videoplayer.media.ControllerBottomInter;
import com.evrirex.parentsmeeting.modules.creative.R;

import java.util.UUID;

/**
 * 视频控制底部
 */
public class CtMediaControllerBottom extends FrameLayout implements ControllerBottomInter {
    private Context mContext;
    private TextView mEndTime, mCurrentTime, mSetSpeed;
    private TextView mCurrentSetSpeed;
    private TextView tvVideoChange;
    private TextView tvMain;
    private TextView tvTutor;
    /**
     * 视频总时长
     */
    protected long mDuration;
    /**
     * Range is 0..1000, set in findViewItems, so progress is in thousandths of mDuration.
     */
    private SeekBar mProgress;
    private RelativeLayout rlVideoChange;
    private ImageView mNext;
    private ImageView mPauseButton;
    private ImageView mAllView;
    /**
     * Popup that holds the speed choices. The speed label toggles it; it is hidden after a pick,
     * in onHide, or never when the speed label is absent.
     */
    private RelativeLayout rl_video_mediacontroller_speeds;
    /**
     * Starts false, so next taps are ignored until the first slide-in animation has ended.
     */
    private boolean isClickEnableNext = false;
    protected BackMediaPlayerControl mPlayer;
    private Animation mAnimSlideInTop;
    private Animation mAnimSlideOutTop;
    /**
     * Receives show, pause and seek-tracking calls from this bar.
     */
    CtMediaController controller;

    /**
     * mPlayer must be assigned before initResources, because findViewItems reads the player's
     * current speed.
     */
    public CtMediaControllerBottom(Context context, CtMediaController mediaController, BackMediaPlayerControl mediaPlayer) {
        super(context);
        this.mContext = context;
        mPlayer = mediaPlayer;
        controller = mediaController;
        initResources();
    }

    /**
     * Only the slide-in animation gets a listener; the slide-out leaves isClickEnableNext as it
     * was.
     */
    protected void initResources() {
        inflateLayout();
        findViewItems();

        mAnimSlideInTop = AnimationUtils.loadAnimation(mContext, R.anim.anim_mediactrl_slide_in_top);
        mAnimSlideOutTop = AnimationUtils.loadAnimation(mContext, R.anim.anim_mediactrl_slide_out_top);
        mAnimSlideInTop.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
                onShowStart();
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                onShowEnd();
            }
        });
    }

    /**
     * Inflating with this as root attaches the children to this frame, which lets findViewItems
     * find them with findViewById.
     */
    protected View inflateLayout() {
        return LayoutInflater.from(mContext).inflate(R.layout.ct_video_pop_mediacontroller_bottom, this);
    }

    /**
     * The orientation button, play/pause button and seek bar are used without null checks, so the
     * layout must contain them. Next, speed and the main/tutor views are optional.
     */
    protected void findViewItems() {
        mEndTime = this.findViewById(R.id.tv_video_mediacontroller_controls_timetotal);
        mCurrentTime = this.findViewById(R.id.tv_video_mediacontroller_controls_timecurrent);

        mAllView = this.findViewById(R.id.iv_video_mediacontroller_controls_allview);
        tvVideoChange = this.findViewById(R.id.tv_video_mediacontroller_controls_main_or_tutor);
        rlVideoChange = findViewById(R.id.rl_video_mediacontroller_video_change_content);
        tvMain = this.findViewById(R.id.tv_video_mediacontroller_video_change_main);
        tvTutor = this.findViewById(R.id.tv_video_mediacontroller_video_change_tutor);
        mAllView.setOnClickListener(mAllViewClickListener);

        // When the layout has no next button, mNext stays null and setPlayNextVisable does
        // nothing.
        if (this.findViewById(R.id.iv_video_mediacontroller_controls_playnext) != null) {
            mNext = this.findViewById(R.id.iv_video_mediacontroller_controls_playnext);
            mNext.setOnClickListener(mNextClickListener);
        }
        rl_video_mediacontroller_speeds = this.findViewById(R.id.rl_video_mediacontroller_speeds_content);
        mSetSpeed = this.findViewById(R.id.tv_video_mediacontroller_controls_speed);
        if (mSetSpeed != null) {
            // Label is the float followed by ×, for example 1.0 gives "1.0×".
            mSetSpeed.setText(mPlayer.getSpeed() + "×");
            mSetSpeed.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    controller.show();
                    // Hides the main/tutor switch panel so only the speed popup can be open.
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
            // An entry is highlighted only if it exactly equals the player's speed. With a speed
            // such as 1.75, nothing is highlighted and mCurrentSetSpeed stays null.
            float[] speeds = {0.8f, 1.0f, 1.25f, 1.5f, 2.0f};
            LinearLayout ll_video_mediacontroller_speeds = findViewById(R.id.ll_video_mediacontroller_speeds_content);
            // Sizes are dp times density. At density 2.0 each entry is 120×48 px with 20 px on
            // each side.
            int layout_width = (int) (60 * XesScreenUtils.getScreenDensity());
            int layout_height = (int) (24 * XesScreenUtils.getScreenDensity());
            int layout_margin = (int) (10 * XesScreenUtils.getScreenDensity());
            for (int i = 0; i < speeds.length; i++) {
                final float speed = speeds[i];
                final TextView tvSpeed = new TextView(getContext());
                if (speed == mPlayer.getSpeed()) {
                    mCurrentSetSpeed = tvSpeed;
                    tvSpeed.setBackgroundResource(R.drawable.shape_video_bottom_speed_bg);
                }
                tvSpeed.setText(speed + "×");
                tvSpeed.setTextSize(14);
                tvSpeed.setGravity(Gravity.CENTER);
                tvSpeed.setTextColor(getResources().getColor(R.color.white));
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(layout_width, layout_height);
                layoutParams.rightMargin = layout_margin;
                layoutParams.leftMargin = layout_margin;
                ll_video_mediacontroller_speeds.addView(tvSpeed, layoutParams);
                tvSpeed.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes the previous highlight; it is null when no entry matched the
                        // starting speed.
                        if (mCurrentSetSpeed != null) {
                            mCurrentSetSpeed.setBackgroundDrawable(null);
                        }
                        mSetSpeed.setText(speed + "×");
                        mCurrentSetSpeed = tvSpeed;
                        // Each pick stores a fresh random id under "play_setspeed_uid" in
                        // ThreadMap before the player's speed changes.
                        String uid = UUID.randomUUID() + "";
                        ThreadMap.getInstance().addKey("play_setspeed_uid", uid);
                        tvSpeed.setBackgroundResource(R.drawable.shape_video_bottom_speed_bg);
                        mPlayer.setSpeed(speed);
                        rl_video_mediacontroller_speeds.setVisibility(View.GONE);
                    }
                });
            }
        }

        mPauseButton = this.findViewById(R.id.iv_video_mediacontroller_controls_playpause);
        mPauseButton.setOnClickListener(mPauseListener);
        mProgress = this.findViewById(R.id.sbar_video_mediacontroller_controls_seekbar);
        mProgress.setOnSeekBarChangeListener(mSeekListener);
        mProgress.setMax(1000);
        mProgress.setPadding(0, 0, 0, 0);
    }
    /**
     * 判断是否需要设置主讲回放和辅导回放
     */
    int videoTeacher = 0;

    /**
     * A videoTeacher of 0 hides the label. 3 and 4 show a fixed label in grey on the change
     * background. Any other value uses the highlight background: 1 marks main in the switch list,
     * anything else marks tutor, and the switch panel is set invisible. That last branch uses
     * tvMain, tvTutor and rlVideoChange without null checks.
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

    /**
     * Example: total 600000 and curr 150000 give 150000*1000/600000 = 250. The product is computed
     * in long, so curr*1000 does not overflow int. When total is 0 or less, the texts still update
     * but the bar is left alone, which avoids dividing by zero.
     */
    @Override
    public void setProgress(long total, long curr) {
        mDuration = total;
        mEndTime.setText("/" + XesTimerUtils.generateTime(total));
        mCurrentTime.setText(XesTimerUtils.generateTime(curr));
        if (total > 0) {
            this.setProgress((int) (curr * 1000 / total));
        }
    }

    @Override
    public void setAutoOrientation(boolean screenAutoSwitch) {
        // Invisible rather than gone, so the button keeps its space in the layout.
        if (screenAutoSwitch) {
            mAllView.setVisibility(VISIBLE);
        } else {
            mAllView.setVisibility(INVISIBLE);
        }
    }

    @Override
    public void setVideoStatus(int type, int status, String widthHeight) {
        // Only type 1001 is handled; status is kept in videoTeacher and the label is redrawn.
        // Other types, and widthHeight, are ignored.
        if (type == 1001) {//回放视频中，老师视频的状态  3:有主讲并且辅导没有  4:有辅导没主讲 其他：主讲&辅导都有
            videoTeacher = status;
            setVideoTeacherStaus();
        }
    }

    @Override
    public void setPlayNextVisable(boolean visable) {
        // Does nothing when the layout has no next button.
        if (mNext != null) {
            if (visable) {
                mNext.setVisibility(VISIBLE);
            } else {
                mNext.setVisibility(GONE);
            }
        }
    }

    /**
     * 设置是否显示切换倍数
     */
    @Override
    public void setSetSpeedVisable(boolean visable) {
        // Does nothing when the layout has no speed label.
        if (mSetSpeed != null) {
            if (visable) {
                mSetSpeed.setVisibility(VISIBLE);
            } else {
                mSetSpeed.setVisibility(GONE);
            }
        }
    }

    @Override
    public void updatePausePlay(boolean isPlay) {
        // isPlay true shows the pause icon and false shows the play icon, so the icon offers the
        // opposite action.
        if (isPlay) {
            mPauseButton.setImageResource(R.drawable.ic_playcontroller_pause);
        } else {
            mPauseButton.setImageResource(R.drawable.ic_playcontroller_play);
        }
    }

    @Override
    public void onShow() {
        // Before the player is initialized the bar becomes GONE with no animation. Focus moves to
        // the play/pause button in both cases.
        if (mPlayer.isPlayInitialized()) {
            this.setVisibility(View.VISIBLE);
            startAnimation(mAnimSlideInTop);
        } else {
            this.setVisibility(View.GONE);
        }
        mPauseButton.requestFocus();
    }

    @Override
    public void onHide() {
        // Both popups close at once, without animation, whether or not the player is initialized.
        if (rl_video_mediacontroller_speeds != null) {
            rl_video_mediacontroller_speeds.setVisibility(View.INVISIBLE);
        }
        if (rlVideoChange != null) {
            rlVideoChange.setVisibility(View.INVISIBLE);
        }
        // Only the slide-out animation runs here; this method does not change the bar's own
        // visibility.
        if (mPlayer.isPlayInitialized()) {
            startAnimation(mAnimSlideOutTop);
        }
    }

    private OnClickListener mAllViewClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // Switching between landscape and portrait is left entirely to the player.
            mPlayer.changeLOrP();
        }
    };
    private OnClickListener mNextClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // Taps during the slide-in animation fall through, because the flag is false between
            // its start and end.
            if (isClickEnableNext) {
                mPlayer.next();
            }
        }
    };

    private OnClickListener mPauseListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // The tap goes to the controller rather than the player.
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
            // Calls from setProgress also fire here, with fromuser false. They return early, so
            // only real drags update the time text and reach the controller.
            if (!fromuser)
                return;

            // Example: mDuration 600000 and progress 250 give 600000*250/1000 = 150000, the same
            // value setProgress was given. Before setProgress has run, mDuration is 0 and the time
            // reads as zero.
            long newposition = mDuration * progress / 1000;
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
     * pos is expected to be 0..1000 to match the max set on the seek bar.
     */
    private void setProgress(int pos) {
        mProgress.setProgress(pos);
    }

    /**
     * Called when the slide-in animation starts; it blocks next taps until onShowEnd.
     */
    public void onShowStart() {
        isClickEnableNext = false;
    }

    /**
     * Called when the slide-in animation ends; from then on next taps reach the player.
     */
    public void onShowEnd() {
        isClickEnableNext = true;
    }
}
