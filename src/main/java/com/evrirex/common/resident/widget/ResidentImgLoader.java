/*
 * Makes sure the images of a list of notification task items are in a six-entry LRU bitmap cache,
 * and tells one listener when a batch finishes. loadPic checks the cache and downloads only the
 * misses. Each download callback marks its item and stores the bitmap, and once every miss in the
 * batch is marked it sets the all-complete flag and notifies. A failed download notifies at once
 * with the flag false, so the listener reads getAllComplete to tell success from failure and then
 * reads bitmaps back through get.
 */
package com.evrirex.common.resident.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.evrirex.common.resident.entity.NotificationTaskItem;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.lib.log.Loger;

import java.util.ArrayList;
import java.util.List;

/**
 * @FIleName com.evrirex.common.resident.widget.ResidentImgLoader
 */
public class ResidentImgLoader {
    private Context mContext;

    private ResidentLRUCache residentLRUCache;

    private List<NotificationTaskItem> downLoadList;

    private OnImageLoadListener mOnImageLoadListener;

    /**
     * True only after a batch whose images were all cached or all downloaded. It is reset at the
     * start of every loadPic.
     */
    private boolean mAllComplete = false;

    public ResidentImgLoader(Context mContext) {
        this.mContext = mContext;
        residentLRUCache = new ResidentLRUCache(6);
        downLoadList = new ArrayList<>();
    }

    public void loadPic(List<NotificationTaskItem> list) {
        if (residentLRUCache == null || downLoadList == null) {
            return;
        }
        mAllComplete = false;

        if (list == null) {
            // A null list notifies the listener with the flag still false, so the caller sees it
            // as an incomplete load.
            notityComplete();
            return;
        }

        // Holds only this batch's cache misses; download callbacks mark the items themselves.
        downLoadList.clear();

        // 首先看缓存有需要显示的图片吗，否则进行下载
        for (int i = 0; i < list.size(); i++) {
            NotificationTaskItem item = list.get(i);
            if (!residentLRUCache.check(item.img)) {
                item.download = false;
                downLoadList.add(item);
            }
        }

        // Example: three items with one cached give two downloads. The first success finds the
        // other item still unmarked and stays silent; the second sets the flag and notifies.
        if (downLoadList.size() <= 0) {
            mAllComplete = true;
            notityComplete();
        } else {
            for (int i = 0; i < downLoadList.size(); i++) {
                download(downLoadList.get(i));
            }
        }
    }

    private void download(final NotificationTaskItem bestLoginEntity) {
        if (bestLoginEntity == null) {
            return;
        }

        Loger.i("ResidentImgLoader", "图片加载开始：" + bestLoginEntity.img);
        ImageLoader.with(mContext).load(bestLoginEntity.img).asBitmap(new SingleConfig.BitmapListener() {
            @Override
            public void onSuccess(Drawable drawable) {
                Loger.i("ResidentImgLoader", "图片加载成功");
                // Marks the item itself, since a later loadPic may have cleared and refilled the list.
                bestLoginEntity.download = true;

                // The drawable is drawn into a new ARGB_8888 bitmap at its intrinsic size, so the
                // cache holds a bitmap created here.
                Bitmap bitmap = drawableToBitmap(drawable);
                if (bitmap != null) {
                    residentLRUCache.put(bestLoginEntity.img, bitmap);//加入缓存
                }

                if (loadPicComplete()) {
                    mAllComplete = true;
                    notityComplete();
                }
            }

            @Override
            public void onFail() {
                Loger.i("ResidentImgLoader", "图片加载失败");
                // Since this item stays unmarked, later successes in the same batch cannot pass
                // the completion check, and the batch remains reported as incomplete.
                bestLoginEntity.download = false;
                mAllComplete = false;
                notityComplete();
            }
        });
    }

    private void notityComplete() {
        if (mOnImageLoadListener != null) {
            mOnImageLoadListener.onDownComplete();
        }
    }

    /**
     * Drawable转换成Bitmap
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }

        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Checks only the current batch's misses, and an empty list counts as complete.
     */
    private boolean loadPicComplete() {
        if (downLoadList == null || downLoadList.isEmpty()) {
            return true;
        }
        for (NotificationTaskItem item : downLoadList) {
            if (!item.download) {
                return false;
            }
        }

        return true;
    }

    public boolean getAllComplete() {
        return mAllComplete;
    }

    public Bitmap get(String url) {
        if (residentLRUCache == null) {
            return null;
        }
        return residentLRUCache.get(url);
    }

    public void setOnImageLoadListener(OnImageLoadListener bestImageLoadListener) {
        mOnImageLoadListener = bestImageLoadListener;
    }

    public interface OnImageLoadListener {
        void onDownComplete();
    }
}
