/*
 * A SurfaceView for video that passes its surface's created, changed and destroyed events on to
 * one registered SurfaceCallback, and resizes itself from a layout mode and aspect ratios. Callers
 * register the listener and buffer type through initialize. They then call setVideoLayout whenever
 * the mode, video size or ratio changes. That call computes the view size from the physical screen
 * size, writes it into the layout params and pins the surface buffer to the video's pixel size.
 * mVideoHeight carries the last computed height from one call to the next, and the SCALE_ZOOM mode
 * reuses it.
 */
package com.evrirex.parentsmeeting.modules.creative.literacyclass.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.parentsmeeting.module.videoplayer.config.MediaPlayer;

public class VideoView2 extends SurfaceView {
    private String TAG = VideoView2.class.getSimpleName();
    /**
     * These are the layout modes setVideoLayout accepts. ORIGIN takes its own branch only when the
     * video is smaller than the screen in both dimensions; otherwise it is sized like SCALE.
     */
    public static final int VIDEO_LAYOUT_ORIGIN = 0;
    public static final int VIDEO_LAYOUT_SCALE = 1;
    public static final int VIDEO_LAYOUT_STRETCH = 2;
    public static final int VIDEO_LAYOUT_ZOOM = 3;
    public static final int VIDEO_LAYOUT_SCALE_ZOOM = 4;
    protected int mSurfaceWidth;
    protected int mSurfaceHeight;
    /**
     * Height computed by the previous setSurfaceLayout call, and 0 before the first one.
     * SCALE_ZOOM only takes its own branch when this is positive, and because the field is public,
     * outside code can preset it.
     */
    public int mVideoHeight;
    protected int mVideoMode = VideoView2.VIDEO_LAYOUT_SCALE;

    private SurfaceCallback mListener;
    private Context mActivity;

    private SurfaceHolder mSurfaceHolder;

    /**
     * Both constructors attach this callback and removeCallBack detaches it. Each event is passed
     * on only if a listener was set through initialize.
     */
    private SurfaceHolder.Callback mCallback = new SurfaceHolder.Callback() {

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            if (mListener != null) {
                mListener.onSurfaceDestroyed(holder);
            }
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // Kept so that getSurfaceHolder returns the holder the system reported as created.
            mSurfaceHolder = holder;
            if (mListener != null) {
                mListener.onSurfaceCreated(holder);
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            // Keeps the display awake while the surface is shown, and runs even when no listener
            // is set.
            holder.setKeepScreenOn(true);
            if (mListener != null) {
                mListener.onSurfaceChanged(holder, format, width, height);
            }
        }
    };

    public VideoView2(Context context) {
        super(context);
        MediaPlayer.setIsNewIJK(true);
        getHolder().addCallback(mCallback);
        getHolder().setFormat(PixelFormat.RGBA_8888);
    }

