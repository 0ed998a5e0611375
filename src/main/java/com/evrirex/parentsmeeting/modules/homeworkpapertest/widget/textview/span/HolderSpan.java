/*
 * Shows a placeholder bitmap inline in an MTextView and swaps in the image loaded from url once it
 * arrives. The constructor fixes a target height based on a 16sp font, and getDrawable starts the
 * load. On success the bitmap is scaled to that height and written into the ImageSpan's private
 * drawable fields by reflection. Setting the text view's text again then lays the line out with
 * the new image size.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.textview.span;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;

import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.textview.MTextView;

import java.lang.reflect.Field;

public class HolderSpan extends ImageSpan {

    Context mContext;
    int fontHeight;
    private MTextView tv;
    int imgWidth;
    private String url;
    /**
     * Set only after a successful reflective swap; while it is false, every getDrawable call
     * starts a load.
     */
    private boolean picShowed;

    public HolderSpan(Context c, String file_path, MTextView tv, Bitmap bitmap, int height, int width) {
        super(c, bitmap);
        this.mContext = c;
        this.getScaleHeight(height);
        this.imgWidth = width;
        this.url = file_path;
        this.tv = tv;
    }

    public Drawable getDrawable() {
        // Until the image is shown, each call starts a new load and returns the current drawable at once.
        if (picShowed) {
            return super.getDrawable();
        }
        ImageLoader.with(tv.getContext()).load(url).asBitmap(new SingleConfig.BitmapListener() {
            @Override
            public void onSuccess(Drawable img) {
                // Non-bitmap results are ignored, which keeps the placeholder and leaves the load
                // to be retried.
                if (img instanceof BitmapDrawable) {
                    BitmapDrawable pic = (BitmapDrawable) img;

                    Bitmap bm = pic.getBitmap();
                    // 改变图片大小
                    Resources r = tv.getContext().getResources();
                    BitmapDrawable b = new BitmapDrawable(r, zoom(bm, fontHeight));
                    b.setBounds(0, 0, b.getIntrinsicWidth(), b.getIntrinsicHeight());

                    /*
                     * 通过反射替换占位图片：给mDrawable赋值为新的图片引用，
                     * 并把mDrawableRef置为null，然后重新设置文本，
                     * 使排版基于新图片的高度。
                     */
                    try {
                        Field f = ImageSpan.class.getDeclaredField("mDrawable");
                        f.setAccessible(true);
                        f.set(HolderSpan.this, b);
                        // DynamicDrawableSpan caches the drawable in a reference field, and
                        // clearing it makes the next cached lookup fetch the new mDrawable.
                        f = DynamicDrawableSpan.class.getDeclaredField("mDrawableRef");
                        f.setAccessible(true);
                        f.set(HolderSpan.this, null);

                        picShowed = true;

                        // Setting the text again rebuilds the layout, so the line heights use the
                        // new image.
                        tv.setMText(tv.text);
                    } catch (final IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (final NoSuchFieldException e) {
                        e.printStackTrace();
                    }
                }
            }

            // On failure the placeholder stays, and the next getDrawable call tries again.
            @Override
            public void onFail() {

            }
        });


        return super.getDrawable();
    }

    /**
     * 缩放图片
     */
    public Bitmap zoom(Bitmap bmp, int newW) {
        // newW is the target height; the image is scaled evenly by newW / bitmap height. Height
        // 100, newW 44 gives 0.44. The whole bitmap is scaled.
        int height = bmp.getHeight();
        int width = bmp.getWidth();

        // 计算缩放比例
        float scaleH = (float) newW / height;

        Matrix matrix = new Matrix();
        matrix.postScale(scaleH, scaleH);
        // The filter flag smooths the scaled pixels.
        Bitmap resizedBitmap = Bitmap.createBitmap(bmp, 0, 0, width, height, matrix, true);

        return resizedBitmap;
    }

    /**
     * 获取高度
     */
    private void getScaleHeight(int h) {
        // The target height is one 16sp font height, doubled when the requested height h exceeds
        // two font heights; with a font height of 44, h 100 gives 88 and h 60 gives 44.
        fontHeight = getFontHeight(Sp2Px(16));
        if (h > fontHeight * 2) {
            this.fontHeight = fontHeight * 2;
        }

    }

    public int Sp2Px(int spVal) {
        // Truncates toward zero, so 16sp at a scaledDensity of 2.75 gives 44.
        return (int) (spVal * mContext.getResources().getDisplayMetrics().scaledDensity);
    }

    public int getFontHeight(int fontSize) {
        Paint paint = new Paint();
        paint.setTextSize(fontSize);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Height from ascent to descent, rounded up, plus 2 pixels.
        return (int) Math.ceil(fm.descent - fm.ascent) + 2;
    }

}
