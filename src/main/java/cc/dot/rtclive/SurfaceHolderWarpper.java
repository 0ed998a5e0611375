package cc.dot.rtclive;

import android.view.SurfaceHolder;

import cc.dot.rtclive.callback.FrameRenderListener;

import org.webrtc.EglBase;
import org.webrtc.RendererCommon;
import org.webrtc.VideoFrame;
import org.webrtc.VideoSink;
import org.webrtc.VideoTrack;

/**
 * Plays the stream's video into a surface the app already owns (given as its SurfaceHolder)
 * instead of into an {@link XESRTCView}. It follows the surface's life through the holder's
 * callbacks, takes frames only while the surface exists, and tells the
 * {@link FrameRenderListener} about the first frame, size changes and every frame.
 */
public class SurfaceHolderWarpper implements VideoSink, SurfaceHolder.Callback {

    private final SurfaceHolder holder;
    private EglBase.Context sharedContext;
    private FrameRenderListener frameRenderListener;
    private RendererCommon.ScalingType scalingType = RendererCommon.ScalingType.SCALE_ASPECT_FIT;
    private VideoTrack videoTrack;
    private volatile boolean surfaceReady;
    private boolean firstFrameRendered;
    private int frameWidth;
    private int frameHeight;
    private int frameRotation;
    private boolean released;

    public SurfaceHolderWarpper(SurfaceHolder holder) {
        this.holder = holder;
    }

    public void init(EglBase.Context sharedContext, FrameRenderListener listener) {
        this.sharedContext = sharedContext;
        this.frameRenderListener = listener;
        released = false;
        synchronized (this) {
            firstFrameRendered = false;
        }
        holder.addCallback(this);
        surfaceReady = holder.getSurface() != null && holder.getSurface().isValid();
    }

    public void setScalingType(RendererCommon.ScalingType scalingType) {
        this.scalingType = scalingType;
    }

    public RendererCommon.ScalingType getScalingType() {
        return scalingType;
    }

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
        if (released || !surfaceReady) {
            return;
        }
        boolean first;
        boolean changed;
        int width = frame.getBuffer().getWidth();
        int height = frame.getBuffer().getHeight();
        synchronized (this) {
            first = !firstFrameRendered;
            firstFrameRendered = true;
            changed = width != frameWidth || height != frameHeight || frame.getRotation() != frameRotation;
            frameWidth = width;
            frameHeight = height;
            frameRotation = frame.getRotation();
        }
        FrameRenderListener listener = frameRenderListener;
        if (listener != null) {
            if (first) {
                listener.onFirstFrameRendered();
            }
            if (changed) {
                listener.onFrameResolutionChanged(width, height, frame.getRotation());
            }
            listener.onFrame(frame);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        surfaceReady = true;
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        surfaceReady = false;
    }

    public void release() {
        released = true;
        if (videoTrack != null) {
            videoTrack.removeSink(this);
            videoTrack = null;
        }
        holder.removeCallback(this);
        frameRenderListener = null;
    }
}
