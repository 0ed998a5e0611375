/*
 * Draws the drawable scaled to the padded width with its aspect ratio kept, in place of
 * ImageView's own scaling. If the scaled image is at least as tall as the space, it is pinned to
 * the top and the overflow runs past the bottom. Otherwise it is pinned to the bottom edge.
 */
package com.evrirex.parentsmeeting.modules.chineserecite.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;

public class FitTopImageView extends ImageView {
    private Bitmap bitmap;
    /**
     * Created once on the first draw and reused on every later draw.
     */
    private Rect srcRect, dstRect;

    public FitTopImageView(Context context) {
        super(context);
    }

    public FitTopImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FitTopImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Keeps the bitmap and forces a redraw so onDraw lays it out again.
     */
    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The default drawing runs only when there is no drawable; otherwise the drawable is drawn
        // once with its own bounds.
        if (null == getDrawable()) {
            super.onDraw(canvas);
        }
        if (null != getDrawable()) {
            if (srcRect == null) {
                srcRect = new Rect();
            }
            if (dstRect == null) {
                dstRect = new Rect();
            }
            int intrinsicWidth = getDrawable().getIntrinsicWidth();
            int intrinsicHeight = getDrawable().getIntrinsicHeight();
            int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
            int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();

            // Scaled height = width * intrinsicHeight / intrinsicWidth. Example: width 300 with a
            // 600x400 drawable gives 200. If the space is 250 tall, the top is padding top + 50.
            int h = (int) (width / ((float) intrinsicWidth / intrinsicHeight));
            srcRect.left = 0;
            srcRect.top = 0;
            srcRect.right = intrinsicWidth;
            srcRect.bottom = intrinsicHeight;
            dstRect.left = getPaddingLeft();
            dstRect.right = dstRect.left + width;
            if (h >= height) {
                dstRect.top = getPaddingTop();
                dstRect.bottom = dstRect.top + h;
            } else {
                dstRect.top = getPaddingTop() + (height - h);
                dstRect.bottom = dstRect.top + h;
            }
            // Setting the bounds to dstRect makes the drawable stretch to this rectangle when
            // drawn, whatever its intrinsic size.
            getDrawable().setBounds(dstRect);
            getDrawable().draw(canvas);
        }
    }
}
