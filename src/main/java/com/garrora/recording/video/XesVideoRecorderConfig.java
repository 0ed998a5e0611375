/*
 * Holds the video encoder settings read by SharedVideoRecorder: MIME type, color format, bitrate,
 * frame rate, I-frame interval and an optional output size. The defaults are "video/avc", surface
 * input, 2,000,000 bits per second, 25 frames per second and an I-frame interval of 10. Width and
 * height start at 0, and SharedVideoRecorder applies them only when positive, so leaving them
 * unset keeps the preview size.
 */
package com.garrora.recording.video;

import android.media.MediaCodecInfo;

public class XesVideoRecorderConfig {
	private String mMime = "video/avc";
	/**
	 * COLOR_FormatSurface means the encoder takes its input from a Surface rather than from byte
	 * buffers.
	 */
	private int mColorFormat = MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface;
	private int mBitrate = 2000000;
	private int mFrameRate = 25;
	private int mIFrameInterval = 10;
	private int videoWidth;
	private int videoHeight;

	public XesVideoRecorderConfig() {

	}

	/**
	 * @param colorFormat
	 *            颜色格式
	 * @param bitrate
	 *            比特率
	 * @param frameRate
	 *            帧率
	 * @param iFrameInterval
	 *            I帧间隔
	 */
	public XesVideoRecorderConfig(int colorFormat, int bitrate, int frameRate, int iFrameInterval) {
		// The MIME type keeps its default, and width and height stay 0 unless their setters are
		// called.
		mColorFormat = colorFormat;
		mBitrate = bitrate;
		mFrameRate = frameRate;
		mIFrameInterval = iFrameInterval;
	}

	public String getMime() {
		return mMime;
	}

	public void setMime(String mMime) {
		this.mMime = mMime;
	}

	public int getColorFormat() {
		return mColorFormat;
	}

	public void setColorFormat(int mColorFormat) {
		this.mColorFormat = mColorFormat;
	}

	public int getBitrate() {
		return mBitrate;
	}

	public void setBitrate(int mBitrate) {
		this.mBitrate = mBitrate;
	}

	public int getFrameRate() {
		return mFrameRate;
	}

	public void setFrameRate(int mFrameRate) {
		this.mFrameRate = mFrameRate;
	}

	public int getIFrameInterval() {
		return mIFrameInterval;
	}

	public void setIFrameInterval(int mIFrameInterval) {
		this.mIFrameInterval = mIFrameInterval;
	}

	public int getVideoHeight() {
		return videoHeight;
	}

	public void setVideoHeight(int videoHeight) {
		this.videoHeight = videoHeight;
	}

	public int getVideoWidth() {
		return videoWidth;
	}

	public void setVideoWidth(int videoWidth) {
		this.videoWidth = videoWidth;
	}
}
