package com.cyranor.camera.render;

import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES20;

import com.cyranor.filter.gles.EglCore;
import com.cyranor.filter.glfilter.base.GLImageFilter;
import com.cyranor.filter.glfilter.utils.OpenGLUtils;
import com.cyranor.filter.glfilter.utils.TextureRotationUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Reads a texture of a shared GL context back into memory: the texture is drawn upright on an
 * offscreen surface of its own context, read as RGBA rows from the top, and handed to
 * onFrameRead. drawFrame is called on the render thread; its context stays current after it.
 */
abstract class GLFrameReader {
    private final EGLContext mSharedContext;
    private EglCore mEglCore;
    private EGLSurface mSurface = EGL14.EGL_NO_SURFACE;
    private int mSurfaceWidth;
    private int mSurfaceHeight;
    private GLImageFilter mFilter;
    private FloatBuffer mVertexBuffer;
    private FloatBuffer mTextureBuffer;
    private ByteBuffer mPixels;
    private volatile int mWidth;
    private volatile int mHeight;

    GLFrameReader(EGLContext sharedContext) {
        mSharedContext = sharedContext;
    }

    /** Size of the frames to read. */
    public void init(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    /** Reads the texture at the size given to init; nothing before init. */
    public void drawFrame(int texture) {
        int width = mWidth;
        int height = mHeight;
        if (width <= 0 || height <= 0 || texture == -1) {
            return;
        }
        EGLDisplay display = EGL14.eglGetCurrentDisplay();
        EGLSurface draw = EGL14.eglGetCurrentSurface(EGL14.EGL_DRAW);
        EGLSurface read = EGL14.eglGetCurrentSurface(EGL14.EGL_READ);
        EGLContext context = EGL14.eglGetCurrentContext();
        try {
            if (mEglCore == null) {
                mEglCore = new EglCore(mSharedContext, 0);
            }
            if (mSurface == EGL14.EGL_NO_SURFACE || mSurfaceWidth != width || mSurfaceHeight != height) {
                if (mSurface != EGL14.EGL_NO_SURFACE) {
                    mEglCore.releaseSurface(mSurface);
                }
                mSurface = mEglCore.createOffscreenSurface(width, height);
                mSurfaceWidth = width;
                mSurfaceHeight = height;
                mPixels = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.nativeOrder());
            }
            mEglCore.makeCurrent(mSurface);
            if (mFilter == null) {
                mFilter = new GLImageFilter(null);
                mVertexBuffer = OpenGLUtils.createFloatBuffer(TextureRotationUtils.CubeVertices);
                mTextureBuffer = OpenGLUtils.createFloatBuffer(TextureRotationUtils.TextureVertices_flipy);
            }
            mFilter.onInputSizeChanged(width, height);
            mFilter.onDisplaySizeChanged(width, height);
            mFilter.drawFrame(texture, mVertexBuffer, mTextureBuffer);
            mPixels.clear();
            GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, mPixels);
            mPixels.rewind();
        } finally {
            restore(display, draw, read, context);
        }
        onFrameRead(mPixels, width, height);
    }

    /** Called with the RGBA pixels (top row first) of each drawn frame. */
    protected abstract void onFrameRead(ByteBuffer rgba, int width, int height);

    public void release() {
        if (mEglCore == null) {
            return;
        }
        EGLDisplay display = EGL14.eglGetCurrentDisplay();
        EGLSurface draw = EGL14.eglGetCurrentSurface(EGL14.EGL_DRAW);
        EGLSurface read = EGL14.eglGetCurrentSurface(EGL14.EGL_READ);
        EGLContext context = EGL14.eglGetCurrentContext();
        try {
            if (mSurface != EGL14.EGL_NO_SURFACE) {
                mEglCore.makeCurrent(mSurface);
                if (mFilter != null) {
                    mFilter.release();
                }
                mEglCore.releaseSurface(mSurface);
            }
            mEglCore.release();
        } finally {
            mFilter = null;
            mSurface = EGL14.EGL_NO_SURFACE;
            mEglCore = null;
            restore(display, draw, read, context);
        }
    }

    private static void restore(EGLDisplay display, EGLSurface draw, EGLSurface read, EGLContext context) {
        if (display != null && display != EGL14.EGL_NO_DISPLAY) {
            EGL14.eglMakeCurrent(display, draw, read, context);
        }
    }
}
