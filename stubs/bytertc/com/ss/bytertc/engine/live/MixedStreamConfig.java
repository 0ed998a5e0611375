// Stand-in for the byte RTC engine SDK (com.ss.bytertc.engine.live.MixedStreamConfig): settings of a mixed (CDN) stream.
package com.ss.bytertc.engine.live;

public class MixedStreamConfig {
    private String pushURL;
    private String roomID;
    private String userID;
    private MixedStreamLayoutConfig layout;
    private final MixedStreamAudioConfig audioConfig = new MixedStreamAudioConfig();
    private final MixedStreamVideoConfig videoConfig = new MixedStreamVideoConfig();
    private final MixedStreamSyncControlConfig syncControlConfig = new MixedStreamSyncControlConfig();

    public static MixedStreamConfig defaultMixedStreamConfig() {
        return new MixedStreamConfig();
    }

    public void setPushURL(String pushURL) {
        this.pushURL = pushURL;
    }

    public void setRoomID(String roomID) {
        this.roomID = roomID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setLayout(MixedStreamLayoutConfig layout) {
        this.layout = layout;
    }

    public MixedStreamAudioConfig getAudioConfig() {
        return audioConfig;
    }

    public MixedStreamVideoConfig getVideoConfig() {
        return videoConfig;
    }

    public MixedStreamSyncControlConfig getSyncControlConfig() {
        return syncControlConfig;
    }

    public enum MixedStreamMediaType {
        MIXED_STREAM_MEDIA_TYPE_AUDIO_AND_VIDEO
    }

    public enum MixedStreamLayoutRegionType {
        MIXED_STREAM_LAYOUT_REGION_TYPE_VIDEO_STREAM
    }

    public enum MixedStreamRenderMode {
        MIXED_STREAM_RENDER_MODE_FIT
    }

    public static class MixedStreamAudioConfig {
        private int channels;
        private int sampleRate;
        private MixedStreamAudioCodecType audioCodec;

        public void setChannels(int channels) {
            this.channels = channels;
        }

        public void setSampleRate(int sampleRate) {
            this.sampleRate = sampleRate;
        }

        public void setAudioCodec(MixedStreamAudioCodecType audioCodec) {
            this.audioCodec = audioCodec;
        }

        public enum MixedStreamAudioCodecType {
            MIXED_STREAM_AUDIO_CODEC_TYPE_AAC
        }
    }

    public static class MixedStreamVideoConfig {
        private int width;
        private int height;
        private int fps;
        private int gop;
        private int bitrate;
        private MixedStreamVideoCodecType videoCodec;

        public void setWidth(int width) {
            this.width = width;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setFps(int fps) {
            this.fps = fps;
        }

        public void setGop(int gop) {
            this.gop = gop;
        }

        public void setBitrate(int bitrate) {
            this.bitrate = bitrate;
        }

        public void setVideoCodec(MixedStreamVideoCodecType videoCodec) {
            this.videoCodec = videoCodec;
        }

        public enum MixedStreamVideoCodecType {
            MIXED_STREAM_VIDEO_CODEC_TYPE_H264
        }
    }

    public static class MixedStreamSyncControlConfig {
        private int maxCacheTimeMs;
        private boolean videoNeedSdkMix;

        public void setMaxCacheTimeMs(int maxCacheTimeMs) {
            this.maxCacheTimeMs = maxCacheTimeMs;
        }

        public void setVideoNeedSdkMix(boolean videoNeedSdkMix) {
            this.videoNeedSdkMix = videoNeedSdkMix;
        }
    }

    public static class MixedStreamLayoutConfig {
        private String backgroundColor;
        private MixedStreamLayoutRegionConfig[] regions;

        public void setBackgroundColor(String backgroundColor) {
            this.backgroundColor = backgroundColor;
        }

        public void setRegions(MixedStreamLayoutRegionConfig[] regions) {
            this.regions = regions;
        }
    }

    public static class MixedStreamLayoutRegionConfig {
        private String roomID;
        private String userID;
        private int locationX;
        private int locationY;
        private int width;
        private int height;
        private int zOrder;
        private boolean isLocalUser;
        private MixedStreamMediaType mediaType;
        private MixedStreamLayoutRegionType regionContentType;
        private MixedStreamRenderMode renderMode;
        private MixedStreamVideoType streamType;
        private MixedStreamLayoutRegionImageWaterMarkConfig imageWaterMarkConfig;

        public void setRoomID(String roomID) {
            this.roomID = roomID;
        }

        public void setUserID(String userID) {
            this.userID = userID;
        }

        public void setLocationX(int locationX) {
            this.locationX = locationX;
        }

        public void setLocationY(int locationY) {
            this.locationY = locationY;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setZOrder(int zOrder) {
            this.zOrder = zOrder;
        }

        public void setIsLocalUser(boolean isLocalUser) {
            this.isLocalUser = isLocalUser;
        }

        public void setMediaType(MixedStreamMediaType mediaType) {
            this.mediaType = mediaType;
        }

        public void setRegionContentType(MixedStreamLayoutRegionType regionContentType) {
            this.regionContentType = regionContentType;
        }

        public void setRenderMode(MixedStreamRenderMode renderMode) {
            this.renderMode = renderMode;
        }

        public void setStreamType(MixedStreamVideoType streamType) {
            this.streamType = streamType;
        }

        public void setImageWaterMarkConfig(MixedStreamLayoutRegionImageWaterMarkConfig imageWaterMarkConfig) {
            this.imageWaterMarkConfig = imageWaterMarkConfig;
        }

        public enum MixedStreamVideoType {
            MIXED_STREAM_VIDEO_TYPE_MAIN
        }

        public static class MixedStreamLayoutRegionImageWaterMarkConfig {
            private final int imageWidth;
            private final int imageHeight;

            public MixedStreamLayoutRegionImageWaterMarkConfig(int imageWidth, int imageHeight) {
                this.imageWidth = imageWidth;
                this.imageHeight = imageHeight;
            }
        }
    }
}
