/*
 * Builds a share poster from an OrderRenewPosterEntity. convert copies the header and QR entries
 * into subclasses that can hold a bitmap. loadBitmap then loads the background asynchronously, and
 * loadHeaderBitmap loads each header image in turn, each callback starting the next load. After
 * the last header, draw composes the background, header images, QR bitmaps and text onto a new
 * bitmap. Progress is reported through the static posterCallback: start first, then end followed
 * by shareBitmap on success, or end followed by shareUrl when the background fails to load.
 */
package com.evrirex.parentsmeeting.modules.xesmall.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.resources.DrawableHelper;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.parentsmeeting.modules.xesmall.entity.orderpay.OrderRenewPosterEntity;

import java.util.ArrayList;
import java.util.List;

public class DrawQrCodeHelper {

    /**
     * The bitmap stays null until its header image loads; draw skips null entries and recycles
     * drawn ones.
     */
    public static class BitmapHeaderEntity extends OrderRenewPosterEntity.HeaderEntity {
        public Bitmap bitmap;

        public Bitmap getBitmap() {
            return bitmap;
        }

        public void setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

    }

    public static class BitmapQrEntity extends OrderRenewPosterEntity.QREntity {
        public Bitmap bitmap;

        public Bitmap getBitmap() {
            return bitmap;
        }

