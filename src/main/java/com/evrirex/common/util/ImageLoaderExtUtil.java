/*
 * Wraps Glide calls to clear an ImageView and to trim or clear Glide's memory caches. clear goes
 * through the application context and logs an IllegalArgumentException instead of throwing it. The
 * two memory methods act only when isGlideInitialized does not find the singleton null.
 */
package com.evrirex.common.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.evrirex.lib.log.Loger;

import java.lang.reflect.Field;

/**
 * description: 拓展加载库
 *
 */
public class ImageLoaderExtUtil {

    /**
     * 利用外部APP生命周期的context清空图片
     */
    public static void clear(Context context, ImageView ivImg) {
        try {
            Glide.with(context.getApplicationContext()).clear(ivImg);
        } catch (IllegalArgumentException e) {
            Loger.w("clearImage.", e);
        }
    }

    /**
     * Methods that can only be called from the UI thread.
     */
    public static void trimMemory(Context context, int level) {
        if (isGlideInitialized()) {
            Glide.get(context).trimMemory(level);
        }
    }

    /**
     * Methods that can only be called from the UI thread.
     */
    public static void clearMemory(Context context) {
        if (isGlideInitialized()) {
            Glide.get(context).clearMemory();
        }
    }

    /**
     * Reads Glide's private static field glide by reflection, and the argument passed to get is
     * ignored for a static field. If the field can't be found or read, the method answers true, so
     * callers go ahead.
     */
    public static boolean isGlideInitialized() {
        Field field = null;
        try {
            field = Glide.class.getDeclaredField("glide");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        if (field != null) {
            field.setAccessible(true);
            try {
                Glide glide = (Glide) field.get(Glide.class);
                return glide != null;
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return true;
    }
}
