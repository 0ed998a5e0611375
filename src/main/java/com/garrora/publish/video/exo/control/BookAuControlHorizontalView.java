/*
 * Landscape audio controller view that inflates a layout of cover, title, skip, seek, loop and
 * speed controls, and turns taps and seek drags into calls on the BookAuControlListener given
 * through setBookAuControlListener. The player side pushes state back through the
 * BookAuControlInterface methods (progress, duration, play/pause, loading, item transitions,
 * repeat and speed mode), which update the widgets; progress, item changes, position jumps and
 * errors are also passed on to the optional BookAuControlExternalListener. Before seeking,
 * skipping items or toggling playback, a mobile-data check asks the core listener whether 4G is
 * connected and not yet agreed to, and if so raises onClickViewNeedAgree4G instead. Subclasses can
 * change the layout, the cover id and the cover rotation through the protected hooks, and release
 * drops both listeners and ends the cover animation.
 */
package com.garrora.publish.video.exo.control;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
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
import com.garrora.publish.video.exo.ui.BookAuSeekBar;
import com.garrora.publish.video.exo.utils.BKSpeedModeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * description : book视频、控制器水平
 *视频部分刷题--横版音频控制器
 *
 */

public class BookAuControlHorizontalView extends ConstraintLayout implements View.OnClickListener, BookAuControlInterface {

    /**
     * debug
     */
    private TextView debugTv;
    /**
     * 布局
     */
    private ImageView surface;
    private TextView nameIv;
    /**
     * These buttons are wired to onClick in initView; the two 15-second buttons, speed and
     * play/pause lose their click listener while loading (see setLoadingViewClick).
     */
    private ImageView secondBackIv, secondForwardIv, playPauseIv, itemBackIv, itemForwardIv, loopIv, speedIv;
    /**
     * 进度
     */
    private BookAuSeekBar bookAuSeekBar;
    private TextView positionTv, durationTv;
    private ImageView loadingIv;

    //是否展示Toast --暂用做是循环模式点击还是判断第一次切换时Toast
    private boolean isShowRepeatOne;

    /**
     * Optional outward listener for speed taps, the 4G prompt and forwarded player updates; it is
     * null until set and after release, and each use is null-checked.
     */
    private BookAuControlExternalListener mControlExternalListener;
    /**
     * 核心 播放控制
     */
    private BookAuControlListener controlListener;
    /**
     * Cover rotation animator, created on the first playAnim and afterwards paused and resumed
     * rather than recreated.
     */
    private ValueAnimator animator;
    private Context mContext;
    /**
     * 默认的播放模式
     */
    private List<BKRepeatModeBean> modeBeans;

    /**
     * Uses the runtime class name, so a subclass logs under its own name.
     */
    private final String TAG = getClass().getSimpleName();

    /**
     * All three constructors run the same order: initView must run before initSeekBar, because the
     * seek listener is attached to the bar that inflation finds.
     */
    public BookAuControlHorizontalView(Context context) {
        super(context);
        this.mContext = context;
        initView(context);
        initSeekBar();
    }

