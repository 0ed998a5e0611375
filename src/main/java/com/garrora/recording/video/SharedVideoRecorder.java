/*
 * Records video frames that arrive as shared textures into a file through a muxer, with optional
 * audio. startRecorder builds the muxer, a video encoder sized from the config or the constructor
 * dimensions, and an audio encoder when an audio config is given, then prepares and starts muxing.
 * When the video encoder reports it is prepared, the recorder registers itself with the
 * CameraDataListener so that frames reach onReceiveData. stopRecorder stops the muxer, and when
 * the video encoder reports it has stopped, the recorder unregisters itself and notifies the
 * completion listener.
 */
package com.garrora.recording.video;

import android.content.Context;

import com.garrora.recording.audio.XesAudioRecorderConfig;
import com.garrora.recording.data.ITextureDataListener;
import com.garrora.recording.demo.AgoraVideoFrame;
import com.garrora.recording.encoder.MediaEncoder;
import com.garrora.recording.encoder.MediaMuxerWrapper;
import com.garrora.recording.encoder.MediaVideoEncoder;
import com.garrora.recording.encoder.TalMediaAudioEncoder;

import java.io.IOException;

/**
 * 使用共享的Surface来进行录屏录像
 */
public final class SharedVideoRecorder implements ITextureDataListener {
	private static final boolean debug = false;
	private static final String TAG = SharedVideoRecorder.class.getSimpleName();

	private Context mContext;

	private MediaMuxerWrapper mMuxer;
	private MediaVideoEncoder mVideoEncoder;
	private int mPreviewWidth;
	private int mPreviewHeight;
	private IOnVideoRecorderCompleteListener mCompleteListener;
	/**
	 * True once the current encoder has been given the EGL context and texture from a frame;
	 * frames after that only signal the encoder.
	 */
	private boolean mEncoderInit = false;
	private CameraDataListener cameraDataListener;


	public SharedVideoRecorder(Context context, final int previewWidth, final int previewHeight,
							   final IOnVideoRecorderCompleteListener listener, CameraDataListener cameraDataListener) {
		mContext = context;
		mPreviewHeight = previewHeight;
		mPreviewWidth = previewWidth;
		mCompleteListener = listener;
		this.cameraDataListener = cameraDataListener;
	}

	public void startRecorder(XesAudioRecorderConfig xesAudioRecorderConfig, XesVideoRecorderConfig xesVideoRecorderConfig, String filepath) {
		try {
			// Reset so that the first frame of this recording binds the newly created encoder
			// again.
			mEncoderInit = false;
			mMuxer = new MediaMuxerWrapper(filepath);
			// Config sizes replace the stored ones only when positive, so a config width of 0
			// keeps the constructor's width.
			if (xesVideoRecorderConfig != null) {
				if (xesVideoRecorderConfig.getVideoHeight() > 0) {
					mPreviewHeight = xesVideoRecorderConfig.getVideoHeight();
				}
				if (xesVideoRecorderConfig.getVideoWidth() > 0) {
					mPreviewWidth = xesVideoRecorderConfig.getVideoWidth();
				}
			}
			mVideoEncoder = new MediaVideoEncoder(mMuxer, mMediaEncoderListener, mPreviewWidth, mPreviewHeight, xesVideoRecorderConfig);
			// With a null audio config no audio encoder is created, so only the video encoder
			// feeds the muxer.
			if (xesAudioRecorderConfig != null) {
				new TalMediaAudioEncoder(mMuxer, mMediaEncoderListener, xesAudioRecorderConfig);
			}
			mMuxer.prepare();
			mMuxer.startRecording();
		} catch (final IOException e) {
			e.printStackTrace();
		}
	}

	public void stopRecorder() {
		if (mMuxer != null) {
			mMuxer.getFilePath();
			mMuxer.stopRecording();
		}
		System.gc();
	}

	@Override
	public void onReceiveData(AgoraVideoFrame videoBufferInfo) {
		// Locking the encoder makes the bind-once check and the frame signal one step, so two
		// frames cannot both bind the context.
		synchronized (mVideoEncoder) {
			if (!mEncoderInit) {
				mVideoEncoder.setEglContext(videoBufferInfo.eglContext14, videoBufferInfo.textureID, videoBufferInfo.mTextureBuffer);
				mEncoderInit = true;
			}
			mVideoEncoder.frameAvailableSoon(videoBufferInfo.mTextureBuffer, videoBufferInfo.transform);
		}
	}

	@Override
	public void onError(int error, String msg) {

	}

	/**
	 * An instance field initializer, so it is already set when startRecorder passes it to the
	 * encoders, although it is declared below them.
	 */
	private final MediaEncoder.MediaEncoderListener mMediaEncoderListener = new MediaEncoder.MediaEncoderListener() {

		@Override
		public void onPrepared(final MediaEncoder encoder) {
			// Only video encoder events register or unregister this recorder; audio encoder events
			// are ignored here.
			if (encoder instanceof MediaVideoEncoder)
				cameraDataListener.addCameraDataListener(SharedVideoRecorder.this);
		}

		@Override
		public void onStopped(final MediaEncoder encoder) {
			if (encoder instanceof MediaVideoEncoder) {
				cameraDataListener.removeCameraDataListener(SharedVideoRecorder.this);
				if (mCompleteListener != null) {
					mCompleteListener.onComplete();
				}
			}
		}
	};

	/**
	 * Supplied by the frame source so the recorder can attach and detach itself as a texture
	 * listener around encoding.
	 */
	public interface CameraDataListener {

		void addCameraDataListener(ITextureDataListener iCameraDataListener);

		void removeCameraDataListener(ITextureDataListener iCameraDataListener);
	}

	public interface IOnVideoRecorderCompleteListener {
		void onComplete();
	}
}
