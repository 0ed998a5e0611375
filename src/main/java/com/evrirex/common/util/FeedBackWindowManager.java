/*
 * Singleton that takes a screenshot file path and shows a small floating system window. The window
 * holds a watermarked thumbnail, a draining progress bar and two actions, feedback and share.
 * showWindow loads the image, stamps device and app version text into its lower-left corner, saves
 * that copy as a JPEG and adds the window. TimeHandler then shrinks the progress bar every 100 ms
 * and removes the window when the bar runs out. The view, handler and layout params are built once
 * and reused, while mImagePath, waterImgPath and isShown carry state between calls.
 */
package com.evrirex.common.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.route.ReflexCenter;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.AppUtils;
import com.evrirex.lib.framework.utils.DeviceUtils;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.lib.framework.utils.file.FileUtils;
import com.evrirex.lib.log.FileLogger;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.lib.share.XesShare;
import com.evrirex.lib.share.entity.ShareEntity;
import com.evrirex.parentsmeeting.base.R;

import java.io.File;
import java.io.FileOutputStream;

public class FeedBackWindowManager {


    private final Logger logger;
    private WindowManager mWindowManager;
    private WindowManager.LayoutParams wmParams;
    private final LayoutInflater inflater;
    private ImageView imageView;
    private boolean isShown;
    private View feedBackView;
    /**
     * Created when the class is first loaded, so the constructor's Handler binds to the looper of
     * the first thread that touches the class.
     */
    private static final FeedBackWindowManager windowManagerWrapper = new FeedBackWindowManager();
    /**
     * Absolute path of the saved watermarked JPEG, passed to feedback and share; it stays null
     * when saving fails.
     */
    private String waterImgPath;
    /**
     * Source path of the screenshot last passed to showWindow; it is reset to null when that file
     * cannot be decoded.
     */
    private String mImagePath;
    private Handler handler;
    private ProgressBar progressBar;
    private StringBuilder stringBuilder;
    private int interval;
    //handler每100ms将进度条减少interval，进度耗尽后隐藏气泡
    private final int maxProgress;

    public static FeedBackWindowManager getInstance() {
        return windowManagerWrapper;
    }

    private FeedBackWindowManager() {
        logger = LoggerFactory.getLogger(FeedBackWindowManager.class.getSimpleName());
        handler = new TimeHandler();
        stringBuilder = new StringBuilder();
        mWindowManager = (WindowManager) ContextManager.getContext().getSystemService(Context.WINDOW_SERVICE);
        inflater = LayoutInflater.from(ContextManager.getContext());
        initParmas();
        // The bar's maximum equals the thumbnail width in pixels, 92 dp. At density 2 that is 184,
        // so interval is 184 / 80 = 2 in integer division, and the bar empties in 92 ticks, about
        // 9.2 seconds.
        maxProgress = SizeUtils.Dp2Px(ContextManager.getContext(), 92);
        interval = maxProgress / 80;
        // Watermark text, built once, of three lines: manufacturer and model, the Android version
        // string, then "AppVersion" followed by the version name.
        stringBuilder.append(DeviceUtils.getManufacturer()).append(" ")
                .append(DeviceUtils.getModel()).append("\r\n")
                .append(DeviceUtils.getAndroidVersion()).append("\r\n")
                .append("AppVersion ").append(AppUtils.getAppVersionName(ContextManager.getContext()));
    }

