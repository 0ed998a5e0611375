/*
 * Moves a drawable from a start point to an end point along a quadratic Bezier, drawing it each
 * frame centred on the current point. becilAnimate replaces any running animation and invalidates,
 * and onDraw asks the animation to draw itself. computeScroll, called in each draw pass, posts
 * another invalidate until the animation reports completion and then drops it.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;

public class CrossAnimateView extends View {

    /**
     * 可以实现多种动画，只实现了贝塞尔曲线，需要其他模式可以在AbsAnimate拓展
     */
    private Rect bounds = new Rect();
    /**
     * Current animation, or null when idle; a new call replaces it mid-flight.
     */
    private AbsAnimate absAnimate;
    public CrossAnimateView(Context context) {
        super(context);
    }

    public CrossAnimateView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CrossAnimateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void becilAnimate(Drawable drawable, int startX, int startY, int controlX, int controlY){
        becilAnimate(drawable, startX, startY, controlX, controlY, 500);
    }

    public void becilAnimate(Drawable drawable, int startX, int startY, int controlX, int controlY, int mills){
        // A zero or negative duration falls back to 500 ms, the same default the shorter overload
        // uses.
        if(mills <= 0){
            mills = 500;
        }
        absAnimate = new BecilPlay( drawable, startX, startY, controlX, controlY, mills);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(absAnimate != null){
            // These full-view bounds are passed in, but BecilPlay overwrites them with the
            // drawable's own bounds.
            bounds.left = 0;
            bounds.right = getMeasuredWidth();
            bounds.top = 0;
            bounds.bottom = getMeasuredHeight();
            absAnimate.drawMain(canvas, bounds);
        }
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if(absAnimate != null){
            // isComplete turns true only after the frame at t = 1 has been drawn, so the last
            // frame shows the drawable at the end point.
            if(absAnimate.isComplete()){
                absAnimate = null;
            }else {
                postInvalidate();
            }
        }
    }

    abstract class AbsAnimate {
        abstract void drawMain(Canvas canvas, Rect bounds);
        abstract boolean isComplete();
    }

    class BecilPlay extends AbsAnimate{
        final int startX;
        final int startY;
        final int stopX;
        final int stopY;
        final int controlX;
        final int controlY;
        final int duration;
        final Drawable drawable;
        long startTime;
        boolean isFinish;

        public BecilPlay(Drawable drawable, int startX, int startY, int controlX, int controlY, int duration){
            this.drawable = drawable;
            this.startX =  startX;
            this.startY =  startY;
            // The fourth and fifth arguments are the end point; the real control point is derived
            // below.
            this.stopX =  controlX;
            this.stopY =  controlY;
            this.duration =  duration;

            // The control point is the midpoint of start and end by integer division, e.g. start
            // (0,0) and end (100,200) give control (50,100); with a midpoint control the curve is
            // a straight line covered at constant speed.
            this.controlX =  startX+(controlX-startX)/2;
            this.controlY =  startY+(controlY-startY)/2;
            startTime = 0;
        }
        @Override
        void drawMain(Canvas canvas, Rect bounds) {
            int intrinsicW = drawable.getIntrinsicWidth();
            int intrinsicH = drawable.getIntrinsicHeight();
            //设置起始时间
            if(startTime <= 0){
                // The start time is taken on the first drawn frame, not at creation, so timing
                // begins when drawing begins.
                startTime = AnimationUtils.currentAnimationTimeMillis();
            }
            //格式化轨迹
            long currentAnimTimeMillis = AnimationUtils.currentAnimationTimeMillis();
            long currentTime = currentAnimTimeMillis - startTime;
            // A clock reading earlier than the start restarts the animation from t = 0.
            if(currentTime < 0){
                startTime = AnimationUtils.currentAnimationTimeMillis();
                currentTime = 0;
            }
            float x,y;
            float totalT = 1.0f;//总长度公式
            // t is the elapsed fraction clamped to 1, e.g. 250 ms of 500 gives 0.5.
            float threshold = totalT*(currentTime/(float)duration);
            if(threshold > totalT){
                threshold = totalT;
            }
            //求坐标
            x = (1-threshold)*( 1-threshold)*startX+2*threshold*(1-threshold)* controlX+threshold*threshold*stopX;
            // Together with the x line above, this evaluates (1-t)²·start + 2t(1-t)·control +
            // t²·end; in the example, t = 0.5 gives (50,100).
            y = (1-threshold)*( 1-threshold)*startY+2*threshold*(1-threshold)* controlY+threshold*threshold*stopY;
            // Bounds are centred on the point using half the intrinsic size, and a drawable with
            // no intrinsic size (-1) gets zero-width bounds.
            bounds.left = (int) (x-(intrinsicW/2));
            bounds.right = (int) (x+(intrinsicW/2));
            bounds.top = (int) (y-(intrinsicH/2));
            bounds.bottom = (int) (y+(intrinsicH/2));
            drawable.setBounds(bounds);
            drawable.draw(canvas);
            //是否完成动画
            isFinish = threshold >= totalT;
        }

        @Override
        boolean isComplete() {
            return isFinish;
        }
    }
}
