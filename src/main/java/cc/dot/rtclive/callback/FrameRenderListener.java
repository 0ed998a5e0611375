package cc.dot.rtclive.callback;

import org.webrtc.VideoFrame;

/**
 * Told by the render view when the first frame has been drawn and for every frame it renders.
 */
public interface FrameRenderListener {

    void onFirstFrameRendered();

    void onFrame(VideoFrame frame);
}
