/*
 * Draws face landmark points as small red dots over each filtered frame. The constructor sizes a
 * direct buffer for 114 x,y pairs, and onInit compiles a separate point program. onAfterDraw runs
 * after the parent's draw: it refills the buffer from the TalLandmarkEngine singleton and issues a
 * GL_POINTS call, but only while the engine reports itself enabled.
 */
package com.garrora.publish.monkeybook.web.record.filter.hardvideofilter;

import android.opengl.GLES20;

import com.garrora.publish.monkeybook.web.record.landmark.TalLandmarkEngine;
import com.garrora.publish.video.player.utils.GLESTools;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class GLImageFacePointsFilter extends OriginalHardVideoFilter {

    /**
     * Positions pass straight through, so landmark coordinates must already be in clip space (-1
     * to 1); each point is drawn as a 2-pixel square.
     */
    private static final String VertexShader =
            "attribute vec4 aPosition;\n" +
                    "void main() {\n" +
                    "    gl_Position = aPosition;\n" +
                    "    gl_PointSize = 2.0;\n" +
                    "}";

    private static final String FragmentShader =
            "precision mediump float;\n" +
                    "uniform vec4 color;\n" +
                    "void main() {\n" +
                    "    gl_FragColor = color;\n" +
                    "}";

    private final float[] color = new float[]{1.0f, 0.0f, 0.0f, 1.0f};

    protected int mPositionHandle;
    private int mColorHandle;

    private float[] mPoints;
    private FloatBuffer mPointVertexBuffer;
    /**
     * Points drawn per frame; the buffer holds twice this many floats.
     */
    private int mPointCount=114;

    protected int mProgramHandle;
    protected int mTextureCoordinateHandle;
    protected int mInputTextureHandle;


    public GLImageFacePointsFilter() {
        // No shaders go to the parent; the points use the program built in onInit.
        super(null, null);
        mPoints = new float[mPointCount * 2];
        mPointVertexBuffer = createFloatBuffer(mPoints);
    }

    private FloatBuffer createFloatBuffer(float[] coords) {
        // Allocate a direct ByteBuffer, using 4 bytes per float, and put floats into it.
        ByteBuffer bb = ByteBuffer.allocateDirect(coords.length * 4);
        // GL reads the buffer as raw memory, so it must be direct and in native byte order.
        bb.order(ByteOrder.nativeOrder());
        FloatBuffer fb = bb.asFloatBuffer();
        fb.put(coords);
        fb.position(0);
        return fb;
    }

    @Override
    public void onInit(int VWidth, int VHeight) {
        super.onInit(VWidth, VHeight);

        mProgramHandle = GLESTools.createProgram(VertexShader, FragmentShader);
        mPositionHandle = GLES20.glGetAttribLocation(mProgramHandle, "aPosition");
        mColorHandle = GLES20.glGetUniformLocation(mProgramHandle, "color");
        // The point program samples no texture, so these handles are -1.
        mTextureCoordinateHandle = -1;
        mInputTextureHandle = -1;
    }

    @Override
    protected void onAfterDraw() {
        super.onAfterDraw();

        GLES20.glUseProgram(mProgramHandle);

        GLES20.glEnableVertexAttribArray(mPositionHandle);

        GLES20.glUniform4fv(mColorHandle, 1, color, 0);

        synchronized (this) {

            if(TalLandmarkEngine.getInstance().isEnable()){

                mPoints = TalLandmarkEngine.getInstance().getPoints();

                mPointVertexBuffer.clear();
                // getPoints must return at most 228 floats; a longer array makes put throw
                // BufferOverflowException.
                mPointVertexBuffer.put(mPoints, 0, mPoints.length);
                mPointVertexBuffer.position(0);


                GLES20.glVertexAttribPointer(mPositionHandle,
                        2,
                        GLES20.GL_FLOAT,
                        false,
                        0,
                        mPointVertexBuffer);
                //draw
                GLES20.glDrawArrays(GLES20.GL_POINTS, 0, mPointCount);
            }
        }

        // Runs even when nothing was drawn, pairing with the enable above.
        GLES20.glDisableVertexAttribArray(mPositionHandle);

    }

}
