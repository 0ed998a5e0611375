/*
 * Static holder of one process-wide DiskLruCache for bitmaps, reached by ImageCache and
 * JDImageLoader through these methods. openCache must run first: dump and load throw
 * IllegalStateException while mCache is null, and the other methods use mCache directly. Keys
 * given to dump, load and hasCache pass through Digester.hashUp before they reach the cache, while
 * remove uses its key unchanged. Each entry holds one value, a PNG-compressed bitmap at index 0.
 */
package com.evrirex.lib.cache.impl.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.evrirex.lib.cache.disc.DiskLruCache;
import com.evrirex.lib.cache.util.Digester;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;


public class ImageDiskLruCacheHelper {

    /**
     * Replaced on each openCache call; it stays null until an open succeeds.
     */
    private static DiskLruCache mCache;

    private ImageDiskLruCacheHelper() {
    }

    /**
     * 开启磁盘缓存
     * @param context context
     * @param version 版本号
     * @param diskCacheSize 磁盘缓存空间大小
     */
    public static void openCache(Context context, int version, int diskCacheSize,long lifeCycle) {
        try {
            String cachePath;
            // The external cache dir is used when external storage is mounted or not removable and
            // getExternalCacheDir returns a directory; otherwise the internal cache dir is used.
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
                if (context.getExternalCacheDir() == null) {
                    cachePath = context.getCacheDir().getPath();
                } else {
                    cachePath = context.getExternalCacheDir().getPath();
                }
            } else {
                cachePath = context.getCacheDir().getPath();
            }
            // One value per entry, so dump and load always use index 0. Any previous cache is closed
            // first; if opening throws, mCache stays null and the error is only logged.
            if (mCache != null) {
                mCache.close();
                mCache = null;
            }
            mCache = DiskLruCache.open(new File(cachePath), version, 1, diskCacheSize,lifeCycle);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加Bitmap磁盘缓存
     * @param bitmap Bitmap
     * @param keyCache 缓存key值
     */
    public static void dump(Bitmap bitmap, String keyCache) throws IOException {
        if (mCache == null) {
            throw new IllegalStateException("Must call openCache() first!");
        }

        // When edit returns null, nothing is written and no error is raised.
        DiskLruCache.Editor editor = mCache.edit(Digester.hashUp(keyCache));
        if (editor != null) {
            OutputStream os = editor.newOutputStream(0);
            boolean written;
            try {
                written = bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            } finally {
                // The stream is closed before commit or abort, and also when compress throws.
                os.close();
            }
            // Only a successful compress is committed; a false result aborts the edit, so no
            // partial entry is kept.
            if (written) {
                editor.commit();
            } else {
                editor.abort();
            }
        }
    }

    /**
     * 读取磁盘缓存
     * @param keyCache 缓存key值
     * @return Bitmap缓存
     */
    public static Bitmap load(String keyCache) throws IOException {
        if (mCache == null) {
            throw new IllegalStateException("Must call openCache() first!");
        }

        Bitmap bitmap = null;
        // A null snapshot means there is no entry for the hashed key, and null is returned.
        DiskLruCache.Snapshot snapShot = mCache.get(Digester.hashUp(keyCache));

        if (snapShot != null) {
            InputStream is = snapShot.getInputStream(0);
            try {
                // decodeStream returns null when the stored bytes are not a decodable image.
                bitmap = BitmapFactory.decodeStream(is);
            } finally {
                is.close();
            }
        }

        return bitmap;
    }

    /**
     * 判断磁盘是否存在缓存
     * @param keyCache 缓存key值
     * @return 是否存在
     */
    public static boolean hasCache(String keyCache) {
        try {
            // Uses the same hashing as dump and load; an IOException is logged and reported as
            // false.
            return mCache.get(Digester.hashUp(keyCache)) != null;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void syncLog() {
        try {
            mCache.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭磁盘缓存，将缓存日志同步到磁盘
     */
    public static void closeCache() {
        // Only flushes. mCache stays open and set, so dump and load keep working after this call.
        syncLog();
    }

    /**
     * 清空缓存
     * @throws IOException
     */
    public static void clear() throws IOException {
        // Deletes the whole disk cache; the memory cache is cleared separately by callers such as
        // ImageCache.clear.
        mCache.delete();
    }

    /**
     * 删除指定key值的磁盘缓存
     * @param key 缓存key值
     */
    public static void remove(String key) throws IOException {
        // The key is not hashed here, so callers pass the Digester.hashUp form, as
        // ImageCache.remove does.
        mCache.remove(key);
    }
}
