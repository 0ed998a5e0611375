package com.garrora.publish.monkeybook.web.record.view;

import android.opengl.EGLContext;
import android.view.Surface;
import android.view.SurfaceHolder;

/**
 * 不在界面上的 GL 画布：在自己的 GL 线程里（与 eglContext 共享纹理）往给定的 Surface 上画，
 * 生命周期同 SurfaceHolder.Callback（surfaceCreated / surfaceChanged / surfaceDestroyed）。
 * renderMode 为 RENDERMODE_CONTINUOUSLY(1) 时约每 16 ms 画一帧，RENDERMODE_WHEN_DIRTY(0) 时只在 requestRender 后画。
 */
public class MonkeyGLBaseView {
    public static final int RENDERMODE_WHEN_DIRTY = 0;
    public static final int RENDERMODE_CONTINUOUSLY = 1;

    private Surface mSurface;
    private EGLContext mEglContext;
    private MonkeyBaseGLRender mRender;
    private int mRenderMode = RENDERMODE_CONTINUOUSLY;
    private GLThread mGLThread;

    public MonkeyGLBaseView() {
    }

    public void setSurfaceAndEglContext(Surface surface, EGLContext eglContext) {
        this.mSurface = surface;
        this.mEglContext = eglContext;
    }

    public void setRender(MonkeyBaseGLRender render) {
        this.mRender = render;
    }

    public void setRenderMode(int renderMode) {
        this.mRenderMode = renderMode;
    }

    public void requestRender() {
        GLThread thread = mGLThread;
        if (thread != null) {
            thread.requestRender();
        }
    }

    public void surfaceCreated(SurfaceHolder holder) {
        if (holder != null) {
            mSurface = holder.getSurface();
        }
        mGLThread = new GLThread();
        mGLThread.start();
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        GLThread thread = mGLThread;
        if (thread != null) {
            thread.onSizeChanged(width, height);
        }
    }

    public void surfaceDestroyed(SurfaceHolder holder) {
        GLThread thread = mGLThread;
        mGLThread = null;
        if (thread != null) {
            thread.requestExit();
        }
    }

    public interface MonkeyBaseGLRender {
        void onSurfaceCreated();

        void onSurfaceChanged(int width, int height);

        void onDrawFrame();
    }

    private class GLThread extends Thread {
        private final Object lock = new Object();
        private boolean exit;
        private boolean sizeChanged;
        private boolean renderRequested;
        private int width;
        private int height;

        GLThread() {
            super("MonkeyGLThread");
        }

        void onSizeChanged(int w, int h) {
            synchronized (lock) {
                width = w;
                height = h;
                sizeChanged = true;
                lock.notifyAll();
            }
        }

        void requestRender() {
            synchronized (lock) {
                renderRequested = true;
                lock.notifyAll();
            }
        }

        void requestExit() {
            synchronized (lock) {
                exit = true;
                lock.notifyAll();
            }
        }

        @Override
        public void run() {
            EglHelper eglHelper = new EglHelper();
            try {
                eglHelper.initEgl(mSurface, mEglContext);
                if (mRender != null) {
                    mRender.onSurfaceCreated();
                }
                while (true) {
                    boolean changed;
                    int w;
                    int h;
                    synchronized (lock) {
                        while (!exit && mRenderMode == RENDERMODE_WHEN_DIRTY && !renderRequested && !sizeChanged) {
                            lock.wait();
                        }
                        if (exit) {
                            break;
                        }
                        changed = sizeChanged;
                        sizeChanged = false;
                        renderRequested = false;
                        w = width;
                        h = height;
                    }
                    if (mRender != null) {
                        if (changed) {
                            mRender.onSurfaceChanged(w, h);
                        }
                        mRender.onDrawFrame();
                    }
                    eglHelper.swapBuffers();
                    if (mRenderMode == RENDERMODE_CONTINUOUSLY) {
                        synchronized (lock) {
                            if (!exit) {
                                lock.wait(16);
                            }
                        }
                    }
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            } finally {
                eglHelper.destoryEgl();
            }
        }
    }
}
