/*
 * Shows a number in a text view, with an optional image before or above it, and animates changes
 * to that number by stepping the shown value on a main-thread handler. The constructor reads
 * styled attributes, then initTextViewAttribute builds the child layout from them. setText parses
 * the shown text, with prefix and suffix removed, into totalEnergy, which setNumSmoothChange uses
 * as the start point. setNumSmoothChange cancels the current task, sizes the steps, and posts a
 * new IncrementTask that re-posts itself until it passes the target, optionally pulsing the image
 * and text. cancelAnim and onDetachedFromWindow stop that loop.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.mainclass.weight;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrirex.base.live.framework.utils.LiveMainHandler;
import com.evrirex.parentsmeeting.modules.livebasics.R;
import com.evrirex.parentsmeeting.modules.livebusiness.widget.NoTopBottomSpaceTextView;

/**
 * 带有自增长动画的数值组件
 */

public class SmoothChangeView extends LinearLayout {
    /**
     * Delay between steps: duration divided by the step count, e.g. 1200 / 30 = 40 ms.
     */
    int timeGap;//间隔的时间ms
    /**
     * Planned step count: the size of the change, capped at maxAddCount; it must be at least 1
     * because it is used as a divisor.
     */
    int addTimes;//总共增加次数
    int changeNum;
    protected int uid;
    private long duration = 1200;//动画时间
    private int maxAddCount = 30;//最大的变化次数
    private boolean showIconAnim = true;
    private boolean showNumAnim;
    private TextView textView;
    private ImageView imageView;
    private int textSize = 15;
    private ColorStateList textColor;
    private CharSequence text;
    private int drawableLeftResId;//图片
    private int drawableTopResId;//图片
    private int compoundDrawablePadding = 0;
    /**
     * The one live counting task; each setNumSmoothChange cancels it before replacing it.
     */
    private IncrementTask task;

    /**
     * Last known numeric value, either parsed in setText or set to the target when a change
     * starts; the next change counts from here.
     */
    private int totalEnergy = 0;

    /**
     * Prefix and suffix are wrapped around every stepped number and stripped again before parsing.
     */
    private String mPreFix = "";
    private String mSuffix = "";

    private static final float MAX_SCALE = 1.2f;
    private static final float MIN_SCALE = 1f;
    private static final int REPEAT_COUNT = 4;
    private int textCustomColor = Color.WHITE;
    /**
     * The task posts itself to this handler, so cancellation must remove it from here.
     */
    Handler mainHandler = LiveMainHandler.createMainHandler();

    public SmoothChangeView(Context context) {
        this(context, null);
    }


