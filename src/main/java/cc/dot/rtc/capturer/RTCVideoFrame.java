package cc.dot.rtc.capturer;

/**
 * One raw video frame handed into or out of the engine: the pixel bytes, their size and layout,
 * and the rotation to show them with.
 */
public class RTCVideoFrame {

    /**
     * Pixel layouts. The ordinal is the frame type number callers pass in
     * (0 = I420, 1 = NV21 as a camera preview delivers it, 2 = ARGB).
     */
    public enum VideoFrameType {
        I420_TYPE,
        NV21_TYPE,
        ARGB_TYPE
    }

    public byte[] bytesArray;
    public int width;
    public int height;
    public VideoFrameType type;
    public int yStride;
    public int uStride;
    public int vStride;
    public int rotation;

    public RTCVideoFrame(byte[] bytesArray, int width, int height, VideoFrameType type) {
        this.bytesArray = bytesArray;
        this.width = width;
        this.height = height;
        this.type = type;
        // Tightly packed planes unless the caller sets the strides.
        this.yStride = width;
        this.uStride = (width + 1) / 2;
        this.vStride = (width + 1) / 2;
    }
}
