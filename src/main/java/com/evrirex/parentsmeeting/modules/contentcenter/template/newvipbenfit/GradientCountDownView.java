/*
 * Draws a countdown as three rounded boxes filled by a vertical gradient. Each box holds two-digit
 * hours, minutes or seconds, with colons centered in the gaps between boxes. Sizes, colors, the
 * start time and autoplay come from the CountDownNumberView styled attributes. A Timer lowers
 * countDownTime once a second and calls postInvalidate, so onDraw re-formats the value into
 * HH:mm:ss. The timer notifies a listener on each tick and stops at zero. Detaching from the
 * window stops the timer and records whether to restart it when the view is attached again.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.newvipbenfit;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.evrirex.parentsmeeting.modules.contentcenter.R;

import java.util.Timer;
import java.util.TimerTask;

public class GradientCountDownView extends View {
    /**
     * Number of boxes to draw. drawText takes one part of the HH:mm:ss string for each box.
     */
    private int frameCount = 3;// 边框个数
    private int tvWidthSize = dip2px(80);
    private int tvHeightSize = dip2px(80);
    private int radius = dip2px(0);
    private int mBgColor = Color.BLACK;
    private int mTextColor = Color.WHITE;
    /**
     * These initializers call getResources() and dip2px. They run after the View super
     * constructor, so resources are already available.
     */
    private int textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
            50, getResources().getDisplayMetrics());
    private int mSemicolonColor = Color.BLACK;
    private int semicolonSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
            60, getResources().getDisplayMetrics());
    private int intervalSize = dip2px(20);
    private int countDownTime = 60;
    /**
     * 是否自动播放
     */
    private boolean isAutoPlay = false;

    CountdownTask countdownTask;
    private TextPaint textPaint, semicolonPaint;// 文字样式
    private Paint bgPaint;
    /**
     * 背景中心纵坐标
     */
    private float bgCenterY;

    private Timer timer;
    private OnCallBackListener onCallBackListener;
    /**
     * Set on detach when a timer was running, so onAttachedToWindow knows to restart it.
     */
    private boolean resumeOnAttach;

    public GradientCountDownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GradientCountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * 初始化view
     */
    private void initView(Context context, AttributeSet attrs) {
        // Each attribute falls back to the field's current value. The exception is text height,
        // which defaults to 0 so that onMeasure derives it from the width.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CountDownNumberView);
        intervalSize = typedArray.getDimensionPixelSize(R.styleable.CountDownNumberView_ctv_interval_width, intervalSize);
        radius = typedArray.getDimensionPixelSize(R.styleable.CountDownNumberView_ctv_radius, radius);
        textSize = typedArray.getDimensionPixelSize(R.styleable.CountDownNumberView_ctv_text_size, textSize);
        tvWidthSize = typedArray.getDimensionPixelSize(R.styleable.CountDownNumberView_ctv_text_width, tvWidthSize);
        tvHeightSize = typedArray.getDimensionPixelSize(R.styleable.CountDownNumberView_ctv_text_height, 0);
        mTextColor = typedArray.getColor(R.styleable.CountDownNumberView_ctv_text_color, mTextColor);
        semicolonSize = typedArray.getDimensionPixelSize(R.styleable.CountDownNumberView_ctv_text_size, semicolonSize);
        mSemicolonColor = typedArray.getColor(R.styleable.CountDownNumberView_ctv_semicolon_color, mSemicolonColor);
        mBgColor = typedArray.getColor(R.styleable.CountDownNumberView_ctv_bg, mBgColor);
        countDownTime = typedArray.getInt(R.styleable.CountDownNumberView_ctv_time, countDownTime);
        isAutoPlay = typedArray.getBoolean(R.styleable.CountDownNumberView_ctv_auto_play, isAutoPlay);
        typedArray.recycle();
        setBackgroundColor(Color.TRANSPARENT);
        bgPaint = new Paint();
        bgPaint.setStyle(Paint.Style.FILL);
        int[] col = {Color.parseColor("#FFCABE"), Color.parseColor("#FFFFFF")};
        // The gradient runs in canvas pixels from y 0 to y 100, with color stops at 0 and 0.5.
        // With CLAMP, everything below y 50 takes the second color, whatever the box position.
        LinearGradient mLinearGradient = new LinearGradient(0,0,0,100,col,new float[]{0,0.5f},Shader.TileMode.CLAMP);
        bgPaint.setShader(mLinearGradient);

        textPaint = new TextPaint();
        textPaint.setColor(mTextColor);
        textPaint.setAntiAlias(true);// 抗锯齿
        textPaint.setTextSize(textSize);
        textPaint.setStrokeWidth(1.1f);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        semicolonPaint = new TextPaint();
        // The colons share the same gradient shader, so setBgPaintColor leaves them unchanged.
        semicolonPaint.setShader(mLinearGradient);
        semicolonPaint.setAntiAlias(true);// 抗锯齿
        semicolonPaint.setFakeBoldText(true);
        semicolonPaint.setStrokeWidth(3);
        semicolonPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        semicolonPaint.setTextSize(semicolonSize);
        // Autoplay starts the timer from the constructor, before the view is attached.
        if(isAutoPlay){
            start();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measured width is always the spec size minus horizontal padding. Height is
        // tvHeightSize unless the mode is EXACTLY. Example: EXACTLY 100 px with 10 px top and
        // bottom padding gives 80, so bgCenterY is 40.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec); // 获取计算模式
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        sizeWidth = sizeWidth - getPaddingLeft() - getPaddingRight();
        if (tvHeightSize <= 0) {
            // Derived only once, because the field then holds a positive value. Example: 80 dp
            // wide gives 78 dp.
            tvHeightSize = tvWidthSize - dip2px(2);
        }
        int sizeHeight = tvHeightSize;
        if (heightMode == MeasureSpec.EXACTLY) {
            sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
            sizeHeight = sizeHeight - getPaddingTop() - getPaddingBottom();
        }
        bgCenterY = sizeHeight / 2.0f;
        setMeasuredDimension(sizeWidth, sizeHeight);
    }

    public void setCountDownTime(int countDownTime) {
        setCountDownTime(countDownTime, false);
    }

    /**
     * As in start(), stop must come first, or start would ignore the call while a timer exists.
     */
    public void setCountDownTime(int countDownTime, boolean isStart) {
        this.countDownTime = countDownTime;
        if (isStart){
            stop();
            start();
        }
    }

    /**
     * 开始
     */
    public synchronized void start() {
        // Unlike the text-based view, this does not redraw here. The next onDraw shows the current
        // value anyway.
        if (timer == null && countDownTime > 0) {
            timer = new Timer();
            countdownTask = new CountdownTask();
            timer.schedule(countdownTask, 1000, 1000);
        }
    }

    /**
     * 停止
     */
    public synchronized void stop() {
        if(timer != null){
            if(countdownTask != null){
                countdownTask.cancel();
                countdownTask = null;
            }
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (resumeOnAttach) {
            resumeOnAttach = false;
            start();
        }
    }

    @Override
    protected synchronized void onDetachedFromWindow() {
        // Read before stop() runs, because stop() nulls the timer.
        resumeOnAttach = timer != null;
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawStatEndRadiusRect(frameCount, canvas);
        canvas.save();
        drawText(frameCount, canvas);
        canvas.save();
        drawSemicolon(frameCount, canvas);
        canvas.save();
    }

    /**
     * 画带圆角边框的背景
     */
    private void drawStatEndRadiusRect(int frameCount, Canvas canvas) {
        // A radius of 0 is replaced by 5 dp and kept in the field for later draws.
        if (radius == 0) {
            radius = dip2px(5);
        }
        // Box i spans x from (w+gap)*i to that plus w. Example: w 80 and gap 20 give boxes at
        // 0-80, 100-180 and 200-280. Each box is centered vertically on bgCenterY.
        for (int i = 0; i < frameCount; i++) {
            RectF rectF = new RectF((tvWidthSize + intervalSize) * i + 0, (bgCenterY - tvHeightSize / 2), (tvWidthSize + intervalSize) * i + 0 + tvWidthSize, (bgCenterY + tvHeightSize / 2)
            );
            canvas.drawRoundRect(rectF, radius, radius, bgPaint); // 绘制圆角矩形
        }
    }

    /**
     * 画 数字
     */
    private void drawText(int frameCount, Canvas canvas) {
        // formatTime always returns three colon-separated parts: hours, minutes and seconds.
        String[] times = formatTime(countDownTime).split(":");
        for (int i = 0; i < frameCount; i++) {
            String str = times[i];
            Rect rect = new Rect();
            textPaint.getTextBounds(str, 0, str.length(), rect);
            float textW = Layout.getDesiredWidth(str, textPaint);
            int textH = rect.height();
            // x is the box center minus half the text width. The baseline sits half the
            // glyph-bounds height below bgCenterY, so the digits appear vertically centered.
            canvas.drawText(str, (tvWidthSize + intervalSize) * i + 0 + tvWidthSize / 2 - textW / (float) 2, bgCenterY + textH / 2, textPaint);
        }
    }

    /**
     * Removes the gradient so the flat color takes effect, then invalidates to redraw.
     */
    public void setBgPaintColor(int color){
        bgPaint.setShader(null);
        bgPaint.setColor(color);
        invalidate();
    }

    /**
     * 画 分号
     */
    private void drawSemicolon(int frameCount, Canvas canvas) {
        String str = ":";
        Rect rect = new Rect();
        semicolonPaint.getTextBounds(str, 0, str.length(), rect);
        float textW = Layout.getDesiredWidth(str, semicolonPaint);
        int textH = rect.height();
        // Draws frameCount-1 colons, each centered in a gap. Example: w 80 and gap 20 put the
        // colon centers at x 90 and 190.
        for (int i = 0; i < frameCount - 1; i++) {
            canvas.drawText(str, (tvWidthSize + intervalSize) * (i + 1) + 0 - intervalSize / 2 - textW / (float) 2, bgCenterY + textH / 2, semicolonPaint);
        }
    }

    /**
     * 根据手机的分辨率将dp 的单位 转成为px(像素)
     */
    private int dip2px(float dpValue) {
        // Adding 0.5 rounds to the nearest pixel. Example: 20 dp at density 2.75 is 55.5, which
        // becomes 55.
        final float scale = getScreenDensity();
        return (int) (dpValue * scale + 0.5);
    }

    /**
     * 获取屏幕像素密度
     */
    private float getScreenDensity() {
        return getResources().getDisplayMetrics().density;
    }

    // 格式化输出为HH:mm:ss
    private String formatTime(long timing) {
        StringBuffer dateSb = new StringBuffer();
        if (timing >= 3600) {
            long hour = timing / 3600;
            dateSb.append(hour < 10 ? ("0" + (int) hour + ":") : ((int) hour + "" + ":"));
        } else {
            dateSb.append("00:");
        }
        changeSeconds(timing, (int) (timing % 3600 / 60), dateSb);
        return dateSb.toString();
    }

    private void changeSeconds(long timing, int temp, StringBuffer dateSb) {
        // temp is the minute value passed in from formatTime.
        dateSb.append(temp < 10 ? ("0" + temp) : ("" + temp)).append(":");
        int second = (int) (timing % 3600 % 60);
        dateSb.append(second < 10 ? ("0" + second) : ("" + second));
    }

    private class CountdownTask extends TimerTask {

        @Override
        public void run() {
            // Runs on the Timer thread, so listener callbacks also arrive off the UI thread.
            countDownTime--;
            // 在计时线程中，需通过postInvalidate刷新界面
            postInvalidate();
            if(onCallBackListener != null){
                onCallBackListener.onTick(countDownTime);
            }
            if(countDownTime <= 0){
                // At zero the timer shuts itself down inside the lock. It clears the fields only
                // if this task is still the current one, so a run already replaced by start/stop
                // keeps its fields.
                synchronized (GradientCountDownView.this) {
                    if(countdownTask == this){
                        countdownTask.cancel();
                        countdownTask = null;
                        timer.cancel();
                        timer = null;
                    }
                }
            }
        }
    }

    public void setOnCallBackListener(OnCallBackListener onCallBackListener) {
        this.onCallBackListener = onCallBackListener;
    }

    public interface OnCallBackListener{
        /**
         * Receives the remaining seconds after each decrement, including the final 0.
         */
        void onTick(long countTime);
    }

    private TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            countDownTime--;
            invalidate();
            if(onCallBackListener != null){
                onCallBackListener.onTick(countDownTime);
            }
            if(countDownTime <= 0){
                timerTask.cancel();
                timer.cancel();
                timer = null;
            }
        }
    };
}