    public BookAuControlHorizontalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView(context);
        initSeekBar();
    }

    public BookAuControlHorizontalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView(context);
        initSeekBar();
    }


    /**
     * 控制器布局，竖版控制器换成自己的布局（控件 id 相同）
     */
    protected int getLayoutId() {
        // The layout must contain every button id looked up in initView, because click listeners
        // are attached there without null checks; a layout without one of those ids throws a
        // NullPointerException during construction.
        return R.layout.exo_view_con_horizontal;
    }

    /**
     * 封面图控件 id
     */
    protected int getCoverId() {
        // The view with this id receives the cover image from setCoverImg and the rotation from
        // playAnim.
        return R.id.surface;
    }

    /**
     * 播放时封面是否旋转
     */
    protected boolean isRotateCover() {
        // Returning false makes playAnim return at once, so the cover never spins.
        return true;
    }

    private void initView(Context context) {
        // Subclass overrides of getLayoutId and getCoverId are called here, during the super
        // constructor chain and before subclass fields are initialised, so they must return
        // constants rather than read fields.
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);

        debugTv = findViewById(R.id.audio_vertical_debug_tv);

        surface = findViewById(getCoverId());
        nameIv = findViewById(R.id.audio_vertical_name_tv);

        secondBackIv = findViewById(R.id.audio_vertical_second_15_back_iv);
        secondForwardIv = findViewById(R.id.audio_vertical_second_15_forward_iv);
        playPauseIv = findViewById(R.id.audio_vertical_play_iv);
        itemBackIv = findViewById(R.id.audio_vertical_item_back_iv);
        itemForwardIv = findViewById(R.id.audio_vertical_item_forward_iv);
        loopIv = findViewById(R.id.audio_vertical_loop_iv);
        speedIv = findViewById(R.id.audio_vertical_speed_iv);


        loadingIv = findViewById(R.id.audio_vertical_loading_iv);

        secondBackIv.setOnClickListener(this);
        secondForwardIv.setOnClickListener(this);
        playPauseIv.setOnClickListener(this);
        itemBackIv.setOnClickListener(this);
        itemForwardIv.setOnClickListener(this);
        loopIv.setOnClickListener(this);
        speedIv.setOnClickListener(this);

        bookAuSeekBar = findViewById(R.id.audio_vertical_seekbar);
        positionTv = findViewById(R.id.exo_test_time_position_tv);
        durationTv = findViewById(R.id.exo_test_time_duration_tv);
    }


    /**
     * Rebuilds the list returned by getRepeatModes from Player repeat constants, keeping argument
     * order and duplicates; for example setRepeatMode(Player.REPEAT_MODE_ALL,
     * Player.REPEAT_MODE_ONE) gives two beans, list loop first, each with its landscape loop icon.
     * Calling it with no arguments leaves an empty list, and never calling it leaves
     * getRepeatModes returning null.
     */
    public void setRepeatMode(int... playBackModes) {
        modeBeans = new ArrayList<>();
        for (int playBackMode : playBackModes) {
            BKRepeatModeBean modeBean = null;
            switch (playBackMode) {
                case Player.REPEAT_MODE_ALL://全部循环--暂时当做列表循环
                    modeBean = new BKRepeatModeBean();
                    modeBean.mode = Player.REPEAT_MODE_ALL;
                    modeBean.drawableId = R.drawable.exo_audio_icon_loop_list_horizontal;
                    break;
                case Player.REPEAT_MODE_ONE://单体循环
                    modeBean = new BKRepeatModeBean();
                    modeBean.mode = Player.REPEAT_MODE_ONE;
                    modeBean.drawableId = R.drawable.exo_audio_icon_loop_one_horizontal;
                    break;
                // REPEAT_MODE_OFF and any other value leave modeBean null and are skipped below.
                default:
            }
            if (modeBean != null) {
                modeBeans.add(modeBean);
            }
        }
    }


    /**
     * 初始化滚动条及其监听
     */
    private void initSeekBar() {
        // Only drags by the user are reported, because progress set by setProgressUpdate arrives
        // with fromUser false, so playback updates never loop back as seeks.
        SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // The label follows the thumb during the drag, before the player has seeked.
                    positionTv.setText(TimeUtil.formatMs(progress));
                    if (controlListener != null) {
                        controlListener.viewSeekProgressChanged(progress);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // The start and end callbacks bracket the drag with the bar's progress in
                // milliseconds, since onDurationUpdate sets the max to the duration.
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
            bookAuSeekBar.setOnSeekBarChangeListener(onSeekBarChangeListener);
            // Returning true from the touch listener consumes the event, so while 4G is not agreed
            // the bar never moves and none of the change callbacks fire; each touch event (down,
            // move, up) repeats the check and calls onClickViewNeedAgree4G again.
            bookAuSeekBar.setOnTouchListener((v, event) -> intercept4GNetWork());
        }
    }

    /**
     * Detaches (null listener) or reattaches this view as click handler; the previous/next and
     * loop buttons stay clickable while loading.
     */
    private void setLoadingViewClick(boolean isCanClick) {
        //不为null，则表明视频控制View没有移除
        if (secondBackIv != null) {
            secondBackIv.setOnClickListener(isCanClick ? this : null);
            secondForwardIv.setOnClickListener(isCanClick ? this : null);
            speedIv.setOnClickListener(isCanClick ? this : null);
            playPauseIv.setOnClickListener(isCanClick ? this : null);
        }
    }

    /**
     * True only when a core listener is set, 4G is connected and no agreement has been recorded;
     * with no core listener nothing is blocked.
     */
    private boolean is4GIntercept() {
        //是否需要拦截
        return controlListener != null && controlListener.is4GConnected() && !controlListener.isAgree4G();
    }

    /**
     * Returns true to block the action and tells the external listener, if any, that agreement is
     * needed; the action is blocked even when no external listener is set.
     */
    private boolean intercept4GNetWork(){
        boolean is = false;
        if (is4GIntercept()) {
            if (mControlExternalListener != null) {
                mControlExternalListener.onClickViewNeedAgree4G();
            }
            is = true;
        }
        BookLogger.d(TAG, "intercept4GNetWork== " + is);
        return is;
    }


    @Override
    public void onClick(View v) {
        // Loop and speed are handled before any 4G check, so they work on mobile data without
        // agreement; previous and next check the list bounds first and then 4G; the remaining
        // buttons share one 4G check further down.
        if (v.getId() == R.id.audio_vertical_loop_iv) {
            BookLogger.d(TAG, "点击--循环模式");
            // Setting the flag before viewRepeatClick lets the updateRepeatMode call that follows
            // show a toast for the new mode.
            isShowRepeatOne = true;
            if (controlListener != null) {
                controlListener.viewRepeatClick();
            }
        } else if (v.getId() == R.id.audio_vertical_speed_iv) {//倍数
            BookLogger.d(TAG, "点击--倍数");
            if (mControlExternalListener != null) {
                mControlExternalListener.viewSpeedClick();
            }
        } else if (v.getId() == R.id.audio_vertical_item_back_iv) {//上一首
            BookLogger.d(TAG, "点击--上一首");
            if (controlListener != null) {
                // At the first item nothing is sent and no 4G prompt appears; the same holds for
                // next at the last item.
                if (!controlListener.isFirstMediaItem()) {
                    if (!intercept4GNetWork()) {
                        controlListener.viewSeekToPrevious();
                    } else {
                        BookLogger.d(TAG, "点击--上一首--需要同意4G");
                    }
                } else {
                    BookLogger.d(TAG, "点击--上一首--第一首--不触发任何操作");
                }
            }

        } else if (v.getId() == R.id.audio_vertical_item_forward_iv) {//下一首
            BookLogger.d(TAG, "点击--下一首");
            if (controlListener != null) {
                if (!controlListener.isLastMediaItem()) {
                    if (!intercept4GNetWork()) {
                        controlListener.viewSeekToNext();
                    } else {
                        BookLogger.d(TAG, "点击--下一首--需要同意4G");
                    }
                } else {
                    BookLogger.d(TAG, "点击--下一首--最后一首--不触发任何操作");
                }
            }
        } else {

            // One check covers the 15-second skips and play/pause, so a blocked tap sends none of
            // them.
            if (intercept4GNetWork()) {
                BookLogger.d(TAG, "点击--统一4G拦截");
                return;
            }

            if (v.getId() == R.id.audio_vertical_second_15_back_iv) {//15秒后退
                BookLogger.d(TAG, "点击--15秒后退");
                if (controlListener != null) {
                    controlListener.viewSeekBack();
                }
            } else if (v.getId() == R.id.audio_vertical_second_15_forward_iv) {//15秒快进
                BookLogger.d(TAG, "点击--15秒快进");
                if (controlListener != null) {
                    controlListener.viewSeekForward();
                }
            } else if (v.getId() == R.id.audio_vertical_play_iv) {//播放按钮
                BookLogger.d(TAG, "点击--播放按钮");
                if (controlListener != null) {
                    controlListener.viewPlayPauseClick();
                }
            }
        }
    }

    /**
     * Sends the same play/pause toggle as the button, but without the 4G check, and it still works
     * while the loading state has detached the button's listener.
     */
    public void replay() {
        //重播时
        if (controlListener != null) {
            controlListener.viewPlayPauseClick();
        }
    }

    public void setCoverImg(String url) {
        if (surface != null) {
            ImageLoadingUtil.loadImgForCircle(this,url, R.drawable.common_data_error_try,surface);
        }
    }

    /**
     * Creates the animator once and then only resumes it, so the cover continues from the angle it
     * was paused at instead of jumping back to 0.
     */
    private void playAnim() {
        if (!isRotateCover()) {
            return;
        }
        if (animator != null) {
            animator.resume();
            return;
        }
        // 用于旋转专辑图片的动画值获取
        animator = ValueAnimator.ofFloat(0, 360);
        // 0 to 360 degrees in 10000 ms is 36 degrees per second, so 2.5 s after starting the cover
        // stands at 90 degrees.
        animator.setDuration(10000); // 每10秒转动一圈
        animator.setInterpolator(new LinearInterpolator()); // 匀速转动，默认为抛物线
        animator.setRepeatCount(ValueAnimator.INFINITE); // 无限循环
        animator.addUpdateListener(animator -> {
            Float angle = (Float) animator.getAnimatedValue(); // 获取当前动画值
            surface.setRotation(angle); // 动态设置专辑图片旋转角度
        });
        animator.start();
    }

    /**
     * Pauses rather than cancels, keeping the current angle for playAnim to resume; before the
     * first play there is no animator and nothing happens.
     */
    private void stopAnim() {
        if (animator != null) {
            animator.pause();
        }
    }


    public void setNameIvText(String nameText) {
        if (nameIv != null) {
            nameIv.setText(nameText);
        }
    }


    /**
     * Lets the owner turn the repeat toast on or off before updateRepeatMode runs, for example
     * false before an update that should stay silent.
     */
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

    /**
     * Until this is set, seek, skip, loop and play/pause taps send nothing and the 4G check never
     * blocks.
     */
    @Override
    public void setBookAuControlListener(BookAuControlListener controlListener) {
        this.controlListener = controlListener;
    }

    @Override
    public void isShowLoading(boolean isShow) {
        //加载中状态
        if (loadingIv != null) {
            if (isShow) {
                loadingIv.setVisibility(VISIBLE);
                AnimationUtil.rotateView(loadingIv, 4000, Animation.INFINITE);
            } else {
                loadingIv.setVisibility(GONE);
                loadingIv.clearAnimation();
            }
        }
        // Disables the 15-second, speed and play/pause buttons while loading and re-enables them
        // when isShow is false.
        setLoadingViewClick(!isShow);
    }

    @Override
    public void updateMediaItemTransition(int currentPosition,
                                          boolean isFirstItem, boolean isLastItem) {
        //上一首、下一首更新(其他状态显示，便于在默认情况下以及加载中情况下的适配)
        BookLogger.d(TAG, "updateMediaItemTransition");
        //有上一首时亮起
        BookLogger.d(TAG, "updateMediaItemTransition--isFirstItem== " + isFirstItem);
        //有下一首时亮起
        BookLogger.d(TAG, "updateMediaItemTransition--isLastItem== " + isLastItem);
        if (itemBackIv != null) {
            itemBackIv.setImageDrawable(getResources().getDrawable(isFirstItem ?
                    R.drawable.exo_audio_icon_item_back_un_horizontal : R.drawable.exo_audio_icon_item_back_horizontal));
            itemForwardIv.setImageDrawable(getResources().getDrawable(isLastItem ?
                    R.drawable.exo_audio_icon_item_forward_un_horizontal : R.drawable.exo_audio_icon_item_forward_horizontal));
        }
        if (mControlExternalListener != null) {
            //抛出队列更新
            mControlExternalListener.updateMediaItemTransition(currentPosition,isFirstItem, isLastItem);
        }
    }

    @Override
    public void updatePositionDiscontinuity(MediaItem oldMediaItem, int oldMediaItemIndex, long oldMediaPosition,
                                            MediaItem newMediaItem, int newMediaItemIndex, long newMediaPosition) {
        if (mControlExternalListener != null) {
            //抛出队列跳转变化
            mControlExternalListener.updateMediaItemPositionDiscontinuity(oldMediaItemIndex,oldMediaPosition,newMediaItemIndex,newMediaPosition);
        }
    }

    /**
     * 供外部使用，进行交互回调、对外接口
     */
    public void setBookAuControlClickListener(BookAuControlExternalListener controlClickListener) {
        // Speed taps, the 4G prompt and the forwarded progress, item, position and error updates
        // go to this listener.
        mControlExternalListener = controlClickListener;
    }

    @Override
    public void updatePlayPause(boolean isPause) {
        //播放、暂停更新
        if (playPauseIv != null) {
            if (isPause) {
                playPauseIv.setImageDrawable(getResources().getDrawable(R.drawable.exo_audio_icon_horizontal_play));
                stopAnim();
            } else {
                playPauseIv.setImageDrawable(getResources().getDrawable(R.drawable.exo_audio_icon_horizontal_pause));
                playAnim();
            }
        }
    }

    @Override
    public void setProgressUpdate(long position, long bufferedPosition, long duration) {
        //进度更新
        if (positionTv != null) {
            positionTv.setText(TimeUtil.formatMs(position));
        }
        if (bookAuSeekBar != null) {
            bookAuSeekBar.setProgress((int) position);
            bookAuSeekBar.setSecondaryProgress((int) bufferedPosition);
        }
        if (mControlExternalListener != null) {
            //抛出进度更新
            mControlExternalListener.onProgressUpdate(position,bufferedPosition,duration);
        }
    }

    @Override
    public void onDurationUpdate(long duration) {
        //总时长更新
        if (durationTv != null) {
            durationTv.setText(TimeUtil.formatMs(duration));
        }
        if (bookAuSeekBar != null) {
            bookAuSeekBar.setMax((int) duration);
        }
    }

    @Override
    public TextView getDebugTextView() {
        return debugTv;
    }

    @Override
    public void updateRepeatMode(BKRepeatModeBean modeBean) {
        //循环模式更新
        if (modeBean != null && modeBean.drawableId > 0) {
            if (loopIv != null) {
                loopIv.setImageDrawable(getResources().getDrawable(modeBean.drawableId));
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
    }

    @Override
    public void updateSpeedMode(BookAuSpeedBean modeBean) {
        //速率更新
        if (speedIv != null && modeBean != null && modeBean.speedNum > 0) {
            speedIv.setImageDrawable(getResources().getDrawable(BKSpeedModeUtil.getSpeedHorizontalDrawableId(modeBean.speedNum)));
        }
    }

    @Override
    public void onExoPlayError(BKVpPlaybackException error) {
        //播放错误
        if (mControlExternalListener != null) {
            mControlExternalListener.onPlayError(error);
        }
    }

    @Override
    public List<BKRepeatModeBean> getRepeatModes() {
        return modeBeans;
    }
}
