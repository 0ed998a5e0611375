package com.garrora.recording.encoder;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.opengl.EGLContext;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.view.Surface;

import com.cyranor.filter.gles.EglCore;
import com.cyranor.filter.gles.WindowSurface;
import com.cyranor.filter.glfilter.base.GLImageFilter;
import com.cyranor.filter.glfilter.utils.OpenGLUtils;
import com.cyranor.filter.glfilter.utils.TextureRotationUtils;
import com.garrora.recording.video.XesVideoRecorderConfig;

import java.io.IOException;
import java.nio.FloatBuffer;

/**
 * H.264 video track: a texture of a shared GL context is drawn, frame by frame, onto the codec's
 * input surface on a thread of its own.
 */
public class MediaVideoEncoder extends MediaEncoder {
    private static final String TAG = "MediaVideoEncoder";

    private final int mWidth;
    private final int mHeight;
    private final XesVideoRecorderConfig mConfig;
    private Surface mSurface;
    private HandlerThread mRenderThread;
    private Handler mRenderHandler;
    private EglCore mEglCore;
    private WindowSurface mInputSurface;
    private GLImageFilter mFilter;
    private FloatBuffer mVertexBuffer;
    private int mTextureId = -1;

    public MediaVideoEncoder(MediaMuxerWrapper muxer, MediaEncoderListener listener, int width, int height,
                             XesVideoRecorderConfig config) {
        super(muxer, listener);
        mWidth = width;
        mHeight = height;
        mConfig = config != null ? config : new XesVideoRecorderConfig();
    }

    @Override
    void prepare() throws IOException {
        mTrackIndex = -1;
        mMuxerStarted = mIsEOS = false;
        MediaFormat format = MediaFormat.createVideoFormat(mConfig.getMime(), mWidth, mHeight);
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        format.setInteger(MediaFormat.KEY_BIT_RATE, mConfig.getBitrate());
        format.setInteger(MediaFormat.KEY_FRAME_RATE, mConfig.getFrameRate());
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, mConfig.getIFrameInterval());
        mMediaCodec = MediaCodec.createEncoderByType(mConfig.getMime());
        mMediaCodec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        mSurface = mMediaCodec.createInputSurface();
        mMediaCodec.start();
        if (mListener != null) {
            try {
                mListener.onPrepared(this);
            } catch (Exception e) {
                Log.e(TAG, "prepare:", e);
            }
        }
    }

    /**
     * Sets the GL context whose texture is recorded (the texture buffer of the first frame is not
     * needed: each frame brings its own).
     */
    public void setEglContext(final EGLContext sharedContext, final int textureId, FloatBuffer textureBuffer) {
        mTextureId = textureId;
        if (mRenderThread == null) {
            mRenderThread = new HandlerThread("MediaVideoEncoderRender");
            mRenderThread.start();
            mRenderHandler = new Handler(mRenderThread.getLooper());
        }
        mRenderHandler.post(new Runnable() {
            @Override
            public void run() {
                releaseRender();
                if (mSurface == null) {
                    return;
                }
                mEglCore = new EglCore(sharedContext, EglCore.FLAG_RECORDABLE);
                mInputSurface = new WindowSurface(mEglCore, mSurface, false);
                mInputSurface.makeCurrent();
                mFilter = new GLImageFilter(null);
                mFilter.onDisplaySizeChanged(mWidth, mHeight);
                mVertexBuffer = OpenGLUtils.createFloatBuffer(TextureRotationUtils.CubeVertices);
            }
        });
    }

    /**
     * A new frame of the texture is ready: it is drawn with the given texture coordinates onto
     * the codec input. The transform is not applied (the texture is a 2D one already).
     */
    public boolean frameAvailableSoon(final FloatBuffer textureBuffer, float[] transform) {
        boolean result = super.frameAvailableSoon();
        if (result && mRenderHandler != null) {
            mRenderHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mInputSurface == null || mFilter == null || mTextureId == -1) {
                        return;
                    }
                    mInputSurface.makeCurrent();
                    mFilter.drawFrame(mTextureId, mVertexBuffer, textureBuffer != null ? textureBuffer
                            : OpenGLUtils.createFloatBuffer(TextureRotationUtils.TextureVertices));
                    mInputSurface.swapBuffers();
                }
            });
        }
        return result;
    }

    @Override
    protected void signalEndOfInputStream() {
        if (mMediaCodec != null) {
            mMediaCodec.signalEndOfInputStream();
        }
        mIsEOS = true;
    }

    private void releaseRender() {
        if (mFilter != null) {
            mFilter.release();
            mFilter = null;
        }
        if (mInputSurface != null) {
            mInputSurface.release();
            mInputSurface = null;
        }
        if (mEglCore != null) {
            mEglCore.release();
            mEglCore = null;
        }
    }

    @Override
    protected void release() {
        if (mRenderHandler != null) {
            mRenderHandler.post(new Runnable() {
                @Override
                public void run() {
                    releaseRender();
                }
            });
            mRenderThread.quitSafely();
            mRenderHandler = null;
            mRenderThread = null;
        }
        super.release();
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
    }
}
