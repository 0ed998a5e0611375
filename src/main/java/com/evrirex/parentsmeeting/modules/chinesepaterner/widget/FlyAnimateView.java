/*
 * Plays one text animation at a time over the view. showTexture stores a texture, a duration and a
 * listener, and each draw passes the elapsed fraction of the duration to the texture.
 * computeScroll keeps asking for redraws while a texture is set. Once the fraction reaches 1, it
 * drops the texture and posts the listener's callback. TextFlyTexture moves and resizes text
 * between two centres, and AppearTexture grows text from nothing at one centre. getCenterOfView
 * turns another view's on-screen centre into this view's coordinates for use as those centres.
 */
package com.evrirex.parentsmeeting.modules.chinesepaterner.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.evrirex.common.util.FontCache;

/**
 * 飞行动画View
 */
public class FlyAnimateView extends View {

    public FlyAnimateView(Context context) {
        this(context, null);
    }

    public FlyAnimateView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlyAnimateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static class Center {

        public int x;
        public int y;

        /**
         * A mutable point. moveBy shifts it in place and returns the same object, so every texture
         * holding that Center sees the move.
         */
        public Center(int x, int y) {
            this.x = x;
            this.y = y;
        }

        public Center moveBy(int dx, int dy) {
            x += dx;
            y += dy;
            return this;
        }

    }

    /**
     * 默认动画耗时
     */
    static final long DURATION_DEFAULT = 600L;

    public interface OnFlyListener {
        /**
         * 飞行动画结束的时候
         */
        void onFlyFinish();
    }

    private Rect flyBounds = new Rect();
    private BaseFlyTexture flyTexture;
    private OnFlyListener flyListener;
    private long flyStartTime;
    private long flyDuration;

    /**
     * 执行一个Texture，有结束事件的回调
     */
    public void showTexture(BaseFlyTexture flyTexture, long flyDuration, OnFlyListener flyListener) {
        // The start time comes from the animation clock, which getProgress also reads. flyDuration
        // is the divisor of the fraction, so it needs to be positive. A call during a running
        // animation replaces both the texture and the listener, and the replaced listener is not
        // called.
        flyStartTime = AnimationUtils.currentAnimationTimeMillis();
        this.flyTexture = flyTexture;
        this.flyListener = flyListener;
        this.flyDuration = flyDuration;
        invalidate();
    }

    /**
     * 获取某个View的中心点相对于FlyAnimateView的位置
     */
    public Center getCenterOfView(View view) {
        // Both screen positions are read into one reused array. The difference plus half the
        // measured size gives the centre relative to this view: a 100x40 view at (300,500) seen
        // from this view at (0,200) gives (350,320).
        int[] center = new int[2];
        view.getLocationOnScreen(center);
        int x = center[0];
        int y = center[1];
        getLocationOnScreen(center);
        int rx = center[0];
        int ry = center[1];
        x = x - rx + view.getMeasuredWidth() / 2;
        y = y - ry + view.getMeasuredHeight() / 2;
        return new Center(x, y);
    }

    /**
     * Factory for a moving text; the text size goes from scrsize at the source to dstsize at the
     * destination.
     */
    public TextFlyTexture textFlyTexture(String string, Center src, Center dst, float scrsize, float dstsize) {
        return new TextFlyTexture(string, src, dst, scrsize, dstsize);
    }

    public AppearTexture newAppearTexture(String string, Center center, float strsize) {
        return new AppearTexture(string, center, strsize);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (flyTexture != null) {

            // The bounds cover the whole view and are set again on each draw, so size changes are
            // picked up.
            flyBounds.left = 0;
            flyBounds.top = 0;
            flyBounds.right = getMeasuredWidth();
            flyBounds.bottom = getMeasuredHeight();

            float flyPercent = getProgress();

            flyTexture.onDraw(canvas, flyBounds, flyPercent);
        }
    }

    @Override
    public void computeScroll() {
        if (flyTexture != null) {
            // The texture is cleared before the callback is posted, so a listener that calls
            // showTexture again starts a fresh animation. The redraw that follows draws nothing,
            // which clears the last frame.
            if (getProgress() == 1f) {
                flyTexture = null;
                postFinished();
            }
            postInvalidate();
        }
    }

