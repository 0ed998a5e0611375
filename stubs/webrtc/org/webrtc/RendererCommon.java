// Stand-in for the WebRTC SDK (modified fork) class org.webrtc.RendererCommon.
package org.webrtc;

import android.graphics.Point;

public class RendererCommon {
    public interface RendererEvents {
        void onFirstFrameRendered();

        void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation);
    }

    public enum ScalingType {
        SCALE_ASPECT_FIT,
        SCALE_ASPECT_FILL
    }

    /**
     * The size a frame of the given aspect ratio takes in a maxWidth x maxHeight view: FIT shows the
     * whole frame inside the view, FILL covers the whole view (cropping the frame).
     */
    public static Point getDisplaySize(ScalingType scalingType, float videoAspectRatio, int maxDisplayWidth,
            int maxDisplayHeight) {
        if (scalingType == ScalingType.SCALE_ASPECT_FILL || videoAspectRatio <= 0) {
            return new Point(maxDisplayWidth, maxDisplayHeight);
        }
        int width = Math.min(maxDisplayWidth, Math.round(maxDisplayHeight * videoAspectRatio));
        int height = Math.min(maxDisplayHeight, Math.round(maxDisplayWidth / videoAspectRatio));
        return new Point(width, height);
    }
}
