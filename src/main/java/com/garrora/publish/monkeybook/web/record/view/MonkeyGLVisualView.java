/*
 * Sets up a GL view that draws one texture through a MonkeyRender whose texture kind, OES, 2D or
 * TRANS, is fixed at construction, and forwards the texture id and video size to it.
 */
package com.garrora.publish.monkeybook.web.record.view;

import android.graphics.Point;
import android.opengl.EGLContext;
import android.view.Surface;

public class MonkeyGLVisualView extends MonkeyGLBaseView {


    MonkeyRender mMonkeyRender;
    private int isOES = TEXTURE_OES;
    public static final int TEXTURE_TRANS = 1;
    public static final int TEXTURE_2D = 2;
    public static final int TEXTURE_OES = 3;
    private int mTextureId;

    public MonkeyGLVisualView() {
        // Without an argument the OES texture kind is used.
        this(TEXTURE_OES);
    }

    public MonkeyGLVisualView(int isOES) {
        super();
        this.isOES = isOES;
        mMonkeyRender = new MonkeyRender();
        // The renderer reads this kind only in onSurfaceCreated, where it picks the shader for
        // each new surface.
        mMonkeyRender.setOES(isOES);
        setRender(mMonkeyRender);
        setRenderMode(1);
    }

    public void setTextureId(int textureId) {
        mTextureId=textureId;
        if(mMonkeyRender!=null){
            mMonkeyRender.setTextureId(textureId);
        }

    }


    @Override
    public void setSurfaceAndEglContext(Surface surface, EGLContext eglContext) {
        super.setSurfaceAndEglContext(surface, eglContext);

    }

    public void setVideoSize(Point size) {
        if(mMonkeyRender!=null){
            mMonkeyRender.setVideoSize(size);
        }
    }





}
