/*
 * Receives the SurfaceTexture, the EGL context and a texture id once rendering can start.
 */
package com.garrora.publish.player.listener

import android.graphics.SurfaceTexture
import android.opengl.EGLContext

interface BookPlayerRenderListener {
    fun onRenderAvailable(surfaceTexture: SurfaceTexture?,context:EGLContext?,textureId:Int)
}