    public VideoView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        MediaPlayer.setIsNewIJK(true);
        getHolder().addCallback(mCallback);
        getHolder().setFormat(PixelFormat.RGBA_8888);
    }

    /**
     * @param layout 拉伸模式 VideoView2.VIDEO_LAYOUT_***
     * @param surfaceRatio 播放区域比例
     * @param videoWidth 视频宽
     * @param videoHeight 视频高
     * @param videoRatio 视频比例
     */
    public void setVideoLayout(int layout, float surfaceRatio, int videoWidth, int videoHeight, float videoRatio) {
        // The mode must be stored first, because setSurfaceLayout picks its branch from
        // mVideoMode.
        this.mVideoMode = layout;
        setSurfaceLayout(surfaceRatio, videoWidth, videoHeight, videoRatio);
    }

    /**
     * @param surfaceRatio 播放区域比例
     * @param videoWidth 视频宽
     * @param videoHeight 视频高
     * @param videoRatio 视频比例
     */
    private void setSurfaceLayout(float surfaceRatio, int videoWidth, int videoHeight, float videoRatio) {
        // The context must be an Activity or the cast throws. If the Activity has no content view,
        // the exception is reported and nothing is resized.
        View videoLayout = ((Activity) getContext()).findViewById(android.R.id.content);
        if (videoLayout == null) {
            XrsCrashReport.postCatchedException(new Exception());
            return;
        }
        int screenRealWidth = getScreenRealWidth(getContext());
        int screenRealHeight = getScreenRealHeight(getContext());
        int screenWidth = screenRealWidth;
        int screenHeight = screenRealHeight;
        // The screen ratio is width over height of the full physical display. Next, a surface
        // ratio at or below 0.01 counts as unset, and the video's own ratio is used instead.
        float screenRatio = screenWidth / (float) screenHeight;
        // 外部比例
        float ratio = surfaceRatio <= 0.01f ? videoRatio : surfaceRatio;
        // These video pixel sizes become the fixed buffer size at the end, whatever size the view
        // itself gets.
        mSurfaceHeight = videoHeight;
        mSurfaceWidth = videoWidth;
        float scaleWidth;
        float scaleHeight;
        // Calculate width and height
        if (mVideoMode == VideoView2.VIDEO_LAYOUT_ORIGIN && videoWidth < screenRealWidth && videoHeight < screenRealHeight) {
            // ORIGIN keeps the video's own height and derives the width from the ratio. For
            // example, a 640x360 video at ratio 1.78 on a 1080x2340 screen stays 640x360.
            scaleWidth = videoHeight * ratio;
            scaleHeight = videoHeight;
        } else if (mVideoMode == VideoView2.VIDEO_LAYOUT_ZOOM) {
            // ZOOM covers the screen: the side that matches takes the screen's size and the other
            // side overflows. On a 2340x1080 screen (ratio 2.17) with ratio 1.78, the width is
            // 2340 and the height is 2340/1.78 ≈ 1316, taller than the screen.
            if (screenRatio > ratio) {
                scaleWidth = screenRealWidth;
            } else {
                scaleWidth = screenHeight * ratio;
            }
            if (screenRatio < ratio) {
                scaleHeight = screenRealHeight;
            } else {
                scaleHeight = screenWidth / ratio;
            }
        } else if (mVideoMode == VideoView2.VIDEO_LAYOUT_SCALE_ZOOM && mVideoHeight > 0) {
            // Reuses the previous call's height, so repeated calls keep that height and only the
            // width follows a new ratio. When there is no previous height, the else branch handles
            // the call.
            int nowVideoHeight = mVideoHeight;
            scaleWidth = nowVideoHeight * ratio;
            scaleHeight = nowVideoHeight;
        } else {
            // 是否铺满屏幕
            boolean full = mVideoMode == VideoView2.VIDEO_LAYOUT_STRETCH;
            // SCALE, and any other mode that reaches here, fits the whole picture inside the
            // screen, while STRETCH fills both screen dimensions regardless of ratio. With ratio
            // 1.78, a 1080x2340 screen gives 1080 by 1080/1.78 ≈ 607, and a 2340x1080 screen gives
            // 1080*1.78 ≈ 1920 by 1080.
            if (!full && screenRatio >= ratio) {
                scaleWidth = screenHeight * ratio;
            } else {
                scaleWidth = screenRealWidth;
            }
            if (full || screenRatio > ratio) {
                scaleHeight = screenRealHeight;
            } else {
                scaleHeight = screenWidth / ratio;
            }
        }
        // Set surfaceView's layout
        ViewGroup.LayoutParams lp = getLayoutParams();
        // The view must already have layout params, since they are changed in place. The height is
        // stored before the comparison so that SCALE_ZOOM sees it on the next call even when the
        // size is unchanged.
        mVideoHeight = (int) scaleHeight;
        // The params are reassigned only when the truncated size differs, so the same size does
        // not request a new layout.
        if (lp.width != (int) scaleWidth || lp.height != (int) scaleHeight) {
            lp.width = (int) scaleWidth;
            lp.height = (int) scaleHeight;
            setLayoutParams(lp);
        }
        // The buffer keeps the video's pixel size, and the system scales it to the view size
        // computed above.
        getHolder().setFixedSize(mSurfaceWidth, mSurfaceHeight);
    }

    public static int getScreenRealHeight(Context context) {
        // Display.getRealSize exists only from API 17, so older versions fall back to the helper.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return XesScreenUtils.getScreenHeight();
        }
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return XesScreenUtils.getScreenHeight();
        }
        Display defaultDisplay = windowManager.getDefaultDisplay();
        Point point = new Point();
        // getRealSize includes system areas such as the navigation bar.
        defaultDisplay.getRealSize(point);
        return point.y;
    }

    public static int getScreenRealWidth(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return XesScreenUtils.getSuggestWidth(context);
        }
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return XesScreenUtils.getSuggestWidth(context);
        }
        Display defaultDisplay = windowManager.getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getRealSize(point);
        return point.x;
    }

    /**
     * Must be called before the surface is created for onSurfaceCreated to reach the listener, and
     * a later call replaces the listener. Falling back to getHolder() means getSurfaceHolder is
     * not null even before creation.
     */
    public void initialize(Context activity, SurfaceCallback listener, boolean push) {
        this.mActivity = activity;
        this.mListener = listener;
        if (mSurfaceHolder == null) {
            mSurfaceHolder = getHolder();
        }
        if (push) {
            // setType is deprecated and ignored from API 11 on, where the system picks the buffer
            // type itself.
            getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        } else {
            getHolder().setType(SurfaceHolder.SURFACE_TYPE_NORMAL);
        }
    }

    public SurfaceHolder getSurfaceHolder() {
        return mSurfaceHolder;
    }

    public void removeCallBack() {
        // After this call, surface events are no longer forwarded and keep-screen-on is no longer
        // set when the surface changes.
        getHolder().removeCallback(mCallback);
    }

    public interface SurfaceCallback {
        void onSurfaceCreated(SurfaceHolder surfaceHolder);

        void onSurfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height);

        void onSurfaceDestroyed(SurfaceHolder surfaceHolder);
    }
}
