/*
 * Draws a decorative frame from two bitmap resources decoded once in init. The top bitmap is tiled
 * horizontally across the full width at a scaled height. The bottom bitmap is stretched over the
 * full width and pinned to the bottom edge. Both are sized by one scale factor derived from the
 * view height against an 812-unit design height.
 */
package com.evrirex.parentsmeeting.module.advertmanager.weight;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.evrirex.common.config.AppConfig;
import com.evrirex.lib.log.XesLog;
import com.evrirex.parentsmeeting.module.advertmanager.R;

public class AskViewHoriz extends View {
    String TAG = "AskViewHoriz";


    Bitmap advert_app_ask_top;
    Bitmap advert_app_ask_bottom;

    public AskViewHoriz(Context context) {
        super(context);
        init();
    }


    public AskViewHoriz(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AskViewHoriz(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public AskViewHoriz(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        advert_app_ask_top = BitmapFactory.decodeResource(getResources(), R.drawable.advert_app_ask_top);
        advert_app_ask_bottom = BitmapFactory.decodeResource(getResources(), R.drawable.advert_app_ask_bottom);
        paint = new Paint();
        // The 3-pixel stroke is used only for the coloured guide lines drawn in onDraw.
        paint.setStrokeWidth(3);
    }

    private Paint paint;

    private boolean drawLine = AppConfig.DEBUG && false;

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // Scale relative to an 812-high design, corrected for the bitmap's density
        float scale = height / 812f / (advert_app_ask_top.getDensity() / 160f);
        if (advert_app_ask_top != null) {
            // With that scale, a 1125-px-wide bitmap gives tiles 750 px wide.
            int imageWidth = (int) (advert_app_ask_top.getWidth() * scale);
            // ceil covers any remainder with one more tile: a width of 1080 with 750-px tiles
            // gives 2 tiles, the last reaching past the right edge.
            int num = (int) Math.ceil(width / (float) imageWidth);
            XesLog.dt(TAG, "onDraw:scale=" + scale + ",count=" + num);
            // Every top tile has the same scaled height, measured down from the top edge.
            int top = (int) (advert_app_ask_top.getHeight() * scale);
            for (int i = 0; i < num; i++) {
                int left1 = i * imageWidth;
                int right1 = (i + 1) * imageWidth;
                Rect dstRect = new Rect(left1, 0, right1, top);
                // A null source rect draws the whole bitmap scaled into the destination rect.
                canvas.drawBitmap(advert_app_ask_top, null, dstRect, null);
                // Guide lines (blue diagonal per tile, green across the bottom band, red across
                // the whole view) are drawn only when drawLine is true.
                if (drawLine) {
                    paint.setColor(Color.BLUE);
                    canvas.drawLine(left1, 0, right1, top, paint);
                }
            }
        }

        if (advert_app_ask_bottom != null) {
            // Only the height of the bottom band is scaled; its width always stretches to the view
            // width, so its aspect ratio can change.
            int bottom2 = (int) (advert_app_ask_bottom.getHeight() * scale);
            // The band's top is set so that its bottom edge sits flush with the view's bottom
            // edge.
            int top2 = height - bottom2;
            Rect dstRect = new Rect(0, top2, width, height);
            canvas.drawBitmap(advert_app_ask_bottom, null, dstRect, null);
            if (drawLine) {
                paint.setColor(Color.GREEN);
                canvas.drawLine(0, top2, width, height, paint);
            }
        }
        if (drawLine) {
            paint.setColor(Color.RED);
            canvas.drawLine(0, 0, width, height, paint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }
}
