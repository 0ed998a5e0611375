/*
 * Two-level bitmap cache. The constructor sizes the shared memory cache through
 * ImageLruCacheHelper and opens the shared disk cache through ImageDiskLruCacheHelper, and the
 * instance methods read and write both levels together. get looks in memory first and then on
 * disk, and a disk hit is copied back into memory by loadImageFromDisk; put writes memory before
 * disk. The static save, saveInternal, load and loadInternal methods work apart from the disk LRU.
 * They write or decode plain PNG files in the app image folder or the image cache folder, and they
 * share only the memory cache, under keys that differ per folder.
 */
package com.evrirex.lib.cache.impl.image;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.evrirex.lib.cache.util.CacheFilePathProvider;
import com.evrirex.lib.cache.util.Digester;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 存储图片缓存
 */
public class ImageCache {

    /**
     * Held only so initDiskCache can read the package version and hand the context to the disk
     * helper.
     */
    private Context mContext;

    /**
     * The helpers are called statically, so building another ImageCache reopens the disk cache
     * shared by every instance; openCache closes the previous cache first.
     */
    public ImageCache(Context context,int maxMemoryCacheSize,int maxDiskCacheSize,long expireTime){
        this.mContext = context;
        initMemoryCache(maxMemoryCacheSize);
        initDiskCache(maxDiskCacheSize,expireTime);
    }

    /**
     * 初始化内存缓存
     */
    private void initMemoryCache(int maxMemoryCacheSize) {
        ImageLruCacheHelper.openCache(maxMemoryCacheSize);
    }

    /**
     * 初始化磁盘缓存
     */
    private void initDiskCache(int maxDiskCacheSize, long expireTime) {
        // Stays 1 when the package lookup fails; otherwise versionCode becomes the version passed
        // to DiskLruCache.open.
        int appVersion = 1;
        try {
            PackageInfo packageInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            appVersion = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ImageDiskLruCacheHelper.openCache(mContext, appVersion, maxDiskCacheSize,expireTime);
    }

    /**
     * A disk hit also fills the memory cache through loadImageFromDisk; null means neither level
     * returned a bitmap for the key.
     */
    public Bitmap get(String key){
        Bitmap bitmap = loadImageFromMemory(key);
        if(bitmap != null) return bitmap;

        // A key that hasCache reports as present but that fails to load or decode still ends in
        // null.
        if(ImageDiskLruCacheHelper.hasCache(key)) return loadImageFromDisk(key);

        return null;
    }

    public void put(String key,Bitmap bitmap){

        // Empty keys and null bitmaps are ignored. Memory is written first, so an IOException from
        // the disk write leaves the bitmap cached in memory only.
        if(TextUtils.isEmpty(key) || bitmap == null) return;
        try{
            putImageIntoMemoryCache(key,bitmap);
            putImageIntoDiskCache(key, bitmap);
        }catch (IOException e){
            e.printStackTrace();
        }
    }

    public void remove(String key){
        ImageLruCacheHelper.remove(key);
        try {
            // The disk helper's remove passes its key straight to DiskLruCache, so the key is
            // hashed here the same way dump and load hash it internally.
            ImageDiskLruCacheHelper.remove(Digester.hashUp(key));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void clear(){
        ImageLruCacheHelper.clear();
        try {
            // The memory cache is already cleared even if deleting the disk cache throws; the
            // IOException is only logged.
            ImageDiskLruCacheHelper.clear();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /* *************************** 保存至内存缓存 ***************************** */
    /**
     * 保存至内存缓存
     */
    public void putImageIntoMemoryCache(String key, Bitmap bitmap) {
        ImageLruCacheHelper.dump(key, bitmap);
    }

    /**
     * 从内存读取
     */
    public Bitmap loadImageFromMemory(String key) {
        Bitmap bitmap = ImageLruCacheHelper.load(key);
        if (bitmap != null) {
            return bitmap;
        }
        return null;
    }

    /* *************************** 保存至磁盘缓存 ***************************** */
    /**
     * 保存至磁盘缓存
     * @param key 存储图片key
     * @param bitmap 存储图片实体
     * @throws IOException
     */
    public void putImageIntoDiskCache(String key, Bitmap bitmap) throws IOException {
        // The helper takes the bitmap first and hashes the key itself; it throws
        // IllegalStateException while the disk cache is not open.
        ImageDiskLruCacheHelper.dump(bitmap, key);
    }

    /**
     * 从磁盘读取
     * @param key 存储图片key
     */
    public Bitmap loadImageFromDisk(String key) {
        Bitmap bitmap = null;
        try {
            // An IOException is logged and null is returned, the same result as a missing entry.
            bitmap = ImageDiskLruCacheHelper.load(key);
            if (bitmap != null) {
                //图片存在磁盘，保存到内存
                putImageIntoMemoryCache(key, bitmap);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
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
        ImageLruCacheHelper.dump(imgName, bitmap);
        return saveBitmapToDisk(bitmap, imgName, true);
    }
    public static String saveInternal(Bitmap bitmap, String imgName) {
        if(bitmap == null || TextUtils.isEmpty(imgName)){
            return null;
        }
        ImageLruCacheHelper.dump(CacheFilePathProvider.getImageCachePath() + imgName + ".png", bitmap);
        return saveBitmapToDisk(bitmap, imgName, false);
    }

    /**
     * 读取已经保存至应用的图片文件
     * @param imgName 图片url
     */
    public static Bitmap load(String imgName) {
        if (TextUtils.isEmpty(imgName))
            return null;

        // A file hit is decoded from the app image folder but not put back into memory, so later
        // calls decode the file again.
        Bitmap bitmap = ImageLruCacheHelper.load(imgName);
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
        Bitmap bitmap = ImageLruCacheHelper.load(CacheFilePathProvider.getImageCachePath() + imgName + ".png");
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
    public static String saveBitmapToDisk(Bitmap bitmap, String imgName, boolean isSaveToSDCard) {
        if(bitmap == null || TextUtils.isEmpty(imgName)){
            return null;
        }
        // dir and imgName are joined with no separator added, so the file name is exactly dir +
        // imgName + ".png".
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
                    file.delete();
                    return null;
                }
            }
        } catch (Exception e) {
            // A write that throws removes the partial file and null is returned. A compress that
            // returns false does the same.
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
        // getPath returns the path as it was built, dir + imgName + ".png".
        return file.getPath();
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
        if (bitmap == null || TextUtils.isEmpty(imgName))
            return null;

        String path = iSaveToSDCard ? CacheFilePathProvider.getAppImageFolderPath(): CacheFilePathProvider.getImageCachePath();
        File file = null;
        // JPEG gets .jpg; PNG and every other format get .png, so a WEBP image is written under a
        // .png name.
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
            else {
                file.delete();
                return null;
            }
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
        return file.getPath();
    }

    /**
     * 查询保存至应用内的图片
     * @param imgName 图片url
     * @param isLoadFromSDCard 是否从外存读取
     */
    public static Bitmap getBitmapFromDisk(String imgName, boolean isLoadFromSDCard) {
        if(TextUtils.isEmpty(imgName))
            return null;

        String path = isLoadFromSDCard ? CacheFilePathProvider.getAppImageFolderPath() : CacheFilePathProvider.getImageCachePath();
        // Only the .png name is tried, so a file written above with the JPEG format is not read
        // here; decodeFile returns null for a missing or undecodable file.
        return BitmapFactory.decodeFile(path + imgName + ".png");
    }
}
