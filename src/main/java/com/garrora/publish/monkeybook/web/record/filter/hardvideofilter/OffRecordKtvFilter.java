/*
 * Composites a layer that a MonkeyGLVisualView renders off-screen over the camera frame, for
 * recording. onInit creates an external OES texture and wraps it in a SurfaceTexture and a
 * Surface. It then gives that Surface and the shared video EGL context to the view, which draws
 * into it, and compiles a two-texture program. Each onDraw latches the newest view frame and
 * samples it upside down on unit 0. It samples the camera texture on unit 1 and blends the view
 * layer over the camera. setPlayerVideoSize may arrive before or after onInit; the size is kept
 * and applied once the view exists.
 */
package com.garrora.publish.monkeybook.web.record.filter.hardvideofilter;

import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.opengl.EGLContext;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.view.Surface;

import com.garrora.publish.monkeybook.web.record.view.MonkeyGLVisualView;
import com.garrora.publish.video.player.utils.GLESTools;

import java.nio.FloatBuffer;

public class OffRecordKtvFilter extends BaseHardVideoFilter{
    //-----------WebView图层------------
    private Surface rootViewSuface;
    /**
     * Consumer side of the view layer: the view draws into rootViewSuface, and updateTexImage in
     * onDraw copies its latest frame into ROOT_TEX_ID.
     */
    private SurfaceTexture rootViewSufaceTexture;

    private MonkeyGLVisualView mMonkeyGlSurfaceView;

    //-----------根view纹理的idOES------------
    private int ROOT_TEX_ID=11;
    private EGLContext mVideoEGLConText=null;
    private int mVideoTextureId=-1;

    protected int glViewProgram;
    protected String viewVertexShader_filter = "attribute vec4 aViewPosition;\n"
            + "attribute vec2 aViewTextureCoord;\n"
            + "varying vec2 vViewTextureCoord;\n"
            + "void main(){\n"
            + "    gl_Position= aViewPosition;\n"
            + "    vViewTextureCoord = aViewTextureCoord;\n"
            + "}";
    /**
     * Blends as a premultiplied over: c2 + c1*c1.a*(1-c2.a). Where the view pixel is opaque (c2.a
     * = 1) the camera is hidden. Where the view pixel is (0,0,0,0) the output is c1 scaled by its
     * own alpha, so an opaque camera pixel passes through unchanged.
     */
    protected String viewFragmentshader_filter= "#extension GL_OES_EGL_image_external : require\n"
            + "precision highp float;\n"
            + "varying highp vec2 vViewTextureCoord;\n"
            + "uniform sampler2D uViewCamTexture;\n"
            + "uniform samplerExternalOES uViewTexture;\n"
            + "void main(){\n"
            + "  vec2 ktv = vec2(vViewTextureCoord.x,1.0-vViewTextureCoord.y);\n"
            + "  vec4  c2 = texture2D(uViewTexture, ktv);          \n"  //ktv是倒转的，底下的根纹理优先识别
            + "    vec4  c1 = texture2D(uViewCamTexture, vViewTextureCoord);\n"
            + "    lowp vec4 outputColor = c2+c1*c1.a*(1.0-c2.a);\n"
            + "    gl_FragColor = outputColor;\n"
            + "}";

    protected int glViewPostionLoc;
    protected int glViewTextureCoordLoc;

    protected int glViewTextureLoc;//根纹理
    protected int glViewCamTextureLoc;//相机纹理


    private Point mVideoSize;


    /**
     * Only stores the video texture id and EGL context; no GL work happens until onInit, which
     * hands both to the view.
     */
    public OffRecordKtvFilter(int videoTextureId, EGLContext eglContext) {
        mVideoTextureId=videoTextureId;
        mVideoEGLConText=eglContext;
    }

