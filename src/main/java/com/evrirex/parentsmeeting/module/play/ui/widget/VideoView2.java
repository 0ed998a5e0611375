/*
 * Sizes a SurfaceView so video of a given aspect ratio fits, fills, stretches across or keeps its
 * own size on screen, and relays surface lifecycle events to one listener. setVideoLayout and
 * setVideoLayoutPL take a mode plus the video's size and ratio, compute a view size, and write it
 * into the layout params only when it differs. They then fix the surface buffer at the video's
 * pixel size. The PL path also stores its inputs so that onSizeChanged, when enabled, can replay
 * them on the main handler. Both constructors register the holder callback, which forwards to the
 * SurfaceCallback given to initialize.
 */
package com.evrirex.parentsmeeting.module.play.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.common.pad.PadAdaptionPage;
import com.evrirex.common.pad.WindowAdaptionUtil;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;

public class VideoView2 extends SurfaceView {

    private String TAG = "VideoView2";
    private Logger logger = LoggerFactory.getLogger(TAG);
    /**
     * Layout modes read by both sizing methods; SCALE, and any value that no branch matches, takes
     * the fit-inside branch.
     */
    public static final int VIDEO_LAYOUT_SCALE = 1;
    public static final int VIDEO_LAYOUT_STRETCH = 2;
    public static final int VIDEO_LAYOUT_ZOOM = 3;
    public static final int VIDEO_LAYOUT_SCALE_ZOOM = 4;
    public static final int VIDEO_LAYOUT_ORIGIN = 0;

    /**
     * Receives the holder's create, change and destroy events, each forwarded one to one by
     * mCallback.
     */
    public interface SurfaceCallback {
        void onSurfaceCreated(SurfaceHolder holder);

        void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height);

