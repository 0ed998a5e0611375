package com.cyranor.camera.render;

import android.graphics.Bitmap;
import android.opengl.EGLContext;

import java.nio.ByteBuffer;

/**
 * Turns a drawn texture of a shared context into a Bitmap (used to take a picture).
 */
public class GLImageReader extends GLFrameReader {

    public interface ImageReceiveListener {
        void onImageReceive(Bitmap bitmap);
    }

    private final ImageReceiveListener mListener;

    public GLImageReader(EGLContext sharedContext, ImageReceiveListener listener) {
        super(sharedContext);
        mListener = listener;
    }

    @Override
    protected void onFrameRead(ByteBuffer rgba, int width, int height) {
        if (mListener == null) {
            return;
        }
        // ARGB_8888 keeps its pixels as R, G, B, A bytes, the order glReadPixels gave.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.copyPixelsFromBuffer(rgba);
        rgba.rewind();
        mListener.onImageReceive(bitmap);
    }
}
