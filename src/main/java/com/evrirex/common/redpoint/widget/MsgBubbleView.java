/*
 * Shows one message bubble for an ObserverData: text, an optional icon, an action label, a close
 * hotspot for bubbles that stay up, and an arrow placed from layout attributes. setData accepts
 * new data only while the view is hidden, the data is marked shown and its msgId differs from the
 * last one, then reports the show to DigitRedPointMsgManager, fills the UI and starts the enter
 * animation once the view has a width. Timed bubbles close through a countdown and exit animation,
 * clicks close at once, and every path ends in the private cancelBubble, which stops the timer,
 * hides the view, tells the manager and listener and clears the data's isShow flag.
 */
package com.evrirex.common.redpoint.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrirex.common.redpoint.DigitRedPointMsgManager;
import com.evrirex.common.redpoint.MsgScaleAnimation;
import com.evrirex.common.redpoint.entity.ObserverData;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.xesrouter.route.StartPath;
import com.evrirex.parentsmeeting.base.R;

/**
 * 类说明：普通气泡
 */
public class MsgBubbleView extends RelativeLayout {
    private ImageView ivBubbleIcon;
    private ImageView ivBubbleClose;
    private View ivBubbleCloseHot;
    private TextView tvMsgBubbleText;
    private TextView tvGoto;
    private ImageView msgBubbleArrow;
    private LinearLayout llCommonMsgBubble;
    /**
     * Data of the current or most recent bubble; it is kept after hiding so cancelBubble(String)
     * and forceGone can still check it.
     */
    private ObserverData mData;
    /**
     * msgId of the last accepted bubble; nothing in this class clears it, so the same msgId is
     * refused for the life of the view.
     */
    private String lastMsgId;
    /**
     * Created lazily with the showTime of the data current at creation; stopTimer nulls it, so the
     * next timed bubble builds a new one.
     */
    private CountDownTimer countDownTimer;
    /**
     * Normally follows setVisibility(int), but setVisibility(boolean) can overwrite it without
     * changing the real visibility.
     */
    private boolean isVisibility;
    /**
     * Scale pivot as a fraction of the bubble width, taken from the arrow's left edge; enter and
     * exit both use it, so the bubble grows from and shrinks back to its arrow.
     */
    private float pivotXValue;
    /**
     * 80% of an 8dp arrow, subtracted from the configured arrow margins in setArrowPostion.
     */
    private int arrowWidth;
    private int dArrMarginLeft;
    private int dArrMarginRight;
    /**
     * Extra offset added to whichever arrow margin is used.
     */
    private int dx;
    private boolean supportPad = true;
    public static int BUBBLE_STATE_START_SHOW = 1;
    public static int BUBBLE_STATE_END_SHOW = 2;
    /**
     * Set by the first exit onAnimationEnd so one exit animation cannot run cancelBubble twice.
     */
    private boolean animEnd = false;
    private OnBubbleShowStateListener mOnBubbleShowStateListener;

    public MsgBubbleView(Context context) {
        this(context, null);
    }

