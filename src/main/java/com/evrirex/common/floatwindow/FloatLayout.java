/*
 * Builds the content of a draggable overlay window that holds a caller-supplied video view, a
 * status overlay, a shadow and a progress bar, and passes close, tap and attach events to an
 * OnWinClick. The owner creates it and hands over the window's LayoutParams with setParams. It
 * then adds the layout to the WindowManager and drives the status overlay through onOpenStart,
 * onOpenSuccess, onOpenFailed, onPlaying and onPlaybackComplete. Dragging moves the window by
 * rewriting those shared params in place. When the layout is created while the screen is wider
 * than tall, a pre-draw hook moves the window once the screen turns portrait.
 */
package com.evrirex.common.floatwindow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.framework.utils.NetWorkHelper;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.base.R;

public class FloatLayout extends FrameLayout
{
    private Logger logger = LoggerFactory.getLogger("FloatLayout");
    // 悬浮窗的布局参数
    private WindowManager.LayoutParams mWmParams;
    private final WindowManager mWindowManager;
    // 按下屏幕起始x坐标
    private float mTouchStartX;
    // 按下屏幕起始y坐标
    private float mTouchStartY;
    /**
     * Wall-clock milliseconds of ACTION_DOWN and ACTION_UP; the gap between them decides whether a
     * release counts as a tap.
     */
    private long startTime;
    private long endTime;
    private boolean isclick;
    private OnWinClick onWinClick;
    private View view;
    private RelativeLayout common_rl_video_add;
    /**
     * showprog controls both the progress bar's initial visibility and whether onPlaying updates
     * it at all.
     */
    private boolean isPlay;
    private boolean showprog;
    /**
     * Set only by the boolean-flag constructors; onOpenFailed reads it for the network check.
     */
    private Context mContext;
    private RelativeLayout rl_float_window_err;
    private TextView tv_float_window_err;
    private ImageView ivShadow;
    private View root;
    private ProgressBar common_sbar_video_mediacontroller_controls_seekbar;
    /**
     * True selects the fixed 480-pixel-wide size and one-line error texts; false selects the
     * quarter-screen size and two-line texts.
     */
    boolean isLand;