    @Override
    public void onInit(int VWidth, int VHeight) {
        super.onInit(VWidth, VHeight);
        // Needs a current GL context on this thread. The SurfaceTexture must wrap an OES texture,
        // and its buffer is sized to the width and height given to onInit.
        ROOT_TEX_ID = GLESTools.generateTextureIdOES();//根纹理
        rootViewSufaceTexture = new SurfaceTexture(ROOT_TEX_ID);//根图层
        rootViewSufaceTexture.setDefaultBufferSize(VWidth, VHeight);
        rootViewSuface = new Surface(rootViewSufaceTexture);
        glViewProgram = GLESTools.createProgram(viewVertexShader_filter,
                viewFragmentshader_filter);
        GLES20.glUseProgram(glViewProgram);
        glViewTextureLoc = GLES20.glGetUniformLocation(glViewProgram, "uViewTexture");//根纹理
        glViewCamTextureLoc = GLES20.glGetUniformLocation(glViewProgram, "uViewCamTexture");//相机纹理
        glViewPostionLoc = GLES20.glGetAttribLocation(glViewProgram, "aViewPosition");
        glViewTextureCoordLoc = GLES20.glGetAttribLocation(glViewProgram, "aViewTextureCoord");

        //关键：添加mGLsurfaceview
        mMonkeyGlSurfaceView = new MonkeyGLVisualView(1);
        mMonkeyGlSurfaceView.setSurfaceAndEglContext(rootViewSuface, mVideoEGLConText);
        mMonkeyGlSurfaceView.setTextureId(mVideoTextureId);
        // surfaceCreated and surfaceChanged are called by hand with a null holder because the
        // Surface was already supplied above; the size passed is the output video size.
        mMonkeyGlSurfaceView.surfaceCreated(null);
        mMonkeyGlSurfaceView.surfaceChanged(null, -1, outVideoWidth, outVideoHeight);

        // Applies a size that setPlayerVideoSize stored before the view existed.
        if (mVideoSize != null)
            mMonkeyGlSurfaceView.setVideoSize(mVideoSize);

    }

    @Override
    public void onDraw(int cameraTexture, int targetFrameBuffer, FloatBuffer shape, FloatBuffer textrue) {
        //-------------------绘制根纹理,ktv的图层数据
        rootViewSufaceTexture.updateTexImage();
        GLES20.glUseProgram(glViewProgram);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, ROOT_TEX_ID);
        GLES20.glUniform1i(glViewTextureLoc, 0);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, cameraTexture);
        GLES20.glUniform1i(glViewCamTextureLoc, 1);

        GLES20.glEnableVertexAttribArray(glViewPostionLoc);
        GLES20.glEnableVertexAttribArray(glViewTextureCoordLoc);

        // Rewinding to 0 makes each pointer start at the first vertex whatever position the buffer
        // was left at; both buffers hold two floats per vertex, hence the 8-byte stride.
        shape.position(0);
        GLES20.glVertexAttribPointer(glViewPostionLoc, 2, GLES20.GL_FLOAT, false,
                2 * 4, shape);
        textrue.position(0);
        GLES20.glVertexAttribPointer(glViewTextureCoordLoc, 2, GLES20.GL_FLOAT, false,
                2 * 4, textrue);
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.f);
        GLES20.glViewport(0, 0, outVideoWidth, outVideoHeight);
        // Draws into whichever framebuffer is currently bound, using the base class index buffer;
        // glFinish then blocks until the GPU is done.
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, drawIndecesBuffer.limit(), GLES20.GL_UNSIGNED_SHORT, drawIndecesBuffer);
        GLES20.glFinish();
        GLES20.glDisableVertexAttribArray(glViewPostionLoc);
        GLES20.glDisableVertexAttribArray(glViewTextureCoordLoc);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);
        GLES20.glUseProgram(0);
    }

    /**
     * Keeps the size so onInit can apply it, and forwards it at once if the view already exists.
     */
    @Override
    public void setPlayerVideoSize(Point videoSize) {
        super.setPlayerVideoSize(videoSize);
        mVideoSize = videoSize;
        if (mMonkeyGlSurfaceView != null)
            mMonkeyGlSurfaceView.setVideoSize(videoSize);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the Surface and SurfaceTexture, notifies the view, then frees the program and
        // OES texture; the GL deletes need the GL thread.
        rootViewSuface.release();
        rootViewSufaceTexture.release();
        if (mMonkeyGlSurfaceView != null) mMonkeyGlSurfaceView.surfaceDestroyed(null);
        GLES20.glDeleteProgram(glViewProgram);
        GLES20.glDeleteTextures(1, new int[]{ROOT_TEX_ID}, 0);
    }
}