    public MsgBubbleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MsgBubbleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Attributes come from the DigitPointGroup styleable; without them supportPad stays true
        // and all margins and dx are 0.
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.DigitPointGroup);
        if (null != mTypedArray) {
            supportPad = mTypedArray.getBoolean(R.styleable.DigitPointGroup_dSupportPad, true);
            dArrMarginLeft = mTypedArray.getDimensionPixelSize(R.styleable.DigitPointGroup_dArrMarginLeft, 0);
            dArrMarginRight = mTypedArray.getDimensionPixelSize(R.styleable.DigitPointGroup_dArrMarginRight, 0);
            dx = mTypedArray.getDimensionPixelSize(R.styleable.DigitPointGroup_dx, 0);
            mTypedArray.recycle();
        }
        if (supportPad) {
            // The pad layout takes the arrow width from a dimension resource; the other layout
            // converts 8dp directly.
            LayoutInflater.from(context).inflate(R.layout.view_redpoint_msg_bubble_support_pad, this);
            arrowWidth = (int) context.getResources().getDimension(R.dimen.xes_dp_value_8);
        } else {
            LayoutInflater.from(context).inflate(R.layout.view_redpoint_msg_bubble, this);
            arrowWidth = XesDensityUtils.dp2px(8);//箭头的宽度
        }
        // Integer division truncates: 8dp at density 2 is 16px, and 16 * 4 / 5 gives 12.
        arrowWidth = arrowWidth * 4 / 5;//箭头只显示80%
        tvMsgBubbleText = findViewById(R.id.tvMsgBubbleText);
        ivBubbleIcon = findViewById(R.id.ivBubbleIcon);
        ivBubbleClose = findViewById(R.id.ivBubbleClose);
        ivBubbleCloseHot = findViewById(R.id.ivBubbleCloseHot);
        tvGoto = findViewById(R.id.tvGoto);
        msgBubbleArrow = findViewById(R.id.msgBubbleArrow);
        llCommonMsgBubble = findViewById(R.id.llCommonMsgBubble);


    }

    /**
     * 设置气泡数据
     */
    public void setData(ObserverData data) {
        // A visible bubble is never replaced here; the incoming data is dropped, not queued.
        if (getVisibility() == VISIBLE) {
            return;
        }
        // Stored before the null and isShow checks, so data that is refused later still becomes
        // the current data.
        mData = data;
        if (data == null) {
            setVisibility(GONE);
            return;
        }
        if (!data.isShow) {
            return;
        }
        if (TextUtils.equals(lastMsgId, mData.msgId)) {
            return;
        }
        lastMsgId = mData.msgId;
        setVisibility(VISIBLE);
        if (null != mOnBubbleShowStateListener) {
            mOnBubbleShowStateListener.onBubbleShowState(BUBBLE_STATE_START_SHOW);
        }
        // Both manager calls run before the UI is filled, right after the listener hears
        // BUBBLE_STATE_START_SHOW.
        DigitRedPointMsgManager.getInstance().showSingleEvent(mData);
        DigitRedPointMsgManager.getInstance().syncShowEvent(mData);
        setAlpha(1);
        setBubble(mData);
        // The pivot divides by getWidth, which is 0 before the first layout; the listener waits
        // for a layout with a real width and removes itself, so the animation starts only once.
        if (getWidth() > 0) {
            showBubbleAnim();
        } else {
            ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (getWidth() > 0) {
                        getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        showBubbleAnim();
                    }
                }
            };
            getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
        }
    }

    /**
     * 显示气泡动画
     */
    private void showBubbleAnim() {
        // The countdown starts with the enter animation, so the display time includes the
        // animation.
        startTimetCutDown();
        // Example: arrow left edge at 90px in a 300px wide bubble gives a pivot of 0.3.
        pivotXValue = ((msgBubbleArrow.getLeft()) / (float) getWidth());
        //开始气泡动画
        new MsgScaleAnimation(getContext()).msgBubbleEnterAnim(MsgBubbleView.this, pivotXValue, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    private void startTimetCutDown() {
        if (mData == null) {
            return;
        }
        // A showTime of -1 marks a bubble that stays until the user closes it.
        if (mData.showTime == -1) {
            return;
        }
        if (countDownTimer == null) {
            // The interval equals the total time, so onTick does no work; showTime 5 gives one
            // 5000 ms run ending in onFinish.
            countDownTimer = new CountDownTimer(mData.showTime * 1000, mData.showTime * 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    // A timeout plays the exit animation and asks the manager to check the next
                    // bubble.
                    checkCancelBubble(false, true, 1);
                }
            };
        }
        countDownTimer.start();
    }

    /**
     * 设置气泡UI
     */
    private void setBubble(final ObserverData data) {
        tvMsgBubbleText.setText(data.txt);
        if (TextUtils.isEmpty(data.icon)) {
            ivBubbleIcon.setVisibility(GONE);
        } else {
            ivBubbleIcon.setVisibility(VISIBLE);
            ImageLoader.with(getContext()).load(data.icon).into(ivBubbleIcon);
        }
        tvGoto.setText(data.btnTxt);
        // The whole bubble and the action label both lead to clickBubble with the same captured
        // data.
        llCommonMsgBubble.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickBubble(data);
            }
        });
        tvGoto.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickBubble(data);
            }
        });
        // Only bubbles that stay up get a close button; ivBubbleCloseHot takes the touch, and its
        // click closes at once with location 2 and no exit animation.
        if (data.showTime == -1) {
            ivBubbleClose.setVisibility(VISIBLE);
            ivBubbleCloseHot.setVisibility(VISIBLE);
            ivBubbleCloseHot.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    cancelBubble(true, true, 2);
                }
            });
        } else {
            ivBubbleClose.setVisibility(GONE);
            ivBubbleCloseHot.setVisibility(GONE);
        }
        // Runs on each show, so margins changed through the setters take effect on the next
        // bubble.
        setArrowPostion();
    }

    /**
     * 点击气泡
     */
    private void clickBubble(ObserverData data) {
        if (null == data) {
            return;
        }
        // Without a url the click does nothing and the bubble stays up.
        if (TextUtils.isEmpty(data.url)) {
            return;
        }
        // Closed before navigating; StartPath needs the view's context to be an Activity, or the
        // cast throws ClassCastException.
        checkCancelBubble(true, true, 1);
        StartPath.start((Activity) getContext(), data.url);
    }


    private void setArrowPostion() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) msgBubbleArrow.getLayoutParams();
        // Only exactly one nonzero margin moves the arrow; if both are 0 or both are set, the
        // params from the layout are kept. Example: right margin 40, dx 4, arrowWidth 12 gives a
        // right margin of 32.
        if (dArrMarginLeft == 0 && dArrMarginRight != 0) {//指定右边距离
            layoutParams.addRule(ALIGN_RIGHT, llCommonMsgBubble.getId());
            layoutParams.setMargins(0, 0, dArrMarginRight + dx - arrowWidth, 0);
        } else if (dArrMarginLeft != 0 && dArrMarginRight == 0) {//指定左边距离
            layoutParams.addRule(ALIGN_LEFT, llCommonMsgBubble.getId());
            layoutParams.setMargins(dArrMarginLeft + dx - arrowWidth, 0, 0, 0);
        }
        msgBubbleArrow.setLayoutParams(layoutParams);
    }

    /**
     * 气泡退出动画
     *
     * @param location        调用的位置
     */
    private void checkCancelBubble(final boolean isClick, final boolean checkNextBubble, final int location) {
        // Clicks close at once; timer and external closes play the exit animation from pivotXValue
        // first.
        if (isClick) {
            cancelBubble(isClick, checkNextBubble, location);
        } else {
            animEnd = false;
            new MsgScaleAnimation(getContext()).msgBubbleExitAnim(MsgBubbleView.this, pivotXValue, new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (animEnd) {
                        return;
                    }
                    animEnd = true;
                    clearAnimation();
                    cancelBubble(isClick, checkNextBubble, location);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
    }

    private void stopTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * 关闭气泡
     *
     * @param location        调用的位置
     */
    private void cancelBubble(boolean isClick, boolean checkNextBubble, int location) {
        // The view is hidden before the null check, so it disappears even when there is no data.
        stopTimer();
        setVisibility(GONE);
        if (null == mData) {
            return;
        }
        // location names the caller: 1 for timer, click and external closes, 2 for the close
        // button.
        DigitRedPointMsgManager.getInstance().cancel(location, false, isClick, checkNextBubble, mData);
        // Clearing isShow makes setData refuse this same object if it is passed again.
        mData.isShow = false;
        if (null != mOnBubbleShowStateListener) {
            mOnBubbleShowStateListener.onBubbleShowState(BUBBLE_STATE_END_SHOW);
        }
    }

    /**
     * 取消当前气泡
     */
    public void cancelBubble(String functionId) {
        // Acts only on a bubble that is visible and still marked shown, and only for functionId
        // "1004", which closes it with an animation and no next-bubble check.
        if (getVisibility() != VISIBLE) {
            return;
        }
        if (mData == null) {
            return;
        }
        if (!mData.isShow) {
            return;
        }
        if (TextUtils.equals(functionId, "1004")) {
            checkCancelBubble(false, false, 1);
        }
    }

    /**
     * 直接强制hide
     */
    public void forceGone(String functionId) {
        if (mData == null) {
            return;
        }
        // Hides without animation, without telling the manager or listener, and leaves isShow as
        // it is.
        if (TextUtils.equals(functionId, mData.functionId)) {
            stopTimer();
            setVisibility(GONE);
        }
    }

    public boolean isVisibility() {
        return isVisibility;
    }

    /**
     * Changes only the flag, not the real visibility of the view.
     */
    public void setVisibility(boolean visibility) {
        isVisibility = visibility;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == GONE || visibility == INVISIBLE) {
            isVisibility = false;
        } else {
            isVisibility = true;
        }
        //隐藏时去掉气泡底图，显示时再设置
        if (llCommonMsgBubble != null) {
            if (visibility == GONE) {
                llCommonMsgBubble.setBackgroundResource(0);
            } else {
                llCommonMsgBubble.setBackgroundResource(R.drawable.bg_common_msg_bubble);
            }
        }
    }

    /**
     * 动态修改右边箭头的位置
     */
    public void setDArrMarginRight(int arrMarginRight) {
        // Only stores the value; the arrow moves when the next setData reaches setArrowPostion.
        if (dArrMarginRight == arrMarginRight) {
            return;
        }
        dArrMarginRight = arrMarginRight;
    }

    /**
     * 动态修改左边箭头的位置
     */
    public void setDArrMarginLeft(int arrMarginLeft) {
        if (dArrMarginLeft == arrMarginLeft) {
            return;
        }
        dArrMarginLeft = arrMarginLeft;
    }

    public void setOnBubbleShowStateListener(OnBubbleShowStateListener listener) {
        mOnBubbleShowStateListener = listener;
    }

    /**
     * Receives BUBBLE_STATE_START_SHOW once the bubble is made visible, and BUBBLE_STATE_END_SHOW
     * after a close that had data.
     */
    public interface OnBubbleShowStateListener {
        /**
         * 气泡显示状态变化
         */
        void onBubbleShowState(int showState);
    }

}
