/*
 * Video playback control overlay: it inflates the control layout, sends taps to the listener
 * callbacks that callers register, and draws play state, duration, position and buffer onto one of
 * two seek bar containers. The isFromMobi flag, set by showWhichSeekBar, picks which container
 * receives progress, max, dot data and animations. The flag defaults to false, so the plain
 * container is used until that call. Each time the view becomes visible, a HideHandler message
 * hides it after DELAY_TIME. A drag on either seek bar, or a gesture bracketed by
 * setGestureProgressOnStart and setGestureProgressOnStop, cancels that timer and then restarts it.
 * release() drops the handler and all listeners, after which nothing is auto-hidden any more.
 */
package com.garrora.publish.video.player.control;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garrora.publish.framework.hostAbility.BookStageHelper;
import com.garrora.publish.framework.utils.ThreadUtils;
import com.garrora.publish.lib.img.ImageLoadingUtil;
import com.garrora.publish.video.player.R;
import com.garrora.publish.video.player.bean.BookVpContentBean;
import com.garrora.publish.video.player.bean.BookVpMediaInfo;
import com.garrora.publish.video.player.control.bean.PlayState;
import com.garrora.publish.video.player.control.listener.BookConChangeAudioTrackListener;
import com.garrora.publish.video.player.control.listener.BookConDefinitionChangeListener;
import com.garrora.publish.video.player.control.listener.BookConOnBackClickListener;
import com.garrora.publish.video.player.control.listener.BookConOnEyeProtectionClickListener;
import com.garrora.publish.video.player.control.listener.BookConOnPlayStateClickListener;
import com.garrora.publish.video.player.control.listener.BookConOnSeekListener;
import com.garrora.publish.video.player.control.listener.BookConOnTvProjectionClickListener;
import com.garrora.publish.video.player.control.listener.BookConSpeedChangeListener;
import com.garrora.publish.video.player.control.listener.BookConVideoAnthologyListener;
import com.garrora.publish.video.player.control.listener.BookConVideoSwitchTeacherListener;
import com.garrora.publish.video.player.dot.VideoDotListBean;
import com.garrora.publish.video.player.event.VideoPlayDotInitWebviewEvent;
import com.garrora.publish.video.player.utils.FastClickUtils;
import com.garrora.publish.video.player.views.BookVpSeekBarBubbleContainerView;
import com.garrora.publish.video.player.views.BookVpSeekBarBubbleMonkeyContainerView;
import com.garrora.publish.video.player.views.BubblePopupWindow;
import com.garrora.publish.video.player.views.RoundImageView;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as its own click listener for every tappable child and fulfils the BookVpViewAction
 * contract through show, hide and reset.
 */
