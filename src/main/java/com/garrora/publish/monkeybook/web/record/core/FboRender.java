package com.garrora.publish.monkeybook.web.record.core;

import android.opengl.GLES20;

import com.garrora.publish.monkeybook.web.record.view.Rectangle;

/**
 * 离屏帧缓冲：滤镜先把各层画进这个 FBO（getFboId），再用 onDrawFrame 把 FBO 的纹理整幅画到当前绑定的
 * 帧缓冲上。都要在 GL 线程里调用。
 */
public class FboRender {
    private final int width;
    private final int height;
    private int fboId;
    private int fboTextureId;
    private Rectangle rectangle;

    public FboRender(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void onSurfaceCreated() {
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        fboTextureId = textures[0];
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, fboTextureId);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0,
                GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        int[] fbos = new int[1];
        GLES20.glGenFramebuffers(1, fbos, 0);
        fboId = fbos[0];
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fboId);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                GLES20.GL_TEXTURE_2D, fboTextureId, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        rectangle = new Rectangle();
        rectangle.init(Rectangle.ShaderType.TEXTURE_2D_Simple);
        rectangle.setRectSize(width, height);
    }

    public int getFboId() {
        return fboId;
    }

    public void onDrawFrame() {
        GLES20.glViewport(0, 0, width, height);
        rectangle.drawSelf(fboTextureId);
    }

    public void onSurfaceDestroyed() {
        if (rectangle != null) {
            rectangle.release();
            rectangle = null;
        }
        GLES20.glDeleteFramebuffers(1, new int[]{fboId}, 0);
        GLES20.glDeleteTextures(1, new int[]{fboTextureId}, 0);
    }
}