    public SmoothChangeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The text view is added before the attributes are read because initTextViewAttribute
     * configures it and may insert the image ahead of it; if reading the attributes throws, the
     * trace is printed and the field defaults are kept.
     */
    public SmoothChangeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        textView = new NoTopBottomSpaceTextView(context);
        addView(textView);
        try {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SmoothAddView);
            if (ta != null) {
                duration = ta.getInt(R.styleable.SmoothAddView_animDuration, 1200);
                showIconAnim = ta.getBoolean(R.styleable.SmoothAddView_showIconAnim, true);
                showNumAnim = ta.getBoolean(R.styleable.SmoothAddView_showNumAnim, false);
                drawableLeftResId = ta.getResourceId(R.styleable.SmoothAddView_drawableLeft, 0);
                drawableTopResId = ta.getResourceId(R.styleable.SmoothAddView_drawableTop, 0);
                textSize = ta.getDimensionPixelSize(R.styleable.SmoothAddView_textSize,
                        (int) (15 * context.getResources().getDisplayMetrics().scaledDensity + 0.5f));
                // The size is read in pixels but setTextSize(int) takes sp, so it is converted
                // back, e.g. 30 px at scaled density 2 gives 15.
                textSize = (int) (textSize / context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
                textColor = ta.getColorStateList(R.styleable.SmoothAddView_textColor);
                text = ta.getString(R.styleable.SmoothAddView_text);
                compoundDrawablePadding = ta.getDimensionPixelSize(R.styleable.SmoothAddView_drawablePadding, 0);
                maxAddCount = ta.getInteger(R.styleable.SmoothAddView_maxAddCount, 30);
                ta.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        initTextViewAttribute();

    }

    public void setTextColor(int color) {
        textCustomColor = color;
        textView.setTextColor(color);
    }

    /**
     * A left drawable takes precedence over a top one and sets the orientation. The image goes in
     * at index 0 so it comes before the text, and the padding becomes the text's margin on the
     * side facing the image.
     */
    protected void initTextViewAttribute() {
        setText(text);
        if (textColor != null) {
            textView.setTextColor(textColor);
        }
        textView.setTextSize(textSize);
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
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        // With no drawable the orientation is unchanged, so the current orientation alone picks
        // which margin gets the padding.
        if (getOrientation() == HORIZONTAL) {
            lp.leftMargin = compoundDrawablePadding;
        } else {
            lp.topMargin = compoundDrawablePadding;
        }
        textView.setGravity(Gravity.CENTER);
        textView.setLayoutParams(lp);
    }


    /**
     * Animates from totalEnergy to num. Example: from 10 to 100 gives addNum 90, 30 steps, a 40 ms
     * gap and an increment of 3, showing 10, 13, … 100.
     */
    public void setNumSmoothChange(int num) {
        long duration = this.duration;
        // An equal value returns at once and leaves any running animation alone.
        if (num == totalEnergy) {
            return;
        }
        try {
            boolean increase = false;
            // The old task's cancel writes totalEnergy, which still holds the old target, so the
            // display matches the start value of the new task.
            cancelAnim();
            // With empty text nothing happens, and totalEnergy is not updated either.
            if (!TextUtils.isEmpty(getText().toString())) {
                int addNum = num - totalEnergy;
                if (totalEnergy < num) {
                    increase = true;
                } else {
                    addNum = -addNum;
                }
                addTimes = Math.min(addNum, maxAddCount);
                timeGap = (int) (duration / addTimes);
                // Integer division can leave a remainder: from 10 to 105 the increment is still 3,
                // so 32 steps run, and the task's last run writes 105 exactly.
                int increment = addNum / addTimes;
                task = new IncrementTask(totalEnergy, num, increment, timeGap, showIconAnim, showNumAnim, increase);
                // The target is stored before the task runs, so a cancel or a later call treats it
                // as already reached.
                totalEnergy = num;
                mainHandler.post(task);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public TextView getTextView() {
        return textView;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public void setPreFix(String prefix) {
        this.mPreFix = prefix;
    }

    public void setSuffix(String suffix) {
        this.mSuffix = suffix;
    }

    public CharSequence getText() {
        return textView.getText();
    }

    /**
     * The text is shown as given, but only the form without prefix and suffix is parsed; text that
     * is not a number leaves totalEnergy unchanged.
     */
    public void setText(CharSequence text) {
        if (text != null) {

            String textStr = text.toString();
            String newText = textStr;
            newText = withoutFix(newText);
            textView.setText(text);
            try {

                totalEnergy = Integer.parseInt(newText);
            } catch (Exception e) {

            }
        }
    }

    /**
     * replace removes every occurrence of the fix, not only the one at the edge, e.g. prefix "+"
     * turns "+5" into "5".
     */
    private String withoutFix(String text) {

        String newText = text;
        if (text.startsWith(mPreFix)) {
            newText = text.replace(mPreFix, "");
        }

        if (newText.endsWith(mSuffix)) {
            newText = newText.replace(mSuffix, "");
        }

        return newText;
    }

    public boolean isAnimRunning() {
        return task != null && task.isRunning();
    }

    /**
     * Removes the task from the view's queue; the task's own cancel also removes it from
     * mainHandler and rewrites the text.
     */
    public void cancelAnim() {
        if (task != null) {
            task.cancel();
            removeCallbacks(task);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the self-posting loop so it no longer updates a view that is off screen.
        cancelAnim();
    }

    /** 自增的任务 */
    class IncrementTask implements Runnable {
        int startNum;//开始值
        long timeGap;//间隔时间
        int increment;//增加值
        int endNum;//目标值
        /**
         * Value shown on the next run; it moves by increment after each display.
         */
        int currentNum;//当前的值
        boolean showIconAnim;
        boolean showNumAnim;
        /**
         * These flags make each scale animation start at most once per task.
         */
        boolean hasAnimStarted = false;
        boolean hasNumAnimStarted = false;
        boolean isRunning;
        /**
         * True counts up and false counts down; increment stays positive in both cases.
         */
        boolean isIncrement = true;
        boolean canceled;
        ScaleAnimation animation;
        ScaleAnimation numAnimation;

        /**
         * Each pulse scales from 1 to 1.2 about the centre. With the outer duration of 1200 the
         * pulse runs 300 ms and repeats 4 more times in reverse, about 1500 ms in all, and
         * fillAfter false draws the view at normal size afterwards.
         */
        IncrementTask(int startNum, int endNum, int increment, long timeGap, boolean showIconAnim, boolean showNumAnim,
                      boolean isIncrement) {
            this.startNum = startNum;
            this.timeGap = timeGap;
            this.increment = increment;
            this.endNum = endNum;
            this.currentNum = startNum;
            this.showIconAnim = showIconAnim;
            this.showNumAnim = showNumAnim;
            this.isIncrement = isIncrement;
            if (showIconAnim) {
                animation = new ScaleAnimation(
                        MIN_SCALE, MAX_SCALE,
                        MIN_SCALE, MAX_SCALE,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                        0.5f);
                // duration here is the outer view's field, because the task has no field of its
                // own with that name.
                animation.setDuration((int) (duration * 1.0f / REPEAT_COUNT));
                animation.setInterpolator(new AccelerateDecelerateInterpolator());
                animation.setRepeatCount(REPEAT_COUNT);
                animation.setRepeatMode(Animation.REVERSE);
                animation.setFillAfter(false);
                animation.setFillBefore(true);
            }
            if (showNumAnim) {
                numAnimation = new ScaleAnimation(
                        MIN_SCALE, MAX_SCALE,
                        MIN_SCALE, MAX_SCALE,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                        0.5f);
                numAnimation.setDuration((int) (duration * 1.0f / REPEAT_COUNT));
                numAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
                numAnimation.setRepeatCount(REPEAT_COUNT);
                numAnimation.setRepeatMode(Animation.REVERSE);
                numAnimation.setFillAfter(false);
                numAnimation.setFillBefore(true);
            }
            isRunning = false;
        }

        @Override
        public void run() {
            if (canceled) {
                return;
            }
            // The check is inclusive, so the first run shows the start value and a step landing
            // exactly on the target shows it too.
            if (isIncrement ? currentNum <= endNum : currentNum >= endNum) {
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
                isRunning = true;
                // The step is written straight to the text view, not through setText, so
                // totalEnergy is not parsed again on each step.
                textView.setText(mPreFix + currentNum + mSuffix);

                if (isIncrement) {
                    currentNum += increment;
                } else {
                    currentNum -= increment;
                }
                mainHandler.postDelayed(this, timeGap);
            } else {
                // Once past the target, setText writes the exact end value and parses it back into
                // totalEnergy.
                setText(mPreFix + endNum + mSuffix);
                isRunning = false;
            }
        }

        public void cancel() {
            canceled = true;
            isRunning = false;
            // currentNum is moved to the end value so that a stray run would go straight to the
            // finishing branch.
            currentNum = endNum;
            if (getImageView() != null) {
                getImageView().clearAnimation();
            }
            if (getTextView() != null) {
                getTextView().clearAnimation();
            }
            mainHandler.removeCallbacks(this);
            if (animation != null) {
                animation.cancel();
                animation = null;
            }
            if (numAnimation != null) {
                numAnimation.cancel();
                numAnimation = null;
            }
            // Shows totalEnergy rather than endNum; setNumSmoothChange calls this before updating
            // totalEnergy, so the text shows the previous target.
            setText(mPreFix + totalEnergy + mSuffix);
        }

        /**
         * True from the first step until the task finishes or is cancelled; false while the task
         * is posted but has not run yet.
         */
        public boolean isRunning() {
            return isRunning;
        }
    }
}
