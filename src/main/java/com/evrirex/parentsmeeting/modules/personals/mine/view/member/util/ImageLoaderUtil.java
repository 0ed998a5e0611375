/*
 * Starts an asynchronous bitmap load for a URL through the shared ImageLoader and delivers the
 * result to the caller's listener; an empty or null URL is skipped.
 */
package com.evrirex.parentsmeeting.modules.personals.mine.view.member.util;

import android.content.Context;
import android.text.TextUtils;

import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;

public class ImageLoaderUtil {

    /**
     * 加载图片
     */
    public static void loadImage(Context context, String url, SingleConfig.BitmapListener listener) {
        // Nothing is loaded for a null or empty URL, and the listener then gets neither a success
        // nor a failure callback.
        if (!TextUtils.isEmpty(url)) {
            ImageLoader.with(context)
                    .load(url)
                    .asBitmap(listener);
        }
    }
}