    /**
     * Picks the window type by API level: the overlay type from O, system alert on N, and below N
     * system alert only when SYSTEM_ALERT_WINDOW is granted, otherwise the toast type.
     */
    private void initParmas() {
        wmParams = new WindowManager.LayoutParams();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            wmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                wmParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            } else {
                String mString = ContextManager.getContext().getPackageName();
                PackageManager pm = ContextManager.getContext().getPackageManager();
                boolean permission = (pm.checkPermission("android.permission.SYSTEM_ALERT_WINDOW", mString) == PackageManager.PERMISSION_GRANTED);
                if (permission) {
                    wmParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
                } else {
                    wmParams.type = WindowManager.LayoutParams.TYPE_TOAST;
                }
            }
        }

        wmParams.format = -2;
        // Not focusable, so the floating window never takes key focus from the app underneath.
        wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // With right and bottom gravity, x and y are offsets from those edges: 20 dp from the
        // right, 120 dp from the bottom.
        wmParams.gravity = Gravity.RIGHT|Gravity.BOTTOM;
        DisplayMetrics metrics = new DisplayMetrics();
        wmParams.x = SizeUtils.Dp2Px(ContextManager.getContext(),20);
        wmParams.y = SizeUtils.Dp2Px(ContextManager.getContext(),120);
        wmParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
    }


    /**
     * Inflates the view and wires both buttons only on the first call. Each call after that
     * decodes the current mImagePath again, refreshes the thumbnail and saved copy, and refills
     * the bar.
     */
    private void setUpFeedBackView() {
        if (feedBackView == null) {
            feedBackView = inflater.inflate(R.layout.layout_feed_back_window, null);
            progressBar = feedBackView.findViewById(R.id.pb_feed_back_window_bar);
            imageView = feedBackView.findViewById(R.id.iv_feed_back_window_img);
            feedBackView.findViewById(R.id.tv_feed_back_window_question).setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The feedback screen receives the watermarked copy under the key imagePath,
                    // not the original screenshot.
                    bundle.putString("imagePath", waterImgPath);
                    // ReflexCenter is given a class name, a method name, parameter types and
                    // arguments; the context used is FileLogger.runActivity.
                    ReflexCenter.invokeMethodWithParams(
                            "com.evrirex.parentsmeeting.modules.personals.PersonalsEnter",
                            "openFeedbackActivity",
                            new Class[]{Context.class, Bundle.class},
                            new Object[]{
                                    FileLogger.runActivity , bundle
                            });
                    hidePopupWindow();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            feedBackView.findViewById(R.id.tv_feed_back_window_share).setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    startShare();
                    hidePopupWindow();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB_565 stores 2 bytes per pixel instead of 4, halving memory for a full-screen
        // screenshot.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap bitmap = BitmapFactory.decodeFile(mImagePath, options);
        // A file that cannot be decoded clears mImagePath, which is how showWindow learns that it
        // must not add the window.
        if (bitmap == null) {
            mImagePath = null;
            return;
        }
        int color = ContextManager.getContext().getResources().getColor(R.color.COLOR_F13232);
        // Draws 12 dp text in the resource colour, 10 px from the left edge and 40 dp above the
        // bottom; the original is recycled right after, since only the copy is used.
        Bitmap bitmap1 = drawTextToLeftBottom(ContextManager.getContext(), bitmap, stringBuilder.toString(), 12, color, 10, 40);
        bitmap.recycle();
        // The thumbnail is a separate scaled bitmap of 92 × 70 dp, made before the full-size copy
        // is saved and recycled.
        imageView.setImageBitmap(Bitmap.createScaledBitmap(bitmap1, SizeUtils.Dp2Px(ContextManager.getContext(), 92), SizeUtils.Dp2Px(ContextManager.getContext(), 70), false));
        waterImgPath = saveBitmap(mImagePath, bitmap1);
        if (bitmap1 != null && !bitmap1.isRecycled()) {
            bitmap1.recycle();
        }
        progressBar.setMax(maxProgress);
        progressBar.setProgress(maxProgress);
    }

    private String saveBitmap(String imagePath, Bitmap mBitmap) {
        File saveImageTempFile;
        String path = null;
        FileOutputStream fos = null;
        try {
            File fileTemp = FileUtils.createOrExistsSDCardDirForFile("parentsmeeting" + File.separator + "cache_images" + File.separator);
            if (fileTemp == null) {
                return null;
            }
            // The file name is the hash code of the source path, so showing the same screenshot
            // again overwrites the same cache file.
            saveImageTempFile = new File(fileTemp, imagePath.hashCode() + ".jpg");
            fos = new FileOutputStream(saveImageTempFile);
            // JPEG at quality 80; path is set only after the stream is written and closed, so any
            // failure returns null.
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            fos.flush();
            fos.close();
            path = saveImageTempFile.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return path;
    }

    private void startShare() {
        ShareEntity shareEntity = new ShareEntity();
        //设置分享的图片
        shareEntity.setImageLocalPath(waterImgPath);
        //设置分享页面
        shareEntity.setShareScene(5);
        shareEntity.setIsNeedPreView(0);
        //设置分享的类型
        shareEntity.setShareType(2);
        XesShare.openXesShare(FileLogger.runActivity, shareEntity, "WECHAT_APP_ID", "QQ_APP_ID");
    }


    /**
     * 在bitmap的左下角添加文字水印
     *
     * @param context  ：上下文
     * @param gMap     ：bitmap资源
     * @param gText    ：水印文字
     * @param textSize ：文字字体大小
     * @param color    :画笔颜色
     * @param dipX     ：文字起始的x坐标
     * @param dipY     ：文字起始位置距底部的距离(dp)
     * @return Bitmap
     */
    public static Bitmap drawTextToLeftBottom(Context context, Bitmap gMap, String gText, int textSize, int color, int dipX, int dipY) {
        TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(color);
        //字体大小
        textPaint.setTextSize(SizeUtils.Dp2Px(context, textSize));
        textPaint.setDither(true);
        textPaint.setFilterBitmap(true);
        Bitmap.Config config = gMap.getConfig();
        if (null == config) {
            config = Bitmap.Config.RGB_565;
        }
        // Copies into a mutable bitmap because the Canvas needs one to draw on, falling back to
        // RGB_565 when the source reports no config.
        Bitmap bitmap = gMap.copy(config, true);
        Canvas canvas = new Canvas(bitmap);
        // The x offset is used as raw pixels, while the y offset is converted from dp and measured
        // up from the bottom. For example, a 1920 px tall bitmap with 40 dp at density 3 starts
        // the text at y 1800.
        canvas.translate(dipX, bitmap.getHeight() - SizeUtils.Dp2Px(context, dipY));
        // StaticLayout wraps the text at the full canvas width and honours the "\r\n" breaks in
        // the watermark string.
        StaticLayout staticLayout = new StaticLayout(gText, textPaint, canvas.getWidth(), Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
        staticLayout.draw(canvas);
        return bitmap;
    }

    public void showWindow(String imagePath) {
        // An empty path, or the same path as last time, is ignored, so one screenshot never
        // reloads the window twice.
        if (TextUtils.isEmpty(imagePath) || imagePath.equals(mImagePath)) {
            return;
        }
        mImagePath = imagePath;
        resetViewStatus();
        // When the window is already visible, the call above has already swapped in the new
        // thumbnail and refilled the bar, so it only needs to return here.
        if (isShown || mImagePath == null) {
            // 已显示，或截图读取失败
            return;
        }
        mWindowManager.addView(feedBackView, wmParams);
        isShown = true;
    }

    /**
     * Removing pending ticks before sending one immediate tick keeps a single countdown chain,
     * even when showWindow runs again while the window is shown.
     */
    private void resetViewStatus() {
        setUpFeedBackView();
        handler.removeMessages(0);
        handler.sendEmptyMessage(0);
    }

    /**
     * Safe to call repeatedly, because isShown guards removeView; stopping the ticks here also
     * ends the countdown when a button is pressed.
     */
    public void hidePopupWindow() {
        if (!isShown)
            return;
        if (feedBackView != null) {
            mWindowManager.removeView(feedBackView);
            isShown = false;
            handler.removeMessages(0);
        }
    }

    private class TimeHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each tick subtracts interval. A remainder smaller than interval is set to zero and
            // the window is hidden, which ends the chain because no further tick is posted.
            int progress = progressBar.getProgress();
            if (progress < interval) {
                progressBar.setProgress(0);
                hidePopupWindow();
            } else {
                progressBar.setProgress(progress - interval);
                handler.sendEmptyMessageDelayed(0, 100);
            }
        }
    }
}