        void onSurfaceDestroyed(SurfaceHolder holder);
    }

    private SurfaceHolder mSurfaceHolder;
    private SurfaceCallback mListener;
    private Context mActivity;
    /**
     * Mode used by the next sizing pass; each setVideoLayout or setVideoLayoutPL call replaces it.
     */
    protected int mVideoMode = VIDEO_LAYOUT_SCALE;
    /**
     * Inputs of the last setVideoLayoutPL call, kept so onSizeChanged can replay that call
     * unchanged.
     */
    private float userRatio;
    private int videoWidth;
    private int videoHeight;
    private float videoRatio;
    /**
     * Height of the last computed surface layout; SCALE_ZOOM reuses it only when positive, so that
     * mode takes the fit branch until one layout has run.
     */
    public int mVideoHeight;
    /**
     * Buffer size passed to setFixedSize: the video's pixel size, or whatever setCustomSize set
     * last.
     */
    protected int mSurfaceWidth;
    protected int mSurfaceHeight;
    /**
     * When true, every non-empty size change replays the last setVideoLayoutPL inputs.
     */
    private boolean onSizeChanged = false;

    public VideoView2(Context context) {
        super(context);
        logger.setLogMethod(false);
        // mCallback is a field initializer, so it is already set here, because instance
        // initializers run before the constructor body.
        getHolder().addCallback(mCallback);
        getHolder().setFormat(PixelFormat.RGBA_8888);
    }

    public VideoView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        logger.setLogMethod(false);
        getHolder().addCallback(mCallback);
        getHolder().setFormat(PixelFormat.RGBA_8888);
    }

    /**
     * Computes the layout from the full real screen size and stores none of the inputs, so a later
     * onSizeChanged replay uses the last PL values, not these.
     */
    public void setVideoLayout(int mode, float screenRatio, int videoWidth, int videoHeight, float videSize) {
        mVideoMode = mode;
        setSurfaceLayout(screenRatio, videoWidth, videoHeight, videSize);
    }

    public void setVideoLayoutPL(int mode, float screenRatio, int videoWidth, int videoHeight, float videSize) {
        mVideoMode = mode;
        this.userRatio = screenRatio;
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        this.videoRatio = videSize;
        setSurfaceLayoutPL(screenRatio, videoWidth, videoHeight, videSize);
    }

    public void setOnSizeChanged(boolean is) {
        onSizeChanged = is;
    }

    private void setSurfaceLayout(float userRatio, int videoWidth, int videoHeight, float videoRatio) {
        // The context must be an Activity; without its content view the layout is skipped and an
        // exception is reported instead of thrown.
        if (((Activity) getContext()).findViewById(android.R.id.content) == null) {
            XrsCrashReport.postCatchedException(new Exception());
            return;
        }

        int windowWidth = getScreenRealWidth(getContext());
        int windowHeight = getScreenRealHeight(getContext());
        float windowRatio = windowWidth / (float) windowHeight;

        // A ratio at or below 0.01 counts as unset, so the video's own ratio is used instead.
        if (userRatio <= 0.01f) {
            userRatio = videoRatio;
        }
        mSurfaceHeight = videoHeight;
        mSurfaceWidth = videoWidth;

        int surfaceWidth = windowWidth;
        int surfaceHeight;
        // ORIGIN applies only when the video is smaller than the window on both axes; otherwise it
        // falls through to the fit branch.
        if (mVideoMode == VIDEO_LAYOUT_ORIGIN && videoWidth < windowWidth && videoHeight < windowHeight) {
            // video smaller than the screen keeps its own height
            surfaceWidth = (int) (videoHeight * userRatio);
            surfaceHeight = videoHeight;
        } else if (mVideoMode == VIDEO_LAYOUT_ZOOM) {
            // Fill the window and overflow on one axis: on a 1920x1080 window with ratio 1.33 the
            // width stays 1920 and the height becomes 1920/1.33=1440, taller than the window.
            if (!(windowRatio > userRatio)) {
                surfaceWidth = (int) (windowHeight * userRatio);
            }
            surfaceHeight = windowRatio < userRatio ? windowHeight : (int) (windowWidth / userRatio);
        } else if (mVideoMode == VIDEO_LAYOUT_SCALE_ZOOM && mVideoHeight > 0) {
            // reuse the height of the previous layout
            surfaceHeight = mVideoHeight;
            surfaceWidth = (int) (mVideoHeight * userRatio);
        } else {
            // Fit inside the window: on 1920x1080 (ratio 1.78) with ratio 1.33 the width becomes
            // 1080*1.33=1440 and the height stays 1080; with ratio 2.0 the width stays 1920 and
            // the height becomes 1920/2=960. STRETCH keeps the full window on both axes.
            boolean stretch = mVideoMode == VIDEO_LAYOUT_STRETCH;
            if (!stretch && !(windowRatio < userRatio)) {
                surfaceWidth = (int) (windowHeight * userRatio);
            }
            surfaceHeight = stretch || windowRatio > userRatio ? windowHeight : (int) (windowWidth / userRatio);
        }

        final ViewGroup.LayoutParams lp = this.getLayoutParams();
        // Recorded before the params check so SCALE_ZOOM sees this height even when the params
        // were already equal.
        mVideoHeight = surfaceHeight;

        // Params are reassigned only on a real change, because setLayoutParams requests a new
        // layout, which can fire onSizeChanged again.
        if (lp.width != surfaceWidth || lp.height != surfaceHeight) {
            lp.width = surfaceWidth;
            lp.height = surfaceHeight;
            this.setLayoutParams(lp);
        }
        // The buffer keeps the video's pixel size while the view takes the computed size; the
        // system scales the buffer to the view.
        getHolder().setFixedSize(mSurfaceWidth, mSurfaceHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        logger.d("onSizeChanged:w=" + w + ",h=" + h + ",oldw=" + oldw + ",oldh=" + oldh + ",userRatio=" + userRatio);
        // A zero width or height gives nothing to lay out, so no replay is posted.
        if (w * h == 0) {
            return;
        }
        if (onSizeChanged) {
            // Posted rather than run here, so the params change happens outside the current layout
            // pass; the flag is checked again at run time because it may have been cleared
            // meanwhile.
            AppMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (onSizeChanged) {
                        setVideoLayoutPL(mVideoMode, userRatio, videoWidth, videoHeight, videoRatio);
                    }
                }
            });
        }
    }

    /**
     * Overrides only the buffer size; the next sizing call resets it to the video's dimensions.
     */
    public void setCustomSize(int sw, int sh) {
        mSurfaceWidth = sw;
        mSurfaceHeight = sh;
        getHolder().setFixedSize(mSurfaceWidth, mSurfaceHeight);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        logger.d("setSurfaceLayoutPL:userRatio=" + params.width + "," + params.height);
    }

    /**
     * Same branches as setSurfaceLayout, but the window height depends on orientation: landscape
     * (or pad full screen) uses the real screen height, while portrait uses a 16:9 band capped by
     * the view's current height.
     */
    private void setSurfaceLayoutPL(float userRatio, int videoWidth, int videoHeight, float videoRatio) {
        if (((Activity) getContext()).findViewById(android.R.id.content) == null) {
            XrsCrashReport.postCatchedException(new Exception());
            return;
        }
        logger.d("setSurfaceLayoutPL:userRatio=" + userRatio + "," + videoRatio);
        int windowWidth = getScreenRealWidth(getContext());
        int conf = getResources().getConfiguration().orientation;
        boolean isLand = conf == Configuration.ORIENTATION_LANDSCAPE;
        // On pad-adapted activities the full-screen state, not device orientation, decides; the
        // context must then also be a PadAdaptionPage.
        if (WindowAdaptionUtil.getPadAdapterRules().isSupportPad((Activity) getContext())) {
            isLand = ((PadAdaptionPage) getContext()).isPadFullScreen();
        }
        // With width 1080 and view height 700 this gives min(1080*9/16=607, 700)=607. Before the
        // first layout getHeight() is 0, so the band height is 0.
        int windowHeight = isLand ? getScreenRealHeight(getContext()) :
                Math.min(windowWidth * 9 / 16, getHeight());
        logger.d("setSurfaceLayoutPL:windowWidth=" + windowWidth + "," + windowHeight + ",Height=" + getHeight() + ",mIsLand=" + isLand);
        float windowRatio = windowWidth / (float) windowHeight;

        if (userRatio <= 0.01f) {
            userRatio = videoRatio;
        }
        mSurfaceHeight = videoHeight;
        mSurfaceWidth = videoWidth;

        int surfaceWidth = windowWidth;
        int surfaceHeight;
        if (mVideoMode == VIDEO_LAYOUT_ORIGIN && videoWidth < windowWidth && videoHeight < windowHeight) {
            // video smaller than the screen keeps its own height
            surfaceWidth = (int) (videoHeight * userRatio);
            surfaceHeight = videoHeight;
        } else if (mVideoMode == VIDEO_LAYOUT_ZOOM) {
            if (!(windowRatio > userRatio)) {
                surfaceWidth = (int) (windowHeight * userRatio);
            }
            surfaceHeight = windowRatio < userRatio ? windowHeight : (int) (windowWidth / userRatio);
        } else if (mVideoMode == VIDEO_LAYOUT_SCALE_ZOOM && mVideoHeight > 0) {
            // reuse the height of the previous layout
            surfaceHeight = mVideoHeight;
            surfaceWidth = (int) (mVideoHeight * userRatio);
        } else {
            boolean stretch = mVideoMode == VIDEO_LAYOUT_STRETCH;
            if (!stretch && !(windowRatio < userRatio)) {
                surfaceWidth = (int) (windowHeight * userRatio);
            }
            surfaceHeight = stretch || windowRatio > userRatio ? windowHeight : (int) (windowWidth / userRatio);
        }

        ViewGroup.LayoutParams lp = this.getLayoutParams();
        mVideoHeight = surfaceHeight;

        if (lp.width != surfaceWidth || lp.height != surfaceHeight) {
            logger.d("setSurfaceLayoutPL:paramsWidth=" + surfaceWidth + ",paramsHeight=" + surfaceHeight);
            // A zero window height yields 0x0 through the fit branch, which is skipped here; with
            // onSizeChanged enabled the replay retries once the view has a height.
            if (surfaceWidth != 0 && surfaceHeight != 0) {
                lp.width = surfaceWidth;
                lp.height = surfaceHeight;
                this.setLayoutParams(lp);
            }
        }
        getHolder().setFixedSize(mSurfaceWidth, mSurfaceHeight);
    }

    /**
     * Real display height from Display.getRealSize, which does not subtract system bars, on API 17
     * and later; older levels, or a missing WindowManager, use XesScreenUtils' value.
     */
    public static int getScreenRealHeight(final Context context) {
        int height;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            height = XesScreenUtils.getScreenHeight();
        } else {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (windowManager == null) {
                height = XesScreenUtils.getScreenHeight();
            } else {
                Display display = windowManager.getDefaultDisplay();
                Point outPoint = new Point();
                display.getRealSize(outPoint);
                height = outPoint.y;
            }
        }
        return height;
    }

    /**
     * Same source as getScreenRealHeight, for width; on the fallback path a pad-adapted activity
     * that is not full screen gets XesScreenUtils' suggested width instead, and the context must
     * be an Activity there.
     */
    public static int getScreenRealWidth(final Context context) {
        int width;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            boolean isPad = WindowAdaptionUtil.getPadAdapterRules().isSupportPad((Activity) context);
            if (isPad) {
                Activity activity = (Activity) context;
                PadAdaptionPage adaptionPage = (PadAdaptionPage) activity;
                boolean isFullScreen = adaptionPage.isPadFullScreen();
                width = isFullScreen ? XesScreenUtils.getScreenWidth() : XesScreenUtils.getSuggestWidth(context, true);
            } else {
                width = XesScreenUtils.getScreenWidth();
            }
        } else {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (windowManager == null) {
                boolean isPad = WindowAdaptionUtil.getPadAdapterRules().isSupportPad((Activity) context);
                if (isPad) {
                    Activity activity = (Activity) context;
                    PadAdaptionPage adaptionPage = (PadAdaptionPage) activity;
                    boolean isFullScreen = adaptionPage.isPadFullScreen();
                    width = isFullScreen ? XesScreenUtils.getScreenWidth() : XesScreenUtils.getSuggestWidth(context, true);
                } else {
                    width = XesScreenUtils.getScreenWidth();
                }
            } else {
                Display display = windowManager.getDefaultDisplay();
                Point outPoint = new Point();
                display.getRealSize(outPoint);
                width = outPoint.x;
            }
        }
        return width;
    }

    /**
     * Installed by both constructors; removeCallBack detaches it.
     */
    private SurfaceHolder.Callback mCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            // Keeps the screen awake while this surface is shown, set again on every format or
            // size change.
            holder.setKeepScreenOn(true);
            if (mListener != null) {
                mListener.onSurfaceChanged(holder, format, width, height);
            }
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // Kept so getSurfaceHolder returns the holder from the system; surfaceDestroyed does
            // not clear it.
            mSurfaceHolder = holder;
            if (mListener != null) {
                mListener.onSurfaceCreated(holder);
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            if (mListener != null) {
                mListener.onSurfaceDestroyed(holder);
            }
        }
    };


    /**
     * Sets the listener for surface events; push chooses SURFACE_TYPE_PUSH_BUFFERS over
     * SURFACE_TYPE_NORMAL. The view's own holder is taken if no surface was created yet.
     */
    public void initialize(Context context, SurfaceCallback listener, boolean push) {
        mActivity = context;
        mListener = listener;
        if (mSurfaceHolder == null)
            mSurfaceHolder = getHolder();
        if (push) {
            getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        } else {
            getHolder().setType(SurfaceHolder.SURFACE_TYPE_NORMAL);
        }
    }

    public SurfaceHolder getSurfaceHolder() {
        return mSurfaceHolder;
    }

    /**
     * After this the listener gets no further surface events and the screen-on flag is no longer
     * set by this view.
     */
    public void removeCallBack() {
        getHolder().removeCallback(mCallback);
    }
}
