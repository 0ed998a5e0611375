/*
 * Captures bitmaps of a WebView or an Activity window and writes WebView captures as JPEG files,
 * optionally registering them with the system media store. The three save entry points all draw
 * the WebView at its on-screen size, pick a directory, name the file by the current millisecond
 * time and remove any file already at that path. They then either write the file directly or hand
 * it to saveToGallery. The six-argument saveToGallery writes on the calling thread and defers the
 * media-store insert and scan broadcast to a shared thread pool, so its result covers only the
 * file write, while fromFile supplies the URI used in the broadcasts.
 */
package com.evrirex.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import androidx.core.content.FileProvider;

import com.tencent.smtt.sdk.WebView;
import com.evrirex.common.config.FileConfig;
import com.evrirex.lib.frameutils.file.XesFileUtils;
import com.evrirex.lib.frameutils.image.XesImageUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.ThreadPoolExecutorUtil;
import com.evrirex.lib.log.Loger;

import java.io.File;
import java.lang.reflect.Method;
import java.util.concurrent.Executor;

public class ScreenShot {
    /**
     * Values for the shotGravity argument of getScreenShot; any other value crops only the status
     * bar and ignores offset.
     */
    public final static int SHOT_GRAVITY_BOTTOM = 1;
    public final static int SHOT_GRAVITY_TOP = 2;

