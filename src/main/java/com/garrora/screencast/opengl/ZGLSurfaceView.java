package com.garrora.screencast.opengl;

import android.content.Context;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * 自带 GL 线程的 SurfaceView：EGL14 上下文建在控件的 Surface 上，约每 16 ms 调一次 ZGLRender 画一帧。
 * getEglContext 给出这个上下文，编码器用它共享纹理；还没建好时为 EGL_NO_CONTEXT。
 */
public class ZGLSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
  private static final String TAG = "ZGLSurfaceView";

  private ZGLRender mRender;
  private GLThread mGLThread;
  private volatile EGLContext mEglContext = EGL14.EGL_NO_CONTEXT;

  public ZGLSurfaceView(Context context) {
    this(context, null);
  }

  public ZGLSurfaceView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ZGLSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    getHolder().addCallback(this);
  }

  public void setRender(ZGLRender render) {
    mRender = render;
  }

  public EGLContext getEglContext() {
    return mEglContext;
  }

  @Override
  public void surfaceCreated(SurfaceHolder holder) {
    mGLThread = new GLThread(holder.getSurface());
    mGLThread.start();
  }

  @Override
  public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    if (mGLThread != null) {
      mGLThread.onSizeChanged(width, height);
    }
  }

  @Override
  public void surfaceDestroyed(SurfaceHolder holder) {
    GLThread thread = mGLThread;
    mGLThread = null;
    if (thread != null) {
      thread.requestExitAndWait();
    }
  }

  public interface ZGLRender {
    void onSurfaceCreated();

    void onSurfaceChanged(int width, int height);

    void onDrawFrame();
  }

  private class GLThread extends Thread {
    private final Surface mSurface;
    private final Object mLock = new Object();
    private boolean mExit;
    private boolean mSizeChanged;
    private int mWidth;
    private int mHeight;

    GLThread(Surface surface) {
      super("ZGLThread");
      mSurface = surface;
    }

    void onSizeChanged(int width, int height) {
      synchronized (mLock) {
        mWidth = width;
        mHeight = height;
        mSizeChanged = true;
        mLock.notifyAll();
      }
    }

    void requestExitAndWait() {
      synchronized (mLock) {
        mExit = true;
        mLock.notifyAll();
      }
      try {
        join();
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
      }
    }

    @Override
    public void run() {
      EGLDisplay display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
      EGLSurface eglSurface = EGL14.EGL_NO_SURFACE;
      EGLContext context = EGL14.EGL_NO_CONTEXT;
      try {
        int[] version = new int[2];
        if (!EGL14.eglInitialize(display, version, 0, version, 1)) {
          Log.e(TAG, "eglInitialize failed");
          return;
        }
        int[] attribs = {EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8,
            EGL14.EGL_ALPHA_SIZE, 8, EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
            EGLExt.EGL_RECORDABLE_ANDROID, 1, EGL14.EGL_NONE};
        EGLConfig[] configs = new EGLConfig[1];
        int[] num = new int[1];
        if (!EGL14.eglChooseConfig(display, attribs, 0, configs, 0, 1, num, 0) || num[0] <= 0) {
          Log.e(TAG, "eglChooseConfig failed");
          return;
        }
        context = EGL14.eglCreateContext(display, configs[0], EGL14.EGL_NO_CONTEXT,
            new int[]{EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE}, 0);
        eglSurface = EGL14.eglCreateWindowSurface(display, configs[0], mSurface, new int[]{EGL14.EGL_NONE}, 0);
        if (!EGL14.eglMakeCurrent(display, eglSurface, eglSurface, context)) {
          Log.e(TAG, "eglMakeCurrent failed");
          return;
        }
        mEglContext = context;
        if (mRender != null) {
          mRender.onSurfaceCreated();
        }
        while (true) {
          boolean changed;
          int width;
          int height;
          synchronized (mLock) {
            if (mExit) {
              break;
            }
            changed = mSizeChanged;
            mSizeChanged = false;
            width = mWidth;
            height = mHeight;
          }
          if (mRender != null) {
            if (changed) {
              mRender.onSurfaceChanged(width, height);
            }
            mRender.onDrawFrame();
          }
          EGL14.eglSwapBuffers(display, eglSurface);
          synchronized (mLock) {
            if (!mExit) {
              mLock.wait(16);
            }
          }
        }
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
      } catch (RuntimeException e) {
        Log.e(TAG, "GL thread: " + e);
      } finally {
        mEglContext = EGL14.EGL_NO_CONTEXT;
        EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
        if (eglSurface != EGL14.EGL_NO_SURFACE) {
          EGL14.eglDestroySurface(display, eglSurface);
        }
        if (context != EGL14.EGL_NO_CONTEXT) {
          EGL14.eglDestroyContext(display, context);
        }
        EGL14.eglTerminate(display);
      }
    }
  }
}
