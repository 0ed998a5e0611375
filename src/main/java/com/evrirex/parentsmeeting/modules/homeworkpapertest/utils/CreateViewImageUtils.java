/*
 * Renders an Android View into a Bitmap, writes it out as a PNG, and picks a file path for such
 * images. createViewImage runs a measure and layout pass at the view's natural size and copies its
 * drawing cache. saveViewImage uses that bitmap and writes it on a new thread, reporting through
 * SaveViewImageCallback. viewShot forces the view to a given size, draws it onto a new ARGB_8888
 * canvas and saves it on the caller's thread before calling the listener. getCacheFilePath tries
 * the app's external cache directory first, then a folder under the external storage root, and
 * returns an empty string if neither path passes the file check.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;

import com.evrirex.lib.frameutils.file.XesFileUtils;
import com.evrirex.lib.frameutils.image.XesImageUtils;
import com.evrirex.lib.frameutils.storage.XesStorageUtils;
import com.evrirex.lib.framework.are.ContextManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CreateViewImageUtils {

    /**
     * Gets the drawn bitmap and the path passed to viewShot; it is called even when saving the
     * file failed.
     */
    public interface ShotListener {
        void onSuccess(Bitmap bitmap, String filePath);
    }

    /**
     * 根据view生成bitmap
     *
     * @param view
     * @return
     */
    public static Bitmap createViewImage(View view) {
        view.setDrawingCacheEnabled(true);
        // With UNSPECIFIED the size arguments are only hints, so the view measures to its natural
        // content size, which can differ from its current width and height.
        view.measure(
                View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(view.getHeight(), View.MeasureSpec.UNSPECIFIED));
        // Laying out at the origin with the measured size makes the drawing cache match the size
        // just measured.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // getDrawingCache can return null, for example for a zero-size view, and then this method
        // returns null, so callers must check for it.
        Bitmap cache = view.getDrawingCache();
        Bitmap bitmap1 = cache != null ? Bitmap.createBitmap(cache) : null;
        // Turning the cache off only after the copy is taken keeps the returned bitmap usable.
        view.setDrawingCacheEnabled(false);
        return bitmap1;
    }

    /**
     * 根据view存储bitmap到本地
     *
     * @param view
     * @param path     文件全路径
     * @param callback
     */
    public static void saveViewImage(final View view, final String path, final SaveViewImageCallback callback) {
        // The view is rendered on the caller's thread; saving and every callback run on this new
        // thread, not the caller's, so callers must switch to the UI thread themselves.
        final Bitmap bitmap = createViewImage(view);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A null bitmap skips the write and is reported through onFailure with a
                // NullPointerException.
                if (bitmap != null) {
                    FileOutputStream fos = null;
                    try {
                        fos = new FileOutputStream(path);
                        // PNG is lossless, so the quality value 100 has no effect; a false result
                        // from compress is reported as a plain IOException.
                        if (bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                            //保存成功
                            if (callback != null) {
                                callback.onSuccess(path);
                            }
                        } else {
                            if (callback != null) {
                                callback.onFailure(new IOException());
                            }
                        }
                    } catch (IOException e) {
                        if (callback != null) {
                            callback.onFailure(e);
                        }
                    } finally {
                        if (fos != null) {
                            try {
                                fos.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        // The bitmap never leaves this method and callbacks get only the path, so
                        // it is recycled here once the write has been attempted.
                        bitmap.recycle();
                    }
                } else {
                    if (callback != null) {
                        callback.onFailure(new NullPointerException());
                    }
                }
            }
        }).start();
    }

    /**
     * 根据view存储bitmap到本地
     *
     * @param view
     * @param path
     * @param listener
     */
    public static void viewShot(final View view, final String path, int width, int height, final ShotListener listener) {
        // A null view returns silently and the listener is never called.
        if (view == null) {
            return;
        }

        // EXACTLY forces the given width and height, whatever size the view would pick for itself.
        view.measure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));

        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        // After the layout above, getWidth and getHeight equal the forced size, so the bitmap is
        // exactly width by height pixels.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.TRANSPARENT);
        view.draw(canvas);

        // A save error is only printed, so the listener below still gets onSuccess and cannot tell
        // whether the file exists.
        try {
            XesImageUtils.save(bitmap, path, Bitmap.CompressFormat.PNG);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The listener must not be null; the bitmap is not recycled here, so the listener owns it
        // from this point.
        listener.onSuccess(bitmap, path);
    }

    public static String getCacheFilePath(String dirName, String fileName) {
        //优先缓存到cache
        File dir = ContextManager.getContext().getExternalCacheDir();
        // getExternalCacheDir returns null when shared storage is not available, and then the
        // storage-root fallback below is used.
        if (dir != null) {
            dir = new File(dir, "studynote/" + dirName);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            String filePath = dir + "/" + fileName;
            // The path is returned only when the file check succeeds; otherwise the method falls
            // through to the fallback location.
            if (XesFileUtils.createOrExistsFile(filePath)) {
                return filePath;
            }
        }
        //缓存到根目录
        String state = Environment.getExternalStorageState();
        File sdcardDir = XesStorageUtils.getExternalStorageDirectory();//获取根目录
        // The fallback path adds a parentsmeeting folder level above the same studynote/dirName
        // layout.
        dir = new File(sdcardDir, "parentsmeeting/studynote/" + dirName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String filePath = dir + "/" + fileName;
        if (XesFileUtils.createOrExistsFile(filePath)) {
            return filePath;
        }
        // Callers must treat an empty result as the case where neither location gave a usable
        // file.
        return "";
    }

}
