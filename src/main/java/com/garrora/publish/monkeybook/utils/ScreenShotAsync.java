/*
 * Captures a window or view as a Bitmap and saves bitmaps to the app's files directory and the
 * media store. On Android 8.0 and above, window capture runs PixelCopy from a pool thread and can
 * crop a centered 16:9 region. Below that, or through the pixelLow methods, it walks the view tree
 * on the main thread, shoots each collected X5 WebView and TextureView on its own, and paints each
 * shot at its window position onto a canvas the size of the root. Whole-capture results reach
 * callers through ScreenShotAsyncCallback, while per-view shots chain through Next so a view is
 * shot only after the previous one has been drawn. Saving writes the file, inserts it into
 * MediaStore and broadcasts media-scan intents.
 */
package com.garrora.publish.monkeybook.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.PixelCopy;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import androidx.core.content.FileProvider;

import com.garrora.publish.framework.utils.ThreadPoolExecutorUtil;

import java.io.File;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * 截图
 */
public class ScreenShotAsync {
    private static final String TAG = "ScreenShot2";

    /**
     * 保存截图至文件系统
     *
     * @param context
     * @param bitmap
     */
    public static void save(Context context, Bitmap bitmap) {
        // Does nothing when the files directory is null or absent; the file is named after the
        // current millisecond time, and an existing file at that path is deleted first.
        File filesDir = context.getFilesDir();
        if (filesDir != null && filesDir.exists()) {
            String fileName = System.currentTimeMillis() + ".jpg";
            File file = new File(filesDir.getPath() + File.separator + fileName);
            if (file.exists()) file.delete();
            // Goes through the asynchronous saver, so the write happens later on a pool thread,
            // with empty title and description.
            saveToGallery(context, bitmap, file.getAbsolutePath(), Bitmap.CompressFormat.JPEG, "", "");
        }
    }

    /**
     * 保存bitmap至文件系统
     *
     * @param context
     * @param bmp
     * @param compressFormat
     * @param desc
     */
    public static boolean saveToGallery(final Context context, final Bitmap bmp, final String path, final Bitmap.CompressFormat compressFormat,
                                        final String title, final String desc) {
        // Always passes isSync false, so the returned true only means the work was queued, not
        // that the file was written.
        return saveToGalleryAsync(context, bmp, path, compressFormat, title, desc, false);
    }

    /**
     * Runs the write, MediaStore insert and scan broadcasts either on the calling thread (isSync
     * true) or on the light pool; either way it returns true, and any exception inside is printed
     * and swallowed, so a caller cannot tell a failed save.
     */
    public static boolean saveToGalleryAsync(final Context context, final Bitmap bmp, final String path, final Bitmap.CompressFormat compressFormat,
                                             final String title, final String desc, boolean isSync) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    new File(path);
                    ImageUtils.save(bmp, path, compressFormat, true);
                    // Copies the file already written at path into the media store under title and
                    // desc.
                    MediaStore.Images.Media.insertImage(context.getContentResolver(),
                            path, title, desc);
                    //保存图片后发送广播通知更新数据库
                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    // On 7.0+ fromFile gives a FileProvider content Uri, which is why a second
                    // broadcast below repeats the scan with a plain file Uri.
                    Uri uri = fromFile(context, new File(path));
                    mediaScanIntent.setData(uri);
                    context.sendBroadcast(mediaScanIntent);
                    try {
                        // Caught on its own; by this point the first broadcast has already gone
                        // out.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                            //Android 7.0及以上再用实体文件的Uri通知一次
                            mediaScanIntent.setData(Uri.fromFile(new File(path)));
                            context.sendBroadcast(mediaScanIntent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
        };
        if (isSync) {
            runnable.run();
        } else {
            ThreadPoolExecutorUtil.getLightThreadPoolExecutor().execute(runnable);
        }
        return true;
    }


