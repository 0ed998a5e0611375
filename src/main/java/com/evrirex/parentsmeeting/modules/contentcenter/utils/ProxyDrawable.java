/*
 * Draws a red rounded bar along the bottom of a host view. Its ends come from the host's private
 * int fields mIndicatorLeft and mIndicatorRight, read by reflection. The bar is inset at each end
 * by a padding derived from the host width and the configured indicator width. The Field lookups
 * are cached after the first success, and any reflection failure reads as 0, which keeps draw from
 * painting.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.utils;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.lang.reflect.Field;

@Deprecated
public class ProxyDrawable extends Drawable{

    View view;
    Paint paint;
    float density;
    float indicatorHeight;
    float mIndicatorWidth;

    /**
     * Cached on first successful lookup so later draws skip getDeclaredField; they stay null while
     * lookup keeps failing.
     */
    private Field mLeftIndicatorField = null;
    private Field mRightIndicatorField = null;

    public ProxyDrawable(View view,float width, float indicatorHeight){
        this.view = view;
        paint = new Paint();
        paint.setColor(0xffeb002a);
        // Width and height arrive in dp and are converted to pixels once here with the display
        // density.
        density = view.getResources().getDisplayMetrics().density;
        this.indicatorHeight = indicatorHeight * density;
        mIndicatorWidth = width * density;
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return 0;
    }

    /**
     * Example: a 400px host with a 40dp indicator at density 2 (80px) gives (400 - 160) / 4 =
     * 60px. When the host is not wider than the indicator, or the width is 0, the padding falls
     * back to 16dp.
     */
    private float getPaddingLeft(){
        float padding;
        int width = view.getWidth();
        if(width > mIndicatorWidth && mIndicatorWidth > 0){
            padding = (width - (mIndicatorWidth * 2)) / 4f;
        }
        else {
            padding = 16 * density;
        }
        return padding;
    }

    @Override
    public void draw(Canvas canvas) {
        int indicatorLeft = getLeftIndicatorX();
        int indicatorRight = getRightIndicatorX();
        int height = view.getHeight();
        int radius = (int) (indicatorHeight / 2.0f);
        int padding = (int) getPaddingLeft();
        // Skips drawing when reflection returned 0 for both ends or when the indicator has no
        // width.
        if(indicatorLeft >= 0 && indicatorRight > indicatorLeft) {
            // The bar spans the last indicatorHeight pixels of the host's height, and its corner
            // radius is half that height.
            RectF rectF = new RectF(indicatorLeft + padding, height - indicatorHeight, indicatorRight - padding, height);
            canvas.drawRoundRect(rectF, radius, radius, paint);
        }
    }

    /**
     * getDeclaredField searches only the host's exact runtime class, not its superclasses. A
     * missing field, or a value that is not an Integer, is caught, printed, and yields 0.
     */
    public int getLeftIndicatorX(){
        int indicatorLeft = 0;
        try {
            if (mLeftIndicatorField == null) {
                mLeftIndicatorField = view.getClass().getDeclaredField("mIndicatorLeft");
                mLeftIndicatorField.setAccessible(true);
            }
            indicatorLeft = (int) mLeftIndicatorField.get(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return indicatorLeft;
    }

    public int getRightIndicatorX(){
        int indicatorRight = 0;
        try {
            if (mRightIndicatorField == null) {
                mRightIndicatorField = view.getClass().getDeclaredField("mIndicatorRight");
                mRightIndicatorField.setAccessible(true);
            }
            indicatorRight = (int) mRightIndicatorField.get(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return indicatorRight;
    }
}
