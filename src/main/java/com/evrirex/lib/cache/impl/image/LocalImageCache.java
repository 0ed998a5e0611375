/*
 * Singleton memory cache for locally saved bitmaps, built on ImageLruCacheHelper, together with
 * static helpers that write bitmaps as image files and read them back. save and saveInternal put
 * the bitmap into the singleton's memory and write a PNG to the app image folder or to the image
 * cache folder. get and loadInternal try memory first and fall back to decoding that PNG. The
 * singleton is created on the first getInstance call, sized from the device memory class, and
 * needs CacheSDKManager.sAppContext to be set before then.
 */
package com.evrirex.lib.cache.impl.image;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.evrirex.lib.cache.CacheSDKManager;
import com.evrirex.lib.cache.util.CacheFilePathProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 本地图片缓存
 */
public class LocalImageCache extends ImageLruCacheHelper {

    /**
     * Private, so the holder's instance is the only one.
     */
    private LocalImageCache(int cacheSize) {
        super(cacheSize);
    }

    /**
     * The JVM initialises this holder once, thread-safely, on first access to instance, so
     * cacheSize runs only at that point.
     */
    private static class CacheHolder{
        public static LocalImageCache instance = new LocalImageCache(cacheSize());
    }

    private static int cacheSize(){
        ActivityManager am = (ActivityManager) CacheSDKManager.sAppContext.getSystemService(Context.ACTIVITY_SERVICE);
        // One eighth of the per-app memory class, in bytes: a memory class of 128 gives 128 * 1024
        // * 1024 / 8 = 16,777,216.
        return am.getMemoryClass() * 1024 * 1024 / 8;
    }

    public static LocalImageCache getInstance(){
        return CacheHolder.instance;
    }


    /**
     * 保存图片至指定文件夹内
     * @param bitmap 将要保存的bitmap对象
     * @param imgName 保存图片名
     * @return 图片路径
     */
    public static String save(Bitmap bitmap, String imgName) {
        if (bitmap == null || TextUtils.isEmpty(imgName)) {
            return null;
        }
        // The memory entry for the external folder is keyed by imgName; saveInternal and
        // loadInternal key theirs by the internal file path, so the two folders do not share it.
        LocalImageCache.getInstance().dump(imgName, bitmap);
        return saveBitmapToDisk(bitmap, imgName, true);
    }
    public static String saveInternal(Bitmap bitmap, String imgName) {
        if(bitmap == null || TextUtils.isEmpty(imgName)){
            return null;
        }
        LocalImageCache.getInstance().dump(CacheFilePathProvider.getImageCachePath() + imgName + ".png", bitmap);
        return saveBitmapToDisk(bitmap, imgName, false);
    }

    /**
     * 读取已经保存至应用的图片文件
     * @param imgName 图片url
     */
    public static Bitmap get(String imgName) {
        if (TextUtils.isEmpty(imgName))
            return null;

        // A file hit is returned without being put back into memory, so repeated calls decode the
        // file again.
        Bitmap bitmap = LocalImageCache.getInstance().load(imgName);
        if(bitmap == null){
            bitmap = getBitmapFromDisk(imgName, true);
        }
        return bitmap;
    }
    public static Bitmap loadInternal(String imgName) {
        if (TextUtils.isEmpty(imgName))
            return null;

        // The lookup key is built the same way saveInternal builds it, so a bitmap saved there is
        // found here.
        Bitmap bitmap = LocalImageCache.getInstance().load(CacheFilePathProvider.getImageCachePath() + imgName + ".png");
        if(bitmap == null){
            bitmap = getBitmapFromDisk(imgName, false);
        }
        return bitmap;
    }


    /**
     * 将bitmap存储到磁盘
     * @param bitmap 待保存bitmap
     * @param imgName 保存图片名称
     * @param isSaveToSDCard 是否保存到外存
     * @return 图片存储到磁盘的path
     */
    private static String saveBitmapToDisk(Bitmap bitmap, String imgName, boolean isSaveToSDCard) {
        if(bitmap == null || TextUtils.isEmpty(imgName)){
            return null;
        }
        // dir and imgName are joined with nothing between them, giving dir + imgName + ".png".
        String dir = isSaveToSDCard ? CacheFilePathProvider.getAppImageFolderPath() : CacheFilePathProvider.getImageCachePath();
        File file = new File(dir + imgName + ".png");
        FileOutputStream out = null;
        try {
            // An existing file with the same name is overwritten.
            out = new FileOutputStream(file);
            if (bitmap != null) {
                if (bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                    out.flush();
                } else {
                    throw new IOException("compress failed");
                }
            }
        } catch (Exception e) {
            // On an exception or a false compress the partial file is deleted and null is
            // returned.
            file.delete();
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                }
            }
        }
        // Returns getAbsolutePath, while ImageCache.saveBitmapToDisk returns getPath.
        return file.getAbsolutePath();
    }

    /**
     * 保存至磁盘，根据压缩格式决定文件后缀名
     * @param bitmap 将要保存的bitmap对象
     * @param imgName 保存图片名
     * @param format 指定图像压缩格式
     * @param iSaveToSDCard 保存目录(false:data; true:sd)
     * @return 图像保存路径
     */
    public static String saveBitmapToDisk(Bitmap bitmap, String imgName, Bitmap.CompressFormat format, boolean iSaveToSDCard) {
        if(bitmap == null || TextUtils.isEmpty(imgName))
            return null;

        String path = iSaveToSDCard ? CacheFilePathProvider.getAppImageFolderPath(): CacheFilePathProvider.getImageCachePath();
        File file = null;
        // JPEG gets .jpg; PNG and any other format get .png.
        if(Bitmap.CompressFormat.JPEG.equals(format)){
            file = new File( path + imgName + ".jpg");
        }else if(Bitmap.CompressFormat.PNG.equals(format)){
            file = new File( path + imgName + ".png");
        }else{
            file = new File( path + imgName + ".png");
        }

        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);            //输出流
            // Quality 100 is ignored for PNG and means best quality for JPEG.
            if (bitmap != null && bitmap.compress(format, 100, out))
                out.flush();
        } catch (Exception e) {
            file.delete();
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                }
            }
        }
        return file.getAbsolutePath();
    }

    /**
     * 查询保存至应用内的图片
     * @param imgName 图片url
     * @param isLoadFromSDCard 是否从外存读取
     */
    private static Bitmap getBitmapFromDisk(String imgName, boolean isLoadFromSDCard) {
        if(TextUtils.isEmpty(imgName))
            return null;

        String path = isLoadFromSDCard ? CacheFilePathProvider.getAppImageFolderPath() : CacheFilePathProvider.getImageCachePath();
        // Only the .png name is read; decodeFile returns null for a missing or undecodable file.
        return BitmapFactory.decodeFile(path + imgName + ".png");
    }
}
