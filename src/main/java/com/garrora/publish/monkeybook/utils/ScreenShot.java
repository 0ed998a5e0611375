/*
 * Captures screen and view contents as bitmaps and stores them as JPEG files that are then
 * registered with the system media store. The main path runs from pixel, pixelView or
 * pixelCallback into pixelLowView, which uses findBitmapSpecView to collect leaf and special
 * views, draws the root first and each collected view over it at its window position, and returns
 * an RGB_565 bitmap. save names a file in the app's files directory and passes it to
 * saveToGallery, which writes it through ImageUtils and then, on a pooled thread, inserts it into
 * MediaStore and broadcasts scan intents. getScreenShot takes a different route, cropping the
 * decor view's drawing cache below the status bar. The class keeps no mutable state; only
 * constants are shared.
 */
package com.garrora.publish.monkeybook.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;

import androidx.core.content.FileProvider;

import com.garrora.publish.framework.utils.ThreadPoolExecutorUtil;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class ScreenShot {
    private static final String TAG = "ScreenShot";
    // 通过反射调用 View.createSnapshot 获取指定View的快照，失败时返回null
    public static Bitmap createSnapshot(View view) {
        Bitmap bitmap = null;
        try {
            @SuppressLint("PrivateApi") Class<?> viewClazz = Class.forName("android.view.View");
            // The lookup asks for the exact signature (Bitmap.Config, int, boolean). A missing
            // method, denied access or a failure inside the invoked method all land in the catch,
            // leaving bitmap null.
            Method createSnapshot = viewClazz.getDeclaredMethod("createSnapshot", Bitmap.Config.class, int.class, boolean.class);
            createSnapshot.setAccessible(true);
            // RGB_565 stores 16 bits per pixel and has no alpha channel.
            bitmap = (Bitmap) createSnapshot.invoke(view, Bitmap.Config.RGB_565, Color.WHITE, false);
        }catch (Exception except){
            except.printStackTrace();
        }
        return bitmap;
    }
    /**
     * Any gravity other than these two crops only the status-bar offset and ignores margin.
     */
    public static final int SHOT_GRAVITY_BOTTOM=1;
    public static final int SHOT_GRAVITY_TOP=2;
    /**
     * Returns null for any context that is not an Activity. The crop size comes from the display
     * metrics, not from the cache bitmap, so a region larger than the cache makes
     * Bitmap.createBitmap throw.
     */
    public static Bitmap getScreenShot(Context context, int gravity, int margin) {
        Bitmap bitmap = null;
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            /** 可见区域                                                        */
            Rect frame = new Rect();
            DisplayMetrics outMetrics = new DisplayMetrics();
            /** 获取DecorView                                                   */
            View view = activity.getWindow().getDecorView();
            /** 获取Rect值，状态栏高度+标题栏(通知栏)高度 =  rect.top;          */
            view.getWindowVisibleDisplayFrame(frame);
            /** 状态栏高度+标题栏高度                                            */
            int statuBarHeight = frame.top;
            /** 实例化 WindowManager                                            */
            WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            /** 获取默认显示大小                                                 */
            windowManager.getDefaultDisplay().getMetrics(outMetrics);
            /**   获得宽度                                                     */
            int width = outMetrics.widthPixels;
            /**  获得高度                                                      */
            int height = outMetrics.heightPixels;
            /**   设置允许当前窗口保存缓存信息                                  */
            view.setDrawingCacheEnabled(true);
            /** 生成绘图缓存                                                    */
            view.buildDrawingCache();
            bitmap = view.getDrawingCache();
            /** 获取bitmap 大小 这里注意下，不能直接完全的图片(高度需要减去头部) */

            if(gravity==SHOT_GRAVITY_BOTTOM){
                // Trims margin pixels from the bottom. With height 2000, statuBarHeight 60 and
                // margin 100, rows 60 through 1899 are kept, 1840 in all.
                bitmap=Bitmap.createBitmap(bitmap, 0, statuBarHeight, width, height - statuBarHeight - margin);
            }else if(gravity==SHOT_GRAVITY_TOP){
                // Trims margin pixels from the top instead. With the same numbers the crop starts
                // at row 160 and keeps 1840 rows.
                bitmap=Bitmap.createBitmap(bitmap, 0, statuBarHeight+margin, width, height - statuBarHeight - margin);
            }else{
                bitmap=Bitmap.createBitmap(bitmap, 0, statuBarHeight, width, height - statuBarHeight);
            }
            /**  回收                                                          */
            view.destroyDrawingCache();
        }
        return bitmap;
    }

    /**
     * 保存图片
     *
     * @param bitmap
     */
    public static void save(Context context, Bitmap bitmap) {
        // Files go to app-internal storage. The method returns silently if that directory is
        // missing.
        File dir = context.getFilesDir();
        if (dir == null || !dir.exists()) {
            return;
        }
        // The name is the current time in milliseconds, so a second save within the same
        // millisecond hits an existing file, which is deleted first.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(dir.getPath() + File.separator + fileName);
        if (file.exists()) {
            //noinspection ResultOfMethodCallIgnored
            file.delete();
        }
        //保存到相册
        ScreenShot.saveToGallery(context, bitmap, file.getAbsolutePath(), Bitmap.CompressFormat.JPEG, "", "");
    }
    /**
     * The return value reflects only the synchronous file write, with true passed as
     * ImageUtils.save's last flag. Media-store insertion and the broadcasts run later on the light
     * pool, even when the write failed, and their exceptions are only printed.
     */
    public static boolean saveToGallery(final Context context , Bitmap bitmap ,final String path, Bitmap.CompressFormat format , final String title , final String description){
        boolean isSave= ImageUtils.save(bitmap, path, format, true);
        ThreadPoolExecutorUtil.getLightThreadPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    MediaStore.Images.Media.insertImage(context.getContentResolver(), path, title, description);
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    intent.setData(fromFile(context, new File(path)));
                    context.sendBroadcast(intent);
                    // 再用 file:// Uri 广播一次
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            intent.setData(Uri.fromFile(new File(path)));
                            context.sendBroadcast(intent);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        return isSave;


    }
    /**
     * Everything runs on the caller's thread. Returns true once the save succeeded and every step
     * up to the first broadcast ran without throwing; a failed second broadcast does not count.
     */
    public static boolean saveToGallery(Context context , Bitmap bitmap ,String path, Bitmap.CompressFormat format, String title , String description , boolean needRecycle){
        boolean isSave=false;
        try {
             if (!ImageUtils.save(bitmap, path, format, needRecycle)) {
                 return isSave;
             }
            //将图片插入系统媒体库
            MediaStore.Images.Media.insertImage(context.getContentResolver(), path, title, description);
            //通知相册更新
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(fromFile(context, new File(path)));
            context.sendBroadcast(intent);
            // 再用 file:// Uri 广播一次
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.setData(Uri.fromFile(new File(path)));
                    context.sendBroadcast(intent);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            isSave=true;
        }catch (Exception e){
            e.printStackTrace();
        }
        return isSave;
    }
    /**
     * The authority is the package name plus ".fileprovider" and must match a FileProvider
     * declared for the app whose paths cover the file. Otherwise getUriForFile throws
     * IllegalArgumentException, which the callers catch and print.
     */
    private static Uri fromFile(Context context, File file){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        }else{
            return Uri.fromFile(file);
        }
    }
    /**
     * Captures the view through pixelLowView and saves the result. Any exception, including one
     * from save, is printed and swallowed.
     */
    public static void pixelView(View view){
        Bitmap result;
        try {
            result = pixelLowView(view);
            save(view.getContext(),result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * The callback runs synchronously on the caller's thread. If save throws after onSuccess has
     * run, onFail is also called, so a caller can receive both.
     */
    public static void pixelCallback(Window window,ScreenshotCallback callback){
        Bitmap result;
        try {
            result = pixelLowView(window.getDecorView());
            if(result!=null){
                callback.onSuccess(result);
            }else{
                callback.onFail("截图失败");
            }
            // save gets a copy, so the file write works on its own bitmap rather than the one
            // handed to onSuccess.
            save(window.getContext(),result!=null ? result.copy(result.getConfig(), false) : null);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFail("截图失败");
        }
    }
    public static void pixel(Window window) {
        Bitmap result = null;
        try {
            // When capture throws, result stays null and is still passed to save.
            result = pixelLow(window);
        } catch (Exception e) {
            e.printStackTrace();
        }
        save(window.getContext(), result);
    }
    public static Bitmap shotNormalView(View view){
        Bitmap showBm = null;
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        // The cache must be copied before it is disabled on the next line. getDrawingCache can be
        // null, for example for a view of zero size, and createBitmap then throws.
        showBm = Bitmap.createBitmap(view.getDrawingCache(), 0, 0, view.getWidth(), view.getHeight());
        view.setDrawingCacheEnabled(false);
        return showBm;
    }
    public static Bitmap shotSurfaceView(SurfaceView surfaceView) {
        // The bitmap matches the view's current size, and createBitmap throws if either dimension
        // is zero.
        Bitmap bitmap = Bitmap.createBitmap(surfaceView.getWidth(), surfaceView.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        surfaceView.draw(canvas);
        return bitmap;
    }
    public static Bitmap getScaleBitmapByViewSize(View view,Bitmap bitmap){
        int bWidth=bitmap.getWidth();
        int bHeight=bitmap.getHeight();
        int viewWidth=view.getWidth();
        int viewHeight=view.getHeight();
        // The factor is the smaller of the two view-to-bitmap ratios. For a 1080x1920 bitmap in a
        // 540x960 view it is 0.5.
        float scale=Math.min(viewHeight/(float)bHeight,viewWidth/(float)bWidth);
        Matrix matrix =new Matrix();
        matrix.postScale(scale,scale);
        // Takes a region of view size from the bitmap's top-left corner and then applies the
        // scale. In the example, a 540x960 region becomes 270x480. The region must fit inside the
        // bitmap or createBitmap throws.
        return Bitmap.createBitmap(bitmap,0,0,viewWidth,viewHeight,matrix,true);
    }
    public static Bitmap shotTextureView(TextureView textureView) {
        // The no-argument getBitmap produces a bitmap at the view's own size, so the scale here is
        // normally 1.
        Bitmap bitmap = textureView.getBitmap();
        return getScaleBitmapByViewSize(textureView,bitmap);
    }
    /**
     * Dispatches on the runtime type; any view matching none of the four special types goes
     * through the drawing cache.
     */
    public static Bitmap shotSpecViewBitmap(View view){
        Bitmap result;
        if(view instanceof com.tencent.smtt.sdk.WebView){
            result=shotX5WebView((com.tencent.smtt.sdk.WebView)view);
        }else if(view instanceof TextureView){
            result=shotTextureView((TextureView)view);
        }else if(view instanceof SurfaceView){
            result=shotSurfaceView((SurfaceView) view);
        }else if(view instanceof android.webkit.WebView){
            result=shotWebView((android.webkit.WebView)view);
        }else {
            result=shotNormalView(view);
        }
        return result;
    }
    public static Bitmap shotWebView(android.webkit.WebView webview){
        return null;
    }
    public static Bitmap  shotX5WebView(com.tencent.smtt.sdk.WebView webview){
        return null;
    }
    public static Bitmap pixelLow(Window window) throws Exception {
        return pixelLowView(window.getDecorView());
    }
    /**
     * Throws if the root has zero width or height, because the backing bitmap cannot be created at
     * that size.
     */
    public static Bitmap pixelLowView(View rootView) throws Exception {
        //找出可能有分层的view（特殊view），单独截图后再绘制
        List<View> needSpecDrawList = new ArrayList<>();
        findBitmapSpecView(rootView,needSpecDrawList);
        //将rootView加入到下标为0的位置用来获取背景颜色
        needSpecDrawList.add(0,rootView);
        Bitmap bitmap = Bitmap.createBitmap(rootView.getWidth(), rootView.getHeight(), Bitmap.Config.RGB_565);
        int[] pointInRootView = new int[2];
        Canvas canvas = new Canvas(bitmap);
        //view把目标view画到预先准备好的bimap上
        Paint paint = new Paint();
        for (View itemView : needSpecDrawList) {
            // Coordinates are relative to the window, so they line up with the bitmap only when
            // rootView sits at the window's origin, as the decor view does.
            itemView.getLocationInWindow(pointInRootView);
            int x = pointInRootView[0];
            int y = pointInRootView[1];
            RectF bounds = new RectF();
            bounds.top = y;
            bounds.left = x;
            bounds.right = x + itemView.getWidth();
            bounds.bottom = y + itemView.getHeight();
            Bitmap specBitmap=shotSpecViewBitmap(itemView);
            //判下是否为空，有可能处理过后被回收
            if(specBitmap!=null && !specBitmap.isRecycled()){
                // A null source rect draws the whole snapshot, scaled to fill bounds.
                canvas.drawBitmap(specBitmap, null, bounds, paint);
            }
        }
        canvas.save();
        canvas.restore();

        return bitmap;
    }
    public static boolean isViewVisible(View view){
        return view.getVisibility() == View.VISIBLE;
    }
    public static boolean isValidSize(View view){
        return view.getWidth()>0 && view.getHeight()>0;
    }
    /**
     * Depth-first, pre-order walk. A view that is not VISIBLE or has a zero dimension is skipped
     * together with its whole subtree. Special views are added without visiting their children;
     * other ViewGroups are descended; plain leaf views are added.
     */
    public static void findBitmapSpecView(View rootView, List<View> result){
        if(isViewVisible(rootView) && isValidSize(rootView)){
            if( rootView instanceof  com.tencent.smtt.sdk.WebView){
                result.add(rootView);
            }else if( rootView instanceof  android.webkit.WebView){
                result.add(rootView);
            }else if(rootView instanceof SurfaceView){
                result.add(rootView);
            }else if(rootView instanceof TextureView){
                result.add(rootView);
            }else if(rootView instanceof ViewGroup){
                    ViewGroup container = (ViewGroup) rootView;
                    //同级之间的顺序是先加入在前，后加入在后
                    int nodeSize = container.getChildCount();
                    // Children are visited in index order, which sets the later drawing order.
                    for (int i = 0; i < nodeSize; i++) {
                        View next = container.getChildAt(i);
                        findBitmapSpecView(next, result);
                    }
            }else{
               result.add(rootView);
            }
        }
    }
    /**
     * Used by pixelCallback: onSuccess receives the captured bitmap, and onFail receives a message
     * when capture yields null or throws.
     */
    public interface ScreenshotCallback{
        void onSuccess(Bitmap bitmap);
        void onFail(String msg);
    }
    public static void  shotWebViewJs(android.webkit.WebView webView){
        // Throws if the WebView has a zero dimension.
        Bitmap result = Bitmap.createBitmap(webView.getWidth(),webView.getHeight(),Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(result);
        //开始把普通view绘制到预制画布上
        webView.draw(canvas);
        // The script reads the first canvas element on the page as a PNG data URL. The callback
        // arrives later, after this method has returned.
        webView.evaluateJavascript("document.querySelector('canvas').toDataURL('image/png');", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                // The value arrives as a JSON string, so its quotes and the data-URL prefix are
                // stripped before decoding. Text that is not valid Base64 makes Base64.decode
                // throw IllegalArgumentException.
                byte[] result=Base64.decode(value.replace("\"", "").replace("data:image/png;base64,", ""), Base64.DEFAULT);
                Bitmap result2=BitmapFactory.decodeByteArray(result,0,result.length);
                // decodeByteArray returns null when the bytes are not an image, and the check
                // skips drawing in that case.
                if(result2!=null){
                    canvas.drawBitmap(result2,0,0,null);
                }
                canvas.save();
                canvas.restore();
            }
        });
    }

    // 将bitmap的原始像素数据编码为Base64
    public static String bitmapToBase64(Bitmap bitmap){
        // The result is raw pixels, not an encoded image file: width, height and config are not
        // included, so a reader must know them. For example, a 100x100 RGB_565 bitmap gives 20000
        // bytes.
        ByteBuffer buffer = ByteBuffer.allocate(bitmap.getByteCount());
        bitmap.copyPixelsToBuffer(buffer);
        return Base64.encodeToString(buffer.array(), Base64.DEFAULT);
    }


}
