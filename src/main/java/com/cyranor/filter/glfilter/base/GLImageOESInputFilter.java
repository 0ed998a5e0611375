package com.cyranor.filter.glfilter.base;

import android.content.Context;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;

/**
 * Input filter of the camera: draws the external (SurfaceTexture) texture, with the
 * SurfaceTexture's transform matrix applied, into a 2D frame buffer.
 */
public class GLImageOESInputFilter extends GLImageFilter {

    private static final String VERTEX_SHADER_OES = ""
            + "uniform mat4 transformMatrix;\n"
            + "attribute vec4 aPosition;\n"
            + "attribute vec4 aTextureCoord;\n"
            + "varying vec2 textureCoordinate;\n"
            + "void main() {\n"
            + "    gl_Position = aPosition;\n"
            + "    textureCoordinate = (transformMatrix * aTextureCoord).xy;\n"
            + "}\n";

    private static final String FRAGMENT_SHADER_OES = ""
            + "#extension GL_OES_EGL_image_external : require\n"
            + "precision mediump float;\n"
            + "varying vec2 textureCoordinate;\n"
            + "uniform samplerExternalOES inputTexture;\n"
            + "void main() {\n"
            + "    gl_FragColor = texture2D(inputTexture, textureCoordinate);\n"
            + "}\n";

    private static GLImageOESInputFilter sInstance;

    private final int mTransformMatrixHandle;
    private final float[] mTransformMatrix = new float[16];

    /**
     * The input filter of the current GL context: made on the first call and again after the
     * previous one was released (a release goes with its context).
     */
    public static synchronized GLImageOESInputFilter getInstance(Context context) {
        if (sInstance == null || sInstance.mProgramHandle == 0) {
            sInstance = new GLImageOESInputFilter(context);
        }
        return sInstance;
    }

    public GLImageOESInputFilter(Context context) {
        super(context, VERTEX_SHADER_OES, FRAGMENT_SHADER_OES);
        mTransformMatrixHandle = mProgramHandle == 0 ? -1
                : GLES20.glGetUniformLocation(mProgramHandle, "transformMatrix");
        android.opengl.Matrix.setIdentityM(mTransformMatrix, 0);
    }

    /** The SurfaceTexture's transform matrix of the frame to draw (16 floats). */
    public void setTextureTransformMatrix(float[] matrix) {
        if (matrix != null && matrix.length >= 16) {
            System.arraycopy(matrix, 0, mTransformMatrix, 0, 16);
        }
    }

    @Override
    protected void onDrawFrameBegin() {
        GLES20.glUniformMatrix4fv(mTransformMatrixHandle, 1, false, mTransformMatrix, 0);
    }

    @Override
    protected int getTextureType() {
        return GLES11Ext.GL_TEXTURE_EXTERNAL_OES;
    }
}
