/*
 * Draws a circular progress ring: a full background circle with an arc over it whose sweep is
 * progress as a share of totlaProgress. init reads the styling from XML attributes, falling back
 * to the field initializers. onMeasure centres the circle in the measured size and derives the
 * drawn radius from the configured radius and the horizontal padding. setProgress redraws at once,
 * and setProgressSmooth animates toward a target by having an ObjectAnimator call setProgress on
 * each frame. The animator is cancelled when a new one starts and when the view is detached from
 * its window.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.widgets;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.evrirex.parentsmeeting.modules.livebusiness.R;

public class CircleProgressBar extends View{

    /**
     * Indexed by the strokeCap attribute, so that value must be 0, 1 or 2 (butt, round or square);
     * any other value throws ArrayIndexOutOfBoundsException in init.
     */
    private static final Paint.Cap[] paintCapArray = new Paint.Cap[]{Paint.Cap.BUTT,
                Paint.Cap.ROUND,
                Paint.Cap.SQUARE
            };

    private int progressBackgroundColor = Color.parseColor(
            "#EDEDED");//1. 背景色 // Background color
        private int progressColor = Color.parseColor(
            "#358AFB");//2. 进度条颜色 // Progress bar color
        private float progress = 0f;//3. 当前进度 // Current progress
        private float progressStrokeWidth;//5. 正好，进度条圈圈宽度 // Exactly, progress bar ring width
        private float progressStartAngle = -90;//6. 设置其实角度 注意的为-90 才是正上方，可以为负数，但加绝对值后要360以内
        private float progressRadius;//7. 半径，就是进度条圈圈半径，一般为要画的view宽度的一半减去 上下左右需要取出的距离(padding)
        //Radius, which is the radius of the progress bar. Generally, it should be half of the width of the view to be drawn minus the distance (padding) required for the top, bottom, left, and right.

        private int progressPaintStrokeCap = 0;

            /**
             * Denominator of the sweep; progress is treated as a value from 0 up to this total.
             */
            public int totlaProgress = 100;

            /**
             * Holds the running smooth-progress animation so it can be cancelled before a new one
             * starts or when the view is detached.
             */
            private ObjectAnimator animator;

            /**
             * The radius exactly as read from the attributes. It is kept apart from progressRadius
             * so the padding offset in onMeasure is applied to this value on every pass instead of
             * adding up.
             */
            private float configuredRadius;

            public CircleProgressBar(
                    Context context) {
                super(context);
                init(context, null);
            }

            public CircleProgressBar(
            Context context, AttributeSet attrs) {
                super(context, attrs);
                init(context, attrs);
            }

            public CircleProgressBar(
                Context context, AttributeSet attrs, int defStyleAttr) {
                super(context, attrs, defStyleAttr);
                init(context, attrs);
            }

            private Paint paint;
            private float width, height, circleX, circleY;
            RectF rectF;

            private void init(Context context, AttributeSet attrs) {
                // obtainStyledAttributes accepts the null attrs that the one-argument constructor
                // passes. Every getter then returns the default given to it, which is the field's
                // initial value.
                TypedArray typedArray = context.obtainStyledAttributes(attrs,
                        R.styleable.CircleProView);

                progressColor = typedArray.getColor(
                        R.styleable.CircleProView_speech_pro_color,
                                progressColor);
                progressBackgroundColor = typedArray.getColor(
                        R.styleable.CircleProView_speech_progress_background_color,
                        progressBackgroundColor);

                progressStartAngle = typedArray.getFloat(
                        R.styleable.CircleProView_speech_progress_start_angle,
                        progressStartAngle);
                progressStrokeWidth = typedArray.getDimension(
                        R.styleable.CircleProView_speech_progress_stroke_width,
                        progressStrokeWidth);
                progressRadius = typedArray.getDimension(
                        R.styleable.CircleProView_speech_progress_radius, progressRadius);
                configuredRadius = progressRadius;
                progressPaintStrokeCap = typedArray.getInt(
                        R.styleable.CircleProView_speech_progress_paint_strokeCap,
                        progressPaintStrokeCap);

                paint = new Paint();
                // STROKE style makes both the background circle and the progress arc rings of
                // progressStrokeWidth rather than filled shapes.
                paint.setStyle(Paint.Style.STROKE);
                paint.setAntiAlias(true);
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
                // The centre is the middle of the full measured size, including padding.
                circleX = width / 2;
                circleY = height / 2;
                // The offset is applied to the configured radius on every measure pass. It is zero
                // when left and right padding are equal.
                progressRadius = configuredRadius - (getPaddingLeft() - getPaddingRight());
            }

            @Override
            protected void onDraw(Canvas canvas) {
                super.onDraw(canvas);
                // The background circle is drawn first so the arc, with the same radius and stroke
                // width, covers it.
                paint.setColor(progressBackgroundColor);
                canvas.drawCircle(circleX, circleY, progressRadius, paint);
                paint.setColor(progressColor);
                rectF.set(circleX - progressRadius, circleY - progressRadius,
                        circleX + progressRadius, circleY + progressRadius);
                // Sweep is progress * 360 / totlaProgress in float arithmetic; for example, 25 of
                // 100 gives 90 degrees clockwise from progressStartAngle. With useCenter false
                // only the arc is drawn, with no lines to the centre.
                canvas.drawArc(rectF, progressStartAngle, progress * 360 / totlaProgress, false, paint);//画圆
            }

            /**
             * Changes only the field; the new total shows at the next redraw because no invalidate
             * is requested here.
             */
            public void setTotlaProgress(int totlaProgress){
                this.totlaProgress = totlaProgress;
            }

            public int getTotlaProgress() {
                return totlaProgress;
            }

            /**
             * The ObjectAnimator in setProgressSmooth finds this setter by reflection through the
             * "progress" property name, so every frame triggers a redraw. Renaming it or changing
             * its float parameter would stop the animation from updating the view.
             */
            public void setProgress(float progress) {
                this.progress = progress;
                invalidate();
            }

            /**
             * Takes effect at the next redraw; no invalidate is requested here.
             */
            public void setProgressBackgroundColor(int progressBackgroundColor) {
                this.progressBackgroundColor = progressBackgroundColor;
            }

            public void setProgressColor(int progressColor) {
                this.progressColor = progressColor;
            }

            /**
             * Cancels any earlier animation so two animators never write progress at the same
             * time. It then animates linearly from the current value to the target over duration
             * milliseconds.
             */
            public void setProgressSmooth(int progress, long duration){
                if (animator != null) {
                    animator.cancel();
                }
                animator = ObjectAnimator.ofFloat(this, "progress", this.progress,
                       progress);
                animator.setDuration(duration);
                animator.setInterpolator(new LinearInterpolator());
                animator.start();
            }

            @Override
            protected void onDetachedFromWindow() {
                // Removing listeners and cancelling stops the animator from driving setProgress on
                // a view that is no longer attached.
                if (animator != null){
                    animator.removeAllListeners();
                    animator.cancel();
                }
                super.onDetachedFromWindow();
            }
        }
