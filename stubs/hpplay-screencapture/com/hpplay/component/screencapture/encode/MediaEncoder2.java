// Stand-in for the lelink video encoder (com.hpplay.component.screencapture.encode.MediaEncoder2): no codec is opened here.
package com.hpplay.component.screencapture.encode;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.view.Surface;

/**
 * Keeps the encode settings it is given. No codec is created, so inputSurface stays null.
 */
public class MediaEncoder2 {

    public Surface inputSurface;

    private int width;
    private int height;
    private int bitRate;
    private int frameRate;
    private int frameInterval;
    private String mimeType;
    private boolean surfaceEncode;
    private boolean optBitrate;
    private RgbFrameProcessor rgbFrameProcessor;
    private boolean keyFrameRequested;

    /** True when the device lists an encoder for the mime type. */
    public static boolean isSupportEncodeType(String type) {
        if (type == null) {
            return false;
        }
        try {
            for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
                if (!info.isEncoder()) {
                    continue;
                }
                for (String supported : info.getSupportedTypes()) {
                    if (type.equalsIgnoreCase(supported)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /** Keeps the settings; the frame rate in force is returned. */
    public int configure(int width, int height, int bitRate, int frameRate, int frameInterval, String mimeType,
                         boolean surfaceEncode, MediaCodec.Callback callback) {
        this.width = width;
        this.height = height;
        this.bitRate = bitRate;
        this.frameRate = frameRate;
        this.frameInterval = frameInterval;
        this.mimeType = mimeType;
        this.surfaceEncode = surfaceEncode;
        return frameRate;
    }

    public void setOptBitrate(boolean optBitrate) {
        this.optBitrate = optBitrate;
    }

    public void setBitRate(int bitRate) {
        this.bitRate = bitRate;
    }

    public void setRgbFrameProcessor(RgbFrameProcessor processor) {
        this.rgbFrameProcessor = processor;
    }

    public void requestKeyFrame() {
        keyFrameRequested = true;
    }
}
