/*
 * Draws an inline image in an MTextView, centred vertically on its line, with an optional zoom
 * icon in its bottom-right corner. getSize reports font metrics that centre the line box on the
 * drawable, and draw repeats that centring between the line's top and bottom. The zoom icon
 * appears only when the span was built with hasZoomIcon and the entity enables zoom.
 * ClickableMovementMethod calls shouldInterceptClick before onClick, which forwards the click type
 * to the image listener.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.textview.span;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;
import android.view.View;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.R;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.entity.MutuallyTextEntity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.textview.MTextView;

public class MyImageSpan extends ImageSpan {

    private Context context;
    private boolean hasZoomIcon;
    /**
     * Icon side in dp; it is converted to pixels through the context and is 0 without one.
     */
    private final int zoomIconSizeDP = 32;
    private Drawable zoomIconDrawable;
    // 事件回调
    XUrlImageSpan.OnImageClick mOnImageClick;
    //图片宽度
    public int imgWidth;
    //图片高度
    public int imgHeight;
    //图片坐标
    public int x, y;
    /**
     * Only the two entity constructors set context, entity and listener; spans built any other way
     * draw no zoom icon and intercept every click.
     */
    private MutuallyTextEntity entity;

    public MyImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    public MyImageSpan(Context context, Bitmap b, int verticalAlignment) {
        super(context, b, verticalAlignment);
    }

    public MyImageSpan(Context context, Bitmap b, int verticalAlignment, MutuallyTextEntity entity, XUrlImageSpan.OnImageClick mListener) {
        this(context, b, verticalAlignment, entity, mListener, false);
    }

    public MyImageSpan(Context context, Bitmap b, int verticalAlignment, MutuallyTextEntity entity,
                       XUrlImageSpan.OnImageClick mListener, boolean hasZoomIcon) {
        super(context, b, verticalAlignment);
        this.context = context;
        this.entity = entity;
        this.hasZoomIcon = hasZoomIcon;

        // The image size comes from the entity, so this constructor needs a non-null entity.
        imgWidth = entity.getWidth();
        imgHeight = entity.getHeight();
        mOnImageClick = mListener;
    }

    public MyImageSpan(Drawable d) {
        super(d);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;

            // Sets ascent and descent so the line box is centred on the drawable: drawable height
            // 200 and font height 40 give top 90 and bottom 110, so ascent -110 and descent 90, a
            // box 200 high.
            int top = drHeight / 2 - fontHeight / 4;
            int bottom = drHeight / 2 + fontHeight / 4;

            fm.ascent = -bottom;
            fm.top = fm.ascent;
            fm.bottom = top;
            fm.descent = top;
        }
        // The width reported to the layout is the drawable's right bound.
        return rect.right;
    }

    private int getZoomIconSizePx() {
        if (context != null) {
            return XesDensityUtils.dp2px(context, zoomIconSizeDP);
        } else {
            return 0;
        }
    }

    private Drawable getZoomIconDrawable() {
        // Loaded once and cached; if loading throws, the field stays null and loading is tried
        // again on the next draw.
        if (zoomIconDrawable == null) {
            if (context != null) {
                try {
                    zoomIconDrawable = context.getResources().getDrawable(R.drawable.ic_homework_zoom_img);
                    if (zoomIconDrawable != null) {
                        int zoomIconSizePx = getZoomIconSizePx();
                        zoomIconDrawable.setBounds(0, 0, zoomIconSizePx, zoomIconSizePx);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return zoomIconDrawable;
    }

    private boolean realHasZoomIcon() {
        return entity != null && entity.isEnableZoom() && hasZoomIcon;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        canvas.save();
        int transY = 0;
        // Centres the drawable between top and bottom: top 0, bottom 220 and a drawable 200 high
        // give transY 10.
        transY = ((bottom - top) - b.getBounds().bottom) / 2 + top;
        canvas.translate(x, transY);
        b.draw(canvas);

        if (realHasZoomIcon()) {
            Drawable zoomIconDrawable = getZoomIconDrawable();
            if (zoomIconDrawable != null) {
                int zoomIconSizePx = getZoomIconSizePx();
                // Moves from the image's origin to its bottom-right corner, less the icon size, so
                // the icon sits inside that corner.
                canvas.translate(b.getBounds().right - zoomIconSizePx, b.getBounds().bottom - zoomIconSizePx);
                zoomIconDrawable.draw(canvas);
            }
        }

        // Undoes both translations so the text drawn next lands at its normal position.
        canvas.restore();
    }

    public void onClick(final View tv, int type) {
        if (mOnImageClick != null) {
            mOnImageClick.onclick(type);
        }
    }

    public boolean shouldInterceptClick(int x, int y, MTextView.SpanObject span) {
        // When a zoom icon was requested but the entity disables zoom, the click is declined.
        if (entity != null
                && !entity.isEnableZoom()
                && hasZoomIcon) {
            return false;
        }
        if (context != null) {
            if (!realHasZoomIcon()) {
                return true;
            } else {
                int zoomIconSizePx = getZoomIconSizePx();
                // With an icon, accepts only when x plus the icon size reaches span.width and y
                // plus the icon size reaches span.height; the movement method passes the touch
                // point in view coordinates.
                return x + zoomIconSizePx >= span.width && zoomIconSizePx + y >= span.height;
            }
        }
        return true;
    }
}
