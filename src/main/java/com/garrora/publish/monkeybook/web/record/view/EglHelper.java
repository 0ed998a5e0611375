/*
 * Wraps the EGL14 lifecycle for one native window. initEgl takes the default display, picks an
 * RGBA 8-bit ES 2.0 config with no depth or stencil, creates a context that may share objects with
 * another one, builds a window surface on the given Surface, and makes them current on the calling
 * thread. swapBuffers presents each frame, and destoryEgl releases everything in reverse order.
 * The four fields carry the handles between these calls, so initEgl must come first, and GL
 * drawing belongs on the thread that called it.
 */
package com.garrora.publish.monkeybook.web.record.view;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLUtils;
import android.view.Surface;

public class EglHelper {


    /**
     * Null until initEgl and again after destoryEgl; swapBuffers and destoryEgl test only this
     * field to decide whether EGL is live.
     */
    private EGLDisplay mEglDisplay;
    private EGLConfig mEglConfig;
    private EGLContext mEglContext;
    private EGLSurface mEglSurface;


    /**
     * 初始化EGL
     *
     * @param surface         原生Surface
     * @param shareEglContext 共享的上下文，可为null
     */
    public void initEgl(Surface surface, EGLContext shareEglContext) {
        //1.获得egl显示设备
        mEglDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        if (EGL14.EGL_NO_DISPLAY == mEglDisplay) {
            throw new RuntimeException("eglGetDisplay,failed:"
                    + GLUtils.getEGLErrorString(EGL14.eglGetError()));
        }
        //2.初始化egl
        int versions[] = new int[2];
        // The major version is written to index 0 and the minor to index 1.
        if (!EGL14.eglInitialize(mEglDisplay, versions, 0, versions, 1)) {
            throw new RuntimeException("eglInitialize,failed:"
                    + GLUtils.getEGLErrorString(EGL14.eglGetError()));
        }
        //3.获取配置信息
        int configAttribute[] = {
                EGL14.EGL_RENDERABLE_TYPE,
                EGL14.EGL_OPENGL_ES2_BIT,
                EGL14.EGL_RED_SIZE, 8,
                EGL14.EGL_GREEN_SIZE, 8,
                EGL14.EGL_BLUE_SIZE, 8,
                EGL14.EGL_ALPHA_SIZE, 8,
                EGL14.EGL_DEPTH_SIZE, 0,
                EGL14.EGL_STENCIL_SIZE, 0,
                EGL14.EGL_NONE
        };
        //4.选择配置
        int configNum[] = new int[1];
        EGLConfig[] configs = new EGLConfig[1];
        // Asks for at most one matching config; configNum reports how many matched, so zero means
        // none met the attributes.
        EGL14.eglChooseConfig(mEglDisplay, configAttribute, 0, configs, 0, 1, configNum, 0);
        if (configNum[0] <= 0) {
            throw new RuntimeException("eglChooseConfig,failed:"
                    + GLUtils.getEGLErrorString(EGL14.eglGetError()));
        }
        mEglConfig = configs[0];
        //5.创建surface
        int surfaceAttributes[] = {
                EGL14.EGL_NONE
        };

        int contextAttributes[] = {
                EGL14.EGL_CONTEXT_CLIENT_VERSION,2,
                EGL14.EGL_NONE,
        };
        // A shared context sees textures and buffers made in the other one, e.g. a texture id
        // produced on another thread can be drawn here.
        if(shareEglContext!=null){
            mEglContext = EGL14.eglCreateContext(mEglDisplay,mEglConfig,shareEglContext,contextAttributes,0);
            if (EGL14.EGL_NO_CONTEXT == mEglContext) {
                throw new RuntimeException("eglCreateContext,failed:"
                        + GLUtils.getEGLErrorString(EGL14.eglGetError()));
            }

        }else {
            //6.创建EGL上下文
            mEglContext = EGL14.eglCreateContext(mEglDisplay,mEglConfig,EGL14.EGL_NO_CONTEXT,contextAttributes,0);
            if (EGL14.EGL_NO_CONTEXT == mEglContext) {
                throw new RuntimeException("eglCreateContext,failed:"
                        + GLUtils.getEGLErrorString(EGL14.eglGetError()));
            }
        }

        int values[] = new int[1];
        //7.查询EGL上下文
        EGL14.eglQueryContext(mEglDisplay, mEglContext, EGL14.EGL_CONTEXT_CLIENT_VERSION, values, 0);

        // Ties the EGL surface to the native Surface, so each swap delivers a frame to that
        // Surface's consumer.
        mEglSurface = EGL14.eglCreateWindowSurface(mEglDisplay, mEglConfig, surface, surfaceAttributes, 0);
        //5.创建surface by Surface
        if (mEglSurface == null || EGL14.EGL_NO_SURFACE == mEglSurface) {
            throw new RuntimeException("eglCreateWindowSurface,failed:"
                    + GLUtils.getEGLErrorString(EGL14.eglGetError()));
        }
        //6.绑定surface和上下文
        if (!EGL14.eglMakeCurrent(mEglDisplay, mEglSurface, mEglSurface, mEglContext)) {
            throw new RuntimeException("eglMakeCurrent fail");
        }
    }

    /**
     * 使用eglSwapBuffers刷出一帧,亦即显示一帧
     */
    public boolean swapBuffers() {
        if (mEglDisplay != null) {
            // Returns false if the swap fails, e.g. when the Surface is gone; a null display means
            // initEgl has not run or destoryEgl already ran.
            return EGL14.eglSwapBuffers(mEglDisplay, mEglSurface);
        } else {
            throw new RuntimeException("egl is null");
        }

    }

    /**
     * Lets another EglHelper pass this context as its shareEglContext.
     */
    public EGLContext getmEglContext(){
        return mEglContext;
    }
    /**
     * 销毁EGL相关的资源
     */
    public void destoryEgl() {
        // The display is cleared at the end, so a second call does nothing.
        if (mEglDisplay != null) {
            //1.解绑
            EGL14.eglMakeCurrent(mEglDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
            //2.销毁Surface
            EGL14.eglDestroySurface(mEglDisplay, mEglSurface);
            mEglSurface = null;
            //3.销毁上下文
            EGL14.eglDestroyContext(mEglDisplay, mEglContext);
            mEglContext = null;
            //4.终止egl
            EGL14.eglTerminate(mEglDisplay);
            mEglDisplay = null;
        }

    }
}
