/*
 * Turns an entity whose text is an image address into a span that first shows a placeholder and
 * then the downloaded image. The display size comes from the entity if it has both dimensions,
 * else from a "_WxH" suffix in the address, else a 30dp square. A width over the available width
 * is scaled down. The constructor order matters: maxWidth is computed, then the size, placeholder
 * and span are built, and only then does the load start. On success the anonymous span's
 * getDrawable returns the zoomed bitmap and the view is invalidated; on failure the load is
 * retried. Taps come in through imageClick.
 */
package com.evrirex.parentsmeeting.widget.richtext.span;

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
import android.text.style.DynamicDrawableSpan;
import android.util.DisplayMetrics;
import android.view.View;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.pad.WindowAdaptionUtil;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.parentsmeeting.base.R;
import com.evrirex.parentsmeeting.widget.PhotoDetailActivity;
import com.evrirex.parentsmeeting.widget.richtext.MTextView;
import com.evrirex.parentsmeeting.widget.richtext.entity.MutuallyTextEntity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.regex.Pattern;

public class XUrlImageSpan {
    /**
     * Incremented on each failure while it is still at most 3, so a load that keeps failing is
     * retried four times after the first attempt.
     */
    private int reLoadCount = 0;

    private MTextView tv;
    /**
     * 原始数据
     */
    private MutuallyTextEntity mEntity;

    private MyImageSpan imageSpan;
    private Context mContext;
    private String imageUrl;
    private int imgWidth;
    private int imgHeight;
    /**
     * Stays null until a load succeeds; until then getDrawable falls back to the superclass's
     * placeholder drawable.
     */
    private BitmapDrawable newDrawable;
    private boolean isPlaying;
    private Bitmap placeHolder;
    private int maxWidth;
    private DisplayMetrics displayMetrics;
    private OnImageClick imageClick = new OnImageClick() {
        @Override
        public void onclick(int status) {
            imgClick(status);
        }
    };

    XUrlImageSpan(Context context, MutuallyTextEntity entity, MTextView textView, int status) {
        mEntity = entity;
        imageUrl = entity.getText();
        tv = textView;
        mContext = context;
        displayMetrics = new DisplayMetrics();
        // Must run before initData, because getScaleWidth compares the image width against
        // maxWidth.
        getScaleMaxScreenWidth();
        initData();
        loadUrl();
    }

    private void initImageSpan() {
        // Whenever getDrawable is called, the override returns the loaded image once one exists
        // and otherwise defers to the superclass.
        imageSpan = new MyImageSpan(mContext, placeHolder, DynamicDrawableSpan.ALIGN_BOTTOM, mEntity, imageClick) {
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
        // With no address, no request is made; setPlaceHolder has also left placeholder null in
        // this case.
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        // 10 为挖空类型，不加载图片
        if (mEntity.getType() != 10){
            setImageData();
        }
    }

    private void initData() {
        // If either dimension is 0, both are taken from the address or the default instead.
        if (mEntity.getHeight() == 0 || mEntity.getWidth() == 0) {
            //如果json带有大小信息,则以json信息为准(理论应该全有,为了兼容旧数据做一次补偿)
            int[] imgSize = getImageSize(imageUrl);
            if (imgSize != null) {
                imgWidth = imgSize[0];
                imgHeight = imgSize[1];
            } else {
                imgHeight = XesDensityUtils.dp2px(30);
                imgWidth = XesDensityUtils.dp2px(30);
            }
        } else {
            imgWidth = mEntity.getWidth();
            imgHeight = mEntity.getHeight();
        }
        // A width over the limit is clamped and the height is scaled with it, so wide images keep
        // their aspect ratio.
        getScaleWidth(imgWidth);
        setPlaceHolder();
        initImageSpan();
    }

    private void getScaleMaxScreenWidth() {
        if (mContext == null) {
            return;
        }
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Example: a screen 1080px wide at density 3 gives 1080 - 100 - 108 = 872. On pads the
        // rules support, the content area width replaces this value.
        maxWidth = displayMetrics.widthPixels
                - 100
                - XesDensityUtils.dp2px(36);
        if (mContext instanceof XesBaseActivity) {
            if(WindowAdaptionUtil.getPadAdapterRules().isSupportPad((XesBaseActivity) mContext)){
                maxWidth = ((XesBaseActivity) mContext).getContentAreaWidth();
            }
        }
    }


    /**
     * 根据url截取具体的宽高信息
     *
     * @param url
     * @return
     */
    public int[] getImageSize(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // Example: "pic_640x480.png" gives "640x480" and then [640, 480]. With no "." in the
        // address, endIndex is -1, so null is returned.
        int startIndex = url.lastIndexOf("_") + 1;
        int endIndex = url.lastIndexOf(".");

        if (startIndex > endIndex) {
            return null;
        }
        String sizes = url.substring(startIndex, endIndex);
        String[] items = sizes.split("x");
        int[] res = new int[2];
        try {
            res[0] = Integer.valueOf(items[0]);
            res[1] = Integer.valueOf(items[1]);
        } catch (Exception e) {
            return null;
        }
        return res;
    }

    private void setPlaceHolder() {
        if (!TextUtils.isEmpty(imageUrl)) {
            placeHolder = getPlaceHolder();
        }
    }

    /**
     * 获取当前的占位图
     *
     * @return
     */
    private Bitmap getPlaceHolder() {
        Bitmap mBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.bg_latex_default);
        mBitmap = getRealPlaceHolder(mBitmap);
        return mBitmap;
    }