public class BookVpCommonControlView extends RelativeLayout
        implements BookVpViewAction, View.OnClickListener {

    private static final String TAG = "BookVpCommonControlView";

    /**
     * Message code for the delayed hide. Every scheduling path removes pending WHAT_HIDE messages
     * first, so at most one hide is queued at a time.
     */
    private static final int WHAT_HIDE = 0;
    /**
     * Delay 4000ms and hide ControlerView.
     */
    private static final int DELAY_TIME = 4000;

    /**
     * Routing flag for every seek-bar-related call. It is only written by showWhichSeekBar.
     */
    private boolean isFromMobi;
    /**
     * Seek bar container used when isFromMobi is false; it is also the only container that
     * clearDotData acts on.
     */
    private BookVpSeekBarBubbleContainerView seekBarContainer;

    /**
     * Seek bar container used when isFromMobi is true; it alone supports the dot animation and
     * bubble callbacks.
     */
    private BookVpSeekBarBubbleMonkeyContainerView seekBarMonkeyContainer;

    private View bubbleRoot;
    private BubblePopupWindow bubblePopWindow;

    /**
     * These views are public, so callers may change their visibility or images directly, bypassing
     * this class's state.
     */
    public ConstraintLayout rlRoot;
    public View mTitleBarBackView;
    public ImageView mTitleBarBackIv;
    public ImageView mEyeProtectionBtn;
    public ImageView mTvProjectionBtn;
    public ImageView mPlayStateBtn;
    public View rlControl;
    private TextView speedTv;
    private TextView definitionTv;
    private TextView anthologyTv;
    private TextView coinValue;
    public ImageView tip_eye_img;
    public TextView tip_eye_tv;
    private LinearLayout llChangeAudioTrack;
    private LinearLayout llChooseTeacher;
    private TextView videoTitle;
    private TextView teacherName;
    private TextView trackName;

    private RoundImageView teacherAvatar;
    /**
     * Source of the seek bar duration; while it is null, updateLargeInfoBar sets the max to 0,
     * which formats as "00:00".
     */
    private BookVpMediaInfo mAliyunMediaInfo;
    public LinearLayout ll_eye_protection_tip;
    private BookConOnBackClickListener mOnBackClickListener;
    private BookConOnEyeProtectionClickListener mOnEyeProtectionClickListener;
    private BookConOnTvProjectionClickListener mOnTvProtectionClickListener;
    private BookConOnPlayStateClickListener mOnPlayStateClickListener;
    private BookConSpeedChangeListener mOnConSpeedChangeListener;
    private OnPopWindowClickListener mOnPopWindowClickListener;
    private BookConDefinitionChangeListener mOnConDefinitionChangeListener;
    private BookConVideoAnthologyListener mBookConVideoAnthologyListener;
    private BookConVideoSwitchTeacherListener mBookConVideoSwitchTeacherListener;
    private BookConChangeAudioTrackListener mBookConChangeAudioTrackListener;
    /**
     * Playback position in milliseconds, the same unit formatMs and the seek bars use; it is drawn
     * only when no drag is in progress.
     */
    private int mVideoPosition = 0;
    /**
     * Buffered position in milliseconds, drawn as secondary progress; reset() does not clear it.
     */
    private int mVideoBufferPosition;
    private PlayState mPlayState = PlayState.NotPlaying;
    private BookConOnSeekListener mOnSeekListener;
    /**
     * True from the start to the end of a seek bar drag or gesture. While set, updateLargeInfoBar
     * skips progress writes and HideHandler does not hide the view.
     */
    private boolean isSeekbarTouching = false;
    /**
     * Last reason given for hiding. Once it is End, hide() keeps it until reset() or setHideType
     * replaces it.
     */
    private BookVpViewAction.HideType mHideType = null;
    /**
     * Built with Handler's no-argument constructor, so it runs on the looper of the thread that
     * creates the view. It is set to null by release, which turns every guarded scheduling call
     * into a no-op.
     */
    private HideHandler mHideHandler = new HideHandler(this);

    public BookVpCommonControlView(Context context) {
        super(context);
        init();
    }

    public BookVpCommonControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BookVpCommonControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Order matters: inflate must come first so the lookups in initView find children.
     * setViewListener needs both seek bar containers, and updateAllViews then paints the initial
     * NotPlaying state with a zero duration.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.video_vp_common_control_view_new, this,
                true);
        initView();
        setViewListener();
        updateAllViews();
    }

    private void initView() {
        rlRoot = findViewById(R.id.control_view_rl_root);
        mTitleBarBackView = findViewById(R.id.iv_back_layout);
        mTitleBarBackIv = findViewById(R.id.iv_back);
        mEyeProtectionBtn = findViewById(R.id.iv_eye_protection);

        mTvProjectionBtn = findViewById(R.id.iv_tv_projection);

        ll_eye_protection_tip = findViewById(R.id.ll_eye_protection_mode_tip);
        tip_eye_img = findViewById(R.id.tip_eye_img);
        tip_eye_tv = findViewById(R.id.tip_eye_tv);

        llChooseTeacher = findViewById(R.id.ll_chooseTeacher);
        llChangeAudioTrack = findViewById(R.id.ll_chooseAudioTrack);
        teacherAvatar = findViewById(R.id.teacher_avatar);
        teacherName = findViewById(R.id.teacher_name);
        trackName = findViewById(R.id.track_name);
        videoTitle = findViewById(R.id.video_title);
        anthologyTv = findViewById(R.id.control_view_bottom_anthology_tv);
        mPlayStateBtn = findViewById(R.id.iv_play);
        seekBarContainer = findViewById(R.id.seekbar_container);
        seekBarMonkeyContainer = findViewById(R.id.seekbar_monkey);

        rlControl = findViewById(R.id.rl_control_layout);
        speedTv = findViewById(R.id.control_view_bottom_speed_tv);
        definitionTv = findViewById(R.id.control_view_bottom_definition_tv);

        coinValue = findViewById(R.id.coinValue);

        // The root is clickable from construction, so a tap on the background before any show()
        // call goes to onClick and hides the view.
        rlRoot.setOnClickListener(this);
        mTitleBarBackView.setOnClickListener(this);
        mEyeProtectionBtn.setOnClickListener(this);
        mTvProjectionBtn.setOnClickListener(this);
        mPlayStateBtn.setOnClickListener(this);
        speedTv.setOnClickListener(this);
        definitionTv.setOnClickListener(this);
        anthologyTv.setOnClickListener(this);
        llChooseTeacher.setOnClickListener(this);
        llChangeAudioTrack.setOnClickListener(this);

        // 外部渠道不显示投屏功能
        if (BookStageHelper.isChannelExternal()) {
            mTvProjectionBtn.setVisibility(GONE);
        }
    }

    /** 隐藏点播或者 直播的时候的底部控制布局，比如速度切换、清晰度切换、时间进度条... */
    public void hiddenBottomControlView() {
        // Hides both seek bar containers regardless of isFromMobi. A later showWhichSeekBar call
        // shows one again; setDefinitionShow and setAnthologyTvShow can bring back their own
        // views.
        mPlayStateBtn.setVisibility(GONE);
        speedTv.setVisibility(GONE);
        definitionTv.setVisibility(GONE);
        anthologyTv.setVisibility(GONE);
        seekBarContainer.setVisibility(GONE);
        seekBarMonkeyContainer.setVisibility(GONE);
    }

    /**
     * Only hides the views; the listeners stay registered.
     */
    public void hiddenEyeAndTVBtn() {
        mEyeProtectionBtn.setVisibility(GONE);
        mTvProjectionBtn.setVisibility(GONE);
    }

    public void hiddenBackView() {
        mTitleBarBackIv.setVisibility(GONE);
    }

    /**
     * 设置老师信息
     * @param image 老师头像地址
     * @param name 老师名字
     * @param show 是否显示
     */
    public void setTeacherInfo(String image, String name, boolean show) {
        // When show is true, image must be non-null because isEmpty is called on it. An empty
        // image leaves the teacher row and its text unchanged rather than hiding it.
        if (show) {
            if (llChooseTeacher != null && teacherAvatar != null && teacherName != null) {
                if (!image.isEmpty()) {
                    llChooseTeacher.setVisibility(VISIBLE);
                    ImageLoadingUtil.loadImg(getContext(), image, teacherAvatar);
                    teacherName.setText(name);
                }
            }
        } else {
            if (llChooseTeacher != null) {
                llChooseTeacher.setVisibility(GONE);
            }
        }
    }

    public void setAudioTrackInfo(String info, boolean show) {
        // Unlike setTeacherInfo, this shows the row even when info is empty or null.
        if (show) {
            if (llChangeAudioTrack != null && trackName != null) {
                llChangeAudioTrack.setVisibility(VISIBLE);
                trackName.setText(info);
            }
        } else {
            if (llChangeAudioTrack != null) {
                llChangeAudioTrack.setVisibility(GONE);
            }
        }
    }

    public void setCoinInfo(String info, boolean show) {
        // Shows or hides the coin text; the text is only replaced when show is true.
        if (show) {
            if (coinValue != null) {
                coinValue.setVisibility(VISIBLE);
                coinValue.setText(info);
            }
        } else {
            if (coinValue != null) {
                coinValue.setVisibility(GONE);
            }
        }
    }

    public void setVideoTitle(String title) {
        // A null or empty title leaves the title view as it was; it is never hidden here.
        if (!TextUtils.isEmpty(title)) {
            if (videoTitle != null) {
                videoTitle.setVisibility(VISIBLE);
                videoTitle.setText(title);
            }
        }
    }

    /**
     * 设置选集是否需要展示
     * @param isShow 是否展示
     */
    public void setAnthologyTvShow(boolean isShow) {
        if (anthologyTv == null) return;
        if (isShow) {
            anthologyTv.setVisibility(VISIBLE);
        } else {
            anthologyTv.setVisibility(GONE);
        }
    }

    /**
     * Both branches match the button icon with the tip icon and text, show the tip, and then
     * schedule it to disappear.
     */
    public void initEyeProtectionBtnbg(boolean b) {
        if (b) {
            mEyeProtectionBtn.setImageResource(R.drawable.video_vp_eye_protection_open);
            if (ll_eye_protection_tip != null) {
                ll_eye_protection_tip.setVisibility(VISIBLE);
                tip_eye_img.setImageResource(R.drawable.video_vp_eye_protection_open);
                tip_eye_tv.setText(R.string.video_eye_protection_open_text);
                hideEyeProtectionTip();
            }

        } else {
            mEyeProtectionBtn.setImageResource(R.drawable.video_vp_eye_protection_close);
            if (ll_eye_protection_tip != null) {
                ll_eye_protection_tip.setVisibility(VISIBLE);
                tip_eye_img.setImageResource(R.drawable.video_vp_eye_protection_close);
                tip_eye_tv.setText(R.string.video_eye_protection_close_text);
                hideEyeProtectionTip();
            }
        }
    }

    public void hideEyeProtectionTip() {
        // Each call posts its own delayed runnable and earlier posts are not cancelled, so the tip
        // is set to GONE 1500 ms after every call.
        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                if (ll_eye_protection_tip != null) {
                    ll_eye_protection_tip.setVisibility(GONE);
                }
            }
        }, 1500);
    }

    public ImageView getIvBack() {
        return mTitleBarBackIv;
    }

    @Override
    public void onClick(View v) {
        // A tap on the root hides through setVisibility alone. mHideType and the root's clickable
        // state are left as they were, unlike in hide().
        if (v.getId() == R.id.control_view_rl_root) {
            setVisibility(GONE);
        } else if (v.getId() == R.id.iv_back_layout) {
            if (mOnBackClickListener != null) {
                mOnBackClickListener.onClick();
            }
        } else if (v.getId() == R.id.iv_eye_protection) {// 护眼模式
            // Eye protection is debounced with a 2000 ms window and projection with a 1000 ms
            // window through FastClickUtils; the other buttons fire on every tap.
            if (mOnEyeProtectionClickListener != null && !FastClickUtils.isFastClick(2000)) {
                mOnEyeProtectionClickListener.onClick();
            }
        } else if (v.getId() == R.id.iv_tv_projection) {// 投屏
            if (mOnTvProtectionClickListener != null && !FastClickUtils.isFastClick(1000)) {
                mOnTvProtectionClickListener.onClick();
            }
        } else if (v.getId() == R.id.iv_play) {
            if (mOnPlayStateClickListener != null) {
                mOnPlayStateClickListener.onPlayStateClick();
            }
        } else if (v.getId() == R.id.control_view_bottom_speed_tv) {
            if (mOnConSpeedChangeListener != null) {
                mOnConSpeedChangeListener.onSpeedChange();
            }
        } else if (v.getId() == R.id.control_view_bottom_definition_tv) {// 清晰度
            if (mOnConDefinitionChangeListener != null) {
                mOnConDefinitionChangeListener.onDefinitionChange();
            }
        } else if (v.getId() == R.id.ll_chooseTeacher) {// 切换老师
            if (mBookConVideoSwitchTeacherListener != null) {
                mBookConVideoSwitchTeacherListener.onClick();
            }
        } else if (v.getId() == R.id.ll_chooseAudioTrack) {// 切换音轨
            if (mBookConChangeAudioTrackListener != null) {
                mBookConChangeAudioTrackListener.onClick();
            }
        } else if (v.getId() == R.id.control_view_bottom_anthology_tv) {// 选集
            if (mBookConVideoAnthologyListener != null) {
                mBookConVideoAnthologyListener.onClick();
            }
        }
    }

    /**
     * 设置手势滑动控制进度条的变化。
     * @param progress 变化进度
     */
    public void setGestureProgressChanged(int progress) {
        // Progress is in milliseconds. This writes the label and bar directly without telling
        // mOnSeekListener, so the caller handling the gesture must perform the seek itself.
        if (isFromMobi) {
            seekBarMonkeyContainer.setCurrentPosition(formatMs(progress));
            seekBarMonkeyContainer.seekbar.setProgress(progress);
        } else {
            seekBarContainer.setCurrentPosition(formatMs(progress));
            seekBarContainer.seekbar.setProgress(progress);
        }
    }

    /**
     * 手势滑动控制进度条开始。
     */
    public void setGestureProgressOnStart() {
        // Cancels the pending hide and sets the touching flag, so the controls stay up and
        // position updates cannot move the bar while the gesture runs.
        isSeekbarTouching = true;
        if (mHideHandler != null) {
            mHideHandler.removeMessages(WHAT_HIDE);
        }
    }

    /**
     * 手势滑动控制进度条结束。
     */
    public void setGestureProgressOnStop() {
        // Clears the touching flag and restarts the full DELAY_TIME countdown from the end of the
        // gesture.
        isSeekbarTouching = false;
        if (mHideHandler != null) {
            mHideHandler.removeMessages(WHAT_HIDE);
            mHideHandler.sendEmptyMessageDelayed(WHAT_HIDE, DELAY_TIME);
        }
    }

    private void setViewListener() {

        // One listener instance serves both containers, so its branches use isFromMobi to decide
        // which label to update.
        SeekBar.OnSeekBarChangeListener l = new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Only user-driven changes update the label and notify the listener. setProgress
                // calls coming from updateLargeInfoBar or gestures arrive with fromUser false and
                // so do not trigger seeks.
                if (fromUser) {
                    if (isFromMobi) {
                        seekBarMonkeyContainer.setCurrentPosition(formatMs(progress));
                    } else {
                        seekBarContainer.setCurrentPosition(formatMs(progress));
                    }
                    if (mOnSeekListener != null) {
                        mOnSeekListener.onProgressChanged(progress);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Same pause-the-timer logic as setGestureProgressOnStart, plus a report of the
                // starting progress.
                isSeekbarTouching = true;
                if (mHideHandler != null) {
                    mHideHandler.removeMessages(WHAT_HIDE);
                }
                if (mOnSeekListener != null) {
                    mOnSeekListener.onSeekStart(seekBar.getProgress());
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // onSeekEnd runs before the flag is cleared, so any position update the listener
                // triggers synchronously is still kept off the bar.
                if (mOnSeekListener != null) {
                    mOnSeekListener.onSeekEnd(seekBar.getProgress());
                }
                isSeekbarTouching = false;
                if (mHideHandler != null) {
                    mHideHandler.removeMessages(WHAT_HIDE);
                    mHideHandler.sendEmptyMessageDelayed(WHAT_HIDE, DELAY_TIME);
                }
            }
        };

        seekBarMonkeyContainer.setOnSeekBarChangeListener(l);
        seekBarContainer.setOnSeekBarChangeListener(l);

        // The bubble on the plain-mobi container reports a chosen progress as a finished seek:
        // onSeekEnd is called with no matching onSeekStart and with no change to the touching
        // flag.
        seekBarMonkeyContainer.setSeekBarBubbleListener(new BookVpSeekBarBubbleMonkeyContainerView.OnSeekBarBubbleListener() {

            @Override
            public void onProgressChanged(int progress) {
                if (mOnSeekListener != null) {
                    mOnSeekListener.onSeekEnd(progress);
                }
            }
        });
    }

    /**
     * Redraws the play button first, then the duration, buffer and position from the stored
     * fields.
     */
    private void updateAllViews() {

        updatePlayStateBtn();
        updateLargeInfoBar();

    }

    public void setSpeedText(String name) {
        if (speedTv != null) {
            speedTv.setText(name);
        }
    }

    /**
     * True shows the definition text and false removes it from layout.
     */
    public void setDefinitionShow(boolean isShow) {
        if (definitionTv != null) {
            definitionTv.setVisibility(isShow ? VISIBLE : GONE);
        }
    }

    public void setDefinitionName(String name) {
        if (definitionTv != null) {
            definitionTv.setText(name);
        }
    }

    public void setContentInfo(BookVpContentBean item) {

        if (item != null) {

            if (item.getSpeedItems() != null) {

                item.getSpeedItems().size();
            }
        }
    }

    // 设置播放按键的状态（开始， 暂停.
    public void setPlayState(PlayState playState) {
        // Stores the state first, because updatePlayStateBtn reads the field rather than the
        // argument.
        mPlayState = playState;
        updatePlayStateBtn();
    }

    private void updateLargeInfoBar() {
        // The max is set before the progress, so the position is written against the current
        // duration.
        if (mAliyunMediaInfo != null) {
            updateSeekBar(mAliyunMediaInfo.getDuration());
        } else {
            updateSeekBar(0);
        }
        // The buffer write is also inside this guard, so buffering updates are held back during a
        // drag as well.
        if (!isSeekbarTouching) {
            // 如果用户在拖动，则不去更新视频进度
            if (isFromMobi) {
                seekBarMonkeyContainer.setSeekBarSecondaryProgress(mVideoBufferPosition);
                // 设置当前视频进度
                seekBarMonkeyContainer.setSeekBarProgress(mVideoPosition);
                seekBarMonkeyContainer.setCurrentPosition(formatMs(mVideoPosition));

            } else {
                seekBarContainer.setSeekBarSecondaryProgress(mVideoBufferPosition);
                // 设置当前视频进度
                seekBarContainer.setSeekBarProgress(mVideoPosition);
                seekBarContainer.setCurrentPosition(formatMs(mVideoPosition));
            }
        }
    }

    /**
     * The duration is in milliseconds and is written as both the max label and the bar maximum;
     * for example, 3903000 gives the label "01:05:03".
     */
    private void updateSeekBar(int duration) {
        if (isFromMobi) {
            seekBarMonkeyContainer.setCurrentMax(formatMs(duration));
            seekBarMonkeyContainer.setSeekBarMax(duration);
        } else {
            seekBarContainer.setCurrentMax(formatMs(duration));
            seekBarContainer.setSeekBarMax(duration);
        }
    }

    private void updatePlayStateBtn() {
        // Playing maps to selected and NotPlaying to unselected; any other PlayState leaves the
        // button's selected state unchanged.
        if (mPlayState == PlayState.NotPlaying) {
            mPlayStateBtn.setSelected(false);
        } else if (mPlayState == PlayState.Playing) {
            mPlayStateBtn.setSelected(true);
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == View.VISIBLE) {
            hideDelayed();
        }

    }

    public void setHideType(BookVpViewAction.HideType hideType) {
        mHideType = hideType;
    }

    /**
     * show() calls this so the visible root neither hides on tap nor consumes touches. hide()
     * reverses it through restoreClickEvent.
     */
    public void removeClickEvent() {
        rlRoot.setOnClickListener(null);
        rlRoot.setClickable(false);
    }

    public void restoreClickEvent() {
        rlRoot.setOnClickListener(this);
        rlRoot.setClickable(true);
    }

    /** Delay 4000ms and hide ControlerView. */
    private void hideDelayed() {
        if (mHideHandler != null) {
            mHideHandler.removeMessages(WHAT_HIDE);
            mHideHandler.sendEmptyMessageDelayed(WHAT_HIDE, DELAY_TIME);
        }
    }

    public void release() {
        // Pending hides are removed before the handler is dropped, so no queued message can hide
        // the view after release.
        if (mHideHandler != null) {
            mHideHandler.removeCallbacksAndMessages(null);
        }
        mHideHandler = null;
        // reset clears the state fields but does not redraw, and the listeners are dropped
        // afterwards, so the views keep their last content.
        reset();
        mOnSeekListener = null;
        mOnBackClickListener = null;
        mOnEyeProtectionClickListener = null;
        mOnTvProtectionClickListener = null;
        mOnPlayStateClickListener = null;
        mOnConSpeedChangeListener = null;
        mOnPopWindowClickListener = null;
        mOnConDefinitionChangeListener = null;
        mBookConVideoAnthologyListener = null;
        mBookConVideoSwitchTeacherListener = null;
        mBookConChangeAudioTrackListener = null;
    }

    @Override
    public void reset() {
        mHideType = null;
        mAliyunMediaInfo = null;
        mVideoPosition = 0;
        mPlayState = PlayState.NotPlaying;
        isSeekbarTouching = false;

    }

    @Override
    public void show() {
        // Redraws before showing, so stale values never appear. If the view was already visible,
        // setVisibility triggers no visibility callback and the countdown is not restarted.
        updateAllViews();
        if (mTitleBarBackView != null) {
            mTitleBarBackView.setVisibility(View.VISIBLE);
        }
        setVisibility(View.VISIBLE);

        // Runs after setVisibility, so while the controls are shown, background taps do not reach
        // onClick.
        removeClickEvent();
    }

    @Override
    public void hide(BookVpViewAction.HideType hideType) {
        // End is sticky: a later Normal hide, such as the one from HideHandler, does not overwrite
        // it.
        if (mHideType != BookVpViewAction.HideType.End) {
            mHideType = hideType;
        }
        int visibility = View.GONE;

        setVisibility(visibility);
        restoreClickEvent();
    }

    public void setMediaInfo(BookVpMediaInfo aliyunMediaInfo) {
        // Each setter stores its value and redraws immediately, so a null media info at once
        // resets the max to 0.
        mAliyunMediaInfo = aliyunMediaInfo;
        updateLargeInfoBar();
    }

    // 设置当前视频的进度
    public void setVideoPosition(int position) {
        // The position is in milliseconds. If the user is dragging, it is stored but not drawn
        // until a later update after the drag ends.
        mVideoPosition = position;
        updateLargeInfoBar();
    }

    // 设置视频当前的缓存进度
    public void setVideoBufferPosition(int bufferPosition) {
        // The buffer position is in milliseconds and is drawn as secondary progress under the same
        // drag guard.
        mVideoBufferPosition = bufferPosition;
        updateLargeInfoBar();
    }

    public int getVideoPosition() {
        return mVideoPosition;
    }

    /**
     * Back Button ClickListener.
     *
     * @param l listener instance.
     */
    public void setOnBackClickListener(BookConOnBackClickListener l) {
        mOnBackClickListener = l;
    }

    /**
     * Speed button click listener
     *
     * @param listener listener instance
     */
    public void setOnSpeedClickListener(BookConSpeedChangeListener listener) {
        mOnConSpeedChangeListener = listener;
    }

    public void setOnEyeProtectionClickListener(BookConOnEyeProtectionClickListener listener) {
        mOnEyeProtectionClickListener = listener;
    }

    public void setOnTvProtectionClickListener(BookConOnTvProjectionClickListener listener) {
        mOnTvProtectionClickListener = listener;
    }

    public void setOnConDefinitionChangeListener(BookConDefinitionChangeListener listener) {
        mOnConDefinitionChangeListener = listener;
    }

    public void setOnConVideoAnthologyListener(BookConVideoAnthologyListener listener) {
        mBookConVideoAnthologyListener = listener;
    }

    public void setOnConVideoSwitchTeacherListener(BookConVideoSwitchTeacherListener listener) {
        mBookConVideoSwitchTeacherListener = listener;
    }

    public void setOnConChangeAudioTrackListener(BookConChangeAudioTrackListener listener) {
        mBookConChangeAudioTrackListener = listener;
    }

    /**
     * setOnPopWindowClickListener
     *
     * @param mOnPopWindowClickListener mOnPopWindowClickListener
     */
    public void setOnPopWindowClickListener(OnPopWindowClickListener mOnPopWindowClickListener) {
        this.mOnPopWindowClickListener = mOnPopWindowClickListener;
    }

    /**
     * Seek bar listener
     *
     * @param l listener instance
     */
    public void setOnSeekListener(BookConOnSeekListener l) {
        mOnSeekListener = l;
    }

    public void setDotData(List<VideoDotListBean.InterActData> dotDataList) {
        // Only the plain container path posts VideoPlayDotInitWebviewEvent on the default
        // EventBus, and it does so after the dots are set. The mobi path sends no event.
        if (isFromMobi) {
            if (seekBarMonkeyContainer != null) {
                seekBarMonkeyContainer.setDotData(dotDataList);
            }
        } else {
            if (seekBarContainer != null) {
                seekBarContainer.setDotData(dotDataList);
                // 初始化 webview
                EventBus.getDefault().post(new VideoPlayDotInitWebviewEvent());
            }
        }
    }

    public void clearDotData() {
        // Acts only on the plain container; dots set on the mobi container remain.
        if (!isFromMobi) {
            if (seekBarContainer != null) {
                seekBarContainer.clearDotData();
            }
        }
    }

    /**
     * The position is forwarded to whichever container isFromMobi selects; nothing is stored here.
     */
    public void setLastPositionTime(long position) {
        if (isFromMobi) {
            if (seekBarMonkeyContainer != null) {
                seekBarMonkeyContainer.setLastPositionTime(position);
            }
        } else {
            if (seekBarContainer != null) {
                seekBarContainer.setLastPositionTime(position);
            }
        }
    }

    /**
     * Set PlayButton ClickListener
     *
     * @param l listener instance
     */
    public void setOnPlayStateClickListener(BookConOnPlayStateClickListener l) {
        mOnPlayStateClickListener = l;
    }

    // ms to [HH:]mm:ss
    public String formatMs(long ms) {
        // Example: 3725000 gives times 3725, sec 5, min 2 and hour 1, so the result is "01:02:05".
        // 45000 gives "00:45", with no hour part. Negative input yields "00:00" because every part
        // falls into the zero branches.
        int times = (int) (ms / 1000);
        int sec = times % 60; // 秒
        int min = (times / 60) % 60; // 分
        int hour = times / 3600; // 时

        StringBuilder time = new StringBuilder("");

        // Hours appear only when nonzero. They are not wrapped, so 36000000 gives "10:00:00".
        if (hour > 9) {
            time.append(hour).append(":");
        } else if (hour > 0) {
            time.append("0").append(hour).append(":");
        }

        // Minutes are taken modulo 60 because whole hours are already counted in hour.
        if (min > 9) {
            time.append(min).append(":");
        } else if (min > 0) {
            time.append("0").append(min).append(":");
        } else {
            time.append("00").append(":");
        }

        if (sec > 9) {
            time.append(sec);
        } else if (sec > 0) {
            time.append("0").append(sec);
        } else {
            time.append("00");
        }

        return time.toString();
    }

    /**
     * isFromMobi 用于判断使用哪个 seekbar
     * @param isFromMobi 是否从mobi 进来的
     */
    public void showWhichSeekBar(boolean isFromMobi) {
        // Only swaps visibility and the routing flag. The newly visible container gets no
        // progress, max or dots until the next update or setDotData call.
        this.isFromMobi = isFromMobi;
        if (isFromMobi) {
            if (seekBarContainer != null) {
                seekBarContainer.setVisibility(View.GONE);
            }
            if (seekBarMonkeyContainer != null) {
                seekBarMonkeyContainer.setVisibility(View.VISIBLE);
            }
        } else {
            if (seekBarContainer != null) {
                seekBarContainer.setVisibility(View.VISIBLE);
            }
            if (seekBarMonkeyContainer != null) {
                seekBarMonkeyContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Does nothing unless isFromMobi is true.
     */
    public void startMoBiDotAnimation(int pos, VideoDotListBean.InterActData data) {
        if (isFromMobi) {
            if (seekBarMonkeyContainer != null) {
                seekBarMonkeyContainer.startMoBiDotAnimation(pos, data);
            }
        }
    }

    public void stopMoBiDotAnimator() {
        // Clears the mobi container's animator; this is a no-op in plain mode.
        if (isFromMobi) {
            if (seekBarMonkeyContainer != null) {
                seekBarMonkeyContainer.clearAnimator();
            }
        }
    }

    /**
     * Static, with a weak reference, so queued hide messages do not keep a detached view alive.
     */
    private static class HideHandler extends Handler {

        private WeakReference<BookVpCommonControlView> controlViewWeakReference;

        public HideHandler(BookVpCommonControlView controlView) {
            controlViewWeakReference = new WeakReference<BookVpCommonControlView>(controlView);
        }

        @Override
        public void handleMessage(Message msg) {
            BookVpCommonControlView controlView = controlViewWeakReference.get();
            if (controlView != null) {

                // If a drag is active, the message is consumed without hiding; the stop-touch
                // paths queue a new one.
                if (!controlView.isSeekbarTouching) {
                    controlView.hide(BookVpViewAction.HideType.Normal);
                }
            }
            super.handleMessage(msg);
        }
    }

    /**
     * Callback for choosing an interaction dot; the setter stores it and release() clears it.
     */
    public interface OnPopWindowClickListener {
        void OnPopWindowClick(VideoDotListBean.InterActData actData);
    }
}