    /**
     * 保存bitmap
     *
     * @param context
     * @param bmp
     * @param compressFormat
     * @param desc
     */
    public static boolean saveToGallery(Context context, Bitmap bmp, String path, Bitmap.CompressFormat compressFormat,
                                        String title, String desc, boolean isRecycle) {
        // True only when the save succeeded and every step up to the final broadcast did not throw.
        boolean isOk = false;
        try {
            // Returns false before any media-store work when ImageUtils.save reports failure.
            if (!ImageUtils.save(bmp, path, compressFormat, isRecycle)) {
                return isOk;
            }
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    path, title, desc);

            //保存图片后发送广播通知更新数据库
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = fromFile(context, new File(path));
            mediaScanIntent.setData(uri);
            context.sendBroadcast(mediaScanIntent);

            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.TITLE, title);
            values.put(MediaStore.Images.Media.DISPLAY_NAME, title);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            // On Android 10+ the bitmap is also compressed again as a JPEG at quality 100 into a
            // new MediaStore row under Pictures, in addition to the file at path.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.put(MediaStore.Images.Media.DATE_TAKEN, title);
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                ContentResolver contentResolver = context.getContentResolver();
                // Any exception from insert, open or compress jumps to the outer catch, so isOk
                // stays false even though the file at path was already written and inserted.
                OutputStream writeOut = contentResolver.openOutputStream(contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values));
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, writeOut);
                writeOut.flush();
                writeOut.close();
            }

            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    //Android 7.0及以上再用实体文件的Uri通知一次
                    mediaScanIntent.setData(Uri.fromFile(new File(path)));
                    context.sendBroadcast(mediaScanIntent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Sends the content-Uri scan once more; success is reported only after this broadcast
            // returns.
            final Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            final File file = new File(path);
            final Uri contentUri = fromFile(context, file);
            intent.setData(contentUri);
            context.sendBroadcast(intent);
            isOk = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isOk;
    }

    /**
     * 将文件转成Uri，Android 7.0及以上为content://Uri
     *
     * @param context
     * @param file
     * @return
     */
    private static Uri fromFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
        } else {
            return Uri.fromFile(file);
        }
    }

    /**
     * The pixelCopy methods always deliver both callbacks on the main thread. The pixelLow methods
     * run the capture on the main thread and call onSuccess there.
     */
    public interface ScreenShotAsyncCallback {
        void onSuccess(Bitmap bitmap);

        void onFail(String info);
    }

    /**
     * Captures on the main thread and saves the result; a failed capture is ignored.
     */
    public static void pixelViewAsync(View view) {
        // The try only covers scheduling: the capture is posted to the main thread, so exceptions
        // thrown inside it are not caught here.
        try {
            pixelLowViewAsync(view, new ScreenShotAsyncCallback() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    save(view.getContext(), bitmap);
                }

                @Override
                public void onFail(String info) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Delivers the window capture, cropped to destRect when it is non-null, to the callback on the
     * main thread. On 8.0+ the target bitmap is sized to the decor view and filled by PixelCopy;
     * older versions fall back to the view-tree composite of pixelLowViewAsyncForCocos with
     * recordRect. Failed copies, fallback failures and exceptions thrown while scheduling all end
     * in onFail with one fixed message.
     */
    public static void pixelCopyCompatCallbackSpec1280x720ForCocos(final Window window, final Rect destRect, final Rect recordRect, final ScreenShotAsyncCallback screenshotAsyncCallback) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //Android 8.0及以上使用PixelCopy.request截取整个窗口
            try {
                ThreadPoolExecutorUtil.getLightThreadPoolExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        // Sized from the decor view as it is when the pool thread runs; a zero
                        // width or height makes createBitmap throw on that thread, outside the
                        // catch below, which only covers handing the task to the pool.
                        final Bitmap bitmap = Bitmap.createBitmap(window.getDecorView().getWidth(),
                                window.getDecorView().getHeight(), Bitmap.Config.ARGB_8888);
                        // A null source rect copies the whole window; the main-looper Handler
                        // makes this listener run on the main thread.
                        PixelCopy.request(window, null, bitmap, new PixelCopy.OnPixelCopyFinishedListener() {
                            @Override
                            public void onPixelCopyFinished(int copyResult) {
                                if(copyResult == PixelCopy.SUCCESS){
                                    // destRect is read as left, top, width, height; that region
                                    // must fit inside the decor-sized bitmap or createBitmap
                                    // throws here.
                                    final Bitmap backBitmap = destRect != null ? corpBitmapFor1280x720(bitmap, destRect) : bitmap;
                                    // Posting again means onSuccess runs in a later main-loop
                                    // message rather than inside the PixelCopy callback.
                                    postOnMain(new Runnable() {
                                        @Override
                                        public void run() {
                                            screenshotAsyncCallback.onSuccess(backBitmap);
                                        }
                                    });
                                }else{
                                    ScreenShotAsyncCallback callback = screenshotAsyncCallback;
                                    postOnMain(() -> callback.onFail("截图失败"));
                                }
                            }
                        }, new Handler(Looper.getMainLooper()));
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                postOnMain(() -> screenshotAsyncCallback.onFail("截图失败"));
            }
        } else {
            try {
                pixelLowViewAsyncForCocos(window.getDecorView(), recordRect, new ScreenShotAsyncCallback() {
                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        // A null composite is turned into onFail instead of being cropped.
                        if(bitmap != null){
                            final Bitmap backBitmap = destRect != null ? corpBitmapFor1280x720(bitmap, destRect) : bitmap;
                            postOnMain(new Runnable() {
                                @Override
                                public void run() {
                                    screenshotAsyncCallback.onSuccess(backBitmap);
                                }
                            });
                        }else{
                            postOnMain(() -> screenshotAsyncCallback.onFail("截图失败"));
                        }
                    }

                    @Override
                    public void onFail(String info) {
                        postOnMain(() -> screenshotAsyncCallback.onFail("截图失败"));
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                postOnMain(() -> screenshotAsyncCallback.onFail("截图失败"));
            }
        }
    }

    /**
     * The crop is computed from the decor view size on the calling thread, before the capture
     * runs; a 2400 by 1080 decor view gives left 240, top 0, width 1920, height 1080.
     */
    public static void pixelCopy1280x720CompatCallback(Window window, Rect recordRect, ScreenShotAsyncCallback screenshotCallback) {
        Rect scaleDestRect = scaleFor1280x720(window.getDecorView().getWidth(), window.getDecorView().getHeight());
        pixelCopyCompatCallbackSpec1280x720ForCocos(window, scaleDestRect, recordRect, screenshotCallback);
    }

    /**
     * Always posts, even when already on the main thread, so run executes in a later message
     * rather than immediately.
     */
    public static void postOnMain(Runnable run) {
        new Handler(Looper.getMainLooper()).post(run);
    }

    /**
     * Composites the window's decor view on the main thread and saves the result to the files
     * directory; a failure is ignored.
     */
    public static void pixelAsync(Window window) {
        try {
            pixelLowAsync(window, new ScreenShotAsyncCallback() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    save(window.getContext(), bitmap);
                }

                @Override
                public void onFail(String info) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 单个视图截图完成后的回调
     */
    public interface Next {
        void next(Bitmap b);
    }

    /**
     * Builds the view's drawing cache, takes a bitmap of the view's width and height from it, then
     * disables and destroys the cache before handing that bitmap to next, which runs synchronously
     * on the calling thread.
     */
    public static void shotNormalViewNext(View view, Next next) {
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap viewBitmap = view.getDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(viewBitmap, 0, 0, view.getWidth(), view.getHeight());
        view.setDrawingCacheEnabled(false);
        view.destroyDrawingCache();
        next.next(bitmap);
    }

    /**
     * Draws the SurfaceView through View.draw into a new bitmap of its size; next runs before this
     * method returns.
     */
    public static void shotSurfaceViewNext(SurfaceView view, Next next) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        next.next(bitmap);
    }

    /**
     * Scales by the smaller of the height and width ratios, applied to a viewWidth by viewHeight
     * region taken from the top-left of origin, which must lie inside origin or createBitmap
     * throws. Example: origin 2000x1000, view 1000x600 gives scale min(0.6, 0.5) = 0.5, so the
     * 1000x600 region comes back as 500x300.
     */
    public static Bitmap getScaleBitmapByViewSize(View view, Bitmap origin) {
        int bitmapWidth = origin.getWidth();
        int bitmapHeight = origin.getHeight();
        int viewWidth = view.getWidth();
        int viewHeight = view.getHeight();
        float scale = Math.min(1.0f * viewHeight / bitmapHeight, 1.0f * viewWidth / bitmapWidth);
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        // 缩放并裁剪到视图大小
        return Bitmap.createBitmap(origin, 0, 0, viewWidth, viewHeight, matrix, true);
    }

    /**
     * next runs synchronously with the scaled copy.
     */
    public static void shotTextureViewNext(TextureView view, Next next) {
        Bitmap bitmap = view.getBitmap();
        bitmap = getScaleBitmapByViewSize(view, bitmap);
        next.next(bitmap);
    }

    public static void shotWebViewNext(WebView view, Next next) {
        shotWebViewJs(view, next);
    }

    public static void shotX5WebViewNext(com.tencent.smtt.sdk.WebView view, Next next) {
        shotX5WebViewJs(view, next);
    }

    /**
     * Dispatches on the runtime type; the system WebView shot calls next later from the
     * evaluateJavascript result and the X5 shot from its own value callback, while the texture,
     * surface and drawing-cache shots call it before returning.
     */
    public static void shotSpecViewBitmap(View specView, Next next) {

        if (specView instanceof com.tencent.smtt.sdk.WebView) {
            shotX5WebViewNext((com.tencent.smtt.sdk.WebView) specView, next);
        } else if (specView instanceof TextureView) {
            shotTextureViewNext((TextureView) specView, next);
        } else if (specView instanceof SurfaceView) {
            shotSurfaceViewNext((SurfaceView) specView, next);
        } else if (specView instanceof WebView) {
            shotWebViewNext((WebView) specView, next);
        } else {
            shotNormalViewNext(specView, next);
        }
    }

    /**
     * 遍历窗口的视图树，逐个截取需要单独处理的视图，再合成到一张bitmap上
     *
     * @param window
     * @param screenshotCallback
     * @throws Exception
     */
    public static void pixelLowAsync(final Window window, ScreenShotAsyncCallback screenshotCallback) throws Exception {
        pixelLowViewAsync(window.getDecorView(), screenshotCallback);
    }

    /**
     * Not read by the capture runs; each run keeps its own local position, which its Next
     * callback reads to find which view it is drawing.
     */
    static int index = 0;

    /**
     * On the main thread, collects the special views under tv, creates a bitmap of tv's size and
     * shoots them one at a time: each Next call draws its shot into that view's window rectangle,
     * advances the position, then either shoots the next view with the same Next or reports the
     * finished bitmap. Only the collected views are painted; the rest of the new ARGB_8888 bitmap
     * stays transparent. Positions come from getLocationInWindow, so they line up when tv sits at
     * the window origin, as the decor view does. With no special views, get(0) throws on the main
     * thread and no callback is called.
     */
    public static void pixelLowViewAsync(View tv, ScreenShotAsyncCallback screenshotCallback) throws Exception {
        Runnable run = new Runnable() {
            @Override
            public void run() {
                final List<View> specViewList = new ArrayList<>();
                findBitmapSpecView(tv, specViewList);
                Bitmap bitmap = Bitmap.createBitmap(tv.getWidth(), tv.getHeight(), Bitmap.Config.ARGB_8888);
                final int[] loc = new int[2];
                final Canvas canvas = new Canvas(bitmap);
                // One-element array so the anonymous Next can advance the position; it shadows the
                // static index field.
                final int[] index = {0};
                final int maxIndex = specViewList.size();
                shotSpecViewBitmap(specViewList.get(index[0]), new Next() {
                    @Override
                    public void next(Bitmap b) {
                        //画上去
                        View specView = specViewList.get(index[0]);
                        specView.getLocationInWindow(loc);
                        int width = specView.getWidth();
                        int height = specView.getHeight();
                        int locX = loc[0];
                        int locY = loc[1];
                        RectF dst = new RectF();
                        dst.left = locX;
                        dst.top = locY;
                        dst.right = locX + width;
                        dst.bottom = locY + height;
                        // A null or recycled shot is skipped, but the chain still advances to the
                        // next view.
                        if (b != null && !b.isRecycled()) {
                            // A null source rect scales the whole shot into dst, so a shot of
                            // another size is stretched to the view's bounds.
                            canvas.drawBitmap(b, null, dst, null);
                        }
                        // Advanced only after drawing, which is why get(index[0]) at the top of
                        // next names the view that was just shot.
                        index[0]++;
                        if (index[0] < maxIndex) {
                            shotSpecViewBitmap(specViewList.get(index[0]), this);
                        } else {
                            //完成了
                            if (screenshotCallback != null) screenshotCallback.onSuccess(bitmap);
                        }
                    }
                });
            }
        };
        postOnMain(run);
    }

    /**
     * Same chained composite as pixelLowViewAsync, with a save and restore pair on the canvas
     * before onSuccess.
     */
    public static void pixelLowViewAsyncForCocos(View tv, Rect resizeRect, ScreenShotAsyncCallback screenshotCallback) throws Exception {
        Runnable run = new Runnable() {
            @Override
            public void run() {
                final List<View> specViewList = new ArrayList<>();
                findBitmapSpecView(tv, specViewList);
                Bitmap bitmap = Bitmap.createBitmap(tv.getWidth(), tv.getHeight(), Bitmap.Config.ARGB_8888);
                final int[] loc = new int[2];
                final Canvas canvas = new Canvas(bitmap);
                final int[] index = {0};
                final int maxIndex = specViewList.size();
                shotSpecViewBitmap(specViewList.get(index[0]), new Next() {
                    @Override
                    public void next(Bitmap b) {
                        //画上去
                        View specView = specViewList.get(index[0]);
                        specView.getLocationInWindow(loc);
                        int width = specView.getWidth();
                        int height = specView.getHeight();
                        int locX = loc[0];
                        int locY = loc[1];
                        RectF dst = new RectF();
                        dst.left = locX;
                        dst.top = locY;
                        dst.right = locX + width;
                        dst.bottom = locY + height;
                        if (b != null && !b.isRecycled()) {
                            canvas.drawBitmap(b, null, dst, null);
                        }
                        index[0]++;
                        if (index[0] < maxIndex) {
                            shotSpecViewBitmap(specViewList.get(index[0]), this);
                        } else {
                            //完成了
                            canvas.save();
                            canvas.restore();
                            if (screenshotCallback != null) screenshotCallback.onSuccess(bitmap);
                        }
                    }
                });
            }
        };
        postOnMain(run);
    }

    /**
     * 是否可见
     *
     * @param view
     * @return
     */
    public static boolean isViewVisible(View view) {
        // Only VISIBLE counts; GONE and INVISIBLE both return false.
        return (!((view.getVisibility() == View.GONE) || (view.getVisibility() == View.INVISIBLE) || (view.getVisibility() == View.INVISIBLE)));
    }

    public static boolean isValidSize(View view) {
        return view.getWidth() > 0 && view.getHeight() > 0;
    }

    /**
     * 找到所有需要单独截图的可见视图（X5 WebView、TextureView），跳过系统WebView和SurfaceView
     *
     * @param currentRootView
     * @param viewList
     */
    public static void findBitmapSpecView(View currentRootView, final List<View> viewList) {
        // Prunes whole subtrees: a hidden or zero-sized view stops the descent, so its children
        // are never collected even if they are visible.
        if (!isViewVisible(currentRootView) || !isValidSize(currentRootView)) return;

        if (currentRootView instanceof com.tencent.smtt.sdk.WebView) {
            viewList.add(currentRootView);
        } else if (currentRootView instanceof WebView || currentRootView instanceof SurfaceView) {
            return;
        } else if (currentRootView instanceof TextureView) {
            viewList.add(currentRootView);
        } else if (currentRootView instanceof ViewGroup) {
            final ViewGroup group = (ViewGroup) currentRootView;
            // Children are visited in index order, which is also the order they are painted, so
            // later children cover earlier ones where they overlap.
            for (int i = 0, len = group.getChildCount(); i < len; i++) {
                findBitmapSpecView(group.getChildAt(i), viewList);
            }
        }
    }

    /**
     * Draws the view first, then paints the first <canvas> element's PNG over it at 0,0. A page
     * without a <canvas> gives the view drawing alone.
     */
    public static void shotWebViewJs(final WebView webview, final Next next) {
        final Bitmap bitmap = Bitmap.createBitmap(webview.getWidth(), webview.getHeight(), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        webview.draw(canvas);
        String sign = "document.querySelector('canvas').toDataURL('image/png');";
        webview.evaluateJavascript(sign, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                String base64Str = value.replace("data:image/png;base64,", "");
                byte[] bytes = Base64.decode(base64Str, Base64.DEFAULT);
                Bitmap drawingBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                // The decoded canvas image is drawn unscaled at the top-left, over the view
                // drawing; a failed decode leaves only the view drawing.
                if (drawingBitmap != null) canvas.drawBitmap(drawingBitmap, 0, 0, null);
                canvas.save();
                canvas.restore();
                //把bitmap回调回去，在里面做bitmap 的合并
                next.next(bitmap);
            }
        });
    }

    /**
     * Same steps as shotWebViewJs for the X5 WebView, through its own ValueCallback type and
     * without the save and restore pair.
     */
    public static void shotX5WebViewJs(final com.tencent.smtt.sdk.WebView webview, final Next next) {
        final Bitmap bitmap = Bitmap.createBitmap(webview.getWidth(), webview.getHeight(), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        webview.draw(canvas);
        String sign = "document.querySelector('canvas').toDataURL('image/png');";
        webview.evaluateJavascript(sign, new com.tencent.smtt.sdk.ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                String base64Str = value.replace("data:image/png;base64,", "");
                byte[] bytes = Base64.decode(base64Str, Base64.DEFAULT);
                Bitmap drawingBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                if (drawingBitmap != null) canvas.drawBitmap(drawingBitmap, 0, 0, null);
                //把bitmap回调回去，在里面做bitmap 的合并
                next.next(bitmap);
            }
        });
    }

    /**
     * 裁剪
     *
     * @param srcBitmap
     * @param desCenterRect
     * @return
     */
    public static Bitmap corpBitmap(Bitmap srcBitmap, Rect desCenterRect) {
        //截取指定区域，right、bottom作为宽、高
        return Bitmap.createBitmap(srcBitmap, desCenterRect.left, desCenterRect.top, desCenterRect.right, desCenterRect.bottom);
    }

    /**
     * Identical to corpBitmap: left + right must not exceed the source width and top + bottom must
     * not exceed its height, or createBitmap throws.
     */
    public static Bitmap corpBitmapFor1280x720(Bitmap srcBitmap, Rect desCenterRect) {
        //截取指定区域，right、bottom作为宽、高
        return Bitmap.createBitmap(srcBitmap, desCenterRect.left, desCenterRect.top, desCenterRect.right, desCenterRect.bottom);
    }

    /**
     * Finds the widest 16:9 strip the height allows, capped at the full width and centered
     * horizontally, and returns it as left, top, width, height. Portrait 1080x2400: 2400 * 16 / 9
     * ≈ 4266.7 is capped to 1080, so left is 0 and the whole screen is kept.
     */
    public static Rect scaleFor1280x720(int originWidth, int originHeight) {
        float w = originWidth;
        float desRatio = 16 * 1f / 9;
        float h = originHeight;
        float w_1 = w * 1;
        float h_1 = h * 1;
        float left = 0;
        float top = 0;

        //按照高度去处理了
        float w_1_1 = h_1 * desRatio;
        w_1_1 = w_1_1 > w_1 ? w_1 : w_1_1;
        left = (w_1 - w_1_1) / 2;
        Rect rect = new Rect();
        rect.left = (int) left;
        rect.top = (int) top;
        // Width is the original minus both margins: with width 2400, 2400 - 2 * 240 = 1920, the
        // strip width up to float-to-int truncation.
        rect.right = (int) (w_1 - 2 * left);
        rect.bottom = (int) h_1;
        return rect;
    }

    /**
     * Encodes the raw pixel buffer, not a PNG or JPEG file, so the text carries no image header or
     * dimensions; a 2x2 ARGB_8888 bitmap gives 16 bytes before encoding, and Base64.DEFAULT breaks
     * long output into lines.
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        ByteBuffer buffer = ByteBuffer.allocate(bitmap.getByteCount());
        bitmap.copyPixelsToBuffer(buffer);
        byte[] bytes = buffer.array();
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }
}
