/*
 * Shows a live camera preview in a SurfaceView and, at most once per 100 ms and one frame at a
 * time, turns an NV21 preview frame into a scaled, rotated Bitmap on a worker thread. Opening the
 * camera (isCameraOpen) and creating the surface may happen in either order. Whichever comes
 * second attaches the holder and starts preview, guided by hasCreated and previewMode. Each
 * decoded Bitmap goes first to the helper's background callback on the worker thread, then is
 * posted to the main thread, where the helper may keep it or it goes to a RecycleThread.
 * isDecoding is set on the camera callback and cleared only in onPreviewBitmap, so every decoder
 * run must end with that post.
 */
package com.evrirex.parentsmeeting.modules.iwriter.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.parentsmeeting.modules.iwriter.R;
import com.evrirex.parentsmeeting.modules.iwriter.helper.CameraFocusHelper;
import com.evrirex.parentsmeeting.modules.iwriter.helper.CameraPreviewHelper;
import com.evrirex.parentsmeeting.modules.iwriter.helper.RecycleThread;

import java.io.ByteArrayOutputStream;

/**
 *
 * 拍照返回的预览帧控件
 */

public class CameraPreview extends FrameLayout implements SurfaceHolder.Callback,Camera.PreviewCallback,Camera.AutoFocusCallback{
    private SurfaceView surfaceView;
    private CameraHelper cameraHelper;//控制Camera的辅助类
    private CameraFocusHelper focusHelper;
    private boolean previewMode;//预览模式中
    private boolean hasCreated;//SurfaceHolder是否已经创建，保证在视频预览之前，视频预览的容器正常
    /**
     * Starts at 0, so the first frame passes the interval check in onPreviewFrame.
     */
    private long lastPreview;//最后一次处理预览帧的时间
    /**
     * Kept so the rotation can be applied again when isCameraOpen opens the camera after
     * setWindowRotation was called.
     */
    private int winRotation;//取景器旋转角度
    private CameraPreviewHelper previewHelper;
    /**
     * True from the moment a CameraDecoder is started until onPreviewBitmap runs on the main
     * thread; frames that arrive in between are dropped.
     */
    private boolean isDecoding;

    /**
     * Target size in portrait orientation; the decoder swaps width and height for sideways
     * rotations, and isCameraOpen requests the smaller of PREVIEW and OUTPUT on each axis, which
     * is 1080x1920 with these values.
     */
    static final int PREVIEW_WIDTH = 1080;
    static final int PREVIEW_HEIGHT = 1920;
    static final int OUTPUT_WIDTH = 1080;
    static final int OUTPUT_HEIGHT = 1920;
    /**
     * Minimum number of milliseconds between two frames accepted for decoding.
     */
    static final int PREVIEW_INTERVAL = 100;

    public CameraPreview(@NonNull Context context) {
        super(context);
        intialize(context);
    }

    public CameraPreview(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        intialize(context);
    }

    public CameraPreview(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        intialize(context);
    }

