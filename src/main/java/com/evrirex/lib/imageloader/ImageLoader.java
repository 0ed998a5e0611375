package com.evrirex.lib.imageloader;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.evrirex.lib.frameutils.FrameUtilsContext;

/**
 * 图片加载入口：ImageLoader.with(context).load(url)...into(view)
 */
public class ImageLoader {

    public static SingleConfig.ConfigBuilder with(Context context) {
        return new SingleConfig.ConfigBuilder(context);
    }

    /**
     * 清空 Glide 的内存缓存，须在主线程调用
     */
    public static void clearAllMemoryCaches() {
        Glide.get(FrameUtilsContext.getContext()).clearMemory();
    }
}
