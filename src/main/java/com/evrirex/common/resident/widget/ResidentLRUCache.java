/*
 * Keeps up to a fixed number of URL-keyed bitmaps in a linked list ordered from least to most
 * recently used, and finds entries by linear search on the URL. get, check and put each move a hit
 * to the tail. When the list is full, put evicts the head and recycles its bitmap. get and check
 * drop any entry they find whose bitmap is missing or recycled.
 */
package com.evrirex.common.resident.widget;

import android.graphics.Bitmap;
import android.text.TextUtils;

import java.util.LinkedList;

/**
 * @FIleName com.evrirex.common.resident.widget.ResidentLRUCache
 * @Description 带LRU算法的缓存
 */
public class ResidentLRUCache {
    /**
     * This is only a default; the constructor always overwrites it, and ResidentImgLoader passes
     * 6.
     */
    private int mMaxSize = 6;
    private LinkedList<CacheEntity> queue;

    public ResidentLRUCache(int maxSize) {
        mMaxSize = maxSize;
        queue = new LinkedList<>();
    }

    public Bitmap get(String url) {
        if (queue == null) {
            return null;
        }
        int i = getIndex(url);
        if (i < 0) {
            return null;
        }
        CacheEntity item = queue.get(i);
        Bitmap bitmap = null;
        if (item != null) {
            if (item.bitmap == null || item.bitmap.isRecycled()) {
                queue.remove(i);
            } else {
                bitmap = item.bitmap;
                queue.remove(i);
                queue.addLast(item);
            }
        } else {
            queue.remove(i);
        }
        return bitmap;
    }

    public int getIndex(String url) {
        if (queue == null) {
            return -1;
        }
        int index = -1;
        for (int i = 0; i < queue.size(); i++) {
            // TextUtils.equals treats two null URLs as equal, so a null key can be stored and
            // found.
            if (TextUtils.equals(url, queue.get(i).url)) {
                index = i;
                break;
            }
        }
        return index;
    }

    public void put(String url, Bitmap bitmap) {
        if (queue == null) {
            return;
        }
        int index = getIndex(url);
        if (index < 0) {
            // Example with a maximum of 6: putting a seventh new URL removes the least recently
            // used entry and recycles its bitmap, so any holder of that bitmap must stop drawing
            // it.
            if (queue.size() >= mMaxSize) {
                CacheEntity item = queue.removeFirst();
                if (item != null && item.bitmap != null && !item.bitmap.isRecycled()) {
                    item.bitmap.recycle();
                    item.bitmap = null;
                }
            }
            CacheEntity item = new CacheEntity(url, bitmap);
            queue.offerLast(item);
        } else {
            // For a known URL only the position changes; the passed bitmap is not stored, and the
            // existing one is kept.
            CacheEntity item = queue.get(index);
            queue.remove(index);
            queue.addLast(item);
        }
    }

    public boolean check(String url) {
        if (queue == null) {
            return false;
        }
        int index = getIndex(url);
        if (index >= 0) {
            CacheEntity item = queue.get(index);
            if (item != null && item.bitmap != null && !item.bitmap.isRecycled()) {
                queue.remove(index);
                queue.addLast(item);
            } else {
                queue.remove(index);
            }
            return true;
        }
        return false;
    }

    public class CacheEntity {
        public String url;
        public Bitmap bitmap;

        public CacheEntity(String url, Bitmap bitmap) {
            this.url = url;
            this.bitmap = bitmap;
        }
    }
}
