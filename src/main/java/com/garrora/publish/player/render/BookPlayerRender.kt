/*
 * Draws video frames, which are written into an OES texture, onto a GL-backed texture view. When
 * the surface is created, it builds a rectangle shader and an OES texture and wraps the texture in
 * a SurfaceTexture. It then hands that SurfaceTexture, the current EGL context and the texture id
 * to the render listener. Each frame arrival sets updateSurface and requests a render, and the
 * draw callback latches a new image and draws only while that flag is set. mSync guards the flag
 * and mSyncListener guards the listener, because frame arrivals and listener changes can come from
 * threads other than the GL thread.
 */
package com.garrora.publish.player.render

import android.graphics.SurfaceTexture
import android.opengl.EGL14
import android.opengl.GLES20
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.player.listener.BookPlayerRenderListener
import com.garrora.publish.player.utils.BookPlayerGLESTools
import com.garrora.publish.player.view.BookPlayerRectangle
import com.garrora.publish.player.view.BookPlayerTextureView
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

class BookPlayerRender(private val textureView: BookPlayerTextureView?) : BookPlayerTextureView.Renderer, SurfaceTexture.OnFrameAvailableListener {

    companion object {
        private const val TAG = "BookPlayerRender"
    }

    private var renderListener: BookPlayerRenderListener? = null
    private var rectPlayer: BookPlayerRectangle? = null

    // 内部成员
    private var texIdForVideo = 0
    private var surfaceTextureForVideo: SurfaceTexture? = null
    /**
     * Set in onFrameAvailable and cleared in onDrawFrame or onSurfaceCreated, always under mSync.
     * Several arrivals before one draw collapse into a single updateTexImage.
     */
    private var updateSurface = false
    private val mSync = Any()
    private val mSyncListener = Any()

    override fun onFrameAvailable(surfaceTexture: SurfaceTexture) {
        synchronized(mSync) {
            BookLogger.d(TAG, "onFrameAvailable--true")
            updateSurface = true
            textureView?.requestRender()
        }
    }

    fun setRenderListener(renderListen: BookPlayerRenderListener) {
        synchronized(mSyncListener) {
            BookLogger.d(TAG, "setRenderListener")
            this@BookPlayerRender.renderListener = renderListen
        }
    }

    override fun onSurfaceCreated(gl: GL10, config: EGLConfig) {
        // 初始化 TEXTURE_OES_Simple 形状顶点数组
        rectPlayer = BookPlayerRectangle()
        rectPlayer!!.init(BookPlayerRectangle.ShaderType.TEXTURE_OES_Simple)

        // 创建 OES 纹理，并以该纹理 id 创建 SurfaceTexture
        texIdForVideo = BookPlayerGLESTools.generateTextureIdOES()
        surfaceTextureForVideo = SurfaceTexture(texIdForVideo)
        // Every frame produced into this SurfaceTexture calls back onFrameAvailable, which drives
        // rendering.
        surfaceTextureForVideo!!.setOnFrameAvailableListener(this)
        synchronized(mSync) {
            BookLogger.d(TAG, "onSurfaceCreated--false")
            // Clears any flag left from an earlier surface, so nothing is drawn until a frame
            // arrives for this one.
            updateSurface = false
        }

        // 表示当前持有OpenGL的上下文
        val context = EGL14.eglGetCurrentContext()
        // A missing context is only logged; the listener still receives EGL_NO_CONTEXT.
        if (context == EGL14.EGL_NO_CONTEXT) {
            BookLogger.e(TAG, "eglGetCurrentContext failed")
        }
        // The listener is called only here, so a listener set after onSurfaceCreated does not
        // receive this surface until the surface is created again.
        synchronized(mSyncListener) {
            if(this@BookPlayerRender.renderListener != null) {
                BookLogger.d(TAG, "renderListen call back")
                this@BookPlayerRender.renderListener!!.onRenderAvailable(surfaceTextureForVideo, context, texIdForVideo)
            } else {
                BookLogger.d(TAG, "renderListen is null")
            }
        }
    }

    override fun onSurfaceChanged(gl: GL10, width: Int, height: Int) {
        BookLogger.d(TAG, "onSurfaceChanged width = $width,height = $height")
        // 视口设置为整个 View 的大小
        GLES20.glViewport(0, 0, width, height)
        // 视频纹理缓冲区大小与View大小适配
        if (surfaceTextureForVideo != null) {
            // The default buffer size follows the view, so the texture's default size matches the
            // viewport.
            surfaceTextureForVideo!!.setDefaultBufferSize(width, height)
        }
        // Redraws the current texture content on resize without latching a new frame. GL never
        // hands out texture id 0, so 0 means no texture has been made yet.
        if (texIdForVideo > 0) {
            rectPlayer?.drawSelf(texIdForVideo)
        }
    }

    override fun onDrawFrame(gl: GL10) {
        BookLogger.d(TAG, "onDrawFrame--updateSurface:$updateSurface")
        synchronized(mSync) {
            // updateTexImage must run on the GL thread that owns the texture, which is why it runs
            // here and not in onFrameAvailable.
            if (updateSurface) {
                BookLogger.d(TAG, "onDrawFrame--false")
                updateSurface = false
                // 更新OES纹理
                surfaceTextureForVideo?.updateTexImage()
                // 绘制 OES 纹理
                rectPlayer?.drawSelf(texIdForVideo)
            }
        }
    }

    override fun onSurfaceDestroyed(gl: GL10) {
        // Only the next onSurfaceCreated makes a new SurfaceTexture and rectangle; texIdForVideo
        // keeps its old value until then.
        rectPlayer?.release()
        surfaceTextureForVideo?.release()
        surfaceTextureForVideo = null
    }

}