    private void postFinished() {
        // The callback is posted so it runs outside the current draw or scroll pass. The listener
        // is taken and cleared first so it fires only once.
        final OnFlyListener listener = flyListener;
        flyListener = null;
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onFlyFinish();
                }
            }
        });
    }

    private float getProgress() {
        // If the clock reads earlier than the start, the start resets to now and the fraction is
        // 0. Otherwise elapsed time is capped at the duration: with 600 ms, 900 elapsed gives 1
        // and 300 gives 0.5.
        long drawTime = AnimationUtils.currentAnimationTimeMillis() - flyStartTime;
        long showTime = 0L;

        if (drawTime < 0) flyStartTime = AnimationUtils.currentAnimationTimeMillis();
        else showTime = drawTime;

        return (showTime > flyDuration ? flyDuration : showTime) * 1f / flyDuration;
    }

    public abstract class BaseFlyTexture {

        BaseFlyTexture() {
        }

        /**
         * flyPercent runs from 0 to 1, as returned by getProgress.
         */
        abstract void onDraw(Canvas canvas, Rect bounds, float flyPercent);

    }

    public class AppearTexture extends BaseFlyTexture {

        private String textString;

        private Center textCenter;

        private Paint textPaint;

        private float stringSize;

        public AppearTexture(String textString, Center textCenter, float stringSize) {
            this.textString = textString;
            this.textCenter = textCenter;
            this.stringSize = stringSize;

            textPaint = new TextPaint();
            textPaint.setAntiAlias(true);

            Typeface typeface = FontCache.getTypeface(FlyAnimateView.this.getContext(), "fangzhengcuyuan.ttf");

            if (typeface != null) textPaint.setTypeface(typeface);
        }

        @Override
        void onDraw(Canvas canvas, Rect bounds, float flyPercent) {
            // The text size grows linearly from 0 to the full size as the animation runs.
            float stringSize = this.stringSize * flyPercent;

            textPaint.setTextSize(stringSize);

            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();

            int textStrWidth = (int) textPaint.measureText(textString);

            // Horizontal centring uses half the measured width. The vertical baseline uses the
            // midpoint of the top and bottom metrics, as in the moving text.
            float x = textCenter.x - textStrWidth / 2;

            float y = textCenter.y - fontMetrics.bottom / 2f - fontMetrics.top / 2f;

            canvas.drawText(textString, 0, textString.length(), x, y, textPaint);

        }
    }

    public class TextFlyTexture extends BaseFlyTexture {

        private String textString;

        private Center centerSrc;
        private Center centerDst;

        private float scrFontSize;
        private float dstFontSize;

        private Paint textPaint;

        public TextFlyTexture(String textString, Center centerSrc, Center centerDst, float scrFontSize, float dstFontSize) {
            this.textString = textString;
            this.centerSrc = centerSrc;
            this.centerDst = centerDst;
            this.scrFontSize = scrFontSize;
            this.dstFontSize = dstFontSize;

            textPaint = new TextPaint();
            textPaint.setAntiAlias(true);

            Typeface typeface = FontCache.getTypeface(FlyAnimateView.this.getContext(), "fangzhengcuyuan.ttf");

            if (typeface != null) textPaint.setTypeface(typeface);
        }

        /**
         * Only the moving text exposes a colour setter; AppearTexture draws with the paint's
         * default colour.
         */
        public void setStringColor(int color) {
            textPaint.setColor(color);
        }

        @Override
        void onDraw(Canvas canvas, Rect bounds, float flyPercent) {
            // Linear interpolation from the source size to the destination size, scr + (dst - scr)
            // * p written as three terms; 20 to 40 at 0.5 gives 30.
            float stringSize = scrFontSize + dstFontSize * flyPercent - scrFontSize * flyPercent;

            textPaint.setTextSize(stringSize);

            // Positions interpolate the same way: from (0,0) to (100,200) at 0.25 the centre is
            // (25,50).
            int centerX = (int) (centerSrc.x + (float) centerDst.x * flyPercent - (float) centerSrc.x * flyPercent);

            int centerY = (int) (centerSrc.y + (float) centerDst.y * flyPercent - flyPercent * centerSrc.y);

            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();

            int textStrWidth = (int) textPaint.measureText(textString);

            float x = centerX - textStrWidth / 2;

            float y = centerY - fontMetrics.bottom / 2f - fontMetrics.top / 2f;

            canvas.drawText(textString, 0, textString.length(), x, y, textPaint);
        }

    }

}
