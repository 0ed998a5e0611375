/*
 * Draws a list of bitmaps in rows, each preceded by an optional icon, with at most two per row:
 * the first takes the left half, and the next goes into the right half if it fits, otherwise onto
 * a new row. setPunchImages stores the array and asks for both layout and redraw. onMeasure
 * derives an exact height from the row count that countRows gets by replaying the wrapping rule of
 * drawImages. The two row walks must stay in step, or the measured height will not match what is
 * drawn.
 */
package com.evrirex.parentsmeeting.modules.exercise.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.evrirex.parentsmeeting.modules.exercise.R;

public class PunchImageView extends View {

    /**
     * Bitmaps drawn in array order; while null, the view keeps the parent's measure specs and
     * draws nothing.
     */
    private Bitmap[] images;
    private Drawable iconDrawable;
    /**
     * Horizontal room reserved before every bitmap even when iconDrawable is null, since each
     * bitmap is drawn at left + iconSize.
     */
    private int iconSize;
    private int lineSpace;
    /**
     * Minimum row height, used only when measuring; defaults to 40 pixels.
     */
    private int lineHeight;

    private Rect src = new Rect();
    private Rect dst = new Rect();

    public PunchImageView(Context context) {
        this(context, null);
    }

    public PunchImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PunchImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PunchImageView);
        iconDrawable = a.getDrawable(R.styleable.PunchImageView_punch_icon_res);
        iconSize = a.getDimensionPixelSize(R.styleable.PunchImageView_punch_icon_size, 0);
        lineSpace = a.getDimensionPixelSize(R.styleable.PunchImageView_punch_lineSpace, 0);
        lineHeight = a.getDimensionPixelSize(R.styleable.PunchImageView_punch_lineHeight, 40);
        a.recycle();
    }

    public void setPunchImages(Bitmap[] images) {
        this.images = images;
        // The height depends on the images, so layout is requested as well as a redraw.
        requestLayout();
        invalidate();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (images != null) {
            int count = images.length;
            // up to two images per row, counted the same way drawImages wraps them
            int needRow = count == 0 ? 0 : countRows(MeasureSpec.getSize(widthMeasureSpec));
            int maxHeight;
            int rowHeight = lineHeight;
            for (int i = 0; i < count; i++) {
                rowHeight = Math.max(rowHeight, images[i].getHeight());
            }

            // Rows times the row height (lineHeight or the tallest bitmap) plus the gaps between
            // them. For example, 3 images, row height 40 and lineSpace 10 give 2 rows and
            // (40+10)*2-10 = 90. Padding is not counted.
            maxHeight = (rowHeight + lineSpace) * needRow - lineSpace;

            // The height is forced to EXACTLY the computed value whatever the parent allowed; with
            // zero rows the formula gives -lineSpace, which is clamped to 0.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Math.max(maxHeight, 0), MeasureSpec.EXACTLY);
        }
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);

    }

    /**
     * Counts rows by walking the same wrapping as drawImages without drawing. For width 600, no
     * padding and iconSize 20: a 200-wide image needs 220 of the 300 in the left half, so the next
     * starts at 300; a 250-wide image fits there (570 ≤ 600) and closes the row; a 350-wide image
     * then needs 370 > 300 and takes a row alone.
     */
    private int countRows(int width) {
        int rows = 0;
        int left = getPaddingLeft();
        for (Bitmap bitmap : images) {
            // left back at the padding means a new row is starting.
            if (left <= getPaddingLeft()) {
                rows++;
                left = getPaddingLeft() + bitmap.getWidth() + iconSize > width / 2 ? getPaddingLeft() : width / 2;
            } else {
                // A right-half image that would cross the right edge opens a row of its own;
                // either way the row is closed after it.
                if (left + iconSize + bitmap.getWidth() > width) {
                    rows++;
                }
                left = getPaddingLeft();
            }
        }
        return rows;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (images != null && images.length > 0) {
            drawImages(canvas);
        }
    }

    private void drawImages(Canvas canvas) {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        int top = getPaddingTop();
        int left = getPaddingLeft();

        Bitmap[] images = this.images;
        int length = images.length;
        // Rows are as tall as the tallest bitmap, and every icon and bitmap in a row is centered
        // at half that height.
        int bitmapHeight = 0;
        for (int i = 0; i < length; i++) {
            bitmapHeight = Math.max(bitmapHeight, this.images[i].getHeight());
        }

        for (int i = 0; i < length; i++) {
            Bitmap bitmap = this.images[i];
            int bh = bitmap.getHeight();

            if (left <= getPaddingLeft()) {
                if (iconDrawable != null) {
                    int iconCenterY = top + bitmapHeight / 2;
                    iconDrawable.setBounds(left, iconCenterY - iconSize / 2, left + iconSize, iconCenterY + iconSize / 2);
                    iconDrawable.draw(canvas);
                }
                int imageCenterY = top + bitmapHeight / 2;
                canvas.drawBitmap(bitmap, left + iconSize, imageCenterY - bh / 2, null);

                // next image goes to the right half, unless this one is wider than half the view
                left = width / 2;
                if (getPaddingLeft() + bitmap.getWidth() + iconSize > width / 2) {
                    top += bitmapHeight + lineSpace;
                    left = getPaddingLeft();
                }
            } else {
                // Too wide for the right half: move down a row and start at the left padding, then
                // draw there.
                if (left + iconSize + bitmap.getWidth() > width) {
                    top += bitmapHeight + lineSpace;
                    left = getPaddingLeft();
                }
                if (iconDrawable != null) {
                    int iconCenterY = top + bitmapHeight / 2;
                    iconDrawable.setBounds(left, iconCenterY - iconSize / 2, left + iconSize, iconCenterY + iconSize / 2);
                    iconDrawable.draw(canvas);
                }
                int imageCenterY = top + bitmapHeight / 2;
                canvas.drawBitmap(bitmap, left + iconSize, imageCenterY - bh / 2, null);
                // Whether it fit on the right or wrapped, the row ends after this image.
                top += bitmapHeight + lineSpace;
                left = getPaddingLeft();
            }
        }
    }
}
