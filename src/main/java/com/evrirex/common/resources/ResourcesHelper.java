package com.evrirex.common.resources;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

import java.lang.reflect.Field;

/**
 * 把 Context 的资源换成 {@link ReplaceResources}，使通过 context.getResources() 取到的资源也可被替换
 */
public class ResourcesHelper {

    public static void replaceContextRes(Context context) {
        if (context == null) {
            return;
        }
        // ContextWrapper 的资源来自其 base context，替换最底层的 ContextImpl
        Context base = context;
        while (base instanceof ContextWrapper && ((ContextWrapper) base).getBaseContext() != null) {
            base = ((ContextWrapper) base).getBaseContext();
        }
        try {
            Field field = findField(base.getClass(), "mResources");
            if (field == null) {
                return;
            }
            field.setAccessible(true);
            Object resources = field.get(base);
            if (resources instanceof Resources && !(resources instanceof ReplaceResources)) {
                field.set(base, new ReplaceResources((Resources) resources));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private static Field findField(Class<?> clazz, String name) {
        while (clazz != null) {
            try {
                return clazz.getDeclaredField(name);
            } catch (NoSuchFieldException e) {
                clazz = clazz.getSuperclass();
            }
        }
        return null;
    }
}