    /**
     * 获取WebView截图
     *
     * @param webView11
     * @return
     */
    public static Bitmap captureWebViewX5ByPicture(WebView webView11) {
        // capturePicture records the whole laid-out content, so the bitmap takes the picture's
        // size, which can be taller than the visible view.
        Picture snapShot = webView11.capturePicture();
        Bitmap bmp = Bitmap.createBitmap(snapShot.getWidth(), snapShot.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        snapShot.draw(canvas);
        return bmp;
    }

    public static Bitmap captureWebViewX5ByDraw(WebView webView) {
        // Draws only what fits the view's current width and height, so content scrolled out of
        // view is left out; a view with zero width or height makes createBitmap throw.
        int height = webView.getHeight();
        Bitmap bmp = Bitmap.createBitmap(webView.getWidth(), height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        webView.draw(canvas);
        return bmp;
    }

    /**
     * * 获取WebView截图
     * * @return Bitmap
     */
    public static Bitmap captureWebViewX5ByCache(WebView webView) {
        // Enables and builds the drawing cache, crops it to the view's size, then destroys and
        // disables the cache again so the view is left as it was.
        webView.setDrawingCacheEnabled(true);
        webView.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(webView.getDrawingCache(), 0, 0, webView.getWidth(), webView.getHeight());
        webView.destroyDrawingCache();
        webView.setDrawingCacheEnabled(false);
        return bitmap;
    }

    public static Bitmap createSnapshot(WebView webView) {
        // Looks up the hidden View.createSnapshot(Bitmap.Config, int, boolean) by reflection and
        // invokes it on the WebView; any lookup or invocation failure is printed and turns into a
        // null result.
        try {
            // 获取 "createSnapshot"-Method
            Class<?> viewClazz = Class.forName("android.view.View");
            Method snapshotMethod = viewClazz.getDeclaredMethod("createSnapshot", new Class[]{Bitmap.Config.class,
                    Integer.TYPE, Boolean.TYPE});
            snapshotMethod.setAccessible(true);
            Object[] args = new Object[3];
            args[0] = Bitmap.Config.ARGB_8888;
            args[1] = -1;
            args[2] = false;

            return (Bitmap) snapshotMethod.invoke(webView, args);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 带标题栏的截图入口
     *
     * @param context
     * @param shotGravity
     * @param offset
     * @return
     */
    public static Bitmap getScreenShot(Context context, int shotGravity, int offset) {
        // Only an Activity has a window to read, so null or any other context yields null.
        if (context != null && context instanceof Activity) {
            Activity activity = (Activity) context;
            Rect frame = new Rect();
            // 使用记录当前设备的屏幕尺寸
            DisplayMetrics mDisMetrics = new DisplayMetrics();
            // The top of the visible display frame is used as the status-bar height below.
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            // 当前屏幕的尺寸
            ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(mDisMetrics);
            // 状态栏的高度
            int statusBarHeight = frame.top;
            // 屏幕的高度
            int heightPixels = mDisMetrics.heightPixels;
            // 屏幕的宽度
            int widthPixels = mDisMetrics.widthPixels;
            View view = activity.getWindow().getDecorView();
            view.setDrawingCacheEnabled(true);
            view.buildDrawingCache();
            Bitmap create = view.getDrawingCache();
            //从哪个位置开始截图
            Bitmap createBitmap;
            // Crops the decor-view cache below the status bar. With a 1920-pixel screen, a
            // 60-pixel status bar and offset 100, BOTTOM starts at y 60 with height 1760 and drops
            // the bottom 100 pixels. TOP starts at y 160 with the same height and drops 100 pixels
            // under the status bar. Any other gravity starts at y 60 with height 1860.
            if (shotGravity == SHOT_GRAVITY_BOTTOM) {
                createBitmap = Bitmap.createBitmap(create, 0, statusBarHeight, widthPixels,
                        heightPixels - statusBarHeight - offset);
            } else if (shotGravity == SHOT_GRAVITY_TOP) {
                createBitmap = Bitmap.createBitmap(create, 0, statusBarHeight + offset, widthPixels,
                        heightPixels - statusBarHeight - offset);
            } else {
                createBitmap = Bitmap.createBitmap(create, 0, statusBarHeight, widthPixels,
                        heightPixels - statusBarHeight);
            }
            // Runs only after the crop, because the crop reads from the cache bitmap.
            view.destroyDrawingCache();

            return createBitmap;
        }
        return null;
    }

    public static boolean saveWebViewScreenShot(Context context, WebView webView) {
        boolean ret = true;

        File imageFile = null;

        Bitmap bmp = captureWebViewX5ByDraw(webView);

        // The target directory must exist or be creatable; otherwise false is returned before
        // anything is written.
        File saveFile = XesFileUtils.createOrExistsSDCardDirForFile(FileConfig.savePathImageDir);

        if (saveFile == null || !saveFile.exists())
            return false;
        // A millisecond timestamp names the file, so two saves in the same millisecond share one
        // path, and the file already there is deleted first.
        String pictureName = System.currentTimeMillis() + ".jpg";
        imageFile = XesFileUtils.getFileByPath(saveFile.getPath() + File.separator + pictureName);

        if (imageFile == null) {
            return false;
        }

        if (imageFile.exists()) {
            imageFile.delete();
        }
        // The file name serves as both title and description; the result reports only the file
        // write, since gallery registration runs later in the background.
        ret = saveToGallery(context, bmp, imageFile.getAbsolutePath(), Bitmap.CompressFormat.JPEG, pictureName, pictureName);

        return ret;
    }

    /**
     * Writes into a webSaveImg folder under the application's external cache directory rather than
     * the configured image folder; toGallery chooses between a write with media-store registration
     * and a plain write.
     */
    public static String saveWebViewScreenShotPath(Context context, WebView webView, boolean toGallery) {
        boolean ret = true;

        File imageFile = null;

        Bitmap bmp = captureWebViewX5ByDraw(webView);

        File saveFile = XesFileUtils.createOrExistsSDCardDirForFile(ContextManager.getApplication().getExternalCacheDir() +
                "/webSaveImg");
        if (saveFile == null || !saveFile.exists())
            ret = false;
        else {
            String pictureName = System.currentTimeMillis() + ".jpg";
            imageFile = XesFileUtils.getFileByPath(saveFile.getPath() + File.separator + pictureName);

            if (imageFile == null) {
                ret = false;
            } else {
                if (imageFile.exists()) {
                    imageFile.delete();
                }
                if (toGallery) {
                    ret = saveToGallery(context, bmp, imageFile.getAbsolutePath(), Bitmap.CompressFormat.JPEG, pictureName, pictureName);
                } else {
                    ret = XesImageUtils.save(bmp, imageFile, Bitmap.CompressFormat.JPEG, true);
                }
            }
        }
        // Null is returned unless the write reported success and the file is actually on disk
        // afterwards.
        if (imageFile == null || !ret || !imageFile.exists()) {
            return null;
        }
        return imageFile.getPath();
    }


    public static boolean saveToGallery(final Context context, Bitmap bmp, final String path, Bitmap.CompressFormat
            compressFormat,
                                        final String title, final String description) {

        // The bitmap is written with the recycle argument set to true before the background work
        // is queued; that work uses only the path.
        boolean saveOk = XesImageUtils.save(bmp, path, compressFormat, true);

        // On the light pool, inserts the saved file into MediaStore with the given title and
        // description, then broadcasts a scan request with the URI from fromFile and, on Android N
        // and later, again with a plain file URI. Exceptions are printed and logged and never
        // reach the caller.
        Runnable mediaRunable = new Runnable() {
            @Override
            public void run() {
                try {
                    MediaStore.Images.Media.insertImage(context.getContentResolver(), path, title, description);
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    intent.setData(fromFile(new File(path)));
                    context.sendBroadcast(intent);
                    // The second broadcast has its own try, so a failure there skips the outer
                    // log.
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            intent.setData(Uri.fromFile(new File(path)));
                            context.sendBroadcast(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Loger.e("图片插入图库出错.", e);
                }
            }
        };

        Executor executor = ThreadPoolExecutorUtil.getLightThreadPoolExecutor();
        executor.execute(mediaRunable);

        // The queued media work may still be pending or may fail after this returns.
        return saveOk;
    }

    /**
     * Runs synchronously and returns true unless the save reports failure or something throws.
     */
    public static boolean saveToGallery(Context context, Bitmap bitmap, String path, Bitmap.CompressFormat
            compressFormat,
                                        String title, String description, boolean isRecycle) {

        // isRecycle is passed through to the write; an exception from insertImage or the first
        // broadcast makes the result false although the file has already been written.
        try {
            if (!XesImageUtils.save(bitmap, path, compressFormat, isRecycle)) {
                return false;
            }

            MediaStore.Images.Media.insertImage(context.getContentResolver(), path, title, description);
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(fromFile(new File(path)));
            context.sendBroadcast(intent);
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.setData(Uri.fromFile(new File(path)));
                    context.sendBroadcast(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * On Android N and later returns a FileProvider content URI whose authority is the package
     * name plus ".fileprovider", which must match a provider the app declares; earlier versions
     * get a file URI.
     */
    private static Uri fromFile(File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(ContextManager.getContext(), ContextManager.getApplication().getPackageName() + ".fileprovider", file);
        } else {
            return Uri.fromFile(file);
        }
    }

    /**
     * Unlike the three-argument variant, failure yields an empty string rather than null, and
     * success rests only on saveToGallery's write result without checking the file afterwards.
     */
    public static String saveWebViewScreenShotPath(Context context, WebView webView) {
        String retPath = "";
        File imageFile = null;
        Bitmap bmp = captureWebViewX5ByDraw(webView);
        File saveFile = XesFileUtils.createOrExistsSDCardDirForFile(FileConfig.savePathImageDir);
        boolean ret = false;
        if (saveFile == null || !saveFile.exists()) {
            ret = false;
        } else {
            String pictureName = System.currentTimeMillis() + ".jpg";
            imageFile = XesFileUtils.getFileByPath(saveFile.getPath() + File.separator + pictureName);
            if (imageFile == null) {
                ret = false;
            } else {
                if (imageFile.exists()) {
                    imageFile.delete();
                }
                // The path is recorded before the save but is returned only if the save reports
                // success.
                retPath = imageFile.getPath();
                ret = saveToGallery(context, bmp, imageFile.getAbsolutePath(), Bitmap.CompressFormat.JPEG, pictureName,
                        pictureName);
            }
        }
        if (ret) {
            return retPath;
        } else {
            return "";
        }
    }
}
