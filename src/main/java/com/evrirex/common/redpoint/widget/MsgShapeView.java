/*
 * Shows a round avatar for an ObserverData that grows out of a default menu view and shrinks back
 * into it. setData decides whether new data may replace the current shape, setShapeData filters by
 * isShow and msgId, reports the show to DigitRedPointMsgManager, adds a CircleImageView loading
 * the image, starts the countdown and runs the enter animation once the view has a width. Removal
 * goes through checkCancelShape (at once on click, after a shrink on timeout) into cancelShape,
 * which tells the manager and clears isShow, while forceGone only hides. The view registers with
 * EventBus when built and unregisters on detach, and a logout event resets msgId and flags.
 */
package com.evrirex.common.redpoint.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.RelativeLayout;

import com.evrirex.parentsmeeting.share.business.login.LoginActionEvent;
import com.evrirex.common.redpoint.DigitRedPointMsgManager;
import com.evrirex.common.redpoint.MsgScaleAnimation;
import com.evrirex.common.redpoint.entity.ObserverData;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.lib.log.Loger;
import com.evrirex.parentsmeeting.base.R;
import com.evrirex.ui.widget.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MsgShapeView extends RelativeLayout {

    /**
     * SHPE_EVENT_TYPE_BREATH_ANIM:shapeView呼吸动画开始，可以隐藏提示气泡
     * SHPE_EVENT_TYPE_NEW_SHAPE：shapeView消息栏初始化，可以隐藏提示气泡
     * SHPE_EVENT_TYPE_FORCE_GONE：shapeView被强制隐藏
     */
    public final static int SHPE_EVENT_TYPE_BREATH_ANIM = 1;
    public final static int SHPE_EVENT_TYPE_NEW_SHAPE = 2;
    public final static int SHPE_EVENT_TYPE_FORCE_GONE = 3;

    /**
     * Animation anchor: without it, neither the enter animation nor the timeout exit runs, so a
     * timed shape stays visible.
     */
    private View msgDefaultView;
    private CountDownTimer countDownTimer;
    private String lastMsgId;
    private ObserverData mData;
    private boolean supportPad = true;
    private OnMsgShapeListener onMsgShapeListener;
    private OnMsgShapeEventListener mOnMsgShapeEventListener;
    /**
     * Read through lastShapeIsLongShow; setData sets it true on every path past its visibility
     * check, even for null data, and a logout sets it false.
     */
    private boolean lastIsLongShow = false;
    /**
     * Set when removal starts and reset in setShape, so an enter animation that ends after a click
     * or timeout sends no breath event.
     */
    private boolean isShapeClick = false;

    public MsgShapeView(Context context) {
        this(context, null);
    }

    public MsgShapeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MsgShapeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.DigitPointGroup);
        if (null != mTypedArray) {
            supportPad = mTypedArray.getBoolean(R.styleable.DigitPointGroup_dSupportPad, true);
            mTypedArray.recycle();
        }
        // EventBus refuses to register the same subscriber twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void setMsgShapeDefaultView(View msgShapeDefaultView) {
        this.msgDefaultView = msgShapeDefaultView;
    }

    /**
     * 设置shape显示数据
     */
    public synchronized void setData(ObserverData data) {
        // Null data hides at once and then falls through, so null is stored and setShapeData
        // returns without showing anything.
        if (data == null) {// 主动取消
            lastIsLongShow = false;
            forceGone();
        }
        // A current shape that stays up (showTime -1) can be replaced even while visible; a
        // visible timed shape blocks new data.
        if (mData != null && mData.showTime == -1) {
            lastIsLongShow = true;
            this.mData = data;
            setShapeData(data);
        } else {
            if (getVisibility() == VISIBLE) {
                return;
            }
            lastIsLongShow = true;
            this.mData = data;
            setShapeData(data);
        }
    }

    /**
     * showTime=-1:长显示，不会自动消失
     * showTime!=-1：显示一段时间，会自动消失
     * 同一个消息（msgId相同）再次设置无效
     */
    private void setShapeData(ObserverData data) {
        if (data == null) {
            return;
        }
        if (!data.isShow) {
            return;
        }
        // The same msgId is refused until a logout clears lastMsgId.
        if (TextUtils.equals(lastMsgId, data.msgId)) {
            return;
        }
        setVisibility(VISIBLE);
        DigitRedPointMsgManager.getInstance().showSingleEvent(data);
        DigitRedPointMsgManager.getInstance().syncShowEvent(data);
        lastMsgId = data.msgId;
        setShape(data);
        // The countdown starts before the enter animation, which may still be waiting for layout.
        startTimerCutDown();
        //显示出shape后
        if (getWidth() > 0) {
            showShapeAnim();
        } else {
            ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (getWidth() > 0) {
                        getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        showShapeAnim();
                    }
                }
            };
            getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
        }
    }

    /**
     * 开启shape的动画
     */
    private void showShapeAnim() {
        if (msgDefaultView == null) {
            return;
        }
        //从默认消息菜单图标，放大到shapeView的大小
        new MsgScaleAnimation(getContext()).interMsgAnim(true, msgDefaultView, MsgShapeView.this, new OvershootInterpolator(), new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Clears what is left of the animation on both views before any breath event is
                // sent.
                cancelAllAnim();
                if (mOnMsgShapeEventListener != null && !isShapeClick) {
                    if (mData != null) {
                        if (mData.sEffect == 1) { //1时候有眨眼动画，开启动画回调
                            mOnMsgShapeEventListener.onShapeEvent(SHPE_EVENT_TYPE_BREATH_ANIM);
                        }
                    }
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * 清空动画
     */
    private void cancelAllAnim() {
        // Cancels and clears on this view and the default view; it is harmless on a view with no
        // animation, which lets several removal paths call it.
        Animation animation = getAnimation();
        if (animation != null) {
            animation.cancel();
            clearAnimation();
        }
        if (msgDefaultView != null) {
            Animation msgDefaultViewAnimaition = msgDefaultView.getAnimation();
            if (msgDefaultViewAnimaition != null) {
                msgDefaultViewAnimaition.cancel();
                msgDefaultView.clearAnimation();
            }
        }
    }

    /**
     * 显示结束时间
     */
    private void startTimerCutDown() {
        if (mData == null) {
            return;
        }
        if (mData.showTime == -1) {
            return;
        }
        if (countDownTimer == null) {
            // showTime 3 gives one 3000 ms run; the interval equals the total, so onTick does no
            // work.
            countDownTimer = new CountDownTimer(mData.showTime * 1000, mData.showTime * 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    // Posted to the main handler so the exit animation runs on the UI thread.
                    AppMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            checkCancelShape(false);
                        }
                    });
                }
            };
        }
        countDownTimer.start();
    }

    public void setOnMsgShapeListener(OnMsgShapeListener onMsgShapeListener) {
        this.onMsgShapeListener = onMsgShapeListener;
    }

    /**
     * 设置shape显示属性
     */
    private void setShape(ObserverData data) {
        isShapeClick = false;
        if (mOnMsgShapeEventListener != null) {
            mOnMsgShapeEventListener.onShapeEvent(SHPE_EVENT_TYPE_NEW_SHAPE);
        }
        // Each call adds a new avatar view and this method removes none; the last one added is
        // drawn on top.
        CircleImageView view = new CircleImageView(getContext());
        view.setBackgroundResource(R.drawable.bg_common_msg_bubble_avatar);
        addView(view);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.height = LayoutParams.MATCH_PARENT;
            layoutParams.width = LayoutParams.MATCH_PARENT;
        } else {
            layoutParams = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }
        view.setLayoutParams(layoutParams);
        Loger.i("MsgShapeView", "修改异形头像了：" + data.img);
        // The default head image is both the placeholder and the error image; the load callbacks
        // do nothing.
        ImageLoader.with(getContext()).placeHolder(R.drawable.defult_head_img).error(R.drawable.defult_head_img).load(data.img).into(view, new SingleConfig.BitmapListener() {
            @Override
            public void onSuccess(Drawable drawable) {
            }

            @Override
            public void onFail() {
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A click removes the shape at once, without animation, before the listener is
                // told.
                checkCancelShape(true);
                if (onMsgShapeListener != null) {
                    onMsgShapeListener.onShapeClick();
                }
            }
        });
    }

    /**
     * 动画后，移除该shape
     */
    public void checkCancelShape(final boolean isClick) {
        // Set on both paths so a late enter-animation end sends no breath event.
        isShapeClick = true;
        if (isClick) { //点击移除
            cancelAllAnim();
            cancelShape(isClick);
        } else { //超过时间移除
            if (msgDefaultView == null) { //避免空指针
                return;
            }
            // The 600 ms post and the animation end both call cancelAllAnim and cancelShape, so
            // the shape is removed even if the end callback never arrives.
            AppMainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    cancelAllAnim();
                    cancelShape(isClick);
                }
            }, 600);
            new MsgScaleAnimation(getContext()).interMsgAnim(false, msgDefaultView, MsgShapeView.this, new AnticipateInterpolator(), new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    cancelAllAnim();
                    cancelShape(isClick);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
    }

    /**
     * 移除shape后的状态重存
     */
    private void cancelShape(boolean isClick) {
        stopTimer();
        setVisibility(GONE);
        if (null == mData) {
            return;
        }
        // The manager is told without a next-shape check, using the location from
        // isRequest(false).
        DigitRedPointMsgManager.getInstance().cancel(DigitRedPointMsgManager.getInstance().isRequest(false), false, isClick, false, mData);
        mData.isShow = false;
    }

    /**
     * 直接移除，没有隐藏动画
     */
    public void forceGone() {
        // Hides without animation and without telling the manager; mData and its isShow flag stay
        // as they are.
        stopTimer();
        setVisibility(GONE);
        if (mOnMsgShapeEventListener != null) {
            mOnMsgShapeEventListener.onShapeEvent(SHPE_EVENT_TYPE_FORCE_GONE);
        }
    }

    private void stopTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    public void setSupportPad(boolean supportPad) {
        this.supportPad = supportPad;
    }

    public void setOnMsgShapeEventListener(OnMsgShapeEventListener mOnMsgShapeEventListener) {
        this.mOnMsgShapeEventListener = mOnMsgShapeEventListener;
    }

    public boolean lastShapeIsLongShow() {
        return lastIsLongShow;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregisters so a detached view stops getting logout events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 退出登录的时机，所有相关显示，都需要恢复
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginActionEvent loginActionEvent) {
        // Only a logout counts; clearing lastMsgId lets the same message show again later, while
        // the current shape and its visibility are left alone.
        if (!loginActionEvent.isAlreadyLogin()) {
            lastMsgId = "";
            lastIsLongShow = false;
            isShapeClick = false;
        }
    }

    public interface OnMsgShapeListener {
        void onShapeClick();
    }

    public interface OnMsgShapeEventListener {
        void onShapeEvent(int eventType);
    }
}
