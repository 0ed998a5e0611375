/*
 * Custom view that draws a ring: a full background circle with a progress arc on top, both stroked
 * with one paint. init reads colours, start angle, stroke width, radius and cap from styled
 * attributes. onMeasure centres the ring and sets its radius, and onDraw paints it. setProgress
 * redraws at once, while setProgressSmooth drives it through an ObjectAnimator on the "progress"
 * property, which is cancelled when the view is detached.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Keep;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.evrirex.parentsmeeting.modules.livebusiness.R;

public class CircleProgressBar  extends View {
    /**
     * Indexed by the strokeCap attribute: 0 butt, 1 round, 2 square; the attribute must be between
     * 0 and 2.
     */
    private static final Paint.Cap[] paintCapArray = new Paint.Cap[]{Paint.Cap.BUTT,
            Paint.Cap.ROUND, Paint.Cap.SQUARE};

    private Paint paint;
    private float width;
    private float height;
    private float circleX, circleY;
    private float progressStrokeWidth;
    private float progressRadius;
    /**
     * Radius as read from the attributes, kept apart so onMeasure derives progressRadius from it
     * without compounding over repeated measures.
     */
    private float configuredRadius;
    private int progressBackgroundColor = Color.parseColor("#EDEDED");
    private int progressColor = Color.parseColor("#358AFB");
    /**
     * -90 degrees starts the arc at the top, because Canvas angles run clockwise from three
     * o'clock.
     */
    private float progressStartAngle = -90;
    RectF rectF;
    private float progress = 0;
    private ObjectAnimator animator;
    private int progressPaintStrokeCap = 0;
    public int totlaProgress = 100;

    public CircleProgressBar(Context context) {
        super(context);
        init(context, null);
    }


    public CircleProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }
    public CircleProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // attrs is null for the one-argument constructor, and then every field keeps its default.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleProView);
        progressColor = typedArray.getColor(R.styleable.CircleProView_speech_pro_color, progressColor);
        progressBackgroundColor = typedArray.getColor(R.styleable.CircleProView_speech_progress_background_color, progressBackgroundColor);
        progressStartAngle = typedArray.getFloat(R.styleable.CircleProView_speech_progress_start_angle, progressStartAngle);
        // Stroke width and radius default to 0 when the attributes are not set.
        progressStrokeWidth = typedArray.getDimension(R.styleable.CircleProView_speech_progress_stroke_width, progressStrokeWidth);
        progressRadius = typedArray.getDimension(R.styleable.CircleProView_speech_progress_radius, progressRadius);
        configuredRadius = progressRadius;
        progressPaintStrokeCap = typedArray.getInt(R.styleable.CircleProView_speech_progress_paint_strokeCap, progressPaintStrokeCap);

        //开始创建画笔
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        // Cap and stroke width are fixed on the paint here; later changes to the fields do not
        // reach it.
        paint.setStrokeCap(paintCapArray[progressPaintStrokeCap]);
        paint.setStrokeWidth(progressStrokeWidth);
        rectF = new RectF();
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        circleX = width / 2f;
        circleY = height / 2f;
        // With equal left and right padding the configured radius is kept, e.g. 40 with padding 4
        // and 4 stays 40.
        progressRadius = configuredRadius - (getPaddingLeft() - getPaddingRight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 先画底色
        paint.setColor(progressBackgroundColor);
        // The stroke is centred on the radius, so half of it lies outside the circle.
        canvas.drawCircle(circleX, circleY, progressRadius, paint);
        paint.setColor(progressColor);
        // The sweep below is 360 * progress / totlaProgress, e.g. 25 of 100 gives 90 degrees, a
        // quarter ring clockwise from the start angle; a total of 0 gives an infinite or NaN
        // sweep.
        rectF.set(circleX - progressRadius, circleY - progressRadius, circleX + progressRadius, circleY + progressRadius);
        // 再画 进度
        canvas.drawArc(rectF, progressStartAngle, 360 * progress / totlaProgress, false, paint);
    }

    public void setTotlaProgress(int totlaProgress) {
        this.totlaProgress = totlaProgress;
    }

    public int getTotlaProgress() {
        return totlaProgress;
    }

    /**
     * Kept so ObjectAnimator can find this setter by reflection from the property name "progress".
     */
    @Keep
    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }
    /**
     * The colour setters do not invalidate, so a change shows on the next redraw.
     */
    public void setProgressBackgroundColor(int progressBackgroundColor) {
        this.progressBackgroundColor = progressBackgroundColor;
    }
    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
    }
    /*
    * 动态平滑修改进度
    * */
    public void setProgressSmooth(int progress, long anim_time) {
        // Cancels a running animation so two animators do not both drive progress; the new one
        // starts from the current value, which may be mid-animation.
        if (animator != null) {
            animator.cancel();
        }
        animator = ObjectAnimator.ofFloat(this, "progress", this.progress, progress);
        animator.setDuration(anim_time);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            // Stops any running animation once the view leaves the window.
            animator.removeAllListeners();
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
