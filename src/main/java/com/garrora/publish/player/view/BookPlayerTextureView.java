package com.garrora.publish.player.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;

import com.garrora.publish.framework.logger.BookLogger;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

/**
 * 用 OpenGL ES 渲染的 TextureView：自己的 GL 线程在 TextureView 的 SurfaceTexture 上建立 EGL 环境，
 * 回调 Renderer 绘制。renderMode 为 RENDERMODE_WHEN_DIRTY(0) 时只在 requestRender 后绘制一帧，
 * 为 RENDERMODE_CONTINUOUSLY(1) 时持续绘制。
 */
public class BookPlayerTextureView extends TextureView implements TextureView.SurfaceTextureListener {

    private static final String TAG = "BookPlayerTextureView";
    private static final int EGL_CONTEXT_CLIENT_VERSION = 0x3098;
    private static final int EGL_OPENGL_ES2_BIT = 4;

    public static final int RENDERMODE_WHEN_DIRTY = 0;
    public static final int RENDERMODE_CONTINUOUSLY = 1;

    public interface Renderer {
        void onSurfaceCreated(GL10 gl, EGLConfig config);

        void onSurfaceChanged(GL10 gl, int width, int height);

        void onDrawFrame(GL10 gl);

        void onSurfaceDestroyed(GL10 gl);
    }

    private Renderer mRenderer;
    private GLThread mGLThread;
    private int mEGLContextClientVersion = 2;
    private int[] mConfigSpec = {8, 8, 8, 8, 0, 0};
    private boolean mPreserveEGLContextOnPause;
    private int mRenderMode = RENDERMODE_CONTINUOUSLY;

    public BookPlayerTextureView(Context context) {
        super(context);
        init();
    }

