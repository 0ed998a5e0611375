package cc.dot.rtclive;

import android.content.Context;

import cc.dot.rtclive.callback.FrameRenderListener;
import cc.dot.rtclive.logger.Logger;

import org.webrtc.EglBase;
import org.webrtc.RendererCommon;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoFrame;
import org.webrtc.VideoTrack;

/**
 * The player's video view: renders the stream's video track and tells the
 * {@link FrameRenderListener} about the first frame and every frame it gets.
 */
public class XESRTCView extends SurfaceViewRenderer {

    public enum ScaleMode {
        ScaleModeFit,
        ScaleModeFill
    }

    private FrameRenderListener frameRenderListener;
    private VideoTrack videoTrack;

    private final RendererCommon.RendererEvents rendererEvents = new RendererCommon.RendererEvents() {
        @Override
        public void onFirstFrameRendered() {
            FrameRenderListener listener = frameRenderListener;
            if (listener != null) {
                listener.onFirstFrameRendered();
            }
        }

        @Override
        public void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation) {
            Logger.i("XESRTCView onFrameResolutionChanged videoWidth = " + videoWidth + ",videoHeight = "
                    + videoHeight + " rotation = " + rotation);
            FrameRenderListener listener = frameRenderListener;
            if (listener != null) {
                listener.onFrameResolutionChanged(videoWidth, videoHeight, rotation);
            }
        }
    };

    public XESRTCView(Context context, EglBase.Context sharedContext) {
        super(context);
        init(sharedContext, rendererEvents);
    }

    public void setFrameRenderListener(FrameRenderListener listener) {
        this.frameRenderListener = listener;
    }

    public void setScaleMode(ScaleMode scaleMode) {
        if (scaleMode == ScaleMode.ScaleModeFill) {
            setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
        } else if (scaleMode == ScaleMode.ScaleModeFit) {
            setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT);
        }
    }

    /** Shows the given track instead of the current one; null shows nothing. */
    public void setVideoTrack(VideoTrack track) {
        if (videoTrack == track) {
            return;
        }
        if (videoTrack != null) {
            videoTrack.removeSink(this);
        }
        videoTrack = track;
        if (track != null) {
            track.addSink(this);
        }
    }

    @Override
    public void onFrame(VideoFrame frame) {
        super.onFrame(frame);
        FrameRenderListener listener = frameRenderListener;
        if (listener != null) {
            listener.onFrame(frame);
        }
    }

    @Override
    public void release() {
        if (videoTrack != null) {
            videoTrack.removeSink(this);
            videoTrack = null;
        }
        super.release();
    }
}
