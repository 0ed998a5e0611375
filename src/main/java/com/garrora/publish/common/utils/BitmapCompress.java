/*
 * Shrinks bitmaps toward a byte limit, 1 MiB by default, in two stages. First it halves width and
 * height when the image is large, then it re-encodes the image as JPEG at falling quality.
 * compressBitmap runs both stages on an RxJava io thread and hands the result to a
 * CompressCallback on the main thread. The stage methods can also be called directly; they return
 * the input unchanged when no compression applies or when it fails.
 */
package com.garrora.publish.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.garrora.publish.framework.logger.BookLogger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/**
 * @Description : 图片压缩类
 */
public class BitmapCompress{

    private static final String TAG = "BitmapComPress";

    /**
     * 1024*1024 = 1,048,576 bytes. It is compared with Bitmap.getByteCount() to decide whether to
     * compress, and with the JPEG length inside the quality loop.
     */
    public static final long MAX_PICTURE_SIZE = 1024*1024L;//最大支持1M文件

    /**
     * 压缩图片
     * @param bitmap 原图
     */
    public static void compressBitmap(Bitmap bitmap,CompressCallback callback) {
        compressBitmap(bitmap,MAX_PICTURE_SIZE,callback);
    }

    /**
     * 压缩图片
     * @param bitmap 原图
     */
    public static void compressBitmap(Bitmap bitmap, long max_picture_size,CompressCallback callback) {
        BookLogger.i(TAG,"compressBitmap");
        if(bitmap == null){
            BookLogger.e(TAG,"compressBitmap,bitmap is null");
            return;
        }
        // An exception thrown during compression goes to onError, where it is only logged and the
        // callback is not called.
        Observable<Bitmap> observable = Observable.create((ObservableEmitter<Bitmap> emitter) -> {
            Bitmap finallyBitmap = compressByQuality(compressBySize(bitmap, max_picture_size),max_picture_size);
            emitter.onNext(finallyBitmap);
        });
        observable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new DefaultObserver<Bitmap>() {
                @Override
                public void onNext(Bitmap compress_bitmap) {
                    // Both stage methods return a non-null bitmap for a non-null input, so the
                    // callback is skipped only when the callback itself is null.
                    if(callback != null && compress_bitmap != null){
                        callback.compressFinish(compress_bitmap);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    BookLogger.e(TAG,"compressBitmap error :"+e.getMessage());
                }

                @Override
                public void onComplete() {

                }
            });
    }

    /**
     * 按尺寸压缩图片
     * @param bitmap 待压缩图片
     * @param max_picture_size 压缩文件大小上限
     */
    public static Bitmap compressBySize(Bitmap bitmap, long max_picture_size) {
        BookLogger.i(TAG,"compressBySize");
        if(bitmap == null){
            BookLogger.e(TAG,"compressBySize,bitmap is null");
            return null;
        }
        Bitmap compress_bitmap;
        // Halving happens only when the in-memory size reaches the limit and both sides are at
        // least 1080 px. Example: 4000x3000 at 4 bytes per pixel is 48,000,000 bytes, which scales
        // to 2000x1500, or 12,000,000 bytes.
        if(bitmap.getByteCount() >= max_picture_size
                && bitmap.getWidth() >= 1080&& bitmap.getHeight() >= 1080){
            BookLogger.i(TAG,"compressBySize start size ="+bitmap.getByteCount());
            final Matrix matrix = new Matrix();
            // 设置图片压缩尺寸缩小一半
            matrix.setScale(0.5f,0.5f);
            try {
                compress_bitmap = Bitmap.createBitmap(bitmap, 0,0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                BookLogger.i(TAG,"compressBySize end size ="+compress_bitmap.getByteCount());
            }catch (Exception e){
                compress_bitmap = null;
                BookLogger.e(TAG,"compressBySize error:"+e.getMessage());
            }

        }else{
            compress_bitmap = null;
        }
        // If no scaling was done, or createBitmap threw, the original bitmap is returned.
        return compress_bitmap != null ? compress_bitmap : bitmap;
    }

    /**
     * 按质量压缩图片
     */
    public static Bitmap compressByQuality(Bitmap bitmap,long max_picture_size) {
        return compressByQuality(bitmap,max_picture_size,false);
    }

    /**
     * 按质量压缩图片
     */
    public static Bitmap compressByQuality(Bitmap bitmap,long max_picture_size, boolean isRecycle) {
        BookLogger.i(TAG,"compressByQuality");
        if(bitmap == null){
            BookLogger.e(TAG,"compressByQuality,bitmap is null");
            return null;
        }
        Bitmap compress_bitmap;
        // A bitmap already under the limit skips encoding and is returned as-is.
        if(bitmap.getByteCount() >= max_picture_size){
            BookLogger.i(TAG,"compressByQuality start size ="+bitmap.getByteCount());
            //需要压缩的流
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int options = 100;
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            // Quality steps down 100, 90, ..., 0, so there are at most 11 encodings. If even
            // quality 0 is over the limit, that quality-0 output is used.
            while (baos.toByteArray().length > max_picture_size && options > 0) {
                // 重置baos即清空baos
                baos.reset();
                // 每次都减少10
                options -= 10;
                bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            }
            try {
                // If decoding fails or yields null, the log call throws and the catch leaves
                // compress_bitmap null, so the original bitmap is returned below.
                compress_bitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()), null,
                        null);
                BookLogger.i(TAG,"compressByQuality option = "+ options+"; end size ="+compress_bitmap.getByteCount());
            }catch (Exception e){
                compress_bitmap = null;
                BookLogger.e(TAG,"compressByQuality error:"+e.getMessage());
            }


        }else{
            compress_bitmap = null;
        }
        if(compress_bitmap == null){
            compress_bitmap = bitmap;
        }
        // The input is recycled only when a new bitmap replaced it and isRecycle is true. The
        // two-argument overload passes false.
        if(bitmap != compress_bitmap){
            if(!bitmap.isRecycled()){
                if(isRecycle){
                    bitmap.recycle();
                }
            }
        }
        return compress_bitmap;
    }

    public interface CompressCallback{
        void compressFinish(Bitmap bitmap);
    }

}
