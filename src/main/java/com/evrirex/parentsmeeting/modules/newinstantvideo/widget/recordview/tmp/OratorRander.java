/*
 * GL renderer that draws nothing but a solid red screen. The clear colour is set once when the
 * surface is created, the viewport follows every size change, and each frame clears the colour and
 * depth buffers.
 */
package com.evrirex.parentsmeeting.modules.newinstantvideo.widget.recordview.tmp;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class OratorRander implements GLSurfaceView.Renderer {

    public OratorRander() {
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        gl.glClearColor(1.0f, 0.0f, 0.0f, 1.0f);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        gl.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);

    }
}
