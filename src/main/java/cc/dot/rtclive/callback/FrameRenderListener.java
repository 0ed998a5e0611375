package cc.dot.rtclive.callback;

import org.webrtc.VideoFrame;

/**
 * Told by the render view when the first frame has been drawn, for every frame it renders, and
 * when the video size or rotation changes.
 */
public interface FrameRenderListener {

    void onFirstFrameRendered();

    void onFrame(VideoFrame frame);

    void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation);
}
