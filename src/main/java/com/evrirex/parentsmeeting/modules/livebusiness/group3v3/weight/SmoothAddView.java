/*
 * Shows a number in a TextView, with an optional icon to its left or above it, and animates
 * increases by stepping the shown value up in timed ticks instead of jumping. smoothAddNum cancels
 * any running count, raises totalEnergy to the new total at once, and posts an IncrementTask to
 * the main handler. The task rewrites the text on each tick and reposts itself until it passes its
 * end value, then writes the final figure. setText strips the prefix and suffix and parses the
 * text back into totalEnergy, so the shown text and the running total are shared state that the
 * task and cancel both rewrite.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.group3v3.weight;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrirex.base.live.framework.utils.LiveMainHandler;
import com.evrirex.parentsmeeting.modules.livebasics.R;

/**
 * 支持数字避免跳动的动画控件 支持左右，上下
 */
public class SmoothAddView extends LinearLayout {

    /**
     * Total time in ms that one count-up is spread over; each icon or number pulse leg lasts
     * duration / REPEAT_COUNT.
     */
    private long duration = 1200;

    private static final int REPEAT_COUNT = 4;
    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 1.2f;
    /**
     * Caps the number of ticks; an add smaller than this gets one tick per unit.
     */
    private int maxAddCount = 30;
    private boolean showIconAnim = true;
    private boolean showNumAnim = false;

    private int textSize = 15;
    private int compoundDrawablePadding = 0;
    private int drawableLeftResId;
    private int drawableTopResId;
    private ColorStateList textColor;
    private CharSequence text;
    /**
     * Target value; smoothAddNum raises it before the animation ends, and setText re-parses it
     * from the text.
     */
    private int totalEnergy = 0;
    private ImageView imageView;
    private TextView textView;
    /**
     * Prefix and suffix wrap the number whenever the task or cancel writes it; withoutFix strips
     * them again before parsing.
     */
    private String mPreFix = "";
    private String mSuffix = "";
    private IncrementTask task;
    Handler mainHandler = LiveMainHandler.createMainHandler();
    protected int uid;
    /**
     * Tick count, step size and gap in ms, derived in smoothAddNum for the latest add.
     */
    int addTimes;
    int increment;
    int timeGap;

    public SmoothAddView(Context context) {
        this(context, null);
    }

    public SmoothAddView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public SmoothAddView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        textView = new TextView(context);
        // The text view is added first; initTextViewAttribute later inserts the icon at index 0 so
        // that it sits before the text.
        addView(textView);
        try {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SmoothAddView);
            if (a != null) {
                duration = a.getInt(R.styleable.SmoothAddView_animDuration, 1200);
                showIconAnim = a.getBoolean(R.styleable.SmoothAddView_showIconAnim,true);
                showNumAnim = a.getBoolean(R.styleable.SmoothAddView_showNumAnim,false);
                drawableLeftResId = a.getResourceId(R.styleable.SmoothAddView_drawableLeft, 0);
                drawableTopResId = a.getResourceId(R.styleable.SmoothAddView_drawableTop, 0);
                float density = context.getResources().getDisplayMetrics().scaledDensity;
                // The size is read in pixels, with a default of 15 scaled by scaledDensity, then
                // divided back, because TextView.setTextSize(float) takes sp; e.g. 30px at
                // scaledDensity 2 gives 15.
                textSize = a.getDimensionPixelSize(R.styleable.SmoothAddView_textSize, (int) (15 * density + 0.5f));
                textSize = (int) (textSize / density + 0.5f);

                textColor = a.getColorStateList(R.styleable.SmoothAddView_textColor);
                text = a.getString(R.styleable.SmoothAddView_text);
                compoundDrawablePadding = a.getDimensionPixelSize(R.styleable.SmoothAddView_drawablePadding, 0);
                maxAddCount = a.getInteger(R.styleable.SmoothAddView_maxAddCount, 30);
                a.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even if reading attributes threw, in which case the field defaults are used.
        initTextViewAttribute();

    }

