/*
 * Shows a floating entry view that slides sideways to a collapsed state and can be dragged
 * vertically inside its parent. A Handler turns ANIM_SHOW and ANIM_HIDE messages into transAnim
 * calls. Each animation's end callback stores expanded or collapsed in the view's selected flag. A
 * click reads that flag: when expanded or foreverShow, it starts path through StartPath and
 * finishes the host Activity; otherwise it expands and schedules a collapse after ANIM_HIDE_DELAY.
 * Drag bounds are computed lazily by initSize on the first move, and clicks need the context to be
 * an Activity because of the casts.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.xesrouter.route.StartPath;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.R;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.bussiness.GoLiveViewHelper;

/**
 * 可上下拖动、可缩起的跳转入口组件
 *
 */
public class GoLiveView extends FrameLayout {

    private final static int ANIM_SHOW = 1;
    private final static int ANIM_HIDE = 2;
    /**
     * Milliseconds an expanded view stays open before it collapses again.
     */
    private final static long ANIM_HIDE_DELAY = 2000;

    private Context context;
    /**
     * Messages run on the looper of the thread that constructed the view. The field is set to null
     * on detach.
     */
    private Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == ANIM_SHOW) {
                transAnim(true);
            } else if (msg.what == ANIM_HIDE) {
                transAnim(false);
            }
        }
    };
    private ViewGroup vgParent;
    private View vRootView;
    private ImageView ivLive;
    private TextView tvLive;
    private String path;//跳转路径

    private int parentWidth;
    private int parentHeight;
    private int myWidth;
    private int myHeight;
    /**
     * The pixel value of 100dp, cached by initSize.
     */
    private int dp100;

    /**
     * Drag bounds in parent pixels. Zero means not yet computed, and initSize fills them.
     */
    private int topMin;
    private int bottomMax;

    private boolean foreverShow = false;//是否一直显示

    private int lastY;// 上次触摸点的Y坐标
    private boolean moving = false;// 移动中标志

    public GoLiveViewHelper.OnGoLiveClickListener getOnGoLiveClickListener() {
        return onGoLiveClickListener;
    }

    public void setOnGoLiveClickListener(GoLiveViewHelper.OnGoLiveClickListener onGoLiveClickListener) {
        this.onGoLiveClickListener = onGoLiveClickListener;
    }

    /**
     * Notified after a jump has been started and the Activity finished.
     */
    private GoLiveViewHelper.OnGoLiveClickListener onGoLiveClickListener;

    public GoLiveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    public GoLiveView(Context context) {
        this(context, null);
    }

    public GoLiveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {
        // With this view given as the parent, the inflated layout is attached and inflate returns
        // this view itself. So vRootView, the animated view and the clicked view are all the same
        // object.
        vRootView = View.inflate(context, R.layout.view_homework_golive, this);

        ivLive = (ImageView) vRootView.findViewById(R.id.iv_go_live);
        tvLive = (TextView) vRootView.findViewById(R.id.tv_go_live_txt);

        // Selected stands for expanded, so the view starts expanded, matching its untranslated
        // position.
        vRootView.setSelected(true);
        vRootView.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // 没缩起的或者一直显示的，点击直接跳转
                if (vRootView.isSelected() || foreverShow) {
                    // The route is started before the host Activity is finished; the listener
                    // callback runs after both.
                    StartPath.start((Activity) context, path);
                    ((Activity) context).finish();

                    //点击之后事件
                    if (onGoLiveClickListener != null) {
                        onGoLiveClickListener.onGoLiveClick();
                    }
                } else {// 否则展开，2s后再缩起
                    // Removing the pending hide before queuing a new one restarts the 2 s timer. A
                    // tap at 1.5 s after expanding therefore keeps the view open until 3.5 s.
                    handler.removeMessages(ANIM_HIDE);
                    handler.sendEmptyMessage(ANIM_SHOW);
                    handler.sendEmptyMessageDelayed(ANIM_HIDE, ANIM_HIDE_DELAY);
                }
            }
        });

    }

    /**
     * With foreverShow true, no collapse is scheduled here and every click takes the jump branch.
     */
    public void setJumpPathAndShow(String path, boolean foreverShow, String text) {
        this.path = path;
        this.foreverShow = foreverShow;
        tvLive.setText(text);

        setVisibility(VISIBLE);
        if (!foreverShow) {
            handler.removeMessages(ANIM_HIDE);
            handler.sendEmptyMessageDelayed(ANIM_HIDE, ANIM_HIDE_DELAY);
        }
    }

    /**
     * This overload keeps the current text and foreverShow value and always schedules a collapse.
     */
    public void setJumpPathAndShow(String path) {
        this.path = path;

        setVisibility(VISIBLE);
        handler.removeMessages(ANIM_HIDE);
        handler.sendEmptyMessageDelayed(ANIM_HIDE, ANIM_HIDE_DELAY);
    }

    /**
     * The collapsed offset is a fraction of the view's own width. Example: root 200px and icon
     * 50px gives 0.75, so the view shifts right by 150px and leaves a 50px strip inside its
     * original bounds. Expanding runs the same shift in reverse and fades alpha from 0.4 to 1.
     */
    private void transAnim(final boolean show) {
        int ivWidth = ivLive.getWidth();
        int rootWidth = vRootView.getWidth();

        float startX, endX;
        float startAlpha, endAlpha;

        if (show) {
            startX = (rootWidth - ivWidth) * 1.0f / rootWidth;
            endX = 0;
            startAlpha = 0.4f;
            endAlpha = 1f;
        } else {
            startX = 0;
            endX = (rootWidth - ivWidth) * 1.0f / rootWidth;
            startAlpha = 1f;
            endAlpha = 0.4f;
        }

        AnimationSet animationSet = new AnimationSet(true);

        AlphaAnimation alphaAnimation = new AlphaAnimation(startAlpha, endAlpha);
        TranslateAnimation trans = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, startX,
                Animation.RELATIVE_TO_SELF, endX,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0);

        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The selected flag changes only when the animation ends. A tap during the 500 ms
                // animation still sees the previous state.
                vRootView.setSelected(show);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        animationSet.setInterpolator(new DecelerateInterpolator());
        animationSet.setDuration(500);
        // Fill-after keeps the final offset and alpha once the animation ends. The view's layout
        // position stays where it was.
        animationSet.setFillAfter(true);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(trans);

        startAnimation(animationSet);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clearing the animation and all queued messages stops a pending show or hide from running
        // on a detached view.
        super.onDetachedFromWindow();
        try {
            clearAnimation();
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
                handler = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // y is relative to this view. Because layout() moves the view with the finger, lastY is
        // kept from ACTION_DOWN and offY stays the finger's offset from where it first touched.
        final int y = (int) event.getY();
        boolean result = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 记录触摸点坐标
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // The sizes and bounds are read on the first move, after layout, and then stay
                // cached.
                initSize();
                // 计算偏移量
                int offY = y - lastY;
                // Any movement of at least 1px marks the gesture as a drag.
                if (Math.abs(offY) > 0) {
                    moving = true;
                }

                // 在当前Left，Top，Right，Bottom的基础上加上偏移量
                int left = getLeft();
                int right = getRight();
                int top = getTop() + offY;
                int bottom = getBottom() + offY;

                // Example: a parent 1000px tall with dp100 = 300px gives topMin 300 and bottomMax
                // 700. A 120px view dragged past the bottom is pinned with its top at 580.
                if (bottom >= bottomMax) {
                    bottom = bottomMax;
                    top = bottomMax - myHeight;
                } else if (top <= topMin) {
                    top = topMin;
                    bottom = topMin + myHeight;
                }
                layout(left, top, right, bottom);
                result = moving;
                break;
            case MotionEvent.ACTION_UP:
                // A drag's ACTION_UP returns true, so the short-circuit below skips
                // super.onTouchEvent and no click fires after dragging.
                result = moving;
                // 将标志位设为false
                moving = false;
                break;
            default:
                break;
        }
        result = result || super.onTouchEvent(event);
        return result;
    }

    /**
     * Each value is computed only while it is still zero or less, then reused. Sizes measured at
     * the first drag persist even if the parent later resizes. The parent must be a ViewGroup for
     * the cast.
     */
    private void initSize() {
        if (vgParent == null) {
            vgParent = (ViewGroup) getParent();
        }
        if (parentWidth <= 0) {
            parentWidth = vgParent.getWidth();
        }
        if (parentHeight <= 0) {
            parentHeight = vgParent.getHeight();
        }
        if (myWidth <= 0) {
            myWidth = getWidth();
        }
        if (myHeight <= 0) {
            myHeight = getHeight();
        }
        if (dp100 <= 0) {
            dp100 = XesDensityUtils.dp2px(100);
        }
        if (topMin <= 0) {
            topMin = dp100;// 上下各留100dp的边缘
        }
        if (bottomMax <= 0) {
            // The bottom limit sits 100dp above the parent's bottom edge, mirroring topMin.
            bottomMax = parentHeight - dp100;
        }
    }

}
