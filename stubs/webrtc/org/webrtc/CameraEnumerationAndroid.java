// Stand-in for the WebRTC SDK (modified fork) class org.webrtc.CameraEnumerationAndroid (capture formats).
package org.webrtc;

public class CameraEnumerationAndroid {
    public static class CaptureFormat {
        public final int width;
        public final int height;
        public final int minFramerate;
        public final int maxFramerate;

        public CaptureFormat(int width, int height, int minFramerate, int maxFramerate) {
            this.width = width;
            this.height = height;
            this.minFramerate = minFramerate;
            this.maxFramerate = maxFramerate;
        }

        @Override
        public String toString() {
            return width + "x" + height + "@[" + minFramerate + ":" + maxFramerate + "]";
        }
    }
}
