/*
 * Creates an image span for one rich-text entity and loads its picture asynchronously. The
 * constructor first computes maxWidth, then initData sizes the image, builds a scaled placeholder
 * and creates a MyImageSpan, and only then does loadUrl start the load. This order matters because
 * getScaleWidth needs maxWidth and the load callback sets newDrawable, which the span's
 * getDrawable override then returns in place of the placeholder. The display size comes from the
 * entity, else from a "_WxH" name suffix in the URL, else a 30dp square, with the width capped to
 * maxWidth. Entities of type 10 are neither loaded nor given image click handling.
 */
package com.evrirex.parentsmeeting.modules.newinstantvideo.widget.richtext.span;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.parentsmeeting.modules.newinstantvideo.R;
import com.evrirex.parentsmeeting.modules.newinstantvideo.widget.richtext.MTextView;
import com.evrirex.parentsmeeting.modules.newinstantvideo.widget.richtext.entity.MutuallyTextEntity;
import com.evrirex.parentsmeeting.widget.PhotoDetailActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class XUrlImageSpan {

    private MyImageSpan imageSpan;
    private String imageUrl;
    private MTextView tv;
    private Bitmap placeHolder;
    private int reLoadCount = 0;
    private boolean isPlaying;

    private int imgWidth;
    private int imgHeight;
    private MutuallyTextEntity mEntity;
    private Context mContext;


    private DisplayMetrics displayMetrics;
    private BitmapDrawable newDrawable;
    private int maxWidth;

    public interface OnImageClick {
        void onclick(int type);
    }

    /**
     * The span's click callback is routed to imgClick, which handles zoom and parent clicks.
     */
    private OnImageClick imageClick = new OnImageClick() {
        @Override
        public void onclick(int type) {
            imgClick(type);
        }
    };


    /**
     * 像素不压缩的图片域名
     */
    String[] Support_Special_Pic_Domain = {"hw.img.example",
            "oo.img.example",
            "mr.img.example",
            "ek.img.example",
            "hwt.img.example",
            "oot.img.example",
            "mrt.img.example",
            "ekt.img.example"
    };

    /**
     * The context must be an Activity, because it is cast to one to read the screen metrics.
     */
    XUrlImageSpan(Context context, MutuallyTextEntity entity, MTextView tv, int indexOfObject) {
        this.mEntity = entity;
        this.imageUrl = entity.getText();
        this.tv = tv;
        this.mContext = context;
        displayMetrics = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The cap is the screen width minus 100 px and 36 dp, unless the text view provides a
        // positive maximum of its own.
        maxWidth = displayMetrics.widthPixels - 100 - XesDensityUtils.dp2px(36);
        if (tv.getMaxImageWidthPx() > 0) {
            maxWidth = tv.getMaxImageWidthPx();
        }
        initData();
        loadUrl();
    }

    private void initImageSpan() {
        // Overriding getDrawable lets the same span switch from the placeholder to the loaded
        // image without rebuilding the text.
        imageSpan = new MyImageSpan(mContext, placeHolder, 0, mEntity, imageClick) {
            @Override
            public Drawable getDrawable() {
                Drawable drawable = null;
                if (newDrawable != null) {
                    drawable = newDrawable;
                } else {
                    drawable = super.getDrawable();
                }
                return drawable;
            }
        };
    }

    private void loadUrl() {
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        // Type 10 entities are not loaded and keep the placeholder.
        switch (mEntity.getType()) {
            case 10:
                break;
            default:
                // 显示图片
                setImageData();
                break;
        }
    }


    private void initData() {
        // If either stored dimension is zero, the size is worked out from the URL or set to the
        // default.
        if (mEntity.getHeight() == 0 || mEntity.getWidth() == 0) {
            int[] imageSize = getImageSize(imageUrl);
            if (imageSize != null) {
                imgWidth = imageSize[0];
                imgHeight = imageSize[1];
            } else {
                imgHeight = XesDensityUtils.dp2px(30);
                imgWidth = XesDensityUtils.dp2px(30);
            }
        } else {
            imgWidth = mEntity.getWidth();
            imgHeight = mEntity.getHeight();
        }
        getScaleWidth(imgWidth);
        setPlaceHolder();
        initImageSpan();
    }

    public int[] getImageSize(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        // For ".../a_640x480.jpg", s points after the last "_" and e at the last ".", giving
        // "640x480", which becomes [640, 480]. A URL with no "." gives e = -1, so s > e and null
        // is returned.
        int s = path.lastIndexOf("_") + 1;
        int e = path.lastIndexOf(".");
        if (s > e) {
            return null;
        }

        String[] strWidthAndHeightArray = path.substring(s, e).split("x");
        int[] result = new int[2];
        // A missing "x" part or a value that is not a number lands here and returns null.
        try {
            result[0] = Integer.valueOf(strWidthAndHeightArray[0]).intValue();
            result[1] = Integer.valueOf(strWidthAndHeightArray[1]).intValue();
        } catch (Exception e2) {
            return null;
        }
        return result;
    }


    private void setPlaceHolder() {
        if (!TextUtils.isEmpty(imageUrl)) {
            // With an empty URL no placeholder is made, and MyImageSpan receives null.
            placeHolder = getPlaceHolder();
        }
    }

    private Bitmap getPlaceHolder() {
        Bitmap bmp = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.bg_image_default);
        return zoom(bmp);
    }

    private void getScaleWidth(int bitmapWidth) {
        if (bitmapWidth > maxWidth) {
            imgWidth = maxWidth;
            // The height is scaled by the same factor as the width: 1200x800 with maxWidth 900
            // becomes 900x600.
            imgHeight = (int) (1.0f * maxWidth / bitmapWidth * imgHeight);
        }
    }

    /**
     * Each axis is scaled separately to imgWidth by imgHeight, so the source bitmap's own aspect
     * ratio is not kept.
     */
    private Bitmap zoom(Bitmap bitmap) {
        // 获得图片的宽高
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // 设置想要的大小
        int newWidth = imgWidth;
        int newHeight = imgHeight;
        // 计算缩放比例
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    private int getFontHeight(float fontSize) {
        Paint paint = new Paint();
        paint.setTextSize(fontSize);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // The text height from ascent to descent is rounded up, and two more pixels are added.
        return (int) Math.ceil(fm.descent - fm.ascent) + 2;
    }

    private int Sp2Px(Context context, float spValue) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * scale);
    }

    private int getFontWidth(float fontSize) {
        Paint paint = new Paint();
        paint.setTextSize(fontSize);
        paint.getFontMetrics();
        return (int) paint.measureText("我");
    }

    public MyImageSpan getImageSpan() {
        return imageSpan;
    }


    /**
     * A type 9 entity with zoom enabled opens the photo viewer on a black background. Type 10 does
     * nothing. Any other type, or an entity with empty text, forwards the click to the text view's
     * parent.
     */
    private void imgClick(int type) {
        if (!TextUtils.isEmpty(mEntity.getText())) {

            if (mEntity.getType() == 9 && mEntity.isEnableZoom()) {
                PhotoDetailActivity.openPhotoDetailActivity(mContext, mEntity.getText(), Color.BLACK);
            } else {
                switch (mEntity.getType()) {
                    case 10:
                        break;
                    default:
                        // 单图区域点击事件
                        try {
                            ((View) tv.getParent()).callOnClick();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        } else {
            try {
                ((View) tv.getParent()).callOnClick();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void setImageData() {
        ImageLoader.with(mContext).load(imageUrl).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.bg_image_default).asBitmap(new SingleConfig.BitmapListener() {

            @Override
            public void onSuccess(Drawable drawable) {
                // Drawables that are not bitmaps are ignored, so the placeholder stays on screen.
                if (drawable instanceof BitmapDrawable) {
                    BitmapDrawable mDrawable = (BitmapDrawable) drawable;

                    Resources res = tv.getContext().getResources();
                    Bitmap bm = mDrawable.getBitmap();

                    bm = zoom(bm);
                    newDrawable = new BitmapDrawable(res, bm);
                    // The entity records the loaded image's intrinsic size, not the scaled one, so
                    // a span built again from this entity skips the URL parse.
                    mEntity.setWidth(drawable.getIntrinsicWidth());
                    mEntity.setHeight(drawable.getIntrinsicHeight());
                    // Bounds match the scaled bitmap, so the span takes the computed display size.
                    newDrawable.setBounds(0, 0, newDrawable.getIntrinsicWidth(), newDrawable.getIntrinsicHeight());
                    tv.invalidate();
                    // The placeholder is recycled only after newDrawable has replaced it for
                    // drawing.
                    if (placeHolder != null) {
                        placeHolder.recycle();
                    }
                }
            }

            @Override
            public void onFail() {
                // The counter starts at 0 and the check allows up to four retries after the first
                // failure, five attempts in all.
                if (reLoadCount <= 3) {
                    reLoadCount++;
                    loadUrl();
                }
            }
        });
    }

    /**
     * 是否需要处理原始像素
     */
    private boolean supportSpcial(String imgurl) {
        // The match is a plain substring test anywhere in the URL.
        for (String picDomain : Support_Special_Pic_Domain) {
            if (imgurl.contains(picDomain)) {
                return true;
            }
        }
        return false;
    }


    /**
     * 功能描述 : 将图片处理为透明，number：0-100之间取值，0为完全透明，100为完全不透明
     *
     * @param sourceImg 需要处理的图片bitmap
     * @param number    需要处理的百分比
     */
    public static Bitmap getTransparentBitmap(Bitmap sourceImg, int number) {
        int[] argb = new int[sourceImg.getWidth() * sourceImg.getHeight()];
        sourceImg.getPixels(argb, 0, sourceImg.getWidth(), 0, 0,
                sourceImg.getWidth(), sourceImg.getHeight());// 获得图片的ARGB值
        // The 0 to 100 percentage is mapped to an alpha of 0 to 255; for example, 50 gives 127.
        number = number * 255 / 100;
        for (int i = 0; i < argb.length; i++) {
            // The colour bits are kept, and the top byte is replaced with the new alpha.
            argb[i] = (number << 24) | (argb[i] & 0x00FFFFFF);// 修改最高2位的值
        }
        // A new ARGB_8888 bitmap is returned.
        sourceImg = Bitmap.createBitmap(argb, sourceImg.getWidth(),
                sourceImg.getHeight(), Bitmap.Config.ARGB_8888);
        return sourceImg;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    /**
     * If the file cannot be opened, the method returns quietly, and write errors are swallowed.
     * The stream is always closed in finally.
     */
    public void writeFile(String path, String content) {
        File file = new File(path);
        FileOutputStream os;
        try {
            os = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            return;
        }
        try {
            // getBytes without a charset uses the platform's default encoding.
            os.write(content.getBytes());
        } catch (Exception e) {
        } finally {
            try {
                os.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
