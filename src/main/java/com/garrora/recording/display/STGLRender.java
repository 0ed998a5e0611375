package com.garrora.recording.display;

import android.opengl.GLES20;

import com.cyranor.camera.utils.TextureRotationUtil;
import com.cyranor.filter.glfilter.base.GLImageFilter;
import com.cyranor.filter.glfilter.base.GLImageOESInputFilter;
import com.cyranor.filter.glfilter.utils.OpenGLUtils;
import com.cyranor.filter.glfilter.utils.TextureRotationUtils;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;

/**
 * GL side of TalCameraDisplay: turns the camera's external texture, rotated and mirrored as the
 * device is held, into a 2D texture of the view's size (preProcess, which can also read it back
 * as RGBA), and draws that texture to the view (onDrawFrame). Used on the GL thread.
 */
public class STGLRender {

    private GLImageOESInputFilter mInputFilter;
    private GLImageFilter mDisplayFilter;
    private final FloatBuffer mFullVertexBuffer = OpenGLUtils.createFloatBuffer(TextureRotationUtils.CubeVertices);
    private FloatBuffer mVertexBuffer = OpenGLUtils.createFloatBuffer(TextureRotationUtils.CubeVertices);
    private final FloatBuffer mTextureBufferNoFlip = OpenGLUtils.createFloatBuffer(TextureRotationUtils.TextureVertices);
    private final FloatBuffer mTextureBuffer = OpenGLUtils.createFloatBuffer(TextureRotationUtils.TextureVertices);
    private int mViewPortWidth;
    private int mViewPortHeight;
    private int mRotate;

    /**
     * Texture coordinates for the camera: rotate step 0 follows the device (orientation o,
     * landscape or not); steps 1-3 are the fixed turns 270, 0 and 90 set with setCameraRoute.
     */
    public void adjustTextureBuffer(int orientation, boolean isLand, boolean flipHorizontal, boolean flipVertical,
                                    int cameraFacing, String from) {
        float[] coords;
        if (mRotate == 0) {
            coords = isLand ? TextureRotationUtil.getRotationLand(orientation, flipHorizontal, flipVertical)
                    : TextureRotationUtil.getRotation(orientation, flipHorizontal, flipVertical);
        } else {
            int r = mRotate == 1 ? 270 : (mRotate == 2 ? 0 : 90);
            coords = TextureRotationUtil.getVideoRotation(r, flipHorizontal, flipVertical);
        }
        synchronized (mTextureBuffer) {
            mTextureBuffer.clear();
            mTextureBuffer.put(coords).position(0);
        }
    }

    /** Rotate step 0-3 (see adjustTextureBuffer); takes effect at the next adjustTextureBuffer. */
    public void setCameraRoute(int rotate) {
        mRotate = rotate;
    }

    /**
     * Vertex coordinates that show the camera picture (targetWidth x targetHeight, turned to the
     * view's orientation) filling the view without stretching; the overflow is cut off.
     */
    public void calculateVertexBuffer(int viewWidth, int viewHeight, int targetWidth, int targetHeight) {
        if (viewWidth <= 0 || viewHeight <= 0 || targetWidth <= 0 || targetHeight <= 0) {
            return;
        }
        int contentWidth = targetWidth;
        int contentHeight = targetHeight;
        if ((viewHeight > viewWidth) != (targetHeight > targetWidth)) {
            contentWidth = targetHeight;
            contentHeight = targetWidth;
        }
        float scale = Math.max((float) viewWidth / contentWidth, (float) viewHeight / contentHeight);
        float x = contentWidth * scale / viewWidth;
        float y = contentHeight * scale / viewHeight;
        mVertexBuffer = OpenGLUtils.createFloatBuffer(new float[]{
                -x, -y,
                x, -y,
                -x, y,
                x, y,
        });
    }

    /** Makes the filters and the frame buffer for a view of the given size. */
    public void init(int width, int height) {
        mViewPortWidth = width;
        mViewPortHeight = height;
        if (mInputFilter == null) {
            mInputFilter = new GLImageOESInputFilter(null);
        }
        if (mDisplayFilter == null) {
            mDisplayFilter = new GLImageFilter(null);
        }
        mInputFilter.onInputSizeChanged(width, height);
        mInputFilter.initFrameBuffer(width, height);
        mDisplayFilter.onInputSizeChanged(width, height);
        mDisplayFilter.onDisplaySizeChanged(width, height);
    }

    public int getViewPortWidth() {
        return mViewPortWidth;
    }

    public int getViewPortHeight() {
        return mViewPortHeight;
    }

    public FloatBuffer getmTextureBufferNoFlip() {
        return mTextureBufferNoFlip;
    }

    public FloatBuffer getVertexBuffer() {
        return mVertexBuffer;
    }

    /**
     * Draws the external camera texture into the 2D frame buffer texture, which is returned; when
     * rgbaBuffer is given, the frame is also read into it (RGBA, bottom row first). Before init the
     * camera texture is returned as is.
     */
    public int preProcess(int textureId, ByteBuffer rgbaBuffer) {
        if (mInputFilter == null || mViewPortWidth <= 0 || mViewPortHeight <= 0) {
            return textureId;
        }
        int result;
        synchronized (mTextureBuffer) {
            result = mInputFilter.drawFrameBuffer(textureId, mVertexBuffer, mTextureBuffer);
        }
        if (rgbaBuffer != null && rgbaBuffer.capacity() >= mViewPortWidth * mViewPortHeight * 4) {
            int[] frameBuffer = new int[1];
            GLES20.glGenFramebuffers(1, frameBuffer, 0);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer[0]);
            GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                    GLES20.GL_TEXTURE_2D, result, 0);
            rgbaBuffer.position(0);
            GLES20.glReadPixels(0, 0, mViewPortWidth, mViewPortHeight, GLES20.GL_RGBA,
                    GLES20.GL_UNSIGNED_BYTE, rgbaBuffer);
            rgbaBuffer.position(0);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            GLES20.glDeleteFramebuffers(1, frameBuffer, 0);
        }
        GLES20.glViewport(0, 0, mViewPortWidth, mViewPortHeight);
        return result;
    }

    /** Draws a 2D texture (from preProcess) over the whole view. */
    public void onDrawFrame(int textureId) {
        if (mDisplayFilter == null) {
            return;
        }
        mDisplayFilter.drawFrame(textureId, mFullVertexBuffer, mTextureBufferNoFlip);
    }

    /** Frees the GL objects; call on the GL thread. */
    public void destroyFrameBuffers() {
        if (mInputFilter != null) {
            mInputFilter.release();
            mInputFilter = null;
        }
        if (mDisplayFilter != null) {
            mDisplayFilter.release();
            mDisplayFilter = null;
        }
    }
}