    public CameraPreview(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        intialize(context);
    }
    /**
     * Called by every constructor: it inflates the layout, registers this view for surface
     * callbacks and makes a tap anywhere on the view request a focus. The camera is not opened
     * here; that waits for isCameraOpen.
     */
    protected void intialize(Context context){
        LayoutInflater.from(context).inflate(R.layout.inner_camerapreview,this,true);
        surfaceView = findViewById(R.id.surfaceView);
        surfaceView.setZOrderMediaOverlay(true);
        surfaceView.getHolder().addCallback(this);
        cameraHelper = new CameraHelper();
        focusHelper = new CameraFocusHelper(getContext());

        previewMode = true;//默认处于预览模式
        //摄像头负责对焦，定时对焦和人工传入对焦
        setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                cameraHelper.invokeFocus(CameraPreview.this);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    /**
     * Sizes the surface so it keeps the camera aspect (width / height) while covering the
     * container on both axes; the container itself measures normally. With aspect 0.5625, a
     * 1080x1800 box gives real_height 1920, so the surface becomes 1080x1920. A 1080x2000 box
     * gives 1920 < 2000, so width becomes 1125 and the surface is 1125x2000. While aspect is 0 or
     * less, as before the camera is open, the surface params are left alone.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        float aspect = cameraHelper.getSizeAspect();

        if(aspect>0 ){
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height =  MeasureSpec.getSize(heightMeasureSpec);
            int real_height = (int) (width / aspect);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) surfaceView.getLayoutParams();
            params.height = real_height;
            if(real_height < height){
                width = (int) (height * aspect);
            }else{
                height = real_height;
            }
            if(params.width != width || params.height != height){
                params.width = width;
                params.height = height;
                surfaceView.setLayoutParams(params);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
    public void setPreviewHelper(CameraPreviewHelper previewHelper){
        this.previewHelper = previewHelper;
    }

    /**
     * Acts only when preview was stopped. Because previewMode starts true, the first preview start
     * comes from surfaceCreated or isCameraOpen, not from here.
     */
    public void startPreview() {
        if(!previewMode){
            previewMode = true;
            cameraHelper.startPreview(this);
        }
    }

    /**
     * Clearing previewMode also stops surfaceCreated and isCameraOpen from restarting preview
     * until startPreview is called.
     */
    public void stopPreview() {
        if(previewMode){
            previewMode = false;
            cameraHelper.stopPreview();
        }
    }

    public void setFlashModeOff() {
        cameraHelper.setFlashModeOff();
    }

    public void setFlashModeTorch() {
        cameraHelper.setFlashModeTorch();
    }

    public boolean isFlashModeTorch() {
        return cameraHelper.isFlashModeTorch();
    }

    public void setWindowRotation(int rotation) {
        cameraHelper.setWinRotation(rotation);
        winRotation = rotation;
    }
    //SurfaceView的摄像头预览服务创建
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // If the camera is already open, this attaches the holder and starts preview and focus.
        // Otherwise isCameraOpen does that later, seeing hasCreated set.
        hasCreated = true;
        if(cameraHelper.openSuccess()){
            cameraHelper.setDialpayHolder(surfaceView.getHolder());
            if(previewMode){
                cameraHelper.startPreview(this);
                cameraHelper.invokeFocus(this);
            }
            focusHelper.startFocus();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    //SurfaceView的摄像头预览服务已销毁
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing hasCreated makes a later isCameraOpen open the camera without attaching the
        // destroyed holder.
        hasCreated = false;
        if(cameraHelper.openSuccess()){
            focusHelper.stopFocus();
            cameraHelper.stopPreview();
            cameraHelper.stopCamera();
        }
    }

    /**
     * Returns true at once if the camera is open; otherwise it calls openCamera(false) and returns
     * false if that fails. After a successful open it applies the stored rotation and the
     * 1080x1920 preview size. If the surface already exists, it attaches it and starts preview,
     * the same steps as surfaceCreated.
     */
    public boolean isCameraOpen() {
        if(cameraHelper.openSuccess()){
            return true;
        }

        cameraHelper.openCamera(false);
        if(!cameraHelper.openSuccess()){
            return false;
        }
        // Posted rather than called directly, so the relayout runs on the main thread after this
        // method returns, once the preview size below has been set.
        post(new Runnable() {
            @Override
            public void run() {
                requestLayout();//相机打开后按预览比例重新布局
            }
        });
        cameraHelper.setWinRotation(winRotation);
        cameraHelper.setPreviewSize(Math.min(PREVIEW_WIDTH,OUTPUT_WIDTH), Math.min(PREVIEW_HEIGHT,OUTPUT_HEIGHT));

        if(hasCreated){
            cameraHelper.setDialpayHolder(surfaceView.getHolder());
            if(previewMode){
                cameraHelper.startPreview(this);
                cameraHelper.invokeFocus(this);
            }
        }
        return true;
    }

    /**
     * Milliseconds since the last frame accepted for decoding, measured on the same animation
     * clock that stamps lastPreview.
     */
    protected long getPassTime() {
        return AnimationUtils.currentAnimationTimeMillis() - lastPreview;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        // Releases the focus lock, then retries at once on failure, so focusing repeats until it
        // succeeds; onPreviewFrame drops frames while isFocusing is true.
        cameraHelper.unlockFocus();
        if(!success){
            cameraHelper.invokeFocus(this);
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Gates run in this order: frames are dropped while focusing; a passing frame may trigger
        // a focus when focusHelper asks for one; then frames within 100 ms of the last accepted
        // one, or while a decode is running, are dropped too.
        if(cameraHelper.isFocusing()){
            return;
        }
        if(focusHelper.isAutoFocus()){
            cameraHelper.invokeFocus(this);
        }

        //限制预览帧的处理间隔
        if(getPassTime()<PREVIEW_INTERVAL){
            return;
        }
        if(isDecoding){
            return;
        }
        // Set on the camera callback and cleared in onPreviewBitmap on the main thread; the
        // timestamp is taken only for frames that are actually decoded.
        isDecoding = true;
        lastPreview = AnimationUtils.currentAnimationTimeMillis();
        Camera.Parameters parameters = camera.getParameters();
        Camera.Size size = parameters.getPreviewSize();

        int rotate = cameraHelper.getCameraRotate();
        // Measured width/height ratio of this view, inverted for 90 or 270 degree rotations to
        // match the unrotated frame; a 1080x1920 view with rotate 90 gives 1920/1080 ≈ 1.78.
        float regular = rotate%180==0? (float)getMeasuredWidth()/getMeasuredHeight() : (float)getMeasuredHeight()/getMeasuredWidth();
        CameraDecoder decoder = new CameraDecoder(data, size.width, size.height, rotate,regular);
        decoder.start();
    }

    /**
     * One thread per accepted frame. It compresses the NV21 frame to a quality-100 JPEG, decodes
     * it with integer subsampling, scales it down to fit the target, rotates it and delivers it.
     * result stays null if decoding fails or any step throws before it is set.
     */
    class CameraDecoder extends Thread{
        private byte[] buffer;
        private int width,height;
        private int rotate;
        private Bitmap result;
        private float aspect;
        public CameraDecoder(byte[] buffer, int width, int height,int rotate,float aspect) {
            this.buffer = buffer;
            this.width = width;
            this.height = height;
            this.rotate = rotate;
            this.aspect = aspect;
        }

        @Override
        public void run() {
            YuvImage ri = new YuvImage(buffer, ImageFormat.NV21, width, height, null);
            try {
                Rect rect = new Rect(0, 0, width, height);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                ri.compressToJpeg(rect, 100, baos);
                // Target size in frame orientation: 1080x1920 for rotate 0 or 180, 1920x1080 for
                // 90 or 270.
                int reqWidth = rotate%180==0? PREVIEW_WIDTH: PREVIEW_HEIGHT;
                int reqHeight = rotate%180==0? PREVIEW_HEIGHT: PREVIEW_WIDTH;
                // Integer ratio for coarse subsampling, which BitmapFactory rounds down to a power
                // of two. A 3840x2160 frame with rotate 90 gives min(2,2)=2 and decodes to
                // 1920x1080; a 1920x1080 frame gives 1, so no options are used.
                int scale = Math.min(width/reqWidth,height/reqHeight);
                BitmapFactory.Options opts = null;
                if(scale>1) {
                    opts = new BitmapFactory.Options();
                    opts.inSampleSize = scale;
                }
                result = BitmapFactory.decodeByteArray(baos.toByteArray(), 0, baos.size(),opts);
                // Finer scaling by the smaller ratio, so the bitmap is never enlarged and at least
                // one side matches the target. 2560x1440 against 1920x1080 gives 1.333 and a
                // 1920x1080 copy; 1280x720 gives 0.667 and is kept as is.
                float fitScate = Math.min((float)result.getWidth()/reqWidth,(float)result.getHeight()/reqHeight);
                if(fitScate>1) {
                    int toWidth = (int) (result.getWidth() / fitScate);
                    int toHeight = (int)(result.getHeight() / fitScate);
                    Bitmap bitmap = Bitmap.createBitmap(toWidth, toHeight, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    Paint paint = new Paint();

                    android.graphics.Rect src = new android.graphics.Rect();
                    src.top = 0;
                    src.left = 0;
                    src.right = result.getWidth();
                    src.bottom = result.getHeight();

                    android.graphics.Rect dis = new android.graphics.Rect();
                    dis.top = 0;
                    dis.left = 0;
                    dis.right = toWidth;
                    dis.bottom = toHeight;
                    canvas.drawBitmap(result, src, dis, paint);
                    // The larger source is recycled right after drawing, so only the scaled copy
                    // stays alive.
                    result.recycle();
                    result = bitmap;
                }

                if(rotate%360!=0){
                    result = rotateBitmap(result,rotate);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            // The background handler runs first, on this decoder thread, before the main-thread
            // callback sees the same Bitmap.
            if(previewHelper!=null && result!=null){
                previewHelper.previewBackThread(result);//结果交给后台线程处理，避免在主线程做耗时处理
            }
            // Posted even when result is null, because onPreviewBitmap is what clears isDecoding;
            // skipping the post would stop all further decoding.
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    onPreviewBitmap(result);
                }
            };
            post(runnable);//将解码结果交回主线程
        }

        /**
         * Rotates about the centre, then for quarter turns shifts the image back to the origin.
         * For 1920x1080 by 90, rotation about (960,540) lands it at x 420..1500 and y -420..1500;
         * px = 540-960 = -420 and py = 420 move it to 0..1080 by 0..1920, which matches the canvas
         * with swapped sides. If setup throws, the original is returned unrotated; otherwise
         * origin is recycled after drawing.
         */
        protected Bitmap rotateBitmap(Bitmap origin, int rotate) {
            Matrix matrix;
            Bitmap bitmap;
            try{
                int w = origin.getWidth();
                int h = origin.getHeight();
                matrix = new Matrix();
                matrix.setRotate(rotate,w/2,h/2);
                if(rotate%180!=0){
                    float px = 0 , py = 0;
                    if(w>h){
                        px = h/2 - w/2;
                        py = 0-px;
                    }else{
                        py = w/2-h/2;
                        px = 0-py;
                    }
                    matrix.postTranslate(px,py);
                }

                w = rotate%180==0? origin.getWidth() : origin.getHeight();
                h = rotate%180==0? origin.getHeight():origin.getWidth() ;
                bitmap = Bitmap.createBitmap(w,h, Bitmap.Config.ARGB_8888);
            }catch (Exception e){
                e.printStackTrace();
                return origin;
            }
            try{
                Canvas canvas = new Canvas(bitmap);
                canvas.drawBitmap(origin, matrix, null);
                origin.recycle();
                return bitmap;
            }catch (Exception e){
                e.printStackTrace();
            }
            return bitmap;
        }
    }

    /**
     * Runs on the main thread. When previewMainThread returns true, the bitmap is left to the
     * helper and not recycled here.
     */
    public void onPreviewBitmap(Bitmap result) {
        if(result!=null){
            if(previewHelper==null || !previewHelper.previewMainThread(result)){
                //主view没有处理请求，则回收避免内存泄漏
                new RecycleThread(result).start();
            }
        }
        isDecoding = false;//解码已完成
    }
}
