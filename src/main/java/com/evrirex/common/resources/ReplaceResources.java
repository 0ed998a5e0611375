package com.evrirex.common.resources;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.evrirex.lib.framework.utils.CloseUtils;

import java.io.InputStream;

/**
 * 可替换资源：资源声明了替换文件（raw 的 .rep 或 xml 的 file 属性）时，从下载的替换文件读取，
 * 其余情况使用原始资源。原始资源可由 {@link #getDefault()} 取得
 */
public class ReplaceResources extends Resources {
    private final Resources defaultResources;

    @SuppressWarnings("deprecation")
    public ReplaceResources(Resources resources) {
        super(resources.getAssets(), resources.getDisplayMetrics(), resources.getConfiguration());
        this.defaultResources = resources;
        // the deprecated constructor takes the system class loader; drawables inflated from XML need the app's
        try {
            java.lang.reflect.Field loader = Resources.class.getDeclaredField("mClassLoader");
            loader.setAccessible(true);
            loader.set(this, loader.get(resources));
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
        }
    }

    /**
     * 原始资源
     */
    public Resources getDefault() {
        return defaultResources;
    }

    @Override
    public InputStream openRawResource(int id) throws NotFoundException {
        InputStream is = getReplaceStream(id);
        return is != null ? is : defaultResources.openRawResource(id);
    }

    @Override
    public Drawable getDrawable(int id, Theme theme) throws NotFoundException {
        InputStream is = getReplaceStream(id);
        if (is != null) {
            try {
                Bitmap bitmap = BitmapFactory.decodeStream(is);
                if (bitmap != null) {
                    return new BitmapDrawable(this, bitmap);
                }
            } finally {
                CloseUtils.closeIO(is);
            }
        }
        return super.getDrawable(id, theme);
    }

    private InputStream getReplaceStream(int id) {
        try {
            return ReplaceStreamer.getCompatStream(defaultResources, id);
        } catch (Exception e) {
            return null;
        }
    }

    /** The display metrics as the resources were created with them (this class replaces drawables only). */
    public android.util.DisplayMetrics getSuperDisplayMetrics() {
        return super.getDisplayMetrics();
    }
}