    /**
     * 初始化文字图标的属性
     */
    protected void initTextViewAttribute() {
        // Besides showing the initial text, this seeds totalEnergy when that text parses as a
        // number.
        setText(text);
        // 获取选中状态颜色
        if (textColor != null) {
            textView.setTextColor(textColor);
        }
        textView.setTextSize(textSize);

        // A left drawable takes precedence over a top one; with neither, no ImageView exists,
        // getImageView returns null and the orientation stays as it was.
        if (drawableLeftResId != 0) {
            setOrientation(HORIZONTAL);
            imageView = new ImageView(getContext());
            imageView.setImageResource(drawableLeftResId);
            addView(imageView, 0);
        } else if (drawableTopResId != 0) {
            setOrientation(VERTICAL);
            imageView = new ImageView(getContext());
            imageView.setImageResource(drawableTopResId);
            addView(imageView, 0);
        }
        LayoutParams fillParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        fillParams.gravity = Gravity.CENTER;
        if (getOrientation() == HORIZONTAL) {
            fillParams.leftMargin = compoundDrawablePadding;
        } else {
            fillParams.topMargin = compoundDrawablePadding;
        }
        textView.setIncludeFontPadding(false);
        textView.setGravity(Gravity.CENTER);
        textView.setLayoutParams(fillParams);

    }

