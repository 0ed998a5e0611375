/*
 * Renders the landscape audio player controls and turns their clicks and seek-bar drags into calls
 * on a BookAuControlListener, with UI events also forwarded to a BookAuControlExternalListener.
 * The player side pushes state back through the interface methods: progress, duration, play or
 * pause, repeat and speed mode, item transitions and errors. Those calls update the icons, time
 * labels and seek bar, and spin the cover image while playback runs. Before any seek or item
 * switch, a shared 4G gate checks the control listener and, if 4G use is not yet agreed, tells the
 * external listener instead of acting. Both listeners must be set after construction, and
 * release() clears them.
 */
package com.garrora.publish.video.exo.control;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.AnimationUtil;
import com.garrora.publish.framework.utils.TimeUtil;
import com.garrora.publish.framework.utils.ToastUtils;
import com.garrora.publish.lib.img.ImageLoadingUtil;
import com.garrora.publish.video.exo.R;
import com.garrora.publish.video.exo.bean.BKRepeatModeBean;
import com.garrora.publish.video.exo.bean.BookAuSpeedBean;
import com.garrora.publish.video.exo.control.agreement.BookAuControlInterface;
import com.garrora.publish.video.exo.core.BKVpPlaybackException;
import com.garrora.publish.video.exo.listener.BookAuControlExternalListener;
import com.garrora.publish.video.exo.listener.BookAuControlListener;
import com.garrora.publish.video.exo.player.PlayerUtils;
import com.garrora.publish.video.exo.ui.BookAuSeekBar;
import com.garrora.publish.video.exo.utils.BKSpeedModeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 音频横屏控制UI
 */
public class BookDisneyAuControlHorizontalView extends ConstraintLayout implements View.OnClickListener, BookAuControlInterface {
    /**
     * Log tag taken from the runtime class, so a subclass logs under its own name.
     */
    protected final String TAG = getClass().getSimpleName();
    protected ImageView loopIv;
    protected TextView debugTv;

    protected ImageView playPauseIv;
    protected ImageView speedIv;
    protected BookAuSeekBar bookAuSeekBar;
    protected TextView positionTv;
    protected TextView durationTv;
    protected ImageView loadingIv;

    //播放列表按钮
    protected ImageView playListIv;

    protected Context mContext;
    /**
     * Player-side callback that receives every control action; set by setBookAuControlListener and
     * nulled by release(), so each use is null-checked.
     */
    private BookAuControlListener controlListener;
    protected int currentPosition;
    protected boolean isFirstItem;
    protected boolean isLastItem;
    protected ImageView surface;

    //切换循环模式时是否进行吐司提示
    protected boolean isShowRepeatOne;
    //当前的循环模式--决策上一首下一首 和 集合循环模式下首尾切换
    protected BKRepeatModeBean repeatMode;

    //上一首下一首
    protected ImageView itemBackIv;
    protected ImageView itemForwardIv;

    //回退15秒，前进15秒
    protected ImageView secondBackIv;
    protected ImageView secondForwardIv;

    protected TextView nameIv;

    /**
     * Stays null until setRepeatMode runs, and getRepeatModes returns it as is.
     */
    private List<BKRepeatModeBean> modeBeans;

    //给外界的监听--主要是view点击回调给外部
    protected BookAuControlExternalListener mControlExternalListener;

    /**
     * Every constructor runs initView before initSeekBar, because the seek bar and time labels are
     * only looked up while the layout is inflated.
     */
    public BookDisneyAuControlHorizontalView(Context context) {
        super(context);
        mContext = context;
        initView(context);
        initSeekBar();
    }

