/*
 * Draws one texture through a Rectangle: onSurfaceCreated builds the rectangle with a shader
 * matching the texture kind, onSurfaceChanged sets the viewport and rectangle size, and
 * onDrawFrame clears the color buffer and draws the current texture id. A video size given before
 * or after the rectangle exists is applied either way.
 */
package com.garrora.publish.monkeybook.web.record.view;

import android.graphics.Point;
import android.opengl.GLES20;

import com.garrora.publish.framework.logger.BookLogger;

public class MonkeyRender implements MonkeyGLBaseView.MonkeyBaseGLRender {
    int mTextureId;
    private Rectangle rectUnity;
    private int isOES=MonkeyGLVisualView.TEXTURE_OES;

    private Point mVideoSize;

    public void setVideoSize(Point size) {
        mVideoSize=size;
        // Before onSurfaceCreated only mVideoSize is kept; onSurfaceChanged later applies it to
        // the new rectangle.
        if(rectUnity!=null){
            rectUnity.setVideoSize(size);
        }
    }

    public void setOES(int OES) {
        this.isOES=OES;
    }

    public void setTextureId(int textureId){
        mTextureId=textureId;
    }

    @Override
    public void onSurfaceCreated() {
        rectUnity = new Rectangle();
        Rectangle.ShaderType type= Rectangle.ShaderType.TEXTURE_2D_Simple;
        // Any value other than OES or TRANS falls back to the 2D shader, e.g. setOES(2) gives
        // TEXTURE_2D_Simple.
        if(isOES==MonkeyGLVisualView.TEXTURE_OES){
            type = Rectangle.ShaderType.TEXTURE_OES_Simple;
        }else if(isOES==MonkeyGLVisualView.TEXTURE_TRANS){
            type = Rectangle.ShaderType.TEXTURE_OES_Simple_TRANS;
        }

        rectUnity.init(type);
        BookLogger.d("MonkeyRender", "onSurfaceCreated");
    }

    @Override
    public void onSurfaceChanged(int width, int height) {
        GLES20.glViewport(0, 0, width, height);
        rectUnity.setRectSize(width, height);
        if(mVideoSize!=null){
            rectUnity.setVideoSize(mVideoSize);
        }
        BookLogger.d("MonkeyRender", "onSurfaceChanged");
    }

    @Override
    public void onDrawFrame() {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glClearColor(0, 0, 0, 1);
        rectUnity.drawSelf(mTextureId);
    }
}