    /**
     * 加载占位图
     *
     * @return
     */
    private Bitmap getRealPlaceHolder(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int newWidth = imgWidth;
        int newHeight = imgHeight;
        // 计算缩放比例
        Matrix matrix = new Matrix();
        // Halves the default image and centres it on a transparent bitmap of display size.
        // Example: a 200x100 resource on a 300x150 target is drawn at 100x50, with left = 100 and
        // top = 50. A target smaller than the halved image gives a negative offset, which crops
        // it.
        matrix.postScale(0.5f, 0.5f);
        // 取得想要缩放的matrix参数
        Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h,
                matrix, true);
        Bitmap returnBitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
        Canvas cavas = new Canvas(returnBitmap);
        //将缩小后的图居中画到cavas上
        int left = (newWidth - w / 2) / 2;
        int top = (newHeight - h / 2) / 2;
        cavas.drawBitmap(newBitmap, left, top, null);
        cavas.save();
        cavas.restore();
        // Both intermediate bitmaps are recycled, so only the returned bitmap stays usable.
        bitmap.recycle();
        newBitmap.recycle();
        return returnBitmap;
    }

    /**
     * 设置图片真实宽度
     */
    private void getScaleWidth(int width) {

        if (width > maxWidth) {
            // Example: 1200x600 with maxWidth 872 gives a height of 600 * 872 / 1200 = 436. The
            // long product avoids int overflow, and the max keeps the height at least 1.
            imgHeight = Math.max(1, (int) ((long) imgHeight * maxWidth / width));
            imgWidth = maxWidth;
        }
    }

    /**
     * 缩放图片
     */
    private Bitmap zoom(Bitmap bitmap) {
        // 获取这个图片的宽和高
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();

        int newWidth = imgWidth;
        int newHeight = imgHeight;
        // 计算缩放比例
        Matrix matrix = new Matrix();
        // Scales each axis separately to the computed display size, so the loaded bitmap's own
        // aspect ratio is not kept. Example: 400x300 to 872x436 scales by 2.18 and about 1.45.
        matrix.postScale(newWidth * 1f / w, newHeight * 1f / h);
        // 取得想要缩放的matrix参数
        Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h,
                matrix, true);
        return newBitmap;
    }

    /**
     * 获取合适的高度
     */
    private int getFontHeight(float fontSize) {
        Paint paint = new Paint();
        paint.setTextSize(fontSize);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // The ascent-to-descent span, rounded up, plus 2px.
        return (int) Math.ceil(fm.descent - fm.ascent) + 2;
    }

    private int Sp2Px(Context context, float sp) {
        // The result is truncated toward zero, not rounded.
        int x = (int) (sp * context.getResources().getDisplayMetrics().scaledDensity);
        return x;
    }

    /**
     * 获取合适的宽度
     */
    private int getFontWidth(float fontSize) {
        Paint paint = new Paint();
        paint.setTextSize(fontSize);
        paint.getFontMetrics();
        // The advance width of one CJK glyph at the given size.
        return (int) paint.measureText("我");
    }


    public MyImageSpan getImageSpan() {
        return imageSpan;
    }


    public interface OnImageClick {
        void onclick(int status);
    }


    /**
     * For an entity with an image: type 9 with zoom enabled opens the photo viewer, type 10
     * ignores the tap, and any other type forwards a click to the TextView's parent. Without an
     * image, the tap is always forwarded. Casting or null-parent failures are caught and printed.
     */
    private void imgClick(int status) {
        if (!TextUtils.isEmpty(mEntity.getText())) {
            //放大缩小
            if (mEntity.getType() == 9 && mEntity.isEnableZoom()) {
                PhotoDetailActivity.openPhotoDetailActivity(mContext, mEntity.getText());
            } else if (mEntity.getType() != 10) {
                //挖空类型不响应点击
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

    private void setImageData() {
        // Re-reads the address from the entity on every call, so a retry does not add the size
        // suffix a second time.
        imageUrl = mEntity.getText();
        // Only for the listed domains and only when the entity already has both sizes. The scaled
        // size is inserted before the first ".jpg" (checked first) or ".png", and any tail is
        // kept. Example: "a.png?v=1" at 300x200 becomes "a_300x200.png?v=1".
        if (supportSpcial(imageUrl) && mEntity.getHeight() > 0 && mEntity.getWidth() > 0) {
            if (imageUrl.contains(".jpg")) {
                String[] imgs = imageUrl.split(Pattern.quote(".jpg"), 2);
                if (imgs.length > 1) {
                    imageUrl = String.format("%s_%sx%s.jpg%s", imgs[0], imgWidth, imgHeight, imgs[1]);
                } else {
                    imageUrl = String.format("%s_%sx%s.jpg", imgs[0], imgWidth, imgHeight);
                }
            } else if (imageUrl.contains(".png")) {
                String[] imgs = imageUrl.split(Pattern.quote(".png"), 2);
                if (imgs.length > 1) {
                    imageUrl = String.format("%s_%sx%s.png%s", imgs[0], imgWidth, imgHeight, imgs[1]);
                } else {
                    imageUrl = String.format("%s_%sx%s.png", imgs[0], imgWidth, imgHeight);
                }
            }
        }

        ImageLoader.with(mContext).load(imageUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.bg_latex_default)
                .asBitmap(new SingleConfig.BitmapListener() {
                    @Override
                    public void onSuccess(Drawable drawable) {
                        // Drawables that are not bitmaps are ignored, and the placeholder stays.
                        if (drawable instanceof BitmapDrawable) {
                            BitmapDrawable bd = (BitmapDrawable) drawable;
                            Resources resources = tv.getContext().getResources();
                            Bitmap zoom = zoom(bd.getBitmap());
                            newDrawable = new BitmapDrawable(resources, zoom);
                            // Stores the loaded drawable's intrinsic size on the entity. A span
                            // built later from the same entity then takes its size from here
                            // instead of parsing the address.
                            mEntity.setWidth(drawable.getIntrinsicWidth());
                            mEntity.setHeight(drawable.getIntrinsicHeight());
                            // Gives the new drawable bounds equal to its own size, so it draws at
                            // the zoomed display size.
                            newDrawable.setBounds(0, 0, newDrawable.getIntrinsicWidth(), newDrawable.getIntrinsicHeight());
                            tv.invalidate();
                            if (placeHolder != null) {
                                placeHolder.recycle();
                            }
                        }
                    }

                    @Override
                    public void onFail() {
                        if (reLoadCount <= 3) {
                            reLoadCount += 1;
                            loadUrl();
                        }
                    }
                });


    }

    String[] Support_Special_Pic_Domain = new String[]{"hw.img.example",
            "oo.img.example", "mr.img.example", "ek.img.example",
            "hwt.img.example", "oot.img.example", "mrt.img.example", "ekt.img.example"};

    private boolean supportSpcial(String url) {
        for (String s : Support_Special_Pic_Domain) {
            if (url.contains(s)) {
                return true;
            }
        }
        return false;
    }

    public static Bitmap getTransparentBitmap(Bitmap sourceImg, int number) {
        int[] argb = new int[sourceImg.getWidth() * sourceImg.getHeight()];
        sourceImg.getPixels(argb, 0, sourceImg.getWidth(), 0, 0, sourceImg.getWidth(), sourceImg.getHeight());//得到该图片的像素数组内容
        // Turns a percentage into an alpha value. Example: 50 gives 50 * 255 / 100 = 127.
        number = number * 255 / 100;
        for (int i = 0; i < argb.length; i++) {
            // Replaces every pixel's alpha, including fully transparent ones, and keeps the colour
            // channels. The result is a new bitmap.
            argb[i] = (number << 24) | (argb[i] & 0x00FFFFFF);//修改最高2位的值
        }
        sourceImg = Bitmap.createBitmap(argb, sourceImg.getWidth(), sourceImg.getHeight(), Bitmap.Config.ARGB_8888);
        return sourceImg;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void writeFile(String path, String content) {
        File file = new File(path);
        FileOutputStream stream;
        try {
            // An existing file at this path is truncated. A path that cannot be opened, such as
            // one in a missing folder, makes the method return quietly.
            stream = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            return;
        }
        try {
            // Encodes with the platform's default charset.
            stream.write(content.getBytes());
        } catch (Exception e) {
            // 写入失败时忽略，仍关闭流
        } finally {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}
