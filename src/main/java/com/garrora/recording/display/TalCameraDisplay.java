/*
 * Shows the camera preview on a GLSurfaceView through an external OES texture and passes each
 * frame to optional listeners. The constructor makes this object the surface's renderer.
 * onSurfaceCreated creates the texture and its SurfaceTexture and opens the camera through
 * CameraV2Proxy. Each new camera frame calls onFrameAvailable, which requests a render.
 * onDrawFrame then latches the frame and runs it through STGLRender, filling an RGBA buffer when a
 * picture or RGB listener needs one. It then hands that data out, draws, and emits a texture
 * frame. YUV frames come on a separate path through the ImageReader listener. onPause releases the
 * camera and queues the GL cleanup on the render thread, and onResume rebuilds the render object.
 */
package com.garrora.recording.display;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.Image;
import android.media.ImageReader;
import android.opengl.EGL14;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.garrora.recording.camera.CameraRequest;
import com.garrora.recording.camera.CameraV2Proxy;
import com.garrora.recording.camera.ITakePictureCallback;
import com.garrora.recording.camera.OrientationChange;
import com.garrora.recording.data.IRGBDataListener;
import com.garrora.recording.data.ITextureDataListener;
import com.garrora.recording.data.IYUVDataListener;
import com.garrora.recording.data.YUVFrame;
import com.garrora.recording.demo.AgoraVideoFrame;
import com.cyranor.filter.glfilter.utils.OpenGLUtils;
import com.garrora.recording.utils.LogUtils;
import com.evrirex.common.config.AppConfig;
import com.evrirex.lib.framework.utils.FrameCrashReport;
import com.evrirex.lib.log.XesLog;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class TalCameraDisplay implements GLSurfaceView.Renderer, SurfaceTexture.OnFrameAvailableListener {
    private static final boolean debug = true;
    private static final String TAG = "TalCameraDisplay";
    private CameraV2Proxy mCameraProxy;

    private SurfaceTexture mSurfaceTexture;
    /**
     * -1 means no texture exists yet; deleteCameraPreviewTexture resets it to -1 so a second
     * delete is skipped.
     */
    private int mTextureId = -1;


    private ITakePictureCallback mTakePicCallback;
    /**
     * Set on the GL thread when a capture starts and cleared only once the result has been posted
     * to the surface view's thread, so one picture is taken per pending callback.
     */
    private boolean mPicTaking = false;

    private GLSurfaceView mSurfaceView;
    private IYUVDataListener mCameraYUVDataListener;
    private ITextureDataListener mTextureDataListener;

    private final float[] mStMatrix = new float[16];
    
    private Context mContext;
    /**
     * RGBA readback target, sized from the render's viewport; it is allocated in onDrawFrame only
     * while a picture or RGB listener is set, and set to null after a capture and on pause.
     */
    private ByteBuffer mRGBABuffer;

    private IRGBDataListener mRgbDataListener;

    private int mPreviewWidth;
    private int mPreviewHeight;
    private CameraRequest mCameraRequest;
    private STGLRender mGLRender;
    //上下翻转纹理坐标的矩阵
    protected final float[] mTextureEncodeMatrix = {
            1.0f, 0.0f, 0.0f, 0.0f,
            0.0f, -1.0f, 0.0f, 0.0f,
            0.0f, 0.0f, 1.0f, 0.0f,
            0.0f, 1.0f, 0.0f, 1.0f
    };
    /**
     * Created lazily in onDrawFrame as a one-element array.
     */
    private int[] mVideoEncoderTexture;


    /**
     * The EGL client version must be set before setRenderer, and the render mode after it, as
     * GLSurfaceView requires; the orientation listener recomputes texture coordinates whenever the
     * proxy reports a new orientation.
     */
    public TalCameraDisplay(Context context, CameraRequest request) {
        mContext = context;
        mCameraRequest = request;
        mCameraProxy = new CameraV2Proxy(context);
        mGLRender = new STGLRender();
        mSurfaceView = request.getSurfaceView();
        mSurfaceView.setEGLContextClientVersion(2);
        mSurfaceView.setRenderer(this);
        // With this mode, frames are drawn only when onFrameAvailable calls requestRender.
        mSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        mCameraProxy.setOrientationChange(new OrientationChange() {
            @Override
            public void onChange(int currentOrientation) {
                updateTextureBuffer("setOrientationChange");
            }
        });

    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        GLES20.glEnable(GL10.GL_DITHER);
        // 设置背景的颜色
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        // Enables depth testing.
        GLES20.glEnable(GLES20.GL_DEPTH_TEST);
        // 生成相机预览用的OES textureID
        mTextureId = OpenGLUtils.getExternalOESTextureID();
        // The camera writes into this SurfaceTexture, which feeds the OES texture; it must exist
        // before setupCamera passes it to setPreview.
        mSurfaceTexture = new SurfaceTexture(mTextureId);
        mSurfaceTexture.setOnFrameAvailableListener(this);
        setupCamera();
        updateTextureBuffer("onSurfaceCreated");
        Log.d(TAG, "onSurfaceCreated: "+mCameraRequest.getTargetWidth()+" * "+mCameraRequest.getTargetHeight());
    }

    /**
     * Picks the flip flags from the proxy's landscape state, requested orientation and facing, and
     * passes them with the orientation to the render; form is only a label passed along. In
     * landscape with facing 0, both flips are true in reverse landscape and both are false
     * otherwise. With another facing, reverse landscape gives horizontal false and vertical from
     * the proxy; any other landscape gives horizontal true and vertical false. Portrait takes both
     * flags from the proxy unchanged.
     */
    private void updateTextureBuffer(String form) {
        boolean mIsLand = mCameraProxy.checkLandscape();
        int o = mCameraProxy.getRequestedOrientation();
        boolean mFlipHorizontal;
        boolean mFlipVertical;
        if (mIsLand) {
            mFlipHorizontal = o == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
            // 摄像头朝向为0时
            if (mCameraProxy.getCameraFacing() == 0) {
                mFlipVertical = o == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
            } else {
                mFlipVertical = o == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE ? isFlipVertical() : false ;
                mFlipHorizontal = o == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE ? false : true;
            }
        } else {
            mFlipHorizontal = mCameraProxy.isFlipHorizontal();
            mFlipVertical = mCameraProxy.isFlipVertical();
        }
        Log.d(TAG, "setUpCamera: +++++++++ flip h > " + mFlipHorizontal);
        Log.d(TAG, "setUpCamera: +++++++++ flip v > " + mFlipVertical);
        Log.d(TAG, "setUpCamera: +++++++++ getOrientation > " + mCameraProxy.getOrientation() + ",o=" + o);
        Log.d(TAG, "setUpCamera: +++++++++ mIsLand > " + mIsLand);
        // After onPause has dropped the render, orientation or rotation updates are skipped until
        // onResume builds a new one.
        if (mGLRender != null) {
            mGLRender.adjustTextureBuffer(mCameraProxy.getOrientation(), mIsLand, mFlipHorizontal, mFlipVertical, mCameraProxy.getCameraFacing(), form);

        }
    }

    public boolean isFlipHorizontal() {
        return mCameraProxy.isFlipHorizontal();
    }

    public boolean isFlipVertical() {
        return mCameraProxy.isFlipVertical();
    }
    public FloatBuffer getmTextureBufferNoFlip() {
        return mGLRender.getmTextureBufferNoFlip();
    }
    public FloatBuffer getVertexBuffer() {
        return mGLRender.getVertexBuffer();
    }
    /**
     * -1 means no switch has happened, so setupCamera uses the request's facing; switchCamera
     * stores the proxy's facing here so that reopening after a pause keeps the chosen camera.
     */
    private int mCurrentFacing = -1;

    private void setupCamera() {
        // A null result counts as a failed open; the toast is posted to the main looper because
        // this runs on the GL thread, it only appears in debug builds, and no preview is
        // configured.
        if (mCameraProxy.setupCamera(mCurrentFacing == -1 ? mCameraRequest.getFacing() : mCurrentFacing) == null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (AppConfig.DEBUG) {
                        Toast.makeText(mContext, "相机打开失败", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            return;
        }
        // The preview size must be set before the preview targets and before openCamera.
        mCameraProxy.setPreviewSize(mCameraRequest.getTargetWidth(),
                mCameraRequest.getTargetHeight(),
                mCameraRequest.getPreviewRatio());
        mCameraProxy.setPreview(mSurfaceTexture, mOnImageAvailableListener);
        mCameraProxy.openCamera();

    }

    /**
     * 切换摄像头过程中为true，此时跳过绘制
     */
    private boolean mCameraChanging;

    /**
     * acquireLatestImage can skip older queued images and returns null when none are ready, in
     * which case nothing is delivered.
     */
    private ImageReader.OnImageAvailableListener mOnImageAvailableListener = new ImageReader.OnImageAvailableListener() {


        @Override
        public void onImageAvailable(ImageReader reader) {
            Image image = reader.acquireLatestImage();
            if(image==null){
                return;
            }

            // A local copy keeps the listener from changing between the null check and the call.
            IYUVDataListener listener=mCameraYUVDataListener;
            if (listener !=null){
                YUVFrame frame = new YUVFrame();
                frame.height = image.getHeight();
                frame.width = image.getWidth();
                // The planes are copied because their buffers are no longer valid once the image
                // is closed below.
                frame.yBuffer = copyBuffer(image.getPlanes()[0].getBuffer());
                frame.uBuffer = copyBuffer(image.getPlanes()[1].getBuffer());
                frame.vBuffer = copyBuffer(image.getPlanes()[2].getBuffer());
                frame.time = System.currentTimeMillis();
                listener.onReceiveData(frame);
            }
            // Closing returns the image to the reader; without it the reader runs out of images
            // and stops delivering frames.
            image.close();

        }
    };
    /**
     * Runs with the new surface size; the vertex buffer fits the target preview size into the
     * surface, and init sizes the render's framebuffers. It is skipped while the render is null
     * after a pause.
     */
    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        if(mGLRender == null){
            return;
        }
        /** 设置OpenGL场景的大小,(0,0)表示窗口内部视口的左下角，(w,h)指定了视口的大小 */
        GLES20.glViewport(0, 0, width, height);
        mGLRender.calculateVertexBuffer(width,height,mCameraRequest.getTargetWidth(),mCameraRequest.getTargetHeight());
        mGLRender.init(width,height);
    }

    /**
     * 纹理更新异常只上报一次
     */
    private boolean error = false;

    @Override
    public void onDrawFrame(GL10 gl) {
        // Draws are skipped while switchCamera is reopening the camera.
        if (mCameraChanging) {
            return;
        }
        if(mGLRender == null){
            return;
        }
        if(mVideoEncoderTexture == null){
            mVideoEncoderTexture = new int[1];
        }
        //更新纹理数据
        if (mSurfaceTexture != null && onResume) {
            try {
                mSurfaceTexture.updateTexImage();
            } catch (Exception e) {
                if (!error) {
                    error = true;
                    XesLog.et(TAG, "onDrawFrame", Log.getStackTraceString(e));
                    FrameCrashReport.postCatchedException(e);
                }
            }
            // Counts drawn frames since the last onPause; tryHandleRgbData uses it to ignore the
            // first frames for pictures.
            times++;
            // 设置背景的颜色
            GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);

            //每次绘制前，都要清除原有的数据
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
            if (isRGBBufferNeeded()) {
                // The buffer is sized from the viewport, for example 1280 * 720 * 4 = 3,686,400
                // bytes, and is reused on later frames while the viewport size stays the same.
                // 每个像素RGBA四个byte，所以乘以4
                int rgbaSize = mGLRender.getViewPortWidth() * mGLRender.getViewPortHeight() * 4;
                if (mRGBABuffer == null || mRGBABuffer.capacity() != rgbaSize)
                    mRGBABuffer = ByteBuffer.allocate(rgbaSize);
                // Rewinding puts the position at 0, so preProcess writes from the start and the
                // copies in tryHandleRgbData read the whole frame.
                mRGBABuffer.rewind();
            }
            int textureID = mTextureId;
            // preProcess returns the texture to draw, which may differ from the camera texture;
            // the buffer passed may be null when no RGB data is needed.
            textureID = mGLRender.preProcess(textureID, mRGBABuffer);

            // Runs before drawing, so listeners get the RGBA data that preProcess has just filled
            // for this frame.
            tryHandleRgbData();
            mGLRender.onDrawFrame(textureID);
            if (mTextureDataListener != null) {
                handleTextureFrameData(textureID);
            }
        }
    }

    public int getPreviewWidth(){
        return mCameraRequest.getTargetWidth();

    }
    public int getPreviewHeight(){
        return mCameraRequest.getTargetHeight();

    }

    /**
     * Packs the processed texture with the viewport size as stride and height, and the current EGL
     * context so that a consumer can share the texture; the listener runs on the GL thread.
     */
    private void handleTextureFrameData(int textureID) {
        ITextureDataListener l = mTextureDataListener;
        AgoraVideoFrame textureFram = new AgoraVideoFrame();
        textureFram.textureID = textureID;
        textureFram.format = 10;
        textureFram.transform =mStMatrix;
        textureFram.mTextureBuffer = getmTextureBufferNoFlip();
        textureFram.stride = mGLRender.getViewPortWidth();
        textureFram.height = mGLRender.getViewPortHeight();
        textureFram.eglContext14 = EGL14.eglGetCurrentContext();
        textureFram.timeStamp = System.currentTimeMillis();
      
        if (l != null) {
            l.onReceiveData(textureFram);
        }
    }


    /**
     * Copies the bytes from the buffer's position to its limit and moves the source position to
     * the limit. For example, a position of 0 and a limit of 3,686,400 give a 3,686,400-byte
     * array.
     */
    private byte[] copyBuffer(ByteBuffer buffer) {
        int capacity = buffer.remaining();
        byte[] data = new byte[capacity];
        buffer.get(data);
        return data;
    }

    private int times = 0;

    /**
     * Runs on the GL thread once per drawn frame. RGB listeners get a private copy, so reusing the
     * buffer on the next frame cannot change data they hold.
     */
    private void tryHandleRgbData() {
        final IRGBDataListener listener = mRgbDataListener;
        if (listener != null) {
            // duplicate shares the bytes but has its own position, so mRGBABuffer stays readable
            // from the start for the bitmap copy below.
            listener.onReceiveData(copyBuffer(mRGBABuffer.duplicate()), mGLRender.getViewPortWidth(), mGLRender.getViewPortHeight(), System.currentTimeMillis());
        }
        final ITakePictureCallback callback = mTakePicCallback;
        if (callback != null) {
            XesLog.dt(TAG, "tryHandleRgbData:times=" + times);
            // times is already 1 on the first frame after a resume, so frames 1 and 2 are skipped
            // and frame 3 is the first captured.
            if (times <= 2) {
                Bitmap bitmap = Bitmap.createBitmap(mGLRender.getViewPortWidth(), mGLRender.getViewPortHeight(), Bitmap.Config.ARGB_8888);
                if (mRGBABuffer != null) {
                    bitmap.copyPixelsFromBuffer(mRGBABuffer);
                    bitmap.recycle();
                }
                //将前面几帧的数据先忽略掉
                return;
            }
            // While a capture waits for its callback on the UI thread, later frames start no new
            // capture.
            if (!mPicTaking) {
                mPicTaking = true;
                final int w = mGLRender.getViewPortWidth();
                final int h = mGLRender.getViewPortHeight();
                final Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                if (mRGBABuffer != null) {
                    result.copyPixelsFromBuffer(mRGBABuffer);
                    // Once the pixels are in the bitmap, the next frame that needs RGB data
                    // allocates a new buffer in onDrawFrame.
                    mRGBABuffer=null;
                    // The callback runs on the surface view's thread, and the capture state is
                    // reset there, after the callback.
                    mSurfaceView.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onComplete(result, w, h);
                            mPicTaking = false;
                            mTakePicCallback = null;
                        }
                    });
                } else {
                    // With no RGBA buffer, a failure toast is shown and the state is reset at
                    // once, so the next call to takePicture can try again.
                    mSurfaceView.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(mContext, "拍照失败！请重试", Toast.LENGTH_SHORT).show();
                        }
                    });
                    mPicTaking = false;
                    mTakePicCallback = null;
                }
            }
        }
    }


    /**
     * Called when the camera has written a new frame; in RENDERMODE_WHEN_DIRTY this is what leads
     * to onDrawFrame.
     */
    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        mSurfaceView.requestRender();
    }

    /**
     * Only stores the callback; the capture happens on a later draw, and a second call before it
     * completes replaces the callback.
     */
    public void takePicture(ITakePictureCallback listener) {
        mTakePicCallback = listener;
    }

    /**
     * Rebuilds the render that onPause discarded and re-enables texture updates; when
     * GLSurfaceView recreates its surface, onSurfaceCreated runs again and reopens the camera.
     */
    public void onResume() {
        XesLog.dt(TAG, "onResume");
        if (mGLRender == null) {
            mGLRender = new STGLRender();
        }
        onResume = true;
        mSurfaceView.onResume();
        mSurfaceView.forceLayout();
    }
    /**
     * The flag is cleared first so that draws stop latching frames, and times is reset so the next
     * capture again skips early frames. The camera is then released, and the GL objects are freed
     * on the render thread.
     */
    public void onPause() {
        XesLog.dt(TAG, "onPause:times=" + times);
        onResume = false;
        times = 0;
        mSurfaceView.onPause();
        mCameraProxy.stopPreview();
        mCameraProxy.releaseCamera();
        //DELETE TEXTURE IN RENDER THREAD  要求在 OpenGL 线程做资源回收 ,否则会在释放其他资源之前，在其他线程 deleteTextures
        mSurfaceView.queueEvent(new Runnable() {
            @Override
            public void run() {
                mRGBABuffer=null;
                deleteTextures();
                if (mSurfaceTexture != null) {
                    mSurfaceTexture.release();
                }
                if (mGLRender != null){
                    mGLRender.destroyFrameBuffers();
                    // With the render null, onSurfaceChanged and onDrawFrame return early until
                    // onResume creates a new one.
                    mGLRender = null;
                }
            }
        });
    }

    /**
     * 需在 OpenGL 线程调用
     */
    protected void deleteTextures() {
        LogUtils.i(TAG, "delete textures");
        deleteCameraPreviewTexture();
    }

    /**
     * Deletes the texture ID the camera renders to. Resets this camera's texture
     * id to -1.
     */
    private void deleteCameraPreviewTexture() {
        if (mTextureId != -1) {
            int ids[] = {mTextureId};
            GLES20.glDeleteTextures(1, ids, 0);
            mTextureId = -1;
        }
    }

    /**
     * Ignores calls made while a switch is running. Under the proxy's lock it releases the camera,
     * switches the camera, updates the texture coordinates for the new facing and reopens it. It
     * then records the facing so that setupCamera reuses it.
     */
    public void switchCamera() {
        if (mCameraChanging) {
            return;
        }
        if (mCameraProxy == null) {
            return;
        }
        synchronized (mCameraProxy) {
            mCameraChanging = true;
            mCameraProxy.releaseCamera();
            mCameraProxy.switchCamera();
            updateTextureBuffer("switchCamera");
            mCameraProxy.openCamera();
            mCameraChanging = false;
            mCurrentFacing = mCameraProxy.getCameraFacing();
        }
    }

    private int rotate;

    /**
     * Steps the rotation through 0, 1, 2 and 3 and then back to 0, for example 3 becomes (3 + 1) %
     * 4 = 0, and recomputes the texture coordinates.
     */
    public int cameraRotate() {
        rotate = (rotate + 1) % 4;
        if (mGLRender != null) {
            mGLRender.setCameraRoute(rotate);
        }
        updateTextureBuffer("cameraRoute:route=" + rotate);
        return rotate;
    }

    /**
     * Stores the value as given; a later cameraRotate continues from it, for example 2 becomes 3.
     */
    public void setCameraRotate(int route) {
        rotate = route;
        if (mGLRender != null) {
            mGLRender.setCameraRoute(rotate);
        }
        updateTextureBuffer("setCameraRoute:rotate=" + rotate);

    }

    /**
     * Decides whether onDrawFrame prepares the RGBA buffer for this frame.
     */
    private boolean isRGBBufferNeeded() {
        return mTakePicCallback != null || mRgbDataListener != null;
    }

    public void setCameraRGBDataListener(IRGBDataListener listener) {
        mRgbDataListener = listener;
    }

    public void setCameraTextureDataListener(ITextureDataListener listener) {
        mTextureDataListener = listener;
    }

    /**
     * 程序是否在前台运行，可见状态
     */
    private boolean onResume;

    /**
     * The listener is read once per image in onImageAvailable, so a change takes effect on the
     * next image.
     */
    public void setCameraYUVDataListener(IYUVDataListener cameraYUVDataListener) {
        mCameraYUVDataListener = cameraYUVDataListener;
    }
}