    /**
     * Inflates the layout with this view as the parent, so the returned view is this FrameLayout
     * itself, then sizes the root, the error overlay and the shadow. In landscape mode the root is
     * 480 px wide and dp2px(8)+270 px high. Otherwise it is a quarter of the screen each way plus
     * 8 dp of height: a 1080x2340 screen at density 3 gives 270 by 585+24 = 609 px. The overlay
     * gets the same width but 8 dp less height, so the root stays 8 dp taller than the overlay.
     */
    public FloatLayout(Context context, AttributeSet attrs, boolean isLand) {
        super(context, attrs);
        this.isLand = isLand;
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        LayoutInflater inflate = LayoutInflater.from(context);
        view = inflate.inflate(R.layout.float_littlemonk_layout, this);
        common_rl_video_add = (RelativeLayout) view.findViewById(R.id.common_rl_video_add);
        rl_float_window_err = (RelativeLayout) view.findViewById(R.id.rl_float_window_err);
        tv_float_window_err = (TextView) view.findViewById(R.id.tv_float_window_err);
        root = view.findViewById(R.id.common_float_relative_root);
        ivShadow = (ImageView) view.findViewById(R.id.iv_float_window_shadow);
        common_sbar_video_mediacontroller_controls_seekbar = (ProgressBar) view.findViewById(R.id.common_sbar_video_mediacontroller_controls_seekbar);
        View closeView = findViewById(R.id.iv_float_window_clock);
        // The close button only notifies the listener; removing the window is left to whoever
        // handles onClose, such as the manager's wrapper.
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onWinClick != null) {
                    onWinClick.onClose();
                }
            }
        });
        int height;
        int width;
        if (isLand) {
            height = XesDensityUtils.dp2px(8) + 270;
            width = 480;
        } else {
            int screenWidth = XesScreenUtils.getScreenWidth();
            int screenHeight = XesScreenUtils.getScreenHeight();
            // Portrait mode swaps in vertical variants of the shadow and overlay backgrounds;
            // landscape keeps whatever the layout file sets.
            ivShadow.setBackground(context.getDrawable(R.drawable.common_vertical_flat_shadow));
            width = screenWidth / 4;
            height = (screenHeight / 4);
            height += XesDensityUtils.dp2px(8);
            rl_float_window_err.setBackgroundResource(R.drawable.common_vertical_player_play_bg);
        }
        ViewGroup.LayoutParams layoutParams = root.getLayoutParams();
        layoutParams.height = height;
        layoutParams.width = width;
        root.setLayoutParams(layoutParams);
        ViewGroup.LayoutParams rlLayoutParams = rl_float_window_err.getLayoutParams();
        rlLayoutParams.height = height - XesDensityUtils.dp2px(8);
        rlLayoutParams.width = width;
        rl_float_window_err.setLayoutParams(rlLayoutParams);
        ViewGroup.LayoutParams shadowParams = ivShadow.getLayoutParams();
        shadowParams.width = width;
        ivShadow.setLayoutParams(shadowParams);
    }

    /**
     * Uses landscape sizing by default.
     */
    public FloatLayout(Context context, boolean isPlay, boolean showprog) {
        this(context, isPlay, showprog, true);
    }

    /**
     * Runs the sizing constructor first, so the views exist before the flags are applied. When
     * isPlay is false, the loading text is shown at once.
     */
    public FloatLayout(Context context, boolean isPlay, boolean showprog, boolean isLand) {
        this(context, null, isLand);
        mContext = context;
        this.isPlay = isPlay;
        this.showprog = showprog;
        logger.setLogMethod(false);
        if (!isPlay) {
            onOpenStart();
        }
        if (!showprog) {
            common_sbar_video_mediacontroller_controls_seekbar.setVisibility(View.GONE);
        } else {
            common_sbar_video_mediacontroller_controls_seekbar.setVisibility(View.VISIBLE);
        }
        int screenWidth = XesScreenUtils.getScreenWidth();
        int screenHeight = XesScreenUtils.getScreenHeight();
        logger.d("FloatLayout:w=" + screenWidth + ",h=" + screenHeight);
        // The hook is installed only if the screen is wider than tall at creation; a layout
        // created in portrait never gets it.
        if (screenWidth > screenHeight) {
            // 屏幕转为竖屏后，把悬浮窗移回右下角
            getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                // Runs before every frame until the screen reports portrait, then removes itself,
                // so the move happens once. It uses the landscape formula regardless of isLand:
                // the window's right edge sits 8 density units from the screen edge, and its
                // bottom sits 56 density units up. Returning true lets each frame draw.
                @Override
                public boolean onPreDraw() {
                    int screenWidth = XesScreenUtils.getScreenWidth();
                    int screenHeight = XesScreenUtils.getScreenHeight();
                    logger.d("addOnPreDrawListener:w=" + screenWidth + ",h=" + screenHeight);
                    if (screenWidth <= screenHeight) {
                        getViewTreeObserver().removeOnPreDrawListener(this);
                        // mWmParams is null until setParams is called; in that case the hook is
                        // still removed and the window stays where it is.
                        if (mWmParams != null) {
                            int height = XesDensityUtils.dp2px(8) + 270;
                            mWmParams.x = (int) (screenWidth - 480 - 8 * XesScreenUtils.getScreenDensity());
                            mWmParams.y = (int) (screenHeight - height - 7 * 8 * XesScreenUtils.getScreenDensity());
                            mWindowManager.updateViewLayout(FloatLayout.this, mWmParams);
                        }
                    }
                    return true;
                }
            });
        }
    }

    /**
     * Stores the listener and adds an attach listener to this view, so onShow fires every time the
     * layout is attached to a window, including each re-add by the manager's show(). onShow is
     * called on the listener without a null check.
     */
    public void setOnWinClick(final OnWinClick onWinClick) {
        this.onWinClick = onWinClick;
        view.addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                onWinClick.onShow();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    /**
     * getX and getY are relative to this view, while getRawX and getRawY are screen coordinates.
     * So the raw position minus the touch-down offset is the window's new left edge, which keeps
     * the grabbed point under the finger. For example, touching 40 px into the view and moving to
     * raw x 500 puts the window at x 460.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startTime = System.currentTimeMillis();
                isclick = false;
                mTouchStartX = event.getX();
                mTouchStartY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Movement of 3 px or less on both axes counts as jitter and does not move the
                // window; the event then falls through and still returns true.
                float mMoveStartX = event.getX();
                float mMoveStartY = event.getY();
                // 如果移动量大于3才移动
                if(Math.abs(mTouchStartX - mMoveStartX) > 3
                        || Math.abs(mTouchStartY - mMoveStartY) > 3) {
                    // 更新浮动窗口位置参数
                    mWmParams.x = (int) (rawX - mTouchStartX);
                    mWmParams.y = (int) (rawY - mTouchStartY);
                    mWindowManager.updateViewLayout(this, mWmParams);  // 刷新
                    // Returning false after a drag step skips the click check below; isclick is
                    // already false from ACTION_DOWN.
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
                endTime = System.currentTimeMillis();
                // A press held longer than 100 ms is never a tap, even if the finger did not move;
                // 100 ms or less is a tap.
                if((endTime - startTime) > 100) {
                    isclick = false;
                } else {
                    isclick = true;
                }
                break;
        }
        // isclick is cleared on DOWN and set on UP, so only the UP of a short press fires onClick.
        if (isclick) {
            if (onWinClick != null) {
                onWinClick.onClick();
            }
        }
        return true;
    }

    /**
     * The params object is shared with the owner, which also passes it to WindowManager.addView.
     * ACTION_MOVE writes x and y into it without a null check, so it must be set before the first
     * drag.
     */
    public void setParams(WindowManager.LayoutParams mWmParams) {
        this.mWmParams = mWmParams;
    }

    /**
     * Index 0 puts the video first in the container's child order, so any siblings declared in the
     * layout draw above it.
     */
    public void addViewFL(View view, ViewGroup.LayoutParams layoutParams) {
        common_rl_video_add.addView(view, 0, layoutParams);
    }

    /**
     * Shows the overlay with the loading text; the constructor also calls this when isPlay is
     * false.
     */
    public void onOpenStart() {
        tv_float_window_err.setText("加载中");
        rl_float_window_err.setVisibility(VISIBLE);
    }

    public void onOpenSuccess() {
        rl_float_window_err.setVisibility(GONE);
    }

    /**
     * Picks the message by NetWorkHelper's state: 0 gives the network-error text and any other
     * value gives the load-failed text. Portrait mode puts a line break into either one.
     */
    public void onOpenFailed() {
        if (NetWorkHelper.getNetWorkState(mContext) == 0) {
            if (isLand) {
                tv_float_window_err.setText("网络异常，请重试");
            } else {
                tv_float_window_err.setText("网络异常\n请重试");
            }
        } else {
            if (isLand) {
                tv_float_window_err.setText("加载失败，请重试");
            } else {
                tv_float_window_err.setText("加载失败\n请重试");
            }
        }
        rl_float_window_err.setVisibility(VISIBLE);
    }

    /**
     * Hides the progress bar, shows the finished text, and clears the overlay background so it no
     * longer paints behind the text.
     */
    public void onPlaybackComplete() {
        common_sbar_video_mediacontroller_controls_seekbar.setVisibility(View.GONE);
        tv_float_window_err.setText("已结束");
        rl_float_window_err.setVisibility(VISIBLE);
        rl_float_window_err.setBackground(null);
    }

    /**
     * Converts position to a whole percentage; for example, 30000 of 120000 gives 25. Multiplying
     * before dividing keeps precision in long arithmetic. duration must be non-zero, since long
     * division by zero throws ArithmeticException.
     */
    public void onPlaying(long position, long duration) {
        if (showprog) {
            int progress = (int) (position * 100 / duration);
            logger.d("onPlaying:progress=" + progress);
            common_sbar_video_mediacontroller_controls_seekbar.setProgress(progress);
        }
    }
}