    public BookPlayerTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BookPlayerTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public BookPlayerTextureView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        setSurfaceTextureListener(this);
    }

    public void setEGLContextClientVersion(int version) {
        mEGLContextClientVersion = version;
    }

    public void setEGLConfigChooser(int redSize, int greenSize, int blueSize, int alphaSize, int depthSize, int stencilSize) {
        mConfigSpec = new int[]{redSize, greenSize, blueSize, alphaSize, depthSize, stencilSize};
    }

    public void setPreserveEGLContextOnPause(boolean preserveOnPause) {
        mPreserveEGLContextOnPause = preserveOnPause;
    }

    public boolean getPreserveEGLContextOnPause() {
        return mPreserveEGLContextOnPause;
    }

    /**
     * 设置渲染器，须在 SurfaceTexture 可用之前调用，只能设置一次
     */
    public void setRenderer(Renderer renderer) {
        if (mRenderer != null) {
            throw new IllegalStateException("setRenderer has already been called for this instance.");
        }
        mRenderer = renderer;
        SurfaceTexture surfaceTexture = getSurfaceTexture();
        if (surfaceTexture != null && isAvailable()) {
            startGLThread(surfaceTexture, getWidth(), getHeight());
        }
    }

    public void setRenderMode(int renderMode) {
        mRenderMode = renderMode;
        if (mGLThread != null) {
            mGLThread.requestRender();
        }
    }

    public int getRenderMode() {
        return mRenderMode;
    }

    public void requestRender() {
        if (mGLThread != null) {
            mGLThread.requestRender();
        }
    }

    public void onPause() {
        if (mGLThread != null) {
            mGLThread.setPaused(true);
        }
    }

    public void onResume() {
        if (mGLThread != null) {
            mGLThread.setPaused(false);
        }
    }

    private void startGLThread(SurfaceTexture surface, int width, int height) {
        if (mRenderer == null || mGLThread != null) {
            return;
        }
        mGLThread = new GLThread(surface, mRenderer, width, height);
        mGLThread.start();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        startGLThread(surface, width, height);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        if (mGLThread != null) {
            mGLThread.onSizeChanged(width, height);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if (mGLThread != null) {
            mGLThread.requestExitAndWait();
            mGLThread = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mGLThread != null) {
            mGLThread.requestExitAndWait();
            mGLThread = null;
        }
        super.onDetachedFromWindow();
    }

    private class GLThread extends Thread {
        private final SurfaceTexture mSurface;
        private final Renderer mThreadRenderer;
        private final Object mLock = new Object();
        private int mWidth;
        private int mHeight;
        private boolean mSizeChanged = true;
        private boolean mRequestRender = true;
        private boolean mPaused;
        private boolean mShouldExit;
        private boolean mExited;

        private EGL10 mEgl;
        private EGLDisplay mEglDisplay;
        private EGLConfig mEglConfig;
        private EGLContext mEglContext;
        private EGLSurface mEglSurface;

        GLThread(SurfaceTexture surface, Renderer renderer, int width, int height) {
            super("BookPlayerGLThread");
            mSurface = surface;
            mThreadRenderer = renderer;
            mWidth = width;
            mHeight = height;
        }

        void requestRender() {
            synchronized (mLock) {
                mRequestRender = true;
                mLock.notifyAll();
            }
        }

        void setPaused(boolean paused) {
            synchronized (mLock) {
                mPaused = paused;
                mLock.notifyAll();
            }
        }

        void onSizeChanged(int width, int height) {
            synchronized (mLock) {
                mWidth = width;
                mHeight = height;
                mSizeChanged = true;
                mRequestRender = true;
                mLock.notifyAll();
            }
        }

        void requestExitAndWait() {
            synchronized (mLock) {
                mShouldExit = true;
                mLock.notifyAll();
                while (!mExited && Thread.currentThread() != this) {
                    try {
                        mLock.wait(100);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
            }
        }

        @Override
        public void run() {
            try {
                if (initEGL()) {
                    GL10 gl = (GL10) mEglContext.getGL();
                    mThreadRenderer.onSurfaceCreated(gl, mEglConfig);
                    loop(gl);
                    mThreadRenderer.onSurfaceDestroyed(gl);
                }
            } catch (Exception e) {
                BookLogger.e(TAG, "GLThread error: " + e.getMessage());
            } finally {
                releaseEGL();
                synchronized (mLock) {
                    mExited = true;
                    mLock.notifyAll();
                }
            }
        }

        private void loop(GL10 gl) throws InterruptedException {
            while (true) {
                int width;
                int height;
                boolean sizeChanged;
                synchronized (mLock) {
                    while (!mShouldExit && (mPaused || !(mRequestRender || mRenderMode == RENDERMODE_CONTINUOUSLY))) {
                        mLock.wait();
                    }
                    if (mShouldExit) {
                        return;
                    }
                    width = mWidth;
                    height = mHeight;
                    sizeChanged = mSizeChanged;
                    mSizeChanged = false;
                    mRequestRender = false;
                }
                if (sizeChanged) {
                    mThreadRenderer.onSurfaceChanged(gl, width, height);
                }
                mThreadRenderer.onDrawFrame(gl);
                if (!mEgl.eglSwapBuffers(mEglDisplay, mEglSurface)) {
                    BookLogger.e(TAG, "eglSwapBuffers fail: " + mEgl.eglGetError());
                }
            }
        }

        private boolean initEGL() {
            mEgl = (EGL10) EGLContext.getEGL();
            mEglDisplay = mEgl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
            if (mEglDisplay == EGL10.EGL_NO_DISPLAY || !mEgl.eglInitialize(mEglDisplay, new int[2])) {
                BookLogger.e(TAG, "eglInitialize fail");
                return false;
            }
            int[] attribs = {
                    EGL10.EGL_RED_SIZE, mConfigSpec[0],
                    EGL10.EGL_GREEN_SIZE, mConfigSpec[1],
                    EGL10.EGL_BLUE_SIZE, mConfigSpec[2],
                    EGL10.EGL_ALPHA_SIZE, mConfigSpec[3],
                    EGL10.EGL_DEPTH_SIZE, mConfigSpec[4],
                    EGL10.EGL_STENCIL_SIZE, mConfigSpec[5],
                    EGL10.EGL_RENDERABLE_TYPE, mEGLContextClientVersion >= 2 ? EGL_OPENGL_ES2_BIT : 1,
                    EGL10.EGL_NONE
            };
            EGLConfig[] configs = new EGLConfig[1];
            int[] numConfigs = new int[1];
            if (!mEgl.eglChooseConfig(mEglDisplay, attribs, configs, 1, numConfigs) || numConfigs[0] <= 0) {
                BookLogger.e(TAG, "eglChooseConfig fail");
                return false;
            }
            mEglConfig = configs[0];
            int[] contextAttribs = {EGL_CONTEXT_CLIENT_VERSION, mEGLContextClientVersion, EGL10.EGL_NONE};
            mEglContext = mEgl.eglCreateContext(mEglDisplay, mEglConfig, EGL10.EGL_NO_CONTEXT, contextAttribs);
            if (mEglContext == null || mEglContext == EGL10.EGL_NO_CONTEXT) {
                BookLogger.e(TAG, "eglCreateContext fail");
                return false;
            }
            mEglSurface = mEgl.eglCreateWindowSurface(mEglDisplay, mEglConfig, mSurface, null);
            if (mEglSurface == null || mEglSurface == EGL10.EGL_NO_SURFACE) {
                BookLogger.e(TAG, "eglCreateWindowSurface fail");
                return false;
            }
            return mEgl.eglMakeCurrent(mEglDisplay, mEglSurface, mEglSurface, mEglContext);
        }

        private void releaseEGL() {
            if (mEgl == null || mEglDisplay == null) {
                return;
            }
            mEgl.eglMakeCurrent(mEglDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
            if (mEglSurface != null && mEglSurface != EGL10.EGL_NO_SURFACE) {
                mEgl.eglDestroySurface(mEglDisplay, mEglSurface);
            }
            if (mEglContext != null && mEglContext != EGL10.EGL_NO_CONTEXT) {
                mEgl.eglDestroyContext(mEglDisplay, mEglContext);
            }
            mEgl.eglTerminate(mEglDisplay);
            mEglSurface = null;
            mEglContext = null;
            mEglDisplay = null;
        }
    }
}
