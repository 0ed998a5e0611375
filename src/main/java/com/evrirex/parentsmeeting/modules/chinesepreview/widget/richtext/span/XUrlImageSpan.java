/*
 * Turns a rich-text entity whose text is an image URL into an image span for an MTextView, with a
 * placeholder shown until the picture arrives. The constructor first reads the usable width from
 * the display. initData then settles the target size from the entity, from a size suffix in the
 * URL, or from a 30dp fallback, and clamps it to that width. It then draws the placeholder and
 * builds the MyImageSpan. loadUrl starts an asynchronous load, except for type 10. On success the
 * bitmap is scaled to the target size and stored in newDrawable, which the span's getDrawable
 * prefers, and the view is redrawn. Clicks arrive through the OnImageClick callback and are routed
 * by imgClick.
 */
package com.evrirex.parentsmeeting.modules.chinesepreview.widget.richtext.span;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.pad.WindowAdaptionUtil;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.parentsmeeting.modules.chinesepreview.R;
import com.evrirex.parentsmeeting.modules.chinesepreview.widget.richtext.MTextView;
import com.evrirex.parentsmeeting.modules.chinesepreview.widget.richtext.entity.MutuallyTextEntity;
import com.evrirex.parentsmeeting.widget.PhotoDetailActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.regex.Pattern;

public class XUrlImageSpan {
    private MyImageSpan imageSpan;
    private boolean isPlaying;
    private Context mContext;
    private int maxWidth;
    private OnImageClick imageClick;
    private String imageUrl;
    private int imgWidth;
    private int imgHeight;
    private MTextView tv;
    private Bitmap placeHolder;

    /**
     * Retry counter for failed loads. onFail checks it with <= 3 before incrementing, so it passes
     * at 0, 1, 2 and 3, giving up to four reloads after the first failure.
     */
    private int reLoadCount = 0;
    /**
     * Stays null until a load succeeds; from then on the span's getDrawable override returns it
     * instead of the placeholder.
     */
    private BitmapDrawable newDrawable;
    private MutuallyTextEntity mEntity;
    private DisplayMetrics displayMetrics;

    /**
     * The calls below must run in this order. getScaleWidth inside initData compares against
     * maxWidth, and setImageData and zoom use the imgWidth and imgHeight that initData sets.
     */
    XUrlImageSpan(Context context, MutuallyTextEntity entity, MTextView tv, int start) {
        imageClick = new OnImageClick() {
            @Override
            public void onclick(int type) {
                imgClick(type);
            }
        };
        mEntity = entity;
        imageUrl = entity.getText();
        this.tv = tv;
        mContext = context;
        displayMetrics = new DisplayMetrics();
        getScaleMaxScreenWidth();
        initData();
        loadUrl();
    }

    //初始化自定义的MImageSpan
    private void initImageSpan() {
        // placeHolder is null here when the URL is empty, because setPlaceHolder only builds it
        // for a non-empty URL.
        imageSpan = new MyImageSpan(mContext, placeHolder, 0, mEntity, imageClick) {
            @Override
            public Drawable getDrawable() {
                if (newDrawable != null) {
                    return newDrawable;
                }
                return super.getDrawable();
            }
        };
    }

    private void loadUrl() {
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        // Type 10 (the audio icon built in XesTextSpan) never loads, so it keeps showing the
        // placeholder bitmap.
        if (mEntity.getType() != 10) {
            setImageData();
        }
    }

    private void initData() {
        // If either stored dimension is zero, both come from the URL instead; for example a name
        // ending in _200x100.png gives 200×100.
        if (mEntity.getHeight() == 0 || mEntity.getWidth() == 0) {
            // 根据imageUrl 获取图片的高和缩放的高宽，特殊逻辑封装
            int[] values = getImageSize(imageUrl);
            if (values != null) {
                imgWidth = values[0];
                imgHeight = values[1];
            } else {
                imgHeight = XesDensityUtils.dp2px(30);
                imgWidth = XesDensityUtils.dp2px(30);
            }
        } else {
            imgWidth = mEntity.getWidth();
            imgHeight = mEntity.getHeight();
        }
        // A clamped width scales imgHeight with it.
        getScaleWidth(imgWidth);
        setPlaceHolder();
        initImageSpan();
    }

    /**
     * 获取最大有效宽度
     */
    private void getScaleMaxScreenWidth() {
        if (mContext == null) {
            return;
        }
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The usable width is the screen width minus 100 px and 36dp; for example 1080 px at
        // density 3 gives 1080 - 100 - 108 = 872. A pad-supported XesBaseActivity replaces this
        // with its content area width.
        maxWidth = displayMetrics.widthPixels - 100 - XesDensityUtils.dp2px(36);
        if (mContext instanceof XesBaseActivity && WindowAdaptionUtil.getPadAdapterRules()
                .isSupportPad((XesBaseActivity) mContext)) {
            maxWidth = ((XesBaseActivity) mContext).getContentAreaWidth();
        }
    }

