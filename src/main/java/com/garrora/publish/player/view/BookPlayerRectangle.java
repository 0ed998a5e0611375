package com.garrora.publish.player.view;

import android.graphics.Point;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import com.garrora.publish.player.utils.BookPlayerGLESTools;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * 用一个矩形（两个三角形）把纹理画满视口。须在 GL 线程调用：init 编译着色器，drawSelf 绘制，release 释放。
 * 设置了视口大小和视频大小时按视频比例居中适配，否则铺满。
 */
public class BookPlayerRectangle {

    /**
     * TEXTURE_2D_Simple：普通 2D 纹理；TEXTURE_OES_Simple：外部（视频）纹理；
     * TEXTURE_OES_Simple_TRANS：外部纹理，左半为颜色、右半为透明度的透明视频
     */
    public enum ShaderType {
        TEXTURE_2D_Simple,
        TEXTURE_OES_Simple,
        TEXTURE_OES_Simple_TRANS
    }

    private static final String VERTEX_SHADER =
            "attribute vec4 aPosition;\n" +
            "attribute vec2 aTexCoord;\n" +
            "varying vec2 vTexCoord;\n" +
            "void main() {\n" +
            "  gl_Position = aPosition;\n" +
            "  vTexCoord = aTexCoord;\n" +
            "}\n";

    private static final String FRAGMENT_2D =
            "precision mediump float;\n" +
            "varying vec2 vTexCoord;\n" +
            "uniform sampler2D sTexture;\n" +
            "void main() {\n" +
            "  gl_FragColor = texture2D(sTexture, vTexCoord);\n" +
            "}\n";

    private static final String FRAGMENT_OES =
            "#extension GL_OES_EGL_image_external : require\n" +
            "precision mediump float;\n" +
            "varying vec2 vTexCoord;\n" +
            "uniform samplerExternalOES sTexture;\n" +
            "void main() {\n" +
            "  gl_FragColor = texture2D(sTexture, vTexCoord);\n" +
            "}\n";

    private static final String FRAGMENT_OES_TRANS =
            "#extension GL_OES_EGL_image_external : require\n" +
            "precision mediump float;\n" +
            "varying vec2 vTexCoord;\n" +
            "uniform samplerExternalOES sTexture;\n" +
            "void main() {\n" +
            "  vec4 color = texture2D(sTexture, vec2(vTexCoord.x * 0.5, vTexCoord.y));\n" +
            "  float alpha = texture2D(sTexture, vec2(vTexCoord.x * 0.5 + 0.5, vTexCoord.y)).r;\n" +
            "  gl_FragColor = vec4(color.rgb * alpha, alpha);\n" +
            "}\n";

    /** 纹理坐标：视频帧的原点在左上，需上下翻转 */
    private static final float[] TEX_COORDS = {
            0f, 1f,
            1f, 1f,
            0f, 0f,
            1f, 0f
    };

    private final float[] vertices = {
            -1f, -1f,
            1f, -1f,
            -1f, 1f,
            1f, 1f
    };

    private FloatBuffer vertexBuffer;
    private final FloatBuffer texBuffer;
    private int program;
    private int positionHandle;
    private int texCoordHandle;
    private int textureHandle;
    private int textureTarget = GLES20.GL_TEXTURE_2D;
    private int rectWidth;
    private int rectHeight;
    private Point videoSize;

    public BookPlayerRectangle() {
        vertexBuffer = toBuffer(vertices);
        texBuffer = toBuffer(TEX_COORDS);
    }

    private static FloatBuffer toBuffer(float[] data) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(data.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(data).position(0);
        return buffer;
    }

    public void init(ShaderType type) {
        String fragment;
        switch (type) {
            case TEXTURE_OES_Simple:
                fragment = FRAGMENT_OES;
                textureTarget = GLES11Ext.GL_TEXTURE_EXTERNAL_OES;
                break;
            case TEXTURE_OES_Simple_TRANS:
                fragment = FRAGMENT_OES_TRANS;
                textureTarget = GLES11Ext.GL_TEXTURE_EXTERNAL_OES;
                break;
            case TEXTURE_2D_Simple:
            default:
                fragment = FRAGMENT_2D;
                textureTarget = GLES20.GL_TEXTURE_2D;
                break;
        }
        program = BookPlayerGLESTools.createProgram(VERTEX_SHADER, fragment);
        positionHandle = GLES20.glGetAttribLocation(program, "aPosition");
        texCoordHandle = GLES20.glGetAttribLocation(program, "aTexCoord");
        textureHandle = GLES20.glGetUniformLocation(program, "sTexture");
    }

    /**
     * 视口大小
     */
    public void setRectSize(int width, int height) {
        rectWidth = width;
        rectHeight = height;
        updateVertices();
    }

    /**
     * 视频大小，用于按比例居中适配
     */
    public void setVideoSize(Point size) {
        videoSize = size;
        updateVertices();
    }

    private void updateVertices() {
        float scaleX = 1f;
        float scaleY = 1f;
        if (videoSize != null && videoSize.x > 0 && videoSize.y > 0 && rectWidth > 0 && rectHeight > 0) {
            float videoRatio = (float) videoSize.x / videoSize.y;
            float rectRatio = (float) rectWidth / rectHeight;
            if (videoRatio > rectRatio) {
                scaleY = rectRatio / videoRatio;
            } else {
                scaleX = videoRatio / rectRatio;
            }
        }
        float[] v = {
                -scaleX, -scaleY,
                scaleX, -scaleY,
                -scaleX, scaleY,
                scaleX, scaleY
        };
        vertexBuffer = toBuffer(v);
    }

    public void drawSelf(int textureId) {
        if (program == 0) {
            return;
        }
        GLES20.glUseProgram(program);
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(textureTarget, textureId);
        GLES20.glUniform1i(textureHandle, 0);
        vertexBuffer.position(0);
        GLES20.glEnableVertexAttribArray(positionHandle);
        GLES20.glVertexAttribPointer(positionHandle, 2, GLES20.GL_FLOAT, false, 8, vertexBuffer);
        texBuffer.position(0);
        GLES20.glEnableVertexAttribArray(texCoordHandle);
        GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false, 8, texBuffer);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(positionHandle);
        GLES20.glDisableVertexAttribArray(texCoordHandle);
        GLES20.glBindTexture(textureTarget, 0);
        GLES20.glDisable(GLES20.GL_BLEND);
    }

    public void release() {
        if (program != 0) {
            GLES20.glDeleteProgram(program);
            program = 0;
        }
    }
}
