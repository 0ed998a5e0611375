/*
 * Runs a dedicated looper thread that owns an EGL context and turns camera frames from a
 * SurfaceTexture into a rendered texture for a display window or an offscreen surface. Public
 * methods run on caller threads and mostly post numbered messages or runnables to
 * FaceCameraRenderHandler, which is built on this thread's looper with a reference to this
 * renderer; the package-private methods then do the GL work on this thread. Each frame attaches
 * the input SurfaceTexture to an OES texture, draws it through RenderManager, and optionally adds
 * a sticker pass. The result is drawn to the screen, handed to the presenter for recording, and
 * copied to GLVideoReader, with a GLImageReader capture when a picture was requested. initRenderer
 * must start the thread before the message-sending methods are used, since several of them
 * dereference the handler without a null check.
 */
package com.garrora.recording.display;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.GLES20;
import android.opengl.GLES30;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Surface;

import com.cyranor.camera.ImageData;
import com.cyranor.camera.camera.CameraParam;
import com.cyranor.camera.listener.OnCaptureListener;
import com.cyranor.camera.render.FrameRateMeter;
import com.cyranor.camera.render.GLImageReader;
import com.cyranor.camera.render.GLVideoReader;
import com.cyranor.camera.render.OrientationIntercept;
import com.cyranor.camera.render.RenderManager;
import com.cyranor.filter.gles.EglCore;
import com.cyranor.filter.gles.WindowSurface;
import com.cyranor.filter.glfilter.stickers.bean.ShangTangSticker;
import com.cyranor.filter.glfilter.utils.OpenGLUtils;
import com.garrora.recording.data.ITextureDataListener;
import com.garrora.recording.data.TextureDataProvider;
import com.garrora.recording.demo.AgoraVideoFrame;
import com.garrora.recording.list.STLicenseWait;
import com.garrora.recording.list.StickerBitmap;
import com.garrora.recording.utils.STStickerRender;
import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.common.download.business.DownloadFiler;
import com.evrirex.lib.log.XesLog;

import java.lang.ref.WeakReference;
import java.nio.IntBuffer;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Extending Thread makes run() the render loop, so every field touched by GL code is meant to be
 * used from that one thread; cross-thread state goes through synchronized blocks or volatile
 * flags.
 */
public class FaceCameraRenderer extends Thread {
    private static final String TAG = "CameraRenderer";
    /**
     * Guards the take-picture flag and the filter and sticker changes, so a capture request or a
     * filter swap never interleaves with the capture step of a frame.
     */
    private final Object mSync = new Object();

    /**
     * Held weakly so the renderer does not keep the presenter alive; every use calls get() again
     * because it may be cleared at any time.
     */
    private final WeakReference<FacePreviewPresenter> mWeakPresenter;
    /**
     * Weak reference to the camera SurfaceTexture currently bound as input; a null reference or a
     * cleared one makes onDrawFrame return before touching GL.
     */
    private WeakReference<SurfaceTexture> mWeakSurfaceTexture;
    private FaceCameraRenderHandler mHandler;
    /**
     * Created in onSurfaceCreatedOff with texture name 0 and detached from GL, so it only serves
     * as the window behind offscreenSurface; it never carries camera frames.
     */
    private SurfaceTexture offSurface;
    private EglCore mEglCore;
    private WindowSurface mDisplaySurface;
    private WindowSurface offscreenSurface;
    private Looper mLooper;
    /**
     * Volatile because it is written by the caller of initRenderer and reset by the render thread
     * when run() finishes.
     */
    private volatile boolean mThreadStarted;
    /**
     * Set when a different input SurfaceTexture is bound and consumed by the next
     * updateSurfaceTexture, which attaches it to a fresh OES texture on the render thread.
     */
    private volatile boolean mNeedToAttach;

