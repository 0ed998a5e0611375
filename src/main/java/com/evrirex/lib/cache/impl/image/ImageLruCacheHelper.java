package com.evrirex.lib.cache.impl.image;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * 进程内共用的一份 Bitmap 内存 LRU 缓存，按字节数计大小。
 * openCache 或构造子类时建立；未建立时存入不生效、读取为 null。
 */
public class ImageLruCacheHelper {

    private static LruCache<String, Bitmap> mCache;

    protected ImageLruCacheHelper(int cacheSize) {
        if (mCache == null) {
            openCache(cacheSize);
        }
    }

    /**
     * 开启内存缓存
     *
     * @param maxMemoryCacheSize 缓存大小（字节）
     */
    public static synchronized void openCache(int maxMemoryCacheSize) {
        mCache = new LruCache<String, Bitmap>(maxMemoryCacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
    }

    public static synchronized void dump(String key, Bitmap bitmap) {
        if (mCache != null && key != null && bitmap != null) {
            mCache.put(key, bitmap);
        }
    }

    public static synchronized Bitmap load(String key) {
        if (mCache == null || key == null) {
            return null;
        }
        return mCache.get(key);
    }

    public static synchronized void remove(String key) {
        if (mCache != null && key != null) {
            mCache.remove(key);
        }
    }

    public static synchronized void clear() {
        if (mCache != null) {
            mCache.evictAll();
        }
    }

    /**
     * 关闭内存缓存，释放全部条目
     */
    public static synchronized void closeCache() {
        clear();
        mCache = null;
    }
}
