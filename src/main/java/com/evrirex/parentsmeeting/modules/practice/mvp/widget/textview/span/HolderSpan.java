/*
 * An image span that first shows a bitmap placeholder and swaps in a network image once it loads.
 * Each getDrawable call starts an ImageLoader request until a swap succeeds. On success the bitmap
 * is scaled to fontHeight and written into ImageSpan's private mDrawable by reflection. Clearing
 * DynamicDrawableSpan's cached reference makes the next lookup return the new drawable, and the
 * MTextView re-sets its text to lay out again.
 */
package com.evrirex.parentsmeeting.modules.practice.mvp.widget.textview.span;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;

import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.parentsmeeting.modules.practice.mvp.widget.textview.MTextView;

import java.lang.reflect.Field;

public class HolderSpan extends ImageSpan {
    private boolean picShowed;
    private MTextView tv;
    Context mContext;
    int fontHeight;
    int imgWidth;
    private String url;

    public HolderSpan(Context context, String url, final MTextView tv, Bitmap holder, int imgHeight, int imgWidth) {
        super(context, holder);
        this.mContext = context;
        // Target display height: one text-line height, or two when the declared image height
        // exceeds two lines.
        fontHeight = getScaleHeight(imgHeight);
        this.imgWidth = imgWidth;
        this.url = url;
        this.tv = tv;
    }

    @Override
    public Drawable getDrawable() {
        // Each call starts a load until the image has been shown. The swap happens
        // asynchronously, and this call returns the current drawable.
        if (picShowed) {
            return super.getDrawable();
        }
        ImageLoader.with(tv.getContext()).load(url).asBitmap(new SingleConfig.BitmapListener() {
            @Override
            public void onSuccess(Drawable drawable) {
                if (drawable instanceof BitmapDrawable) {
                    BitmapDrawable bd = (BitmapDrawable) drawable;
                    Resources res = tv.getContext().getResources();
                    Bitmap bitmap = bd.getBitmap();
                    bitmap = zoom(bitmap, fontHeight);
                    BitmapDrawable newBd = new BitmapDrawable(res, bitmap);

                    // Bounds must be set, because the span sizes and draws by the drawable's
                    // bounds.
                    newBd.setBounds(0, 0, newBd.getIntrinsicWidth(), newBd.getIntrinsicHeight());
                    try {
                        Field mDrawableField = ImageSpan.class.getDeclaredField("mDrawable");
                        mDrawableField.setAccessible(true);
                        mDrawableField.set(HolderSpan.this, newBd);

                        Field mDrawableRefField = DynamicDrawableSpan.class.getDeclaredField("mDrawableRef");
                        mDrawableRefField.setAccessible(true);
                        // DynamicDrawableSpan caches the drawable in mDrawableRef; clearing it
                        // forces the next lookup to call getDrawable, which now returns the loaded
                        // image.
                        mDrawableRefField.set(HolderSpan.this, null);
                        // Set only after both fields are replaced, so a failed load or failed
                        // reflection leaves it false, and the next getDrawable retries.
                        picShowed = true;
                        // Re-setting the same text rebuilds the layout, so the line height and
                        // width take in the new image size.
                        tv.setMText(tv.text);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (NoSuchFieldException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFail() {

            }
        });
        return super.getDrawable();
    }

    public Bitmap zoom(Bitmap bg, int scale) {
        int width = imgWidth;
        int height = bg.getHeight();
        // Both axes use the same factor, so the output height equals scale. Example: a 200px tall
        // bitmap with scale 50 is scaled by 0.25. The source region is imgWidth wide.
        float sx = (float) scale / height;
        float sy = (float) scale / height;
        Matrix matrix = new Matrix();
        matrix.postScale(sx, sy);
        return Bitmap.createBitmap(bg, 0, 0, width, height, matrix, true);
    }

    private int getScaleHeight(int height) {
        int f_height = getFontHeight(Sp2Px(16));
        // Example: if one line is 24px, a declared height of 60 gives 48 and a height of 40 gives
        // 24.
        if (height > 2 * f_height) return 2 * f_height;
        else return f_height;
    }

    /**
     * sp 转 px
     */
    public int Sp2Px(int sp) {
        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
        // scaledDensity includes the user's font-size setting; the result is truncated to whole
        // pixels.
        return (int) (sp * metrics.scaledDensity);
    }

    /**
     * 根据字号计算文字高度
     */
    public int getFontHeight(int fontSize) {
        Paint paint = new Paint();
        paint.setTextSize(fontSize);
        Paint.FontMetrics fm = paint.getFontMetrics();
        return (int) Math.ceil(fm.descent - fm.ascent) + 2;
    }
}
