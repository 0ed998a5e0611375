/*
 * A LinearLayout holding a TextView, with an optional ImageView placed before it, that shows a
 * number and can count it up to a new value in steps instead of jumping. The constructor reads the
 * styled attributes and builds the children. smoothAddNum posts an IncrementTask on the main
 * handler; the task re-posts itself every timeGap milliseconds, writes prefix + value + suffix
 * into the text view and, if enabled, pulses the icon. totalEnergy holds the target value: it is
 * set as soon as an add starts and is re-parsed by setText, so cancelling jumps the display
 * straight to it.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.mainclass.weight;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livevideo.business.LogToFile;
import com.evrirex.base.live.framework.utils.LiveMainHandler;

/**
 * 平滑增长的 view，可以在某个时间 ，增长到指定值
 *
 */
public class SmoothAddView extends LinearLayout {

    /**
     * Length of one count-up in milliseconds and the base for the icon pulse length; the
     * animDuration attribute replaces it when present.
     */
    private long duration = 1200L;

    private static final float MAX_SCALE = 1.2f;
    private static final float MIN_SCALE = 1.0f;
    /**
     * With REPEAT_COUNT 4 and reverse mode the pulse plays five passes scaling between MIN_SCALE
     * and MAX_SCALE, each duration / 4 long, which is 300 ms at 1200.
     */
    private static final int REPEAT_COUNT = 4;

    private int drawableLeftResId, drawableTopResId;
    private ImageView imageView;

    private int textSize = 15;
    private ColorStateList textColor;
    private CharSequence text;
    private int compoundDrawablePadding = 0;
    protected int uid;
    protected LogToFile mLogtf;

    /**
     * Caps how many steps one add is split into, so a large add takes bigger steps rather than
     * more of them.
     */
    private int maxAddCount = 30;
    private boolean showIconAnim = true;

    public SmoothAddView(Context context) {
        this(context, null);
    }