        public void setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
        }
    }

    /**
     * Callback order is start, then end, then shareBitmap (poster drawn) or shareUrl (background
     * failed).
     */
    public interface PosterCallback {

        void start();

        void shareBitmap(Bitmap bitmap);

        void shareUrl(OrderRenewPosterEntity.ShareInfo shareInfo);

        void end();
    }

    /**
     * Static and shared by every poster build; set it before convert, since a null value silences
     * all notifications.
     */
    public static PosterCallback posterCallback;

    public static PosterCallback getPosterCallback() {
        return posterCallback;
    }

    public static void setPosterCallback(PosterCallback posterCallback) {
        DrawQrCodeHelper.posterCallback = posterCallback;
    }

    /**
     * The background is decoded as mutable because a Canvas needs a mutable bitmap. The border is
     * drawn at offset (9, 9), and the same background bitmap is returned, modified.
     */
    public static Bitmap draw(String backgroundUrl, String borderUrl) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inMutable = true;
        Bitmap backgroundBitmap = BitmapFactory.decodeFile(backgroundUrl, options);
        Canvas canvas = new Canvas(backgroundBitmap);
        Bitmap borderBitmap = BitmapFactory.decodeFile(borderUrl);
        canvas.drawBitmap(borderBitmap, 9, 9, null);
        return backgroundBitmap;
    }

    /**
     * Safe for null and for bitmaps that were already recycled.
     */
    public static void recycleBmp(Bitmap bmp) {
        if (bmp != null && !bmp.isRecycled()) {
            bmp.recycle();
        }
    }

    /**
     * 画图
     */
    public static void draw(Bitmap bgroundBmp, List<BitmapHeaderEntity> headerEntities,
                            List<BitmapQrEntity> qrEntities, List<OrderRenewPosterEntity.TextEntity> texts) {

        // Draws onto a new bitmap of the same size and config so that bgroundBmp itself is not
        // changed.
        Bitmap newBitmap = Bitmap.createBitmap(bgroundBmp.getWidth(), bgroundBmp.getHeight(), bgroundBmp.getConfig());
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawBitmap(bgroundBmp, 0, 0, null);
        // 画头像
        if (headerEntities != null && !headerEntities.isEmpty()) {
            for (BitmapHeaderEntity headerEntity : headerEntities) {
                if (headerEntity.getBitmap() != null) {
                    // Shape 1 draws a circle whose centre is (x, y) and whose radius is half the
                    // bitmap height. For a 100 px high image at (200, 300), the radius is 50 and
                    // the shader is shifted to (150, 250), so the image fills the circle.
                    if (headerEntity.getShape() == 1) {
                        BitmapShader bitmapShader = new BitmapShader(headerEntity.getBitmap(), Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                        paint.setStyle(Paint.Style.FILL);
                        paint.setShader(bitmapShader);
                        int radius = headerEntity.getBitmap().getHeight() / 2;
                        int cx = headerEntity.getX();
                        int cy = headerEntity.getY();
                        Matrix matrix = new Matrix();
                        matrix.setTranslate(cx - radius, cy - radius);
                        bitmapShader.setLocalMatrix(matrix);
                        canvas.drawCircle(cx, cy, radius, paint);
                    } else {
                        // For other shapes, x and y are the top-left corner and the bitmap is
                        // drawn at its own size.
                        canvas.drawBitmap(headerEntity.getBitmap(), headerEntity.getX(), headerEntity.getY(), null);
                    }
                    // Recycled immediately after drawing, so these entries cannot be drawn a
                    // second time.
                    recycleBmp(headerEntity.getBitmap());
                }
            }
        }

        // 画二维码
        if (qrEntities != null && !qrEntities.isEmpty()) {
            for (BitmapQrEntity qrEntity : qrEntities) {
                if (qrEntity.getBitmap() != null) {
                    canvas.drawBitmap(qrEntity.getBitmap(), qrEntity.getX(), qrEntity.getY(), null);
                    recycleBmp(qrEntity.getBitmap());
                }
            }
        }

        // 画文字
        if (texts != null && !texts.isEmpty()) {
            for (OrderRenewPosterEntity.TextEntity text : texts) {
                String txt = text.getText();
                Paint paint = new Paint();
                // The colour must be a string Color.parseColor accepts, such as "#FF0000", and the
                // size must be an integer string; otherwise parsing throws. The y value is the
                // text baseline.
                paint.setColor(Color.parseColor(text.getColor()));
                paint.setTextSize(Integer.parseInt(text.getSize()));
                canvas.drawText(txt, text.getX(), text.getY(), paint);
            }
        }

        // end is always called before shareBitmap.
        if (posterCallback != null) {
            posterCallback.end();
        }

        // 图片回调
        if (posterCallback != null) {
            posterCallback.shareBitmap(newBitmap);
        }

    }


    /**
     * start is reported before any loading begins. Null header or QR lists become empty lists, so
     * the size checks further down the chain never see null.
     */
    public static void convert(OrderRenewPosterEntity orderRenewPosterEntity) {
        if (posterCallback != null) {
            posterCallback.start();
        }
        List<OrderRenewPosterEntity.HeaderEntity> headerEntities = orderRenewPosterEntity.getHeaderEntities();
        List<BitmapHeaderEntity> bitmapHeaderEntities = new ArrayList<>();
        if (headerEntities != null) {
            for (OrderRenewPosterEntity.HeaderEntity entity : headerEntities) {
                BitmapHeaderEntity bitmapHeaderEntity = new BitmapHeaderEntity();
                bitmapHeaderEntity.setHeadUrl(entity.getHeadUrl());
                bitmapHeaderEntity.setH(entity.getH());
                bitmapHeaderEntity.setW(entity.getW());
                bitmapHeaderEntity.setX(entity.getX());
                bitmapHeaderEntity.setY(entity.getY());
                bitmapHeaderEntity.setShape(entity.getShape());
                bitmapHeaderEntities.add(bitmapHeaderEntity);
            }
        }
        List<OrderRenewPosterEntity.QREntity> qrEntities = orderRenewPosterEntity.getQrEntities();
        List<BitmapQrEntity> bitmapQrEntities = new ArrayList<>();
        if (qrEntities != null) {
            for (OrderRenewPosterEntity.QREntity entity : qrEntities) {
                BitmapQrEntity bitmapQrEntity = new BitmapQrEntity();
                bitmapQrEntity.setDataCon(entity.getDataCon());
                bitmapQrEntity.setH(entity.getH());
                bitmapQrEntity.setW(entity.getW());
                bitmapQrEntity.setX(entity.getX());
                bitmapQrEntity.setY(entity.getY());
                bitmapQrEntities.add(bitmapQrEntity);
            }
        }
        loadBitmap(orderRenewPosterEntity.getBgUrl(), bitmapHeaderEntities, bitmapQrEntities, orderRenewPosterEntity.getTextEntities(), orderRenewPosterEntity.getShareInfo());
    }

    public static void loadBitmap(String bgUrl, final List<BitmapHeaderEntity> headerEntities, final List<BitmapQrEntity> qrEntities, final List<OrderRenewPosterEntity.TextEntity> texts, final OrderRenewPosterEntity.ShareInfo shareInfo) {
        // Asynchronous: on success the header chain starts at index 0; on failure the poster is
        // abandoned and the share info is passed to shareUrl.
        ImageLoader.with(BaseApplication.getContext()).load(bgUrl).asBitmap(new SingleConfig.BitmapListener() {
            @Override
            public void onSuccess(Drawable drawable) {
                Bitmap bgroundBmp = DrawableHelper.drawable2bitmap(drawable);
                loadHeaderBitmap(bgroundBmp, headerEntities, qrEntities, texts, 0);
            }

            @Override
            public void onFail() {
                if (posterCallback != null) {
                    posterCallback.end();
                    posterCallback.shareUrl(shareInfo);
                }
            }
        });
    }

    /**
     * Recursive through load callbacks: with two headers, index 0 loads, then 1 loads, then index
     * 2 reaches the size and triggers draw. A failed load moves on and leaves that entry's bitmap
     * null, so draw skips it.
     */
    public static void loadHeaderBitmap(final Bitmap bgroundBmp, final List<BitmapHeaderEntity> headerEntities, final List<BitmapQrEntity> qrEntities, final List<OrderRenewPosterEntity.TextEntity> texts, final int index) {
        Log.v("loadHeaderBitmap", "index: " + index);
        if (index >= headerEntities.size()) {
            loadQrBitmap(qrEntities, 0);
            // Runs inside the last load callback, so the drawing and its callbacks happen after
            // every header load has finished.
            draw(bgroundBmp, headerEntities, qrEntities, texts);
            return;
        }
        final BitmapHeaderEntity bitmapHeaderEntity = headerEntities.get(index);
        ImageLoader.with(BaseApplication.getContext()).load(bitmapHeaderEntity.getHeadUrl()).asBitmap(new SingleConfig.BitmapListener() {
            @Override
            public void onSuccess(Drawable drawable) {
                Bitmap headerBitmap = DrawableHelper.drawable2bitmap(drawable);
                bitmapHeaderEntity.setBitmap(headerBitmap);
                loadHeaderBitmap(bgroundBmp, headerEntities, qrEntities, texts, index + 1);
            }

            @Override
            public void onFail() {
                loadHeaderBitmap(bgroundBmp, headerEntities, qrEntities, texts, index + 1);
            }
        });
    }

    /**
     * Loads header images in order without drawing; the first failure stops the chain, leaving
     * later entries unloaded.
     */
    public static void loadHeaderBitmap(final List<BitmapHeaderEntity> headerEntities, final int index) {
        if (index >= headerEntities.size()) {
            return;
        }
        final BitmapHeaderEntity bitmapHeaderEntity = headerEntities.get(index);
        ImageLoader.with(BaseApplication.getContext()).load(bitmapHeaderEntity.getHeadUrl()).asBitmap(new SingleConfig.BitmapListener() {
            @Override
            public void onSuccess(Drawable drawable) {
                Bitmap headerBitmap = DrawableHelper.drawable2bitmap(drawable);
                bitmapHeaderEntity.setBitmap(headerBitmap);
                loadHeaderBitmap(headerEntities, index + 1);
            }

            @Override
            public void onFail() {
            }
        });
    }

    public static void loadQrBitmap(final List<BitmapQrEntity> qrEntities, final int index) {
        if (index >= qrEntities.size()) {
            return;
        }
        final BitmapQrEntity qrEntity = qrEntities.get(index);
    }


}
