/*
 * Renders views and text into ARGB_8888 bitmaps, resolves cache paths under the app's external
 * cache directory with a shared-storage fallback, and reads navigation-bar facts from the device.
 * viewShot and snapshot both force a view through measure and layout at a fixed size before
 * drawing it onto a canvas, so they work on views that were never attached to a window. viewShot
 * then also saves the bitmap as PNG and reports it through ShotListener. getCacheFilePath and
 * getCacheDirPath share one two-step lookup and differ only in creating a file or a directory at
 * the end. The navigation-bar helpers stand alone and use the caller's Context.
 */
package com.evrirex.parentsmeeting.modules.newinstantvideo.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.evrirex.common.util.FontCache;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.file.XesFileUtils;
import com.evrirex.lib.frameutils.image.XesImageUtils;
import com.evrirex.lib.frameutils.storage.XesStorageUtils;
import com.evrirex.lib.framework.are.ContextManager;

import java.io.File;
import java.lang.reflect.Method;

/**
 * @Description：  1.把VIew生成Bitmap
 */
public class NewInstantVideoUtil {
    /**
     * @param v
     * @param filePath
     * @param listener
     * @Description 2. 把View生成文件来显示或者上传
     */
    public static void viewShot(final View v, final String filePath, int width,
                                int height, final ShotListener listener) {

        // A null view returns without calling the listener, so the caller gets no callback at all
        // in that case.
        if (v == null) {
            return;
        }
        // 关键是下面这两句
        int widthSpec = View.MeasureSpec.makeMeasureSpec(width,
                View.MeasureSpec.EXACTLY);
        // Both specs are EXACTLY, so the view is asked to be precisely width by height whatever
        // its own layout params say; for 720 by 1280 the view is measured as 720 by 1280.
        int heightSpec = View.MeasureSpec.makeMeasureSpec(height,
                View.MeasureSpec.EXACTLY);
        v.measure(widthSpec, heightSpec);
        // measure()各种View,包括ViewGroup,
        // ViewGroup会自行measure()所有子View

        // layout(left, top, right, bottom)是设置View实际上在屏幕上显示的位置
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        // getWidth and getHeight only hold the measured size after the layout call above, which is
        // why layout must run before the bitmap is created.
        Bitmap bmp = Bitmap.createBitmap(v.getWidth(), v.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        canvas.drawColor(Color.TRANSPARENT);// 若原控件为透明背景，则应设置透明背景，否则会变成黑色背景
        v.draw(canvas);
        try {
            // A false return from save and any thrown exception both end the method without a
            // callback, so onSuccess is reached only when save reported success.
            if (!XesImageUtils.save(bmp, filePath, Bitmap.CompressFormat.PNG)) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // This runs on the calling thread only after the file was saved.
        listener.onSuccess(bmp, filePath);
    }

    /**
     * Returns the view drawn into a new width-by-height bitmap, or null when the view is null,
     * either size is zero, or drawing throws.
     */
    public static Bitmap snapshot(View view, int width, int height) {
        Bitmap bitmap = null;
        if (view == null) {
            return null;
        }
        try {
            view.measure(View.MeasureSpec.makeMeasureSpec(width,
                    View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height,
                    View.MeasureSpec.EXACTLY));
            int measuredWidth = view.getMeasuredWidth();
            int measuredHeight = view.getMeasuredHeight();
            view.layout(0, 0, measuredWidth, measuredHeight);

            // The zero check comes after measure and layout, so the view is still laid out at that
            // size even when no bitmap is returned.
            if (width == 0 || height == 0) {
                return null;
            }

            // Unlike viewShot, the bitmap takes the requested size rather than the measured size.
            bitmap = Bitmap.createBitmap(width, height,
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            view.draw(canvas);
        } catch (Exception e) {
            // On failure a partly drawn bitmap is recycled to free its pixel memory, and null is
            // returned.
            if (bitmap != null) {
                bitmap.recycle();
                bitmap = null;
            }
            e.getStackTrace();
        }
        return bitmap;
    }

    /**
     * Returns the path of an existing or newly created file at external
     * cache/chipreview/folder/fileName, retrying under external
     * storage/parentsmeeting/chipreview/folder, and returns an empty string when both fail; folder
     * "img" and fileName "a.png" give .../chipreview/img/a.png.
     */
    public static String getCacheFilePath(String folder, String fileName) {
        File file = ContextManager.getContext().getExternalCacheDir();
        // getExternalCacheDir returns null when external storage isn't available, which sends
        // control straight to the fallback.
        if (file != null) {
            file = new File(file, "chipreview" + "/" + folder);
            if (!file.exists()) {
                // The mkdirs result is not checked; success is judged only by createOrExistsFile
                // below.
                file.mkdirs();
            }
            String localPath = file + "/" + fileName;
            if (XesFileUtils.createOrExistsFile(localPath)) {
                return localPath;
            }
        }

        // 手机存储路径
        Environment.getExternalStorageState();
        file = new File(XesStorageUtils.getExternalStorageDirectory(),
                "parentsmeeting" + "/" + "chipreview"
                        + "/" + folder);
        if (!file.exists()) {
            file.mkdirs();
        }
        String localPath = file + "/" + fileName;
        if (XesFileUtils.createOrExistsFile(localPath)) {
            return localPath;
        }
        // Callers must treat the empty string as failure, since no exception is thrown.
        return "";
    }

    /**
     * 获取缓存路径
     *
     * @param folder
     * @param foldName
     * @return
     */
    public static String getCacheDirPath(String folder, String foldName) {
        // Same two-step lookup as getCacheFilePath, but the last segment is created as a directory
        // rather than a file.
        File file = ContextManager.getContext().getExternalCacheDir();
        if (file != null) {
            file = new File(file, "chipreview" + "/" + folder);
            if (!file.exists()) {
                file.mkdirs();
            }
            String localPath = file + "/" + foldName;
            if (XesFileUtils.createOrExistsDir(localPath)) {
                return localPath;
            }
        }

        // 手机存储路径
        Environment.getExternalStorageState();
        file = new File(XesStorageUtils.getExternalStorageDirectory(),
                "parentsmeeting" + "/" + "chipreview"
                        + "/" + folder);
        if (!file.exists()) {
            file.mkdirs();
        }
        String localPath = file + "/" + foldName;
        if (XesFileUtils.createOrExistsDir(localPath)) {
            return localPath;
        }
        return "";
    }

    /**
     * @param msg
     * @param textSize
     * @param textColor
     * @return
     * @Description 3.创建一个 文字转成Bitmap
     */
    public static Bitmap createMsgBitmap(int width, int height, String msg, int textSize, int textColor) {

        // Returns null for a null or empty msg; otherwise a width-by-height bitmap with msg drawn
        // once on a single line.
        Bitmap tempBitmap = null;
        if (!TextUtils.isEmpty(msg)) {
            tempBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(tempBitmap);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(textColor);
            paint.setTextSize(textSize);
            paint.setTextAlign(Paint.Align.LEFT);
            // When FontCache returns null the paint keeps its default typeface.
            Typeface oratorTypeFace = FontCache.getTypeface(ContextManager.getContext(), "fangzhengcuyuan.ttf");
            if (oratorTypeFace != null) {
                paint.setTypeface(oratorTypeFace);
            }

            Rect bounds = new Rect();
            paint.getTextBounds(msg, 0, msg.length(), bounds);
            // x centres the measured text horizontally and is clamped at 0, so text wider than the
            // bitmap starts at the left edge and is clipped on the right; for width 300 and text
            // 100 wide, x is 100.
            int x = Math.max((width - bounds.width()) / 2, 0);
            Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
            // Centres the font's ascent-to-descent box vertically: ascent is negative, so with
            // height 100, ascent -30 and descent 10 the box is 40 tall, (100-40)/2 is 30, and the
            // baseline is 30+30 = 60.
            int baseline = (height - (fontMetrics.descent - fontMetrics.ascent)) / 2 - fontMetrics.ascent;
            canvas.drawText(msg, x, baseline, paint);
        }
        return tempBitmap;
    }

    /**
     * @Description：上传调试日志
     */
    public static void uploadLog(String logMeg) {
        // Sends logMeg as a debug event under the tag ChiPreviewDebug, using the application
        // object from ContextManager.
        UmsAgentManager.umsAgentDebug(ContextManager.getApplication(), "ChiPreviewDebug", logMeg);
    }

    /**
     * @param
     * @return
     * @Description：判断是否有虚拟按键
     */
    public static boolean checkDeviceHasNavigationBar(Context context) {

        boolean hasNavigationBar = false;
        Resources rs = context.getResources();
        // Starts from the framework bool config_showNavigationBar; if the resource is missing the
        // id is 0 and the result stays false.
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasNavigationBar = rs.getBoolean(id);
        }
        try {
            // android.os.SystemProperties is not public API, so it is reached by reflection; the
            // class object passed to invoke is ignored because get is static.
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            // qemu.hw.mainkeys overrides the resource value: 1 gives false, 0 gives true, and any
            // other value or null keeps the resource result.
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {
            // 反射失败时沿用资源配置的结果
        }
        return hasNavigationBar;
    }



    /**
     * @param
     * @return
     * @Description 获取虚拟按键的高度
     */
    public static int getVirtualBarHeight(Context context) {
        int vh = 0;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        // getRealMetrics fills dm with the full display height including system bars, while
        // getHeight gives the height available to apps, so the difference is the bar height; 2340
        // real and 2208 usable give 132.
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        try {
            Class c = Class.forName("android.view.Display");
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, dm);
            vh = dm.heightPixels - windowManager.getDefaultDisplay().getHeight();
        } catch (Exception e) {
            // If reflection fails, vh stays 0, so callers can't tell failure from a device with no
            // bar.
            e.printStackTrace();
        }
        return vh;
    }


    /**
     * The bitmap handed to onSuccess is not recycled by viewShot, so the listener owns it from
     * then on.
     */
    public interface ShotListener {
        public void onSuccess(Bitmap bitmap, String filePath);
    }


}
