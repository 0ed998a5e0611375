/*
 * Shows the camera preview in a SurfaceView, sizes that surface to the preview aspect ratio,
 * watches frames for brightness changes and turns taps into focus and metering requests. The
 * camera opens only once both setPermissionGranted and surfaceCreated have run, in either order,
 * because openCamera checks both flags and returns early until then. Each preview frame is stored
 * for getLastedPreview. At most one frame per PREVIEW_INTERVAL is converted to a bitmap on a
 * DecodeThread, and the result is posted back to the UI thread. There onPreviewBitmap compares
 * brightness with the previous result and notifies the LighterListener. The isDecoding flag keeps
 * at most one decode running at a time.
 */
package com.evrirex.parentsmeeting.modules.exercise.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evrirex.parentsmeeting.modules.exercise.R;
import com.evrirex.parentsmeeting.modules.exercise.entity.RecycleThread;
import com.evrirex.parentsmeeting.modules.exercise.entity.ViewFunction;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Camera预览控件
 */
public class CameraPreview extends FrameLayout implements SurfaceHolder.Callback, Camera.PreviewCallback,
        Camera.AutoFocusCallback
{
    /**
     * Converts one NV21 preview frame to a downsampled bitmap away from the calling thread. It
     * posts the result, or null if conversion threw, to onPreviewBitmap on the UI thread, and that
     * callback is what clears isDecoding.
     */
    protected class DecodeThread extends Thread
    {
        private byte[] data;

        public DecodeThread(byte[] data)
        {
            this.data = data;
        }

        @Override
        public void run()
        {
            Bitmap bitmap = null;
            try
            {
                int rotation = cameraHelper.cameraOrientation();
                Camera.Size size = cameraHelper.getPreviewSize();
                YuvImage image = new YuvImage(data, ImageFormat.NV21, size.width, size.height, null);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // Swaps width and height when the camera is rotated 90 or 270 degrees, so the size
                // is judged in display orientation.
                int evalW = (rotation % 180 == 0) ? size.width : size.height;
                int evalH = (rotation % 180 == 0) ? size.height : size.width;
                int sampleSize = Math.min(evalW / 1080, evalH / 1440);
                BitmapFactory.Options mOptions = new BitmapFactory.Options();
                // The sample size is at least 2, so brightness is judged on a smaller image.
                // Example: a 1920x1080 preview rotated 90 gives 1080x1920, and min(1080/1080,
                // 1920/1440) = 1 is raised to 2.
                mOptions.inSampleSize = Math.max(2, sampleSize);
                // The whole frame is compressed to JPEG at quality 100 and then decoded with the
                // sample size, because BitmapFactory decodes compressed images and cannot read raw
                // NV21 data.
                image.compressToJpeg(new Rect(0, 0, size.width, size.height), 100, baos);
                bitmap = BitmapFactory.decodeByteArray(baos.toByteArray(), 0, baos.size(), mOptions);
                baos.close();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            final Bitmap output = bitmap;
            Runnable runnable = new Runnable()
            {
                @Override
                public void run()
                {
                    onPreviewBitmap(output);
                }
            };
            post(runnable);
        }
    }

    static final int FOCUS_DURATION = 2000;
    static final int PREVIEW_WIDTH = 1080;
    static final int PREVIEW_HEIGHT = 1920;
    /**
     * Minimum milliseconds between the starts of two background decodes.
     */
    static final int PREVIEW_INTERVAL = 100;
    //工具
    protected CameraHelper cameraHelper = new CameraHelper();
    protected CameraLightHelper lightHelper = new CameraLightHelper();
    protected CameraFocusHelper focusHelper = new CameraFocusHelper(getContext());
    //控件
    protected ImageView ivFocusImage;
    protected SurfaceView mSurfaceView;
    //配置信息
    protected int winRotation;
    /**
     * Insets left, top, right and bottom in pixels; taps inside these margins do not trigger
     * focusing.
     */
    protected int[] focusBorder = new int[4];
    protected long lastMillis;
    /**
     * Latest frame from onPreviewFrame, read by getLastedPreview; null until the first frame
     * arrives.
     */
    protected byte[] previewData;
    /**
     * Starts true so openCamera begins the preview as soon as the camera opens. startPreview and
     * stopPreview toggle it and call the helper only on a real change.
     */
    protected boolean previewMode = true;
    protected boolean hasCreated;
    protected boolean hasGranted;
    /**
     * Set when a DecodeThread starts and cleared in onPreviewBitmap, so frames arriving in between
     * are not decoded.
     */
    protected boolean isDecoding;
    /**
     * True while the focus indicator animation runs; onTouchEvent ignores touches during that
     * time.
     */
    protected boolean focusState;
    //缓存
    protected boolean lastBright;
    protected FailureListener failureListener;

    public interface FailureListener
    {
        //打开相机失败
        void openCameraFaliure();
    }

    public interface LighterListener
    {
        void onBrilliant();

        void onDarkLight();
    }

    protected LighterListener lighterListener;

    public CameraPreview(@NonNull Context context)
    {
        this(context, null);
    }

    public CameraPreview(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public CameraPreview(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CameraPreview);
        focusBorder[0] = ta.getDimensionPixelSize(R.styleable.CameraPreview_border_left, 0);
        focusBorder[1] = ta.getDimensionPixelSize(R.styleable.CameraPreview_border_top, 0);
        focusBorder[2] = ta.getDimensionPixelSize(R.styleable.CameraPreview_border_right, 0);
        focusBorder[3] = ta.getDimensionPixelSize(R.styleable.CameraPreview_border_bottom, 0);
        ta.recycle();
        //初始化
        LayoutInflater.from(context).inflate(R.layout.camera_preview, this, true);
        ivFocusImage = findViewById(R.id.iv_camera_focus);
        mSurfaceView = findViewById(R.id.sfv_scan_surfaceview);
        // Places the surface in the media overlay layer with a transparent pixel format.
        mSurfaceView.setZOrderMediaOverlay(true);
        mSurfaceView.getHolder().setFormat(PixelFormat.TRANSPARENT);
        mSurfaceView.getHolder().addCallback(this);
        lastBright = true;
    }

    /**
     * 相机权限已准备完成
     */
    public void setPermissionGranted()
    {
        hasGranted = true;
        // Opens the camera now if the surface already exists; otherwise surfaceCreated opens it
        // later.
        openCamera();
    }

    public void setWindowRotation(int orientation)
    {
        cameraHelper.setWinRotation(orientation);
        // Kept so openCamera can reapply the rotation whenever the camera is reopened.
        winRotation = orientation;
    }

    public void setLighterListener(LighterListener lighterListener)
    {
        this.lighterListener = lighterListener;
    }

    public void setFailureListener(FailureListener failureListener)
    {
        this.failureListener = failureListener;
    }

    public void startPreview()
    {
        if (!previewMode)
        {
            previewMode = true;
            cameraHelper.startPreview(this);
        }
    }

    public void stopPreview()
    {
        if (previewMode)
        {
            previewMode = false;
            cameraHelper.stopPreview();
        }
    }

    public void setFlashModeOff()
    {
        cameraHelper.setFlashModeOff();
    }

    public void setFlashModeTorch()
    {
        cameraHelper.setFlashModeTorch();
    }

    public void setFlashModeOn()
    {
        cameraHelper.setFlashModeOn();
    }

    public boolean isFlashModeTorch()
    {
        return cameraHelper.isFlashModeTorch();
    }

    /**
     * Converts the most recent stored frame to an upright bitmap on the calling thread. The steps
     * are a JPEG round trip, optional downsampling, ViewFunction.floatScaleBitmap with 1080x1440,
     * then rotation by the camera orientation. Returns null if any step throws, including when no
     * frame has arrived yet.
     */
    public Bitmap getLastedPreview()
    {
        Bitmap bitmap = null;
        try
        {
            int rotation = cameraHelper.cameraOrientation();
            Camera.Size size = cameraHelper.getPreviewSize();
            YuvImage image = new YuvImage(previewData, ImageFormat.NV21, size.width, size.height, null);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int evalW = (rotation % 180 == 0) ? size.width : size.height;
            int evalH = (rotation % 180 == 0) ? size.height : size.width;
            int sampleSize = Math.min(evalW / 1080, evalH / 1440);
            BitmapFactory.Options mOptions = null;
            // Unlike DecodeThread, downsampling here is applied only for a factor of 2 or more, so
            // a 1920x1080 preview is decoded at full size.
            if (sampleSize > 1)
            {
                mOptions = new BitmapFactory.Options();
                mOptions.inSampleSize = sampleSize;
            }
            image.compressToJpeg(new Rect(0, 0, size.width, size.height), 100, baos);
            bitmap = BitmapFactory.decodeByteArray(baos.toByteArray(), 0, baos.size(), mOptions);
            baos.close();
            bitmap = ViewFunction.floatScaleBitmap(bitmap, 1080, 1440);
            if (rotation != 0)
            {
                Matrix matrix = new Matrix();
                matrix.postRotate(rotation);
                // The rotated copy replaces the source bitmap, which is recycled at once because
                // nothing else here references it.
                Bitmap swapBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                bitmap.recycle();
                bitmap = swapBitmap;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 内部摄像机调用
     */
    protected void openCamera()
    {
        // Both the permission and a live surface are needed; whichever arrives second triggers the
        // actual open.
        if (!hasGranted || !hasCreated)
        {
            return;
        }
        cameraHelper.openCamera(false);
        if (cameraHelper.openFailure())
        {
            // Clearing the permission flag stops later surface recreations from retrying until
            // setPermissionGranted is called again.
            hasGranted = false;
            if (failureListener != null)
            {
                failureListener.openCameraFaliure();
            }
            return;
        }
        cameraHelper.setWinRotation(winRotation);
        // The aspect ratio is read before and after choosing the preview size; only a change needs
        // a new layout pass.
        float oldSizeAspect = cameraHelper.getSizeAspect();
        cameraHelper.setPreviewSize(PREVIEW_WIDTH, PREVIEW_HEIGHT);
        cameraHelper.setDialpayHolder(mSurfaceView.getHolder());
        if (previewMode)
        {
            cameraHelper.startPreview(this);
        }
        float newSizeAspect = cameraHelper.getSizeAspect();
        if (newSizeAspect == oldSizeAspect)
        {
            return;
        }
        //调整宽度和高度
        Runnable runnable = new Runnable()
        {
            @Override
            public void run()
            {
                requestLayout();
            }
        };
        // Posted so requestLayout runs later on the UI thread; onMeasure then resizes the surface
        // to the new aspect ratio.
        post(runnable);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
    {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder)
    {
        hasCreated = true;
        openCamera();
        focusHelper.startFocus();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder)
    {
        focusHelper.startFocus();
        // The preview is stopped before the camera is released. hasCreated is cleared so
        // openCamera waits for the next surface.
        cameraHelper.stopPreview();
        cameraHelper.stopCamera();
        hasCreated = false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        float sizeAspect = cameraHelper.getSizeAspect();
        if (sizeAspect > 0)
        {
            int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            int heightSize = MeasureSpec.getSize(heightMeasureSpec);
            //按预览比例调整宽度和高度，铺满控件
            int nowSizeW = widthSize;
            // Fits the surface to the width first. If that leaves it shorter than the container,
            // it fits the height instead, so the surface covers the whole container and overflows
            // in the other dimension. Example: a 1080x1920 container with aspect 0.75 gives height
            // 1440, which is too short, so the surface becomes 1440x1920.
            int nowSizeH = (int) (nowSizeW / sizeAspect);
            if (nowSizeH < heightSize)
            {
                nowSizeH = heightSize;
                nowSizeW = (int) (nowSizeH * sizeAspect);
            }
            //重置布局参数
            LayoutParams layoutParams = (LayoutParams) mSurfaceView.getLayoutParams();
            // Layout params are replaced only when they change, since setLayoutParams requests
            // another layout.
            if (layoutParams.width != nowSizeW || layoutParams.height != nowSizeH)
            {
                layoutParams.width = nowSizeW;
                layoutParams.height = nowSizeH;
                mSurfaceView.setLayoutParams(layoutParams);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera)
    {
        // Hands control back to the helper after each autofocus pass, whether or not it succeeded.
        cameraHelper.unlockFocus();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera)
    {
        // Stored before any early return, so getLastedPreview sees the newest frame even while
        // focusing or decoding.
        previewData = data;
        if (cameraHelper.isFocusing())
        {
            return;
        }
        // Preview frames are also where periodic autofocus is triggered, whenever the focus helper
        // asks for it.
        if (focusHelper.isAutoFocus())
        {
            cameraHelper.invokeFocus(this);
        }
        // lastMillis starts at 0, so the first frame passes this check; after that, decodes start
        // at least 100 ms apart.
        if (getPassTime() < PREVIEW_INTERVAL)
        {
            return;
        }
        if (isDecoding)
        {
            return;
        }
        isDecoding = true;
        // The timestamp is taken when a decode starts, so the interval counts from start to start,
        // not from the end of the previous decode.
        lastMillis = AnimationUtils.currentAnimationTimeMillis();
        Thread task = new DecodeThread(data);
        task.start();
    }

    protected long getPassTime()
    {
        return AnimationUtils.currentAnimationTimeMillis() - lastMillis;
    }

    protected void onPreviewBitmap(Bitmap output)
    {
        // A failed decode only clears the flag, leaving lastBright and the listener untouched.
        if (output == null)
        {
            isDecoding = false;
            return;
        }
        // Brightness is measured before the bitmap is handed to RecycleThread, and this method
        // keeps no reference to it afterwards.
        boolean nowBright = lightHelper.isBrightness(output);
        RecycleThread recycle = new RecycleThread(output);
        recycle.start();
        // The listener fires only on a change. Example: results bright, bright, dark, dark, bright
        // call onDarkLight once and then onBrilliant once.
        if (lastBright != nowBright && lighterListener != null)
        {
            if (nowBright)
            {
                lighterListener.onBrilliant();
            }
            else
            {
                lighterListener.onDarkLight();
            }
        }
        lastBright = nowBright;
        isDecoding = false;
    }

    /**
     * 根据点击的位置显示动画,其中x,y是控件内坐标
     *
     * @param x
     * @param y
     */
    protected void showFocusAnim(int x, int y)
    {
        int containerW = getMeasuredWidth();
        int containerH = getMeasuredHeight();
        int imageWidth = ivFocusImage.getMeasuredWidth();
        int imageHeight = ivFocusImage.getMeasuredHeight();
        int orignLeft = x - imageWidth / 2;
        int orignTop = y - imageHeight / 2;
        // Centers the indicator on the tap, then clamps it inside the container. Example: a
        // container 1080 wide, an indicator 100 wide and a tap at x = 1070 give left 1020, clamped
        // to 980.
        int locationX = Math.min(Math.max(orignLeft, 0), containerW - imageWidth);
        int locationY = Math.min(Math.max(orignTop, 0), containerH - imageHeight);
        ivFocusImage.setTranslationX(locationX);
        ivFocusImage.setTranslationY(locationY);
        // Set before the animation and cleared in its end listener, which blocks new taps for the
        // 600 ms scale-down from 1.5x.
        focusState = true;
        if (ivFocusImage.getVisibility() != View.VISIBLE)
        {
            ivFocusImage.setVisibility(View.VISIBLE);
        }
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(ivFocusImage, "scaleX", 1.5f, 1f).setDuration(600);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(ivFocusImage, "scaleY", 1.5f, 1f).setDuration(600);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleXAnim, scaleYAnim);
        animatorSet.addListener(new SimpleListener()
        {
            @Override
            public void onAnimationEnd(Animator animation)
            {
                focusState = false;
            }
        });
        animatorSet.start();
    }

    /**
     * 把控件内坐标换算为相机区域坐标(-1000~1000)，offset为区域边长
     */
    protected Rect getFocusBound(float x, float y, int offset)
    {
        int containerW = getMeasuredWidth();
        int containerH = getMeasuredHeight();
        // Clamps the tap to 0..1 of the container and maps it to -1000..1000. It then centers a
        // square of side offset on that point, keeping the square inside -1000..1000; maxBound
        // becomes the left edge and minBound the top. Example: a 1080-wide view, a tap at x = 1080
        // and offset 400 give 1000 - 200 = 800, limited to 600, so the square runs from 600 to
        // 1000. At x = 540 it spans -200..200.
        float areaX = Math.max(Math.min(x / containerW, 1.0f), 0);
        float areaY = Math.max(Math.min(y / containerH, 1.0f), 0);
        Rect rect = new Rect();
        int nowOffset = offset / 2;
        int maxOffset = 1000 - offset;
        int maxBound = Math.min(maxOffset, Math.max(-1000, (int) (areaX * 2000 - 1000) - nowOffset));
        int minBound = Math.min(maxOffset, Math.max(-1000, (int) (areaY * 2000 - 1000) - nowOffset));
        rect.left = maxBound;
        rect.top = minBound;
        rect.right = maxBound + offset;
        rect.bottom = minBound + offset;
        return rect;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        if (focusState)
        {
            //动画时不能聚焦，防止多点同时聚焦
            return false;
        }
        // Only the release is acted on. Every other event returns true so the view keeps receiving
        // the gesture up to ACTION_UP.
        if (event.getActionMasked() == MotionEvent.ACTION_UP)
        {
            if (!cameraHelper.openFailure())
            {
                float touchX = event.getX();
                float touchY = event.getY();
                int minLeft = focusBorder[0];
                int minTop = focusBorder[1];
                int maxRight = getMeasuredWidth() - focusBorder[2];
                int maxBottom = getMeasuredHeight() - focusBorder[3];
                // The comparisons are strict, so a tap exactly on an inset edge is also ignored.
                boolean isTouch = (touchX > minLeft && touchX < maxRight && touchY > minTop && touchY < maxBottom);
                if (!isTouch)
                {
                    // Returns true, so a tap outside the focus region is still consumed.
                    return true;
                }
                this.showFocusAnim((int) event.getX(), (int) event.getY());
                if (cameraHelper.getMaxNumFocusAreas() > 0)
                {
                    // Focus uses a 400-unit square and metering a larger 600-unit square around
                    // the same point. Each is set only if the camera supports at least one such
                    // area, and each gets weight 1000.
                    Rect focusRect = getFocusBound(event.getX(), event.getY(), 400);
                    List<Camera.Area> focusAreas = new ArrayList<>();
                    focusAreas.add(new Camera.Area(focusRect, 1000));
                    cameraHelper.setFocusAreas(focusAreas);
                }
                if (cameraHelper.getMaxNumMeteringAreas() > 0)
                {
                    Rect meterRect = getFocusBound(event.getX(), event.getY(), 600);
                    List<Camera.Area> meteringAreas = new ArrayList<>();
                    meteringAreas.add(new Camera.Area(meterRect, 1000));
                    cameraHelper.setMeteringAreas(meteringAreas);
                }
                // Focus is requested even when neither area type is supported.
                cameraHelper.invokeFocus(this);
            }
        }
        return true;
    }
}
