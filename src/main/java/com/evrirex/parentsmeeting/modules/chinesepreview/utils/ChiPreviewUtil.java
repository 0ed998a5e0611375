/*
 * Helpers for the chipreview screens: rendering a view into a PNG file, resolving cache paths,
 * drawing a single line of text into a bitmap and sending debug logs. viewShot saves its bitmap to
 * a caller-supplied path, such as one returned by getCacheFilePath. Both path methods try the
 * app's external cache directory before the shared external storage directory.
 */
package com.evrirex.parentsmeeting.modules.chinesepreview.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.evrirex.common.util.FontCache;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.file.XesFileUtils;
import com.evrirex.lib.frameutils.image.XesImageUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.frameutils.storage.XesStorageUtils;
import com.evrirex.lib.framework.are.ContextManager;

import java.io.File;

public class ChiPreviewUtil {

    /**
     * Renders v into an ARGB bitmap, saves it as PNG at filePath and hands both to listener
     * synchronously on the calling thread. A null view returns without calling the listener; in
     * every other case listener must not be null.
     */
    public static void viewShot(View v, final String filePath, int defWidth, int defHeight, final ShotListener listener) {
        if (v == null) {
            return;
        }
        int height = 0;
        // For a ScrollView, the parent is measured at the suggested width and the full screen
        // height and then laid out, so the first child reports its full content height rather than
        // only the visible part.
        if (v instanceof ScrollView) {
            ScrollView scrollView = (ScrollView) v;
            ViewGroup parent = (ViewGroup) scrollView.getParent();
            if (scrollView.getChildCount() > 0) {
                View inner = scrollView.getChildAt(0);
                int width = XesScreenUtils.getSuggestWidth(parent.getContext());
                int specWidth = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
                int specHeight = View.MeasureSpec.makeMeasureSpec(XesScreenUtils.getScreenHeight(), View.MeasureSpec.EXACTLY);
                parent.measure(specWidth, specHeight);
                parent.layout(0, 0, parent.getMeasuredWidth(), parent.getMeasuredHeight());
                height = inner.getHeight();
                if (height <= 0) {
                    height = 0;
                }
            }
        }
        // The incoming defHeight is replaced by the larger of the view's measured height and the
        // scroll content height. If both are 0, or the width ends up 0, Bitmap.createBitmap
        // throws.
        defHeight = Math.max(v.getMeasuredHeight(), height);
        int measuredWidth = v.getMeasuredWidth();
        // fall back to the given width when the view has not been measured yet
        int width = measuredWidth > 0 ? measuredWidth : defWidth;
        v.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(defHeight, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, width, defHeight);
        final Bitmap bitmap = Bitmap.createBitmap(width, defHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.TRANSPARENT);
        v.draw(canvas);
        try {
            // A failed save is only printed; the listener still receives the bitmap and the path,
            // even though the file may not exist.
            XesImageUtils.save(bitmap, filePath, Bitmap.CompressFormat.PNG);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        listener.onSuccess(bitmap, filePath);
    }

    /**
     * Returns <external cache>/chipreview/<dir>/<name>, creating the folders and the file as
     * needed; for example, dir shot and name a.png give .../chipreview/shot/a.png. If the cache
     * directory is unavailable or the file cannot be created, it tries
     * parentsmeeting/chipreview/<dir>/<name> on external storage. It returns an empty string when
     * both attempts fail.
     */
    public static String getCacheFilePath(String dir, String name) {
        File file;
        File fileCache = ContextManager.getContext().getExternalCacheDir();
        if (fileCache != null) {
            file = new File(fileCache, "chipreview/" + dir);
            if (!file.exists()) {
                file.mkdirs();
            }
            String filePath = file + "/" + name;
            if (XesFileUtils.createOrExistsFile(filePath)) {
                return filePath;
            }
        }
        Environment.getExternalStorageState();
        file = new File(XesStorageUtils.getExternalStorageDirectory(), "parentsmeeting/chipreview/" + dir);
        if (!file.exists()) {
            file.mkdirs();
        }
        String filePath = file + "/" + name;
        if (XesFileUtils.createOrExistsFile(filePath)) {
            return filePath;
        }
        return "";
    }

    /**
     * Uses the same lookup order as getCacheFilePath, but creates the final name as a directory
     * instead of a file.
     */
    public static String getCacheDirPath(String dir, String name) {
        File file;
        File fileCache = ContextManager.getContext().getExternalCacheDir();
        if (fileCache != null) {
            file = new File(fileCache, "chipreview/" + dir);
            if (!file.exists()) {
                file.mkdirs();
            }
            String filePath = file + "/" + name;
            if (XesFileUtils.createOrExistsDir(filePath)) {
                return filePath;
            }
        }
        Environment.getExternalStorageState();
        file = new File(XesStorageUtils.getExternalStorageDirectory(), "parentsmeeting/chipreview/" + dir);
        if (!file.exists()) {
            file.mkdirs();
        }
        String filePath = file + "/" + name;
        if (XesFileUtils.createOrExistsDir(filePath)) {
            return filePath;
        }
        return "";
    }

    /**
     * Returns null for null or empty txt. Otherwise it draws txt on one line starting at x 0,
     * using the fangzhengcuyuan.ttf typeface when FontCache finds it and the default typeface
     * otherwise.
     */
    public static Bitmap createMsgBitmap(final int width, int height, final String txt, final int fontSize, final int color) {
        Bitmap bitmap = null;
        if (!TextUtils.isEmpty(txt)) {
            Paint paint = new Paint();
            //设置抗锯齿
            paint.setAntiAlias(true);
            paint.setColor(color);
            paint.setTextSize(fontSize);
            paint.setTextAlign(Paint.Align.LEFT);
            Typeface typeface = FontCache.getTypeface(ContextManager.getContext(), "fangzhengcuyuan.ttf");
            if (typeface != null) {
                paint.setTypeface(typeface);
            }
            Rect bounds = new Rect();
            paint.getTextBounds(txt, 0, txt.length(), bounds);
            // The bitmap is never narrower than the text. A measured width of 120.4 becomes 121,
            // so with width 100 the bitmap is 121 wide, while with width 150 it is 150 wide.
            int bitmapWidth = (int) paint.measureText(txt) + 1;
            bitmapWidth = Math.max(bitmapWidth, width);
            bitmap = Bitmap.createBitmap(bitmapWidth, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Math.max((width - bounds.width()) / 2, 0);
            int x = 0;
            Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
            int ch = fontMetrics.descent - fontMetrics.ascent;
            // Places the baseline so the ascent-to-descent box is centred vertically: height 60,
            // ascent -40 and descent 10 give ch 50 and y 5 + 40 = 45. The division is integer, so
            // an odd leftover rounds down.
            float y = (height - ch) / 2 - fontMetrics.ascent;
            canvas.drawText(txt, x, y, paint);
        }
        return bitmap;
    }

    /**
     * Sends msg through UmsAgentManager under the fixed id ChiPreviewDebug.
     */
    public static void uploadLog(String msg) {
        String id = "ChiPreviewDebug";
        UmsAgentManager.umsAgentDebug(ContextManager.getApplication(), id, msg);
    }

    /**
     * Callback for viewShot, invoked on the same thread that called viewShot.
     */
    public interface ShotListener {
        void onSuccess(Bitmap bitmap, String file);
    }
}
