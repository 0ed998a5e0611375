package com.garrora.publish.monkeybook.web.record.filter.hardvideofilter;

import android.opengl.GLES20;

import com.garrora.publish.video.player.utils.GLESTools;

import java.nio.FloatBuffer;

/**
 * 原样输出的滤镜：用给定的着色器（为 null 时用直接采样的默认着色器）把相机纹理画进目标帧缓冲，
 * 画完调用 onAfterDraw，子类在上面再叠加内容。
 */
public class OriginalHardVideoFilter extends BaseHardVideoFilter {
    private static final String DEFAULT_VERTEX = "attribute vec4 aCamPosition;\n"
            + "attribute vec2 aCamTextureCoord;\n"
            + "varying vec2 vCamTextureCoord;\n"
            + "void main(){\n"
            + "    gl_Position = aCamPosition;\n"
            + "    vCamTextureCoord = aCamTextureCoord;\n"
            + "}";
    private static final String DEFAULT_FRAGMENT = "precision mediump float;\n"
            + "varying mediump vec2 vCamTextureCoord;\n"
            + "uniform sampler2D uCamTexture;\n"
            + "void main(){\n"
            + "    gl_FragColor = texture2D(uCamTexture, vCamTextureCoord);\n"
            + "}";

    protected int glProgram;
    protected int glCamTextureLoc;
    protected int glCamPostionLoc;
    protected int glCamTextureCoordLoc;
    protected String vertexShader_filter;
    protected String fragmentshader_filter;

    public OriginalHardVideoFilter(String vertexShaderCode, String fragmentShaderCode) {
        vertexShader_filter = vertexShaderCode == null ? DEFAULT_VERTEX : vertexShaderCode;
        fragmentshader_filter = fragmentShaderCode == null ? DEFAULT_FRAGMENT : fragmentShaderCode;
    }

    @Override
    public void onInit(int VWidth, int VHeight) {
        super.onInit(VWidth, VHeight);
        glProgram = GLESTools.createProgram(vertexShader_filter, fragmentshader_filter);
        GLES20.glUseProgram(glProgram);
        glCamTextureLoc = GLES20.glGetUniformLocation(glProgram, "uCamTexture");
        glCamPostionLoc = GLES20.glGetAttribLocation(glProgram, "aCamPosition");
        glCamTextureCoordLoc = GLES20.glGetAttribLocation(glProgram, "aCamTextureCoord");
    }

    @Override
    public void onDraw(int cameraTexture, int targetFrameBuffer, FloatBuffer shapeBuffer, FloatBuffer textrueBuffer) {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, targetFrameBuffer);
        GLES20.glUseProgram(glProgram);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, cameraTexture);
        GLES20.glUniform1i(glCamTextureLoc, 0);
        GLES20.glEnableVertexAttribArray(glCamPostionLoc);
        GLES20.glEnableVertexAttribArray(glCamTextureCoordLoc);
        shapeBuffer.position(0);
        GLES20.glVertexAttribPointer(glCamPostionLoc, 2, GLES20.GL_FLOAT, false, 2 * 4, shapeBuffer);
        textrueBuffer.position(0);
        GLES20.glVertexAttribPointer(glCamTextureCoordLoc, 2, GLES20.GL_FLOAT, false, 2 * 4, textrueBuffer);
        GLES20.glViewport(0, 0, outVideoWidth, outVideoHeight);
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, drawIndecesBuffer.limit(), GLES20.GL_UNSIGNED_SHORT, drawIndecesBuffer);
        GLES20.glDisableVertexAttribArray(glCamPostionLoc);
        GLES20.glDisableVertexAttribArray(glCamTextureCoordLoc);
        onAfterDraw();
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glUseProgram(0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    /** 相机画面画完后、解绑帧缓冲前调用 */
    protected void onAfterDraw() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GLES20.glDeleteProgram(glProgram);
    }
}