    public void smoothAddNum(int num) {
        try {
            cancelAnim();
            //如果为空或者不合法，就不加动画
            if (TextUtils.isEmpty(getText().toString())) {
                return;
            }
            // A zero or negative num adds nothing, but the cancel above has already snapped any
            // running count to its total.
            if (num > 0) {
                int start = totalEnergy;
                // Example: num 100, maxAddCount 30, duration 1200 gives addTimes 30, timeGap 40 ms
                // and increment 3; with num 7 it gives 7 ticks of 1 every 171 ms. Since addTimes
                // never exceeds num, increment is at least 1 and the division is safe.
                addTimes = maxAddCount > num ? num : maxAddCount;
                timeGap = (int) (duration / addTimes);
                increment = num / addTimes;
                task = new IncrementTask(start, num, increment, timeGap, showIconAnim, showNumAnim);
                // The total moves ahead before the ticks run, so a later add or cancel starts from
                // the new target.
                totalEnergy += num;
                mainHandler.post(task);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public TextView getTextView() {
        return textView;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public void setPreFix(String preFix) {
        mPreFix = preFix;
    }

    public void setSuffix(String suffix) {
        this.mSuffix = suffix;
    }

    /**
     * 得到显示的文字
     * @return
     */
    public CharSequence getText() {
        return textView.getText();
    }

    /**
     * 设置显示的文字
     * @param text
     */
    public void setText(CharSequence text) {
        if (text != null) {
            // If the stripped text does not parse, the exception is swallowed and totalEnergy
            // keeps its old value.
            String number = withoutFix(text.toString());
            textView.setText(text);
            try {
                totalEnergy = Integer.parseInt(number);
            } catch (Exception e) {

            }
        }
    }

    /**
     * 数字位数少于3位，且水平居中
     */
    public void setTextCenter() {
        // The length includes any prefix and suffix, so only one- or two-character texts are
        // adjusted.
        int length = (textView.getText() + "").length();
        if(length != 1 && length != 2){
            return;
        }

        LayoutParams layoutParams = (LayoutParams) textView.getLayoutParams();
        // Drops the drawable padding and gives the text weight 1; once leftMargin is 0, later
        // calls leave it alone.
        if(layoutParams.leftMargin != 0){
            layoutParams.leftMargin = 0;
            layoutParams.weight = 1;
            textView.setLayoutParams(layoutParams);
        }
    }

    private String withoutFix(String origin) {
        // String.replace removes every occurrence of the prefix or suffix, not only the one at the
        // start or end.
        if (origin.startsWith(mPreFix)) {
            origin = origin.replace(mPreFix, "");
        }
        if (origin.endsWith(mSuffix)) {
            origin = origin.replace(mSuffix, "");
        }
        return origin;
    }

    /**
     * 设置文字颜色
     * @param color
     */
    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    public boolean isAnimRunning() {
        // True only from the first tick until the final tick or a cancel.
        return task != null && task.isRunning();
    }

    /**
     * 取消动画
     */
    public void cancelAnim() {
        if (task != null) {
            // cancel stops further ticks and clears the animations, then writes the current total.
            task.cancel();
            removeCallbacks(task);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops pending ticks and animations once the view leaves its window.
        cancelAnim();
    }

    /**
     * One count-up run: holds the start-to-end range, the step and tick gap, and the optional
     * scale pulses for the icon and the number.
     */
    class IncrementTask implements Runnable {
        int startNum;
        int addNum;
        int increment;
        int endNum;
        int currentNum;
        long timeGap;
        boolean canceled;
        boolean showIconAnim;
        boolean showNumAnim;
        boolean isRunning;
        ScaleAnimation animation;
        ScaleAnimation numAnimation;
        boolean hasAnimStarted = false;
        boolean hasNumAnimStarted = false;

        IncrementTask(int start, int addNum, int increment, long timeGap, boolean showIconAnim, boolean showNumAnim) {
            this.startNum = start;
            this.addNum = addNum;
            this.timeGap = timeGap;
            this.increment = increment;
            endNum = addNum + start;
            currentNum = start;
            this.showIconAnim = showIconAnim;
            this.showNumAnim = showNumAnim;
            if (showIconAnim) {
                // Pulses from scale 1 to 1.2 about the center; with repeat count 4 in reverse mode
                // it plays 5 legs, e.g. 5 × 300 ms = 1500 ms for duration 1200, starting from
                // scale 1.
                animation = new ScaleAnimation(MIN_SCALE, MAX_SCALE, MIN_SCALE, MAX_SCALE, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
                animation.setDuration((int) (duration * 1.0f / REPEAT_COUNT));
                AccelerateDecelerateInterpolator decelerateInterpolator = new AccelerateDecelerateInterpolator();
                animation.setInterpolator(decelerateInterpolator);
                animation.setRepeatCount(REPEAT_COUNT);
                animation.setRepeatMode(Animation.REVERSE);
                animation.setFillAfter(false);
                animation.setFillBefore(true);
            }
            if (showNumAnim) {
                numAnimation = new ScaleAnimation(MIN_SCALE, MAX_SCALE, MIN_SCALE, MAX_SCALE, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
                numAnimation.setDuration((int) (duration * 1.0f / REPEAT_COUNT));
                AccelerateDecelerateInterpolator decelerateInterpolator = new AccelerateDecelerateInterpolator();
                numAnimation.setInterpolator(decelerateInterpolator);
                numAnimation.setRepeatCount(REPEAT_COUNT);
                numAnimation.setRepeatMode(Animation.REVERSE);
                numAnimation.setFillAfter(false);
                numAnimation.setFillBefore(true);
            }
            isRunning = false;
        }

        public void run() {
            if (!canceled) {
                // When num is not a multiple of increment, the last step stops short of endNum
                // (e.g. 0, 3 … 99 for 100), so the else branch writes endNum itself.
                if (currentNum <= endNum) {
                    synchronized (this) {
                        // The flags make each pulse start only on the first tick, not on every
                        // repost.
                        if (animation != null && !hasAnimStarted && !animation.hasStarted()) {
                            hasAnimStarted = true;
                            if (getImageView() != null) {
                                getImageView().clearAnimation();
                                getImageView().startAnimation(animation);
                            }
                        }

                        if (numAnimation != null && !hasNumAnimStarted && !numAnimation.hasStarted()) {
                            hasNumAnimStarted = true;
                            if (getTextView() != null) {
                                getTextView().clearAnimation();
                                getTextView().startAnimation(numAnimation);
                            }
                        }
                    }
                    isRunning = true;
                    // Writing the TextView directly, rather than through setText, keeps
                    // intermediate values out of totalEnergy.
                    textView.setText(mPreFix + currentNum + mSuffix);
                    currentNum += increment;
                    mainHandler.postDelayed(this, timeGap);
                } else {
                    // Goes through setText so that totalEnergy is re-parsed from the final value.
                    setText(mPreFix + endNum + mSuffix);
                    isRunning = false;
                }
            }
        }

        public void cancel() {
            canceled = true;
            isRunning = false;
            // Setting currentNum to endNum and removing the queued run ensure that no further tick
            // draws.
            currentNum = endNum;
            if (getImageView() != null) {
                getImageView().clearAnimation();
            }
            if (getTextView() != null) {
                getTextView().clearAnimation();
            }
            SmoothAddView.this.mainHandler.removeCallbacks(this);
            synchronized (this) {
                if (animation != null) {
                    animation.cancel();
                    animation = null;
                }
            }
            if (numAnimation != null) {
                numAnimation.cancel();
                numAnimation = null;
            }
            // Writes the view's totalEnergy, which already includes this run's add, so the display
            // jumps straight to the final figure.
            setText(mPreFix + totalEnergy + mSuffix);
        }

        public boolean isRunning() {
            return isRunning;
        }
    }

}
