/*
 * Takes a screenshot of the playback screen by joining a frame taken from the player with a
 * drawing-cache capture of the Activity window. getScreenShortBitmap checks its inputs, logs the
 * capture and asks PlayerView for the video frame. In the callback it merges the two bitmaps with
 * createBimap, writes a JPEG under external storage and registers it with the media store through
 * saveToGallery, then shows a toast with the outcome. fromFile picks a FileProvider or a plain
 * file Uri depending on the Android version.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.framework.mediacontroller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;

import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.image.ImageUtils;
import com.evrirex.parentsmeeting.module.videoplayer.media.PlayerService;
import com.evrirex.parentsmeeting.modules.livebusiness.log.LiveRoomLog;
import com.evrirex.parentsmeeting.modules.livebusiness.widget.BigLiveToast;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveAndBackDebug;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveCrashReport;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveVideoPoint;
import com.evrirex.parentsmeeting.modules.livevideo.studyreport.business.PlayerView;
import com.evrirex.parentsmeeting.modules.livevideo.util.ProxUtil;

import java.io.File;

public class ScreenShotSimple {

    /**
     * Resolved through ProxUtil on first use and cached; when it stays null, capture logging is
     * skipped.
     */
    private LiveAndBackDebug contextLiveAndBackDebug;

    // 截图状态
    private boolean shoting = false;
    private Context mContext;

    private PlayerService mVPlayer;
    private String TAG = ScreenShotSimple.class.getSimpleName();

    /**
     * Either argument may be null; getScreenShortBitmap reports that with a toast.
     */
    ScreenShotSimple(Context mContext, PlayerService mVPlayer) {
        this.mContext = mContext;
        this.mVPlayer = mVPlayer;
    }

    public void getScreenShortBitmap() {
        if (mContext == null) {
            BigLiveToast.showToast("截屏失败", true);
            return;
        }
        // Logging happens before the busy check, so a tap during a capture is still logged.
        if (contextLiveAndBackDebug == null) {
            contextLiveAndBackDebug = ProxUtil.getProxUtil().get(mContext, LiveAndBackDebug.class);
        }
        if (contextLiveAndBackDebug != null) {
            LiveRoomLog.screenCapture(contextLiveAndBackDebug);
        }
        if (shoting) {
            BigLiveToast.showToast("正在截屏中", true);
            return;
        }
        if (mVPlayer == null) {
            BigLiveToast.showToast("播放类是空，截屏失败", true);
            return;
        }
        // Set before the capture starts and cleared when this method ends.
        shoting = true;
        try {
            // Only an Activity context is captured; with any other context nothing happens and no
            // toast is shown.
            if (mContext instanceof Activity) {
                new PlayerView().getBitmap(mVPlayer, (Activity) mContext, new PlayerView.OnGetBitmap() {
                    @Override
                    public void onGetBitmap(Bitmap bitmap) {
                        View rootView = ((Activity) mContext).getWindow().getDecorView(); // 注意如果不用“rootView”的话，就无法获取到其他任何元素
                        // The drawing cache has to be enabled and built before getDrawingCache
                        // returns the window image.
                        rootView.setDrawingCacheEnabled(true);
                        rootView.buildDrawingCache();
                        Bitmap drawingCache = rootView.getDrawingCache();
                        if (drawingCache != null) {
                            // The merged bitmap has the window capture drawn over the video frame.
                            Bitmap mergedBitmap = createBimap(bitmap, drawingCache);
                            if (mergedBitmap == null) {
                                BigLiveToast.showToast("截屏失败", true);
                                return;
                            }
                            File targetFile = new File(Environment.getExternalStorageDirectory(), "parentsmeeting/screenshotsimple");

                            if (!targetFile.exists()) {
                                targetFile.mkdirs();
                            }
                            // A millisecond timestamp in the name keeps successive screenshots
                            // from overwriting each other.
                            String filename = "screenshot" + System.currentTimeMillis() + ".jpg";
                            File savefile = new File(targetFile, filename);
                            ImageUtils.save(mergedBitmap, savefile, Bitmap.CompressFormat.JPEG);

                            //release
                            rootView.destroyDrawingCache();
                            // The source bitmaps are recycled after the file is written; the
                            // merged one stays alive until saveToGallery has received it.
                            if (bitmap != null) {
                                bitmap.recycle();
                            }
                            drawingCache.recycle();
                            boolean isSaveSuccess = saveToGallery(mContext, mergedBitmap,
                                    savefile.getAbsolutePath(), Bitmap.CompressFormat.JPEG,
                                    filename, filename);
                            mergedBitmap.recycle();
                            File file = targetFile;
                            File[] files = file.listFiles();
                            for (int i = 0; i < files.length; i++) {
                                files[i].delete();
                            }
                            if (file != null) {
                                file.delete();
                            }

                            if (isSaveSuccess) {
                                BigLiveToast.showToast("截图已保存至相册", true);
                            } else {
                                BigLiveToast.showToast("截屏图保存失败", true);
                            }

                            return;
                        }
                        BigLiveToast.showToast("截屏失败", true);
                    }
                });

            }

        } catch (Exception e) {
            // Exceptions thrown while starting the capture are printed, toasted and sent to the
            // crash reporter.
            e.printStackTrace();
            BigLiveToast.showToast("截屏失败", true);
            LiveCrashReport.postCatchedException(TAG, e);

        }

        shoting = false;

    }


    /**
     * Inserts the saved file into MediaStore and broadcasts a media scan for it, returning true
     * unless the insert or the first broadcast throws. On N and later the scan intent is sent a
     * second time with a plain file Uri, and a failure of that second send is only printed.
     */
    public static boolean saveToGallery(Context context, Bitmap bmp, String saveFilePath, Bitmap.CompressFormat format, String fileName, String description) {
        try {
            MediaStore.Images.Media.insertImage(context.getContentResolver(), saveFilePath, fileName, description);
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(fromFile(new File(saveFilePath)));
            context.sendBroadcast(intent);
            try {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                    intent.setData(Uri.fromFile(new File(saveFilePath)));
                    context.sendBroadcast(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();

            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * From N onward the Uri comes from the app's FileProvider, whose authority is the package name
     * plus ".fileprovider" and must match the provider declared in the manifest.
     */
    private static Uri fromFile(File file) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(ContextManager.getContext(), ContextManager.getApplication().getPackageName() + ".fileprovider", file);
        } else {
            return Uri.fromFile(file);
        }
    }

    /**
     * @param videoShot 视频缩图
     * @param allShot   全屏截图
     */
    private Bitmap createBimap(Bitmap videoShot, Bitmap allShot) {
        // Returns null only when both inputs are null.
        if (videoShot == null && allShot == null) {
            return null;
        }
        // The result takes the size of the full window capture.
        Bitmap bmp = Bitmap.createBitmap(allShot.getWidth(), allShot.getHeight(), Bitmap.Config.ARGB_8888);// 创建一个新的和SRC长度宽度一样的位图
        Canvas canvas = new Canvas(bmp);
        if (videoShot != null) {
            LiveVideoPoint videoPoint = LiveVideoPoint.getInstance();
            // The video frame is scaled into the horizontal span from LiveVideoPoint x2 to x4, at
            // the top and at the frame's own height. The window capture drawn at 0,0 afterwards
            // covers it wherever the window pixels are opaque.
            canvas.drawBitmap(videoShot, null, new Rect(videoPoint.x2, 0, videoPoint.x4, videoShot.getHeight()), null);

        }
        canvas.drawBitmap(allShot, 0, 0, null);
        canvas.save(Canvas.ALL_SAVE_FLAG);// 保存
        canvas.restore();
        return bmp;
    }
}
