package cc.dot.rtc.utils;

/**
 * The size, frame rate and bitrate (kbps) a local video stream is captured and sent with.
 * The presets are the usual landscape sizes at 15 fps.
 */
public class RTCVideoProfile {

    public static final RTCVideoProfile RTCEngine_VideoProfile_120P = new RTCVideoProfile(160, 120, 15, 65);
    public static final RTCVideoProfile RTCEngine_VideoProfile_180P = new RTCVideoProfile(320, 180, 15, 140);
    public static final RTCVideoProfile RTCEngine_VideoProfile_240P = new RTCVideoProfile(320, 240, 15, 200);
    public static final RTCVideoProfile RTCEngine_VideoProfile_360P = new RTCVideoProfile(640, 360, 15, 400);
    public static final RTCVideoProfile RTCEngine_VideoProfile_480P = new RTCVideoProfile(640, 480, 15, 500);
    public static final RTCVideoProfile RTCEngine_VideoProfile_720P = new RTCVideoProfile(1280, 720, 15, 1130);

    private static final RTCVideoProfile[] PRESETS = {
            RTCEngine_VideoProfile_120P, RTCEngine_VideoProfile_180P, RTCEngine_VideoProfile_240P,
            RTCEngine_VideoProfile_360P, RTCEngine_VideoProfile_480P, RTCEngine_VideoProfile_720P};

    private int width;
    private int height;
    private int fps;
    private int bits;

    public RTCVideoProfile(int width, int height, int fps, int bits) {
        this.width = width;
        this.height = height;
        this.fps = fps;
        this.bits = bits;
    }

    /**
     * A new profile of the given size and bitrate, with the frame rate of the preset whose pixel
     * count is nearest. A bitrate of 0 or less takes that preset's bitrate. The result is a copy,
     * so changing it leaves the presets alone.
     */
    public static RTCVideoProfile getSimilar(int width, int height, int bitrate) {
        long pixels = (long) width * height;
        RTCVideoProfile nearest = PRESETS[0];
        long best = Long.MAX_VALUE;
        for (RTCVideoProfile preset : PRESETS) {
            long diff = Math.abs((long) preset.width * preset.height - pixels);
            if (diff < best) {
                best = diff;
                nearest = preset;
            }
        }
        return new RTCVideoProfile(width, height, nearest.fps, bitrate > 0 ? bitrate : nearest.bits);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getFps() {
        return fps;
    }

    public void setFps(int fps) {
        this.fps = fps;
    }

    public int getBits() {
        return bits;
    }

    public void setBits(int bits) {
        this.bits = bits;
    }

    @Override
    public String toString() {
        return "RTCVideoProfile{" + width + "x" + height + ", fps=" + fps + ", bits=" + bits + "}";
    }
}
