package com.evrirex.lib.imageloader;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.evrirex.lib.frameutils.FrameUtilsContext;

/**
 * 图片加载入口：ImageLoader.with(context).load(url)...into(view)；with 返回的加载器也可当 ImageLoader 持有
 */
public abstract class ImageLoader {

    public static SingleConfig.ConfigBuilder with(Context context) {
        return new SingleConfig.ConfigBuilder(context);
    }

    /**
     * 要加载的图片：url、本地路径、File、Uri 或资源 id
     */
    public abstract SingleConfig.ConfigBuilder load(Object source);

    /**
     * 清空 Glide 的内存缓存，须在主线程调用
     */
    public static void clearAllMemoryCaches() {
        Glide.get(FrameUtilsContext.getContext()).clearMemory();
    }
}