    /**
     * 获取图片的宽和高
     */
    public int[] getImageSize(String imgUrl) {
        if (TextUtils.isEmpty(imgUrl)) {
            return null;
        }
        // Reads the text between the last '_' and the last '.', so "a_120x80.jpg" gives [120, 80].
        // A URL with no '.' gives endIndex -1 and returns null. Text without an 'x', or with
        // non-numbers, throws inside the try and also returns null.
        final int startIndex = imgUrl.lastIndexOf("_") + 1;
        final int endIndex = imgUrl.lastIndexOf(".");
        if (startIndex > endIndex) {
            return null;
        }
        String size = imgUrl.substring(startIndex, endIndex);
        String[] sizes = size.split("x");
        int[] result = new int[2];
        try {
            result[0] = Integer.valueOf(sizes[0]);
            result[1] = Integer.valueOf(sizes[1]);
            return result;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 获取占位图
     */
    private void setPlaceHolder() {
        if (!TextUtils.isEmpty(imageUrl)) {
            placeHolder = getPlaceHolder();
        }
    }

    private Bitmap getPlaceHolder() {
        Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.bg_latex_default);
        Bitmap bitmapSource = getRealPlaceHolder(bitmap);
        return bitmapSource;
    }

    /**
     * 获取合适的占位图
     */
    private Bitmap getRealPlaceHolder(Bitmap bm) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        int newWidth = imgWidth;
        int newHeight = imgHeight;
        Matrix matrix = new Matrix();
        // The default drawable is shrunk to half size and centered on a transparent bitmap of the
        // target size. For a 200×100 target and an 80×40 source, the 40×20 icon is drawn at offset
        // (80, 40); when the half-size icon is larger than the target the offset goes negative and
        // the icon is cropped.
        matrix.postScale(0.5f, 0.5f); //长和宽放大缩小的比例
        Bitmap resizeBmp = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
        Bitmap bmpWithBorder =
                Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmpWithBorder);
        canvas.drawBitmap(resizeBmp, (newWidth - (width / 2)) / 2, (newHeight - (height / 2)) / 2, null);
        canvas.save();
        canvas.restore();
        // Both intermediate bitmaps are recycled, so only the returned bitmap stays alive.
        bm.recycle();
        resizeBmp.recycle();
        return bmpWithBorder;
    }

    /**
     * 如果图片的宽度大于最大宽度,设置宽度为最大宽度
     */
    private void getScaleWidth(final int width) {
        if (width > maxWidth) {
            // Keeps the aspect ratio when clamping: 1000×500 with maxWidth 800 becomes 800×400.
            // Math.max stops a very thin image from rounding to zero height.
            imgHeight = Math.max(1, (imgHeight * maxWidth) / width);
            imgWidth = maxWidth;
        }
    }

    /**
     * Scales x and y separately to imgWidth×imgHeight, so a bitmap with a different ratio is
     * stretched; 400×300 into 200×100 uses factors 0.5 and 0.333.
     */
    private Bitmap zoom(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int imgWidth2 = imgWidth;
        int imgHeight2 = imgHeight;
        float scaleWidth = ((float) imgWidth2) / width;
        float scaleHeight = ((float) imgHeight2) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    /**
     * 获取字体高度
     */
    private int getFontHeight(float fontSize) {
        Paint paint = new Paint();
        paint.setTextSize(fontSize);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Line height is descent minus ascent rounded up, plus 2 px of padding.
        return (int) Math.ceil(fm.descent - fm.ascent) + 2;
    }

    //sp转px
    private int Sp2Px(Context context, float sp) {
        float scale = context.getResources().getDisplayMetrics().scaledDensity;
        // Converts with scaledDensity, so the user's font scale applies, and truncates toward
        // zero.
        return (int) (sp * scale);
    }

    /**
     * 获取字体的宽度
     */
    private int getFontWidth(float fontSize) {
        Paint paint = new Paint();
        paint.setTextSize(fontSize);
        paint.getFontMetrics();
        // Uses the width of one full-width character as the measure.
        return (int) paint.measureText("我");
    }

    public MyImageSpan getImageSpan() {
        return imageSpan;
    }

    /**
     * 图片点击事件
     */
    private void imgClick(int type) {
        // Type 9 with zoom enabled opens the photo viewer. Type 10 with a URL does nothing. Every
        // other case forwards the click to the text view's parent, and any exception from the cast
        // or the call is printed rather than thrown.
        if (!TextUtils.isEmpty(mEntity.getText())) {
            if (mEntity.getType() == 9 && mEntity.isEnableZoom()) {
                PhotoDetailActivity.openPhotoDetailActivity(mContext, mEntity.getText());
            } else if (mEntity.getType() != 10) {
                try {
                    ((View) tv.getParent()).callOnClick();
                } catch (Exception e) {
                    e.printStackTrace();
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

    /**
     * 加载图片数据
     */
    private void setImageData() {
        // Re-reads the entity text on every call, so a retry starts from the stored URL and does
        // not append a second size suffix.
        imageUrl = mEntity.getText();
        // Only URLs containing a listed domain, and only entities with positive stored width and
        // height, get the size inserted before the first .jpg or .png. For example, a URL ending
        // in /b.jpg?x=1 at 300×200 becomes .../b_300x200.jpg?x=1. The split limit of 2 keeps
        // everything after the extension intact.
        if (supportSpcial(imageUrl) && mEntity.getHeight() > 0 && mEntity.getWidth() > 0) {
            if (imageUrl.contains(".jpg")) {
                String[] dots = imageUrl.split(Pattern.quote(".jpg"), 2);
                if (dots.length > 1) {
                    imageUrl = String.format("%s_%sx%s.jpg%s", dots[0], imgWidth, imgHeight, dots[1]);
                } else {
                    imageUrl = String.format("%s_%sx%s.jpg", dots[0], imgWidth, imgHeight);
                }
            } else if (imageUrl.contains(".png")) {
                String[] dots = imageUrl.split(Pattern.quote(".png"), 2);
                if (dots.length > 1) {
                    imageUrl = String.format("%s_%sx%s.png%s", dots[0], imgWidth, imgHeight, dots[1]);
                } else {
                    imageUrl = String.format("%s_%sx%s.png", dots[0], imgWidth, imgHeight);
                }
            }
        }
        ImageLoader.with(mContext).load(imageUrl).diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.bg_latex_default).asBitmap(new SingleConfig.BitmapListener() {
            @Override
            public void onSuccess(Drawable drawable) {
                // Results that are not BitmapDrawable are ignored, leaving the placeholder in
                // place.
                if (drawable instanceof BitmapDrawable) {
                    BitmapDrawable db = (BitmapDrawable) drawable;
                    Resources res = tv.getContext().getResources();
                    Bitmap bitmap = db.getBitmap();
                    bitmap = zoom(bitmap);
                    newDrawable = new BitmapDrawable(res, bitmap);
                    // Stores the loaded drawable's size from before zoom, so a span built again
                    // from this entity takes the stored-size branch in initData.
                    mEntity.setWidth(drawable.getIntrinsicWidth());
                    mEntity.setHeight(drawable.getIntrinsicHeight());
                    newDrawable.setBounds(0, 0,
                            newDrawable.getIntrinsicWidth(),
                            newDrawable.getIntrinsicHeight());
                    // The view must be redrawn so that getDrawable is queried again and returns
                    // newDrawable.
                    tv.invalidate();
                    // The placeholder can be recycled because getDrawable now returns newDrawable.
                    if (placeHolder != null) {
                        placeHolder.recycle();
                    }
                }
            }

            @Override
            public void onFail() {
                if (reLoadCount <= 3) {
                    reLoadCount++;
                    loadUrl();
                }
            }
        });
    }

    /**
     * Domains whose URLs get a _WxH size suffix in setImageData; a domain matches anywhere in the
     * URL as a substring.
     */
    String[] Support_Special_Pic_Domain = new String[]{
            "hw.pics.example",
            "oo.pics.example",
            "mr.pics.example",
            "ek.pics.example",
            "hwt.pics.example",
            "oot.pics.example",
            "mrt.pics.example",
            "ekt.pics.example"
    };

    private boolean supportSpcial(String t) {
        for (String s : Support_Special_Pic_Domain) {
            if (t.contains(s)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 图片根据透明度渲染
     */
    public static Bitmap getTransparentBitmap(Bitmap sourceImg, int number) {
        // Replaces the alpha of every pixel with a percentage mapped to 0–255 and discards the
        // original alpha. The result is a new bitmap, and the source is not recycled.
        int[] argb = new int[sourceImg.getWidth() * sourceImg.getHeight()];
        sourceImg.getPixels(argb, 0, sourceImg.getWidth(), 0, 0,
                sourceImg.getWidth(), sourceImg.getHeight());// 获得图片的ARGB值
        // Integer arithmetic truncates: 50 gives 50 * 255 / 100 = 127.
        number = number * 255 / 100;
        for (int i = 0; i < argb.length; i++) {
            argb[i] = (number << 24) | (argb[i] & 0xFFFFFF);// 修改最高2位的值
        }
        sourceImg = Bitmap.createBitmap(argb, sourceImg.getWidth(),
                sourceImg.getHeight(), Bitmap.Config.ARGB_8888);
        return sourceImg;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    /**
     * 写文件
     *
     * @param filepath 保存路径
     * @param text     要保存文本
     */
    public void writeFile(String filepath, String text) {
        // Overwrites the file with the text in the platform default charset. If the file cannot be
        // opened the method returns silently, and write errors are swallowed; the stream is closed
        // in finally.
        File file = new File(filepath);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            return;
        }
        try {
            out.write(text.getBytes());
        } catch (Exception e) {
        } finally {
            try {
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The constructor's implementation passes type to imgClick, which decides by the entity's own
     * type instead.
     */
    public interface OnImageClick {
        void onclick(int type);
    }
}