    private CameraParam mCameraParam;
    private final RenderManager mRenderManager;
    /**
     * Filled from the SurfaceTexture's transform each frame and passed to RenderManager.drawFrame;
     * handleTextureFrameData hands out this same array, so later frames overwrite what a listener
     * received.
     */
    private final float[] mMatrix = new float[16];
    /**
     * -1 means no OES texture exists yet; onDrawFrame skips drawing until updateSurfaceTexture has
     * created and attached one.
     */
    private int mInputTexture = -1;
    /**
     * Output texture of the latest pass: first RenderManager, then the sticker renderer when
     * stickers are shown. This is what is displayed, recorded and captured.
     */
    private int mCurrentTexture;
    private GLImageReader mImageReader;
    private GLVideoReader glVideoReader;
    private GLVideoReader.VideoReceiveListener videoReceiveListener;
    private STLicenseWait stLicenseWait;
    private STStickerRender stickerRender;
    private StickerBitmap stickerBitmap;

    // 帧率计算
    private final FrameRateMeter mFrameRateMeter;

    /**
     * Maps each listener to the provider wrapping it; putting the same listener again replaces its
     * provider, and the concurrent map lets callers add or remove listeners from any thread.
     */
    private ConcurrentHashMap<ITextureDataListener, TextureDataProvider> mTextureListeners = new ConcurrentHashMap<>();

    public FaceCameraRenderer(FacePreviewPresenter presenter) {
        super(TAG);
        mWeakPresenter = new WeakReference<>(presenter);
        mCameraParam = CameraParam.getInstance();
        mRenderManager = new RenderManager();
        mFrameRateMeter = new FrameRateMeter();
        mThreadStarted = false;
    }

    /**
     * The lock and flag make repeated calls start the thread only once while it is running;
     * mThreadStarted is cleared again at the end of run().
     */
    public void initRenderer() {
        XrsCrashReport.d(TAG, "initRenderer");
        synchronized (this) {
            if (!mThreadStarted) {
                start();
                mThreadStarted = true;
            }
        }
    }