    public SmoothAddView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmoothAddView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mLogtf = new LogToFile(context, "group3v3");
        textView = new TextView(context);
        addView(textView);
        try {
            // Each attribute falls back to its default when absent. The text size ends up in sp:
            // the pixel size is divided back by scaledDensity and rounded. For example, at
            // scaledDensity 2.0 the default becomes 30 px and then 15, and setTextSize later
            // treats 15 as sp.
            TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.SmoothAddView);
            if (null != attributes) {
                duration = attributes.getInt(R.styleable.SmoothAddView_animDuration, 1200);
                //是否显示 icon 的动画
                showIconAnim = attributes.getBoolean(R.styleable.SmoothAddView_showIconAnim, true);
                drawableLeftResId = attributes.getResourceId(R.styleable.SmoothAddView_drawableLeft, 0);
                drawableTopResId = attributes.getResourceId(R.styleable.SmoothAddView_drawableTop, 0);
                // 如果没填写字体大小，就用默认的 15
                textSize = attributes.getDimensionPixelSize(R.styleable.SmoothAddView_textSize,
                        (int) (textSize * context.getResources().getDisplayMetrics().scaledDensity + 0.5f));
                // 防止某些版本字体获取不正常，重新手动计算 sp 对应像素值
                textSize = (int) (textSize / context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
                textColor = attributes.getColorStateList(R.styleable.SmoothAddView_textColor);
                text = attributes.getString(R.styleable.SmoothAddView_text);
                compoundDrawablePadding = attributes.getDimensionPixelSize(R.styleable.SmoothAddView_drawablePadding, 0);
                maxAddCount = attributes.getInteger(R.styleable.SmoothAddView_maxAddCount, 30);
                attributes.recycle();
            }
        } catch (Exception e) {
            // A failure here is only printed; fields not yet read keep their defaults and
            // initTextViewAttribute still runs.
            e.printStackTrace();
        }
        initTextViewAttribute();
    }

    /**
     * setText also parses the initial text into totalEnergy, and non-numeric text leaves it at 0.
     * The icon is inserted at index 0 so it sits before the text, and drawableLeft wins when both
     * drawables are set.
     */
    protected void initTextViewAttribute() {
        setText(text != null ? text : "");
        if (textColor != null) {
            textView.setTextColor(textColor);
        }
        textView.setTextSize(textSize);
        if (drawableLeftResId != 0) {
            setOrientation(LinearLayout.HORIZONTAL);
            imageView = new ImageView(getContext());
            imageView.setImageResource(drawableLeftResId);
            addView(imageView, 0);
        } else if (drawableTopResId != 0) {
            setOrientation(LinearLayout.VERTICAL);
            imageView = new ImageView(getContext());
            imageView.setImageResource(drawableTopResId);
            addView(imageView, 0);
        }
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        // Without an icon the orientation stays LinearLayout's default of horizontal, so the
        // padding becomes a left margin.
        if (getOrientation() == HORIZONTAL) {
            layoutParams.leftMargin = compoundDrawablePadding;
        } else {
            layoutParams.topMargin = compoundDrawablePadding;
        }
        textView.setGravity(Gravity.CENTER);
        textView.setLayoutParams(layoutParams);
    }

    private TextView textView;

    /**
     * Latest task started by smoothAddNum; it is kept after it ends so isAnimRunning and
     * cancelAnim can reach it.
     */
    private IncrementTask task;

    /**
     * 平滑增加一个数
     *
     * @param num
     */
    public void smoothAddNum(int num) {
        try {
            // Any running add is finished first, which writes its target, so the new add starts
            // from that target.
            cancelAnim();
            String currentNum = getText().toString();
            // Nothing animates when the view shows no text or num is not positive, but the
            // previous add has still been cancelled.
            if (TextUtils.isEmpty(currentNum) || num <= 0) {
                return;
            }
            int startNum = totalEnergy;
            // With duration 1200 and maxAddCount 30, num 100 gives addTimes 30, timeGap 40 ms and
            // increment 3. The task then shows start, start+3, ... start+99, and the next value,
            // start+102, passes endNum, so it writes start+100 and stops.
            this.addTimes = num > maxAddCount ? maxAddCount : num;
            timeGap = (int) (duration / this.addTimes);
            increment = num / this.addTimes;
            task = new IncrementTask(startNum, num, increment, timeGap, showIconAnim);
            // The target is recorded before the first tick, so cancel, which writes totalEnergy,
            // lands on the final value.
            this.totalEnergy = startNum + num;
            mainHandler.post(task);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    int addTimes;
    int timeGap;
    int increment;

    Handler mainHandler = LiveMainHandler.getMainHandler();

    class IncrementTask implements Runnable {
        /**
         * 目标结束金币数(startNum + addNum)
         */
        int endNum;
        /**
         * 开始金币数
         */
        int startNum;
        /**
         * 当前金币数
         */
        int currentNum;
        /**
         * 增加数量
         */
        int addNum;
        /**
         * 增加时间间隔
         */
        long timeGap;
        /**
         * 增加幅度
         */
        int increment;
        /**
         * 是否取消
         */
        boolean canceled;

        /**
         * 增加动画是否已经开始，防止 runnable 重复执行
         */
        boolean hasAnimStarted = false;
        ScaleAnimation animation;

        boolean showIconAnim;
        boolean isRunning;

        /**
         * 构造方法
         *
         * @param startNum    开始数实例后的值
         * @param addNum      追加数
         * @param increment   每次追加数
         * @param timeGap     时间间隔毫秒数
         * @param showIconAnim 是否显示 icon 的动画
         */
        IncrementTask(int startNum, int addNum, int increment, long timeGap, boolean showIconAnim) {
            this.startNum = startNum;
            this.addNum = addNum;
            this.timeGap = timeGap;
            this.increment = increment;
            this.endNum = startNum + addNum;
            this.currentNum = startNum;
            this.showIconAnim = showIconAnim;
            if (showIconAnim) {
                animation = new ScaleAnimation(MIN_SCALE, MAX_SCALE, MIN_SCALE, MAX_SCALE, Animation.RELATIVE_TO_SELF,
                        0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                animation.setDuration((int) (1.0f * duration / REPEAT_COUNT));
                animation.setInterpolator(new AccelerateDecelerateInterpolator());
                animation.setRepeatCount(REPEAT_COUNT);
                animation.setRepeatMode(ScaleAnimation.REVERSE);
                animation.setFillAfter(false);
                animation.setFillBefore(true);
            }
            isRunning = false;
        }

        @Override
        public void run() {
            if (canceled) {
                return;
            }
            // Values up to and including endNum are shown step by step. The first value above
            // endNum ends the run with endNum itself, so a remainder from the integer division is
            // not lost.
            if (currentNum <= endNum) {
                if (showIconAnim) {
                    // The pulse starts on the first tick only; hasAnimStarted keeps re-posts from
                    // restarting it.
                    if (null != animation && !hasAnimStarted && !animation.hasStarted()) {
                        hasAnimStarted = true;
                        // 避免清理图片时发生空指针
                        if (getImageView() != null) {
                            getImageView().clearAnimation();
                            getImageView().startAnimation(animation);
                        }
                    }
                }
                // Intermediate values go straight to the TextView rather than through setText, so
                // totalEnergy keeps the target during the run.
                isRunning = true;
                //更新当前数目
                textView.setText(mPreFix + currentNum + mSuffix);
                //下一次增加 increment
                currentNum += increment;
                //每隔一段时间执行一次
                mainHandler.postDelayed(this, timeGap);
            } else {
                mLogtf.d("run end endNum=" + endNum + ",startNum=" + startNum + ",addNum=" + addNum);
                //要结束了
                SmoothAddView.this.setText(mPreFix + endNum + mSuffix);
                isRunning = false;
            }
        }

        //如果需要停止动画，调用这个方法
        public void cancel() {
            canceled = true;
            isRunning = false;
            // 直接更新到最终结果
            currentNum = endNum;
            // 避免清理图片时发生空指针
            if (getImageView() != null) {
                getImageView().clearAnimation();
            }
            mainHandler.removeCallbacks(this);
            if (null != animation) {
                animation.cancel();
                animation = null;
            }
            // Writes the outer totalEnergy, which smoothAddNum set to this run's target before
            // posting.
            SmoothAddView.this.setText(mPreFix + totalEnergy + mSuffix);
        }

        /**
         * True only from the first tick until the final tick or cancel; it is still false while
         * the first post is queued.
         */
        public boolean isRunning() {
            return isRunning;
        }
    }

    public TextView getTextView() {
        return textView;
    }

    public ImageView getImageView() {
        return imageView;
    }

    private String mPreFix = "";
    private String mSuffix = "";

    public void setPreFix(String mPreFix) {
        this.mPreFix = mPreFix;
    }

    public void setSuffix(String mSuffix) {
        this.mSuffix = mSuffix;
    }

    /**
     * Numeric value of the view, parsed by setText and set ahead by smoothAddNum, so it can lead
     * the shown text while a count-up runs.
     */
    private int totalEnergy = 0;

    public CharSequence getText() {
        return textView.getText();
    }

    /**
     * If the text without prefix and suffix is not an integer, the text is still shown but
     * totalEnergy keeps its previous value.
     */
    public void setText(CharSequence text) {
        String numVal = withoutFix(text.toString());
        textView.setText(text);
        try {
            totalEnergy = Integer.parseInt(numVal);
        } catch (Exception e) {

        }
    }

    /**
     * String.replace removes every occurrence of the prefix or suffix, not only the leading or
     * trailing one; for example, prefix "x" turns "x12" into "12".
     */
    private String withoutFix(String text) {
        if (text.startsWith(mPreFix)) {
            text = text.replace(mPreFix, "");
        }
        if (text.endsWith(mSuffix)) {
            text = text.replace(mSuffix, "");
        }
        return text;
    }

    /**
     * 是否动画运行
     *
     * @return
     */
    public boolean isAnimRunning() {
        return task != null && task.isRunning();
    }

    /**
     * 在外部中断动画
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
        // Stops further re-posts once the view is detached and leaves the text on the final value.
        cancelAnim();
    }
}