    public BookDisneyAuControlHorizontalView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        mContext = context;
        initView(context);
        initSeekBar();
    }

    public BookDisneyAuControlHorizontalView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        mContext = context;
        initView(context);
        initSeekBar();
    }

    /**
     * Runs from the constructor, so a subclass's getLayoutId override executes before that
     * subclass's own fields are initialised. Each view is null-checked, so a custom layout may
     * leave out any control.
     */
    protected void initView(Context context) {
        // A positive id from a subclass replaces the default horizontal layout; the base
        // getLayoutId returns 0 and takes the else branch.
        if (getLayoutId() > 0) {
            LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);

        } else {
            LayoutInflater.from(getContext()).inflate(R.layout.exo_disney_view_con_horizontal, this, true);
        }

        debugTv = this.findViewById(R.id.audio_vertical_debug_tv);

        surface = this.findViewById(R.id.surface);
        nameIv = findViewById(R.id.audio_vertical_name_tv);

        secondBackIv = findViewById(R.id.audio_vertical_second_15_back_iv);
        secondForwardIv = findViewById(R.id.audio_vertical_second_15_forward_iv);

        playPauseIv = this.findViewById(R.id.audio_vertical_play_iv);

        itemBackIv = this.findViewById(R.id.audio_vertical_item_back_iv);
        itemForwardIv = this.findViewById(R.id.audio_vertical_item_forward_iv);

        loopIv = this.findViewById(R.id.audio_vertical_loop_iv);
        speedIv = this.findViewById(R.id.audio_vertical_speed_iv);
        loadingIv = this.findViewById(R.id.audio_vertical_loading_iv);

        playListIv = this.findViewById(R.id.audio_list_iv);

        if (secondBackIv != null) {
            secondBackIv.setOnClickListener(this);
        }
        if (secondForwardIv != null) {
            secondForwardIv.setOnClickListener(this);
        }
        if (playPauseIv != null) {
            playPauseIv.setOnClickListener(this);
        }
        if (itemBackIv != null) {
            itemBackIv.setOnClickListener(this);
        }
        if (itemForwardIv != null) {
            itemForwardIv.setOnClickListener(this);
        }
        if (loopIv != null) {
            loopIv.setOnClickListener(this);
        }
        if (speedIv != null) {
            speedIv.setOnClickListener(this);
        }
        if (playListIv != null) {
            // The play-list button goes through PlayerUtils.clickWithTrigger rather than
            // this.onClick, and calls the external listener straight away without the 4G gate.
            PlayerUtils.clickWithTrigger(playListIv, (v) -> {
                BookLogger.d(TAG, "点击--播放列表");
                if (mControlExternalListener != null) {
                    mControlExternalListener.onClickPlayList();
                }
                return null;
            });
        }

        bookAuSeekBar = this.findViewById(R.id.audio_vertical_seekbar);
        positionTv = this.findViewById(R.id.exo_test_time_position_tv);
        durationTv = this.findViewById(R.id.exo_test_time_duration_tv);
    }

    //横竖屏循环模式 显示不同样式--默认显示单个循环
    public int getRepeatModeRes(int mode) {
        switch (mode) {
            case Player.REPEAT_MODE_ALL:
                return R.drawable.disney_audio_operator_no;
            case Player.REPEAT_MODE_ONE:
            default:
                return R.drawable.disney_audio_operator_single_yes;
        }
    }

    /**
     * Rebuilds the list of modes in the order given. Values other than REPEAT_MODE_ALL,
     * REPEAT_MODE_ONE and 4 are dropped, and duplicates are kept. For example, (REPEAT_MODE_ONE,
     * 7, REPEAT_MODE_ALL) yields two beans, ONE then ALL, and no arguments yields an empty list.
     */
    public void setRepeatMode(int... modes) {
        modeBeans = new ArrayList<>();
        //加入需要的循环模式 和 要显示的资源
        for (int mode : modes) {
            BKRepeatModeBean modelBean = null;
            switch (mode) {
                case Player.REPEAT_MODE_ALL:
                    modelBean = new BKRepeatModeBean();
                    modelBean.mode = Player.REPEAT_MODE_ALL;
                    modelBean.drawableId = getRepeatModeRes(mode);
                    break;
                case Player.REPEAT_MODE_ONE:
                    modelBean = new BKRepeatModeBean();
                    modelBean.mode = Player.REPEAT_MODE_ONE;
                    modelBean.drawableId = getRepeatModeRes(mode);
                    break;
                // Mode 4 is not a Player constant and has its own fixed icon instead of going
                // through getRepeatModeRes.
                case 4:
                    modelBean = new BKRepeatModeBean();
                    modelBean.mode = 4;
                    modelBean.drawableId = R.drawable.exo_audio_icon_loop_one_list;
                    break;
            }
            if (modelBean != null) {
                modeBeans.add(modelBean);
            }
        }
    }

    // 初始化进度条相关拖动回调
    protected void initSeekBar() {
        // The seek bar's max is set to the duration in milliseconds, so progress here is a
        // millisecond position. That is why it can be formatted directly as a time.
        SeekBar.OnSeekBarChangeListener mListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user update the label and notify the listener; progress set by
                // setProgressUpdate is ignored here, so there is no feedback loop.
                if (fromUser) {
                    if (positionTv != null) {
                        // 设置显示当前拖动的进度--毫秒的时间
                        positionTv.setText(timeFormat(TimeUtil.formatMs(progress)));
                    }
                    if (controlListener != null) {
                        controlListener.viewSeekProgressChanged(progress);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (controlListener != null) {
                    controlListener.viewSeekProgressStart(seekBar.getProgress());
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (controlListener != null) {
                    controlListener.viewSeekProgressEnd(seekBar.getProgress());
                }
            }
        };
        if (bookAuSeekBar != null) {
            bookAuSeekBar.setOnSeekBarChangeListener(mListener);

            // 未同意4G时拦截进度条的触摸
            bookAuSeekBar.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return intercept4GNetWork();
                }
            });
        }

    }

    /**
     * Used while loading to detach or re-attach this as the click handler for the 15-second skip,
     * speed and play/pause buttons. The loop and previous/next buttons keep their listeners
     * throughout.
     */
    private void setLoadingViewClick(boolean isCanClick) {
        if (secondBackIv != null) {
            secondBackIv.setOnClickListener(isCanClick ? this : null);
        }
        if (secondForwardIv != null) {
            secondForwardIv.setOnClickListener(isCanClick ? this : null);
        }
        if (speedIv != null) {
            speedIv.setOnClickListener(isCanClick ? this : null);
        }
        if (playPauseIv != null) {
            playPauseIv.setOnClickListener(isCanClick ? this : null);
        }
    }

    /**
     * True only when a control listener exists, reports a 4G connection and has not recorded
     * consent; with no listener nothing is blocked.
     */
    private boolean is4GIntercept() {
        return controlListener != null && controlListener.is4GConnected() && !controlListener.isAgree4G();
    }

    /**
     * Besides returning the decision, asks the external listener to obtain 4G consent each time it
     * blocks. Callers therefore must not notify a second time.
     */
    private boolean intercept4GNetWork() {
        boolean isIntercept = false;
        if (is4GIntercept()) {
            if (mControlExternalListener != null) {
                //通知外部需要同意4G
                mControlExternalListener.onClickViewNeedAgree4G();
            }

            isIntercept = true;
        }
        BookLogger.d(TAG, "intercept4GNetWork== " + isIntercept);
        return isIntercept;
    }

    @Override
    public void onClick(View v) {
        // The loop, speed, list and previous/next branches come before the shared 4G gate in the
        // final else. Only the previous/next branches run the gate themselves, and only when a
        // switch would actually happen.
        if (v.getId() == R.id.audio_vertical_loop_iv) {
            //点击切换循环模式
            BookLogger.d(TAG, "点击--循环模式");
            // Marks this change as user-initiated so the next updateRepeatMode call shows a toast;
            // this class only ever sets the flag to true.
            setIsShowRepeatOne(true);
            if (controlListener != null) {
                controlListener.viewRepeatClick();
            }
        } else if (v.getId() == R.id.audio_vertical_speed_iv) {
            BookLogger.d(TAG, "点击--倍数");
            if (mControlExternalListener != null) {
                mControlExternalListener.viewSpeedClick();
            }
        } else if (v.getId() == R.id.audio_list_iv) {
            BookLogger.d(TAG, "点击--播放列表");
            if (mControlExternalListener != null) {
                mControlExternalListener.onClickPlayList();
            }
        } else if (v.getId() == R.id.audio_vertical_item_back_iv) {
            //点击--上一个单曲
            BookLogger.d(TAG, "点击--上一首");
            if (controlListener != null) {
                // The listener, not the isFirstItem field, decides whether this is the first item,
                // so the answer reflects the player's current state.
                boolean isFirstIte = controlListener.isFirstMediaItem();
                if (!isFirstIte) {
                    if (!intercept4GNetWork()) {
                        //非第一首时，交给listener处理切换
                        controlListener.viewSeekToPrevious();
                    } else {
                        BookLogger.d(TAG, "点击--上一首--需要同意4G");
                    }
                } else {
                    //第一首时：
                    // 仅列表循环模式：切换至列表循环的最后一首
                    // 其余模式:不进行任何操作
                    BookLogger.d(TAG, "点击--上一首--第一首--不触发任何操作");
                    // At the first item, only list-loop mode wraps to the last item. The 4G check
                    // runs after the mode check, so other modes never trigger a consent prompt.
                    if (isRepeatListLoopMode() && !intercept4GNetWork()) {
                        controlListener.viewSeekLast();
                    }
                }
            }
        } else if (v.getId() == R.id.audio_vertical_item_forward_iv) {
            //点击--下一个单曲
            BookLogger.d(TAG, "点击--下一首");
            if (controlListener != null) {
                boolean isLastIte = controlListener.isLastMediaItem();
                if (!isLastIte) {
                    if (!intercept4GNetWork()) {
                        //非最后一首时，交给listener处理切换
                        controlListener.viewSeekToNext();
                    } else {
                        BookLogger.d(TAG, "点击--下一首--需要同意4G");
                    }
                } else {
                    //最后一首时：
                    // 仅列表循环模式：切换至列表循环的第一首
                    // 其余模式:不进行任何操作
                    BookLogger.d(TAG, "点击--下一首--最后一首--不触发任何操作");
                    // Same wrap rule as for "previous": in list-loop mode the last item jumps to
                    // the first, and in any other mode the click does nothing.
                    if (isRepeatListLoopMode() && !intercept4GNetWork()) {
                        controlListener.viewSeekFirst();
                    }
                }
            }
        } else {
            // Seeking 15 seconds and play/pause all share this single gate. A blocked click
            // returns before any listener call.
            if (intercept4GNetWork()) {
                BookLogger.d(TAG, "点击--统一4G拦截");
                return;
            }
            if (v.getId() == R.id.audio_vertical_second_15_back_iv) {
                BookLogger.d(TAG, "点击--15秒后退");
                if (controlListener != null) {
                    controlListener.viewSeekBack();
                }
            } else if (v.getId() == R.id.audio_vertical_second_15_forward_iv) {
                BookLogger.d(TAG, "点击--15秒快进");
                if (controlListener != null) {
                    controlListener.viewSeekForward();
                }
            } else if (v.getId() == R.id.audio_vertical_play_iv) {
                BookLogger.d(TAG, "点击--播放按钮");
                if (controlListener != null) {
                    controlListener.viewPlayPauseClick();
                }
            }
        }

    }

    /**
     * Restarts playback by sending the same toggle as the play button. It bypasses the 4G gate and
     * the loading-time click block.
     */
    public void replay() {
        if (controlListener != null) {
            controlListener.viewPlayPauseClick();
        }
    }

    public void setCoverImg(String url) {
        if (surface != null) {
            // Loads the URL as a circular image into the cover view, with the placeholder drawable
            // shown while it loads or if it fails.
            ImageLoadingUtil.loadImgForCircle(this, url, R.drawable.disney_audio_placeholder_image, surface);
        }
    }

    /**
     * Created on the first playAnim and reused afterwards, so pause and resume keep the current
     * rotation angle.
     */
    private ValueAnimator animator;

    /**
     * Copies each animated value, from 0 to 360 degrees, to the cover's rotation.
     */
    private final ValueAnimator.AnimatorUpdateListener rotateListener = (it) -> {
        Float value = (Float) it.getAnimatedValue();
        surface.setRotation(value);
    };

    protected void playAnim() {
        if (animator != null) {
            // Removing before adding keeps exactly one copy of the listener attached. It also
            // restores the listener after onDetachedFromWindow has cleared it.
            animator.removeUpdateListener(rotateListener);
            animator.addUpdateListener(rotateListener);
            animator.resume();
        } else {
            // One full turn every 10 seconds at constant speed, repeating until paused or ended.
            animator = ValueAnimator.ofFloat(0f, 360f);
            animator.setDuration(10 * 1000);
            animator.setInterpolator(new LinearInterpolator());
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.addUpdateListener(rotateListener);
            animator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.pause();
            animator.removeAllUpdateListeners();
        }
    }

    protected void stopAnim() {
        if (animator != null) {
            animator.pause();
        }
    }

    public void setNameIvText(String message) {
        if (nameIv != null) {
            nameIv.setText(message);
        }
    }

    public void setIsShowRepeatOne(boolean isShowRepeatOne) {
        this.isShowRepeatOne = isShowRepeatOne;
    }

    @Override
    public void release() {
        if (controlListener != null) {
            controlListener = null;
        }
        if (mControlExternalListener != null) {
            mControlExternalListener = null;
        }
        if (animator != null) {
            animator.end();
        }
    }

    @Override
    public void setBookAuControlListener(BookAuControlListener controlListener) {
        this.controlListener = controlListener;
    }

    @Override
    public void isShowLoading(boolean shouldShowLoading) {
        if (loadingIv != null) {
            if (shouldShowLoading) {
                loadingIv.setVisibility(VISIBLE);
                AnimationUtil.rotateView(loadingIv, 4000, -1);
            } else {
                loadingIv.setVisibility(GONE);
                loadingIv.clearAnimation();
            }
        }

        setLoadingViewClick(!shouldShowLoading);
    }

    @Override
    public void updateMediaItemTransition(int currentPosition, boolean isFirstItem, boolean isLastItem) {
        BookLogger.d(TAG, "updateMediaItemTransition");
        BookLogger.d(TAG, "updateMediaItemTransition--isFirstItem== " + isFirstItem);
        BookLogger.d(TAG, "updateMediaItemTransition--isLastItem== " + isLastItem);

        //进入首项和尾项时 给予按钮置灰
        if (itemBackIv != null && itemForwardIv != null) {
            itemBackIv.setImageDrawable(getResources().getDrawable(isFirstItem ? R.drawable.disney_audio_prev_no : R.drawable.disney_audio_prev_yes));
            itemForwardIv.setImageDrawable(getResources().getDrawable(isLastItem ? R.drawable.disney_audio_next_no : R.drawable.disney_audio_next_yes));
        }
        //给外界回调 item转换过程
        if (mControlExternalListener != null) {
            mControlExternalListener.updateMediaItemTransition(currentPosition, isFirstItem, isLastItem);
        }
    }

    //是否是列表循环
    public boolean isRepeatListLoopMode() {
        return repeatMode != null && repeatMode.mode == Player.REPEAT_MODE_ALL;
    }

    @Override
    public void updatePositionDiscontinuity(MediaItem oldMediaItem, int oldMediaItemIndex, long oldPositionMs, MediaItem newMediaItem, int newMediaItemIndex, long newPositionMs) {
        //给外界回调 播放位置不连续时
        if (mControlExternalListener != null) {
            mControlExternalListener.updateMediaItemPositionDiscontinuity(oldMediaItemIndex, oldPositionMs, newMediaItemIndex, newPositionMs);
        }
    }

    public void setBookAuControlClickListener(BookAuControlExternalListener controlClickListener) {
        // A second call replaces the listener, since only one external listener is held.
        this.mControlExternalListener = controlClickListener;
    }

    @Override
    public void updatePlayPause(boolean isPause) {
        if (playPauseIv != null) {
            if (isPause) {
                playPauseIv.setImageDrawable(getResources().getDrawable(R.drawable.disney_audio_play_icon));
                stopAnim();
            } else {
                playPauseIv.setImageDrawable(getResources().getDrawable(R.drawable.disney_audio_pause_icon));
                playAnim();
            }
        }
    }

    @Override
    public void setProgressUpdate(long position, long bufferedPosition, long duration) {
        //进度同步--内部主要只有ui展示逻辑 时间格式化展示
        if (positionTv != null) {
            positionTv.setText(timeFormat(TimeUtil.formatMs(position)));
        }
        if (durationTv != null) {
            durationTv.setText(timeFormat(TimeUtil.formatMs(duration)));
        }

        if (bookAuSeekBar != null) {
            bookAuSeekBar.setMax((int) duration);
            bookAuSeekBar.setProgress((int) position);
            bookAuSeekBar.setSecondaryProgress((int) bufferedPosition);
        }

        if (mControlExternalListener != null) {
            mControlExternalListener.onProgressUpdate(position, bufferedPosition, duration);
        }
    }

    @Override
    public void onDurationUpdate(long duration) {
        //持续时间同步--内部主要只有ui展示逻辑 时间格式化展示
        if (durationTv != null) {
            durationTv.setText(timeFormat(TimeUtil.formatMs(duration)));
        }
        if (bookAuSeekBar != null) {
            bookAuSeekBar.setMax((int) duration);
        }
    }

    @Override
    public TextView getDebugTextView() {
        return debugTv;
    }

    //接收实际的循环模式--更新图标并提示
    @Override
    public void updateRepeatMode(BKRepeatModeBean modeBean) {
        // Stored before the checks, so list-loop detection follows the latest bean even when no
        // icon can be shown.
        repeatMode = modeBean;
        // A drawableId of 0 or less is treated as no image, and the icon update is skipped, toast
        // included.
        if (modeBean != null && modeBean.drawableId > 0 && loopIv != null) {
            loopIv.setImageDrawable(getResources().getDrawable(modeBean.drawableId));
            // The toast says "repeat one on" only for REPEAT_MODE_ONE; any other mode, including
            // ALL and 4, shows the "off" text.
            if (isShowRepeatOne) {
                if (modeBean.mode == Player.REPEAT_MODE_ONE) {
                    ToastUtils.show(getResources().getString(R.string.exo_audio_repeat_one_open));
                } else {
                    ToastUtils.show(getResources().getString(R.string.exo_audio_repeat_one_off));
                }
            }
            BookLogger.d(TAG, "切换为的模式为：== " + modeBean.mode);
        }

    }

    @Override
    public void updateSpeedMode(BookAuSpeedBean modeBean) {
        //变更倍数UI展示
        if (speedIv != null && modeBean != null && modeBean.speedNum > 0) {
            speedIv.setImageDrawable(getResources().getDrawable(BKSpeedModeUtil.getSpeedDisneyDrawableId(modeBean.speedNum)));
        }
    }

    @Override
    public void onExoPlayError(BKVpPlaybackException exoPlaybackException) {
        //播放异常回调给外部
        if (mControlExternalListener != null) {
            mControlExternalListener.onPlayError(exoPlaybackException);
        }
    }

    //返回模式集合给外部使用
    @Override
    public List<BKRepeatModeBean> getRepeatModes() {
        return modeBeans;
    }

    /**
     * Override in a subclass with a positive layout id to use a different layout; the views it
     * contains are still looked up by the same ids.
     */
    protected int getLayoutId() {
        return 0;
    }

    //时间格式化 开发者可根据自己需求重写该方法。
    public String timeFormat(String time) {
        return time;
    }
}