    /**
     * Quitting is posted to the render thread so messages already queued are handled first. When
     * no handler exists, the thread is not alive, and quit() finds no looper and does nothing.
     */
    public void destroyRenderer() {
        XrsCrashReport.d(TAG, "destroyRenderer");
        Handler handler = getHandler();
        if (handler != null) {
            // 在渲染线程中退出
            handler.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (FaceCameraRenderer.this) {
                        FaceCameraRenderer.this.quit();
                    }
                }
            });
        } else {
            synchronized (this) {
                FaceCameraRenderer.this.quit();
            }
        }
    }

    /**
     * 设置方向拦截器
     * @param orientationIntercept
     */
    public void setOrientationIntercept(OrientationIntercept orientationIntercept) {
        if (mRenderManager != null) {
            mRenderManager.setOrientationIntercept(orientationIntercept);
        }
    }

    /**
     * Clearing the reference stops drawing. A later bindInputSurfaceTexture compares the cleared
     * get() (null) with the new texture, sees they differ and rebinds it with a fresh attach.
     */
    public void onPause() {
        if (mWeakSurfaceTexture != null) {
            mWeakSurfaceTexture.clear();
        }
    }

    /**
     * Message 1 with arg1 2 is the display-window variant; arg1 1 is used by onSurfaceCreatedOff.
     * getHandler blocks until the looper exists, but returns null if the thread was never started.
     */
    public void onSurfaceCreated(Surface surface){
        final Handler handler = getHandler();
        Message message = handler.obtainMessage(1, surface);
        message.arg1 = 2;
        handler.sendMessage(message);
    }

    public void onSurfaceCreated(SurfaceTexture surfaceTexture) {
        final Handler handler = getHandler();
        Message message = handler.obtainMessage(1, surfaceTexture);
        message.arg1 = 2;
        handler.sendMessage(message);
    }

    /**
     * Runs only while offSurface is null. The SurfaceTexture gets RenderManager's texture size as
     * its buffer size, is detached from GL right after creation, and is then sent as message 1
     * with arg1 1 to build the offscreen EGL surface.
     */
    public void onSurfaceCreatedOff() {
        if(offSurface == null){
            offSurface = new SurfaceTexture(0);
            int    width = mRenderManager.getTextureWidth();
            int   height = mRenderManager.getTextureHeight();
            offSurface.setDefaultBufferSize(width, height);
            offSurface.detachFromGLContext();
            final Handler handler = getHandler();
            Message message = handler.obtainMessage(1, offSurface);
            message.arg1 = 1;
            handler.sendMessage(message);
        }
    }

    /**
     * Message 2 carries the new width and height in arg1 and arg2.
     */
    public void onSurfaceChanged(int width, int height) {
        final Handler handler = getHandler();
        handler.sendMessage(handler.obtainMessage(2, width, height));
    }

    /**
     * Sends message 3 to the render thread.
     */
    public void onSurfaceDestroyed() {
        final Handler handler = getHandler();
        handler.sendMessage(handler.obtainMessage(3));
    }

    /**
     * Sends the same message 3 as onSurfaceDestroyed.
     */
    public void destory(){
        final Handler handler = getHandler();
        handler.sendMessage(handler.obtainMessage(3));
    }

    /**
     * RenderManager's size is updated later on the render thread, while an existing image reader
     * is re-initialised right away on the calling thread; a reader created afterwards in
     * onDrawFrame reads the size from RenderManager instead.
     */
    public void setTextureSize(final int width, final int height) {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                mRenderManager.setTextureSize(width, height);
            }
        });
        if (mImageReader != null) {
            mImageReader.init(width, height);
        }
    }

    /**
     * Binding goes through the handler's event queue so the swap happens on the render thread;
     * queueEvent drops the runnable silently when no handler exists.
     */
    public void bindInputSurfaceTexture(final SurfaceTexture texture) {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                onBindInputSurfaceTexture(texture);
            }
        });
    }

    /**
     * Called at the end of run(). A surface is made current first, so that deleting the input
     * texture and RenderManager's GL objects hits the context that owns them. Each makeCurrent is
     * wrapped in try/catch because the surface may already be gone. Surfaces and the EGL core are
     * released only after the GL objects.
     */
    void release() {
        Log.d(TAG, "release: ");
        if (mImageReader != null) {
            mImageReader.release();
            mImageReader = null;
        }
        try {
            if (mDisplaySurface != null) {
                mDisplaySurface.makeCurrent();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (offscreenSurface != null) {
                offscreenSurface.makeCurrent();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mInputTexture != -1) {
            OpenGLUtils.deleteTexture(mInputTexture);
            mInputTexture = -1;
        }
        mRenderManager.release();
        if (mWeakSurfaceTexture != null) {
            mWeakSurfaceTexture.clear();
        }
        if (mDisplaySurface != null) {
            mDisplaySurface.release();
            mDisplaySurface = null;
        }
        if(offscreenSurface != null) {
            offscreenSurface.release();
            offscreenSurface = null;
        }
        if(offSurface != null) {
            offSurface.release();
        }
        if (mEglCore != null) {
            mEglCore.release();
            mEglCore = null;
        }
        if(stickerRender !=null){
            stickerRender.release();
            stickerRender = null;
        }
    }

    /**
     * The wrapper clears captureCallback after the first delivery, so one request yields one
     * bitmap. The flag is set under mSync because onDrawFrame reads and resets it under the same
     * lock; requestRender then forces a frame that performs the capture.
     */
    public void takePicture(final OnCaptureListener captureCallback) {
        mCameraParam.captureCallback = new OnCaptureListener() {
            @Override
            public void onCapture(Bitmap bitmap) {
                captureCallback.onCapture(bitmap);
                mCameraParam.captureCallback = null;
            }
        };
        synchronized (mSync) {
            mCameraParam.isTakePicture = true;
        }
        requestRender();
    }

    /**
     * Does nothing when the thread is not running, so queued work is lost rather than deferred.
     */
    public void queueEvent(Runnable runnable) {
        FaceCameraRenderHandler handler = getHandler();
        if (handler != null) {
            handler.queueEvent(runnable);
        }
    }

    /**
     * Message 4 without frame data; the render thread decides what to draw.
     */
    public void requestRender() {
        FaceCameraRenderHandler handler = getHandler();
        if (handler != null) {
            handler.sendEmptyMessage(4);
        }
    }

    /**
     * Same message 4 with the camera frame data attached as obj; unlike requestRender() it needs a
     * live handler.
     */
    public void requestRender(ImageData imageData) {
        Message msg = Message.obtain();
        msg.what =  4;
        msg.obj = imageData;
        getHandler().sendMessage(msg);
    }

    /**
     * Message 7 carries the sticker to switch to.
     */
    public void changeResource(ShangTangSticker tag) {
        final Handler handler = getHandler();
        handler.sendMessage(handler.obtainMessage(7, tag));
    }

    /**
     * Message 8 carries the flag, autoboxed into obj.
     */
    public void changeEdgeBlur(boolean isEdgeBlur) {
        final Handler handler = getHandler();
        handler.sendMessage(handler.obtainMessage(8, isEdgeBlur));
    }

    /**
     * Builds a display-window EGL setup, but only while the presenter is alive. The offscreen
     * surface and both readers are released because they belong to the old context; the readers
     * are recreated lazily in onDrawFrame. A new EglCore with no shared context replaces the old
     * one, and RenderManager is re-initialised in it. The presenter then receives the new EGL
     * context.
     */
    void initRender(Surface surface) {
        if (mWeakPresenter != null && mWeakPresenter.get() != null) {
            Log.d(TAG, "initRender: ");
            try {
                if (offscreenSurface != null) {
                    offscreenSurface.makeCurrent();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (offscreenSurface != null) {
                offscreenSurface.release();
                offscreenSurface = null;
            }

            if (glVideoReader != null) {
                glVideoReader.release();
                glVideoReader = null;
            }
            if (mImageReader != null) {
                mImageReader.release();
                mImageReader = null;
            }


            if (mEglCore != null) {
                mEglCore.release();
            }
            mEglCore = new EglCore(null, 1);
            mDisplaySurface = new WindowSurface(mEglCore, surface, false);

            mDisplaySurface.makeCurrent();

            // This GL state applies only to the context just made current, so each init path
            // repeats it after creating its EglCore.
            GLES30.glDisable(GLES30.GL_DITHER);
            GLES30.glClearColor(0.f, 0.f, 0.f, 0.f);
            GLES30.glEnable(GLES30.GL_CULL_FACE);
            GLES30.glEnable(GLES30.GL_DEPTH_TEST);

            // 初始化渲染器
            mRenderManager.init(mWeakPresenter.get().getContext());

            // 绑定SharedContext
            if (mWeakPresenter.get() != null) {
                mWeakPresenter.get().onBindSharedContext(mEglCore.getEGLContext());
            }

        }
    }

    /**
     * Mirror of initRender(Surface) for the offscreen case: it releases the display surface and
     * readers, creates a fresh EglCore, and wraps the detached offSurface in a WindowSurface.
     * Drawing then goes to a buffer no view shows.
     */
    void initRenderOff(SurfaceTexture surface) {
        if (mWeakPresenter != null && mWeakPresenter.get() != null) {
            try {
                if (mDisplaySurface != null) {
                    mDisplaySurface.makeCurrent();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (mDisplaySurface != null) {
                mDisplaySurface.release();
                mDisplaySurface = null;
            }
            if (glVideoReader != null) {
                glVideoReader.release();
                glVideoReader = null;
            }
            if (mImageReader != null) {
                mImageReader.release();
                mImageReader = null;
            }

            if (mEglCore != null) {
                mEglCore.release();
            }
            //创建egl,shareContext设置null
            mEglCore = new EglCore(null, 1);
            offscreenSurface = new WindowSurface(mEglCore, surface);

            offscreenSurface.makeCurrent();

            GLES30.glDisable(GLES30.GL_DITHER);
            GLES30.glClearColor(0.f, 0.f, 0.f, 0.f);
            GLES30.glEnable(GLES30.GL_CULL_FACE);
            GLES30.glEnable(GLES30.GL_DEPTH_TEST);

            // 初始化渲染器
            mRenderManager.init(mWeakPresenter.get().getContext());

            // 绑定SharedContext
            if (mWeakPresenter.get() != null) {
                mWeakPresenter.get().onBindSharedContext(mEglCore.getEGLContext());
            }
        }
    }

    /**
     * 初始化渲染器
     */
    void initRender(SurfaceTexture surface) {
        Log.d(TAG, "initRender: ");
        try {
            if (offscreenSurface != null) {
                offscreenSurface.makeCurrent();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (offscreenSurface != null) {
            offscreenSurface.release();
            offscreenSurface = null;
        }

        if (offSurface != null) {
            offSurface.release();
            offSurface = null;
        }

        if (glVideoReader != null) {
            glVideoReader.release();
            glVideoReader = null;
        }
        if (mImageReader != null) {
            mImageReader.release();
            mImageReader = null;
        }


        if (mEglCore != null) {
            mEglCore.release();
        }
        mEglCore = new EglCore(null, 1);
        mDisplaySurface = new WindowSurface(mEglCore, surface);

        mDisplaySurface.makeCurrent();

        GLES30.glDisable(GLES30.GL_DITHER);
        GLES30.glClearColor(0.f, 0.f, 0.f, 0.f);
        GLES30.glEnable(GLES30.GL_CULL_FACE);
        GLES30.glEnable(GLES30.GL_DEPTH_TEST);

        // 初始化渲染器
        mRenderManager.init(mWeakPresenter.get().getContext());

        // 绑定SharedContext
        if (mWeakPresenter.get() != null) {
            mWeakPresenter.get().onBindSharedContext(mEglCore.getEGLContext());
        }
    }

    /**
     * 更换阅读视频接收listener
     *
     * @param videoReceiveListener
     */
    public void setVideoReceiveListener(GLVideoReader.VideoReceiveListener videoReceiveListener) {
        // GLVideoReader takes this listener only when it is created, so a new listener reaches it
        // after the next initRender or initRenderOff has released the reader.
        this.videoReceiveListener = videoReceiveListener;
    }

    public void setStickerBitmap(StickerBitmap stickerBitmap) {
        this.stickerBitmap = stickerBitmap;
    }

    public void setStLicenseWait(STLicenseWait wait){
        this.stLicenseWait = wait;
    }

    void setDisplaySize(int width, int height) {
        mRenderManager.setDisplaySize(width, height);
    }

    /**
     * 绘制
     */
    void onDrawFrame(ImageData imageData) {
        if (mWeakSurfaceTexture == null || mWeakSurfaceTexture.get() == null) {
            return;
        }
        long timestamp;

        // The display surface wins when both exist; with neither surface there is no context to
        // draw in, so the frame is dropped.
        if (mDisplaySurface != null) {
            mDisplaySurface.makeCurrent();
        } else if(offscreenSurface != null){
            offscreenSurface.makeCurrent();
        }else{
            return;
        }

        // Locks on this because onBindInputSurfaceTexture swaps the reference and the attach flag
        // under the same lock.
        synchronized (this) {
            SurfaceTexture surfaceTexture = mWeakSurfaceTexture.get();
            if (surfaceTexture == null) {
                return;
            }
            updateSurfaceTexture(surfaceTexture);
            timestamp = surfaceTexture.getTimestamp();
        }
        // Still -1 when no texture has been attached yet.
        if (mInputTexture == -1) {
            return;
        }

        mCurrentTexture = mRenderManager.drawFrame(mInputTexture, mMatrix);

        // The sticker renderer is created on first use with the "ststicker" resource directory. It
        // receives the raw frame bytes and size from imageData plus the current orientation, and
        // returns a new texture that replaces mCurrentTexture.
        if (imageData.isShowSticker()) {
            if (stickerRender == null) {
                stickerRender = new STStickerRender(mWeakPresenter.get().getContext(),DownloadFiler.getResourceDir("ststicker")+"/",stLicenseWait);
                stickerRender.setStickerBitmap(stickerBitmap);
            }
            mCurrentTexture = stickerRender.render(imageData.getData(), imageData.getWidth(), imageData.getHeight(), mRenderManager.getRequestedOrientation(), mCurrentTexture);
        }

        // 绘制到屏幕
        mRenderManager.drawDisplay(mCurrentTexture);

        // Passes the final texture with the SurfaceTexture timestamp, which is in nanoseconds.
        if (mWeakPresenter.get() != null) {
            mWeakPresenter.get().onRecordFrameAvailable(mCurrentTexture, timestamp);
        }


        if (mDisplaySurface != null) {
            // 交换输入输出
            mDisplaySurface.swapBuffers();
        }else if(offscreenSurface != null){
            offscreenSurface.swapBuffers();
        }
        // Blocks until all GL commands finish, so the readers created with this EGL context see a
        // complete texture when they draw from it.
        GLES20.glFinish();
        synchronized (mSync) {
            // Capture happens once per request: the image reader is created lazily at
            // RenderManager's texture size, and the flag is reset after drawing. The listener
            // looks up captureCallback when the bitmap arrives, so a cleared callback drops the
            // image.
            if (mCameraParam.isTakePicture) {
                // 执行拍照逻辑
                if (mImageReader == null) {
                    mImageReader = new GLImageReader(mEglCore.getEGLContext(), new GLImageReader.ImageReceiveListener() {

                        @Override
                        public void onImageReceive(Bitmap bitmap) {
                            if (mCameraParam.captureCallback != null) {
                                mCameraParam.captureCallback.onCapture(bitmap);
                            }
                        }
                    });
                    mImageReader.init(mRenderManager.getTextureWidth(), mRenderManager.getTextureHeight());
                }
                // 绘制当前帧
                if (mImageReader != null) {
                    mImageReader.drawFrame(mCurrentTexture);
                }
                mCameraParam.isTakePicture = false;
            }
        }

        // The video reader is created on the first frame after each init and receives every
        // frame's final texture.
        if (glVideoReader == null) {
            glVideoReader = new GLVideoReader(mEglCore.getEGLContext(), videoReceiveListener);
            glVideoReader.init(mRenderManager.getTextureWidth(), mRenderManager.getTextureHeight());
        }
        glVideoReader.drawFrame(mCurrentTexture);

        // 计算fps
        calculateFps();
    }

    /**
     * Flips the pixel rows vertically and swaps the red and blue bytes of each pixel. Example:
     * 0xAABBCCDD becomes 0xAADDCCBB, because 0xBB moves down 16 bits, 0xDD moves up 16, and
     * 0xAA00CC00 stays. The buffer must be array-backed with at least width*height ints.
     */
    private static Bitmap frameToBitmap(int width, int height, IntBuffer buffer) {
        final int[] ints = buffer.array();
        for (int y = 0; y < height / 2; ++y) {
            for (int x = 0; x < width; ++x) {
                int u = ints[y * width + x];
                int v = ints[(height - 1 - y) * width + x];
                u = ((u & 0x00ff0000) >> 16) | ((u & 0x000000ff) << 16) | (u & 0xff00ff00);
                v = ((v & 0x00ff0000) >> 16) | ((v & 0x000000ff) << 16) | (v & 0xff00ff00);
                ints[y * width + x] = v;
                ints[(height - 1 - y) * width + x] = u;
            }
        }
        // With height 5, rows 0↔4 and 1↔3 are swapped by the loop above, and row 2 only needs its
        // bytes swapped in place.
        if (height % 2 == 1) {
            // 奇数高度时的中间行
            int y = height / 2;
            for (int x = 0; x < width; ++x) {
                int u = ints[y * width + x];
                u = ((u & 0x00ff0000) >> 16) | ((u & 0x000000ff) << 16) | (u & 0xff00ff00);
                ints[y * width + x] = u;
            }
        }
        return Bitmap.createBitmap(ints, width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * 更新SurfaceTexture数据
     */
    private void updateSurfaceTexture(SurfaceTexture surfaceTexture) {
        synchronized (this) {
            if (mNeedToAttach) {
                if (mInputTexture != -1) {
                    OpenGLUtils.deleteTexture(mInputTexture);
                }
                mInputTexture = OpenGLUtils.createOESTexture();
                try {
                    surfaceTexture.attachToGLContext(mInputTexture);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mNeedToAttach = false;
            }
        }
        try {
            surfaceTexture.updateTexImage();
            surfaceTexture.getTransformMatrix(mMatrix);
        } catch (Exception e) {
            XesLog.et(TAG, "updateSurfaceTexture", Log.getStackTraceString(e));
        }
    }

    /**
     * 绑定InputSurfaceTexture
     *
     * @param surfaceTexture
     */
    private void onBindInputSurfaceTexture(SurfaceTexture surfaceTexture) {
        synchronized (this) {
            if (mWeakSurfaceTexture == null || mWeakSurfaceTexture.get() != surfaceTexture) {
                mWeakSurfaceTexture = new WeakReference<>(surfaceTexture);
                mNeedToAttach = true;
            }
        }
    }

    /**
     * 帧率计算
     */
    private void calculateFps() {
        if (mCameraParam.fpsCallback != null) {
            mFrameRateMeter.drawFrameCount();
            mCameraParam.fpsCallback.onFpsCallback(mFrameRateMeter.getFPS());
        }
    }

    /**
     * 更换边缘模糊滤镜
     *
     * @param isEdgeBlur
     */
    void changeEdgeBlurFilter(boolean isEdgeBlur) {
        synchronized (mSync) {
            makeCurrent();
            mRenderManager.changeEdgeBlurFilter(isEdgeBlur);
        }
    }

    /**
     * 更换动态贴纸
     *
     * @param shangTangSticker
     */
    void changeDynamicResource(ShangTangSticker shangTangSticker) {
        synchronized (mSync) {
          makeCurrent();
            if(stickerRender == null) {
                stickerRender = new STStickerRender(mWeakPresenter.get().getContext(), DownloadFiler.getResourceDir("ststicker") + "/", stLicenseWait);
            }
            stickerRender.setStickerBitmap(stickerBitmap);
            stickerRender.changeResourceFromAssets(shangTangSticker);
        }
    }

    /**
     * Prefers the display surface; does nothing when neither surface exists.
     */
    public void makeCurrent() {
        if (mDisplaySurface != null) {
            mDisplaySurface.makeCurrent();
        } else if(offscreenSurface != null){
            offscreenSurface.makeCurrent();
        }
    }

    /**
     * notifyAll wakes getLooper callers waiting for mLooper. Looper.loop returns only after quit,
     * and then the remaining queued events run and pending messages are removed. The GL resources
     * are released last, on this thread, while the context can still be made current.
     */
    @Override
    public void run() {
        // 设置当前线程
        Looper.prepare();
        synchronized (this) {
            mLooper = Looper.myLooper();
            notifyAll();
        }
        // 设置渲染线程优先级
        android.os.Process.setThreadPriority(mPriority);
        Looper.loop();

        // 处理剩余的队列事件
        getHandler().handleQueueEvent();
        // 清空handler里的消息
        getHandler().removeCallbacksAndMessages(null);
        // 处理退出事件
        release();
        mThreadStarted = false;
        Log.d(TAG, "Thread has delete!");
    }


    /**
     * Returns null when the thread is not running; otherwise it waits until run() publishes the
     * looper. An interrupt is ignored and the wait loop simply checks again.
     */
    private Looper getLooper() {
        if (!isAlive()) {
            return null;
        }

        // If the thread has been started, wait until the looper has been created.
        synchronized (this) {
            while (isAlive() && mLooper == null) {
                try {
                    wait();
                } catch (InterruptedException e) {
                }
            }
        }
        return mLooper;
    }

    /**
     * @return a shared {@link Handler} objects
     */
    public FaceCameraRenderHandler getHandler() {
        if (mHandler == null && getLooper() != null) {
            mHandler = new FaceCameraRenderHandler(getLooper(), this);
        }
        return mHandler;
    }

    /**
     * Safely quits the render thread's looper.
     *
     * @return True if the looper has been asked to quit or false if the
     * thread had not yet started running.
     */
    private boolean quit() {
        Looper looper = getLooper();
        if (looper != null) {

            looper.quitSafely();
            return true;
        }
        return false;
    }


    /**
     * -4 is the value of Process.THREAD_PRIORITY_DISPLAY.
     */
    private int mPriority = -4;


    /**
     * Wraps a texture into an AgoraVideoFrame with RenderManager's width as stride and its height,
     * the shared mMatrix, the EGL context current on this thread and a wall-clock millisecond
     * timestamp. This timestamp differs from the camera nanosecond timestamp the presenter
     * receives. The frame is fanned out through mTextureDataListener.
     */
    private void handleTextureFrameData(int textureID) {
        ITextureDataListener listener = mTextureDataListener;
        AgoraVideoFrame frame = new AgoraVideoFrame();
        frame.textureID = textureID;
        frame.format = 10;
        frame.transform = mMatrix;
        frame.mTextureBuffer = mRenderManager.getTextureBuffer();
        frame.stride = mRenderManager.getTextureWidth();
        frame.height = mRenderManager.getTextureHeight();
        frame.eglContext14 = EGL14.eglGetCurrentContext();
        frame.timeStamp = System.currentTimeMillis();
        if (listener != null) {
            listener.onReceiveData(frame);
        }
    }


    /**
     * 添加视频帧数据监听
     *
     * @param listener
     */
    public void addDataListener(ITextureDataListener listener) {
        TextureDataProvider provider = new TextureDataProvider(listener);
        mTextureListeners.put(listener, provider);
    }

    /**
     * 删除视频帧数据监听
     *
     * @param listener
     */
    public void removeDataListener(ITextureDataListener listener) {
        mTextureListeners.remove(listener);
    }







    /**
     * Fans each frame or error out to every registered provider. The map's iteration tolerates
     * concurrent add and remove, which do not take this lock.
     */
    private ITextureDataListener mTextureDataListener = new ITextureDataListener() {

        @Override
        public void onReceiveData(AgoraVideoFrame data) {
            synchronized (mTextureListeners) {
                for (TextureDataProvider provider : mTextureListeners.values()) {
                    provider.onReceiveData(data);
                }
            }
        }

        @Override
        public void onError(int err, String msg) {
            synchronized (mTextureListeners) {
                for (TextureDataProvider provider : mTextureListeners.values()) {
                    provider.onError(err, msg);
                }
            }
        }
    };


    /**
     * 切换摄像头
     *
     * @param isFront
     */
    public void switchCamera(boolean isFront) {
        // Runs on the caller's thread, not posted; front maps to 0 and back to 1.
        mRenderManager.setupCamera(isFront ? 0 : 1);
    }

    /**
     * 获取相机旋转角度
     *
     * @return
     */
    public int cameraRotate() {
        return mRenderManager.cameraRotate();
    }

    /**
     * 设置矫正的角度
     * @param angle
     */
    public void setCameraRotate(int angle){
        mRenderManager.setCameraRotate(angle);
    }
}
