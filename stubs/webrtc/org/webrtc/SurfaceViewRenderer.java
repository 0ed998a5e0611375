// Stand-in for the WebRTC SDK (modified fork) class org.webrtc.SurfaceViewRenderer: a plain SurfaceView
// that keeps its settings and takes frames but draws nothing; it reports the first frame and frame size
// changes to its RendererEvents as it takes them.
package org.webrtc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class SurfaceViewRenderer extends SurfaceView implements VideoSink {
    private RendererCommon.RendererEvents rendererEvents;
    private boolean initialized;
    private boolean mirror;
    private RendererCommon.ScalingType scalingType = RendererCommon.ScalingType.SCALE_ASPECT_FIT;
    private boolean firstFrameRendered;
    private int rotatedFrameWidth;
    private int rotatedFrameHeight;
    private int frameRotation;

    public SurfaceViewRenderer(Context context) {
        super(context);
    }

    public SurfaceViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents) {
        this.rendererEvents = rendererEvents;
        synchronized (this) {
            rotatedFrameWidth = 0;
            rotatedFrameHeight = 0;
            frameRotation = 0;
            firstFrameRendered = false;
        }
        initialized = true;
    }

    public void release() {
        initialized = false;
        rendererEvents = null;
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    public void setScalingType(RendererCommon.ScalingType scalingType) {
        this.scalingType = scalingType;
        requestLayout();
    }

    @Override
    public void onFrame(VideoFrame frame) {
        if (!initialized) {
            return;
        }
        RendererCommon.RendererEvents events = rendererEvents;
        boolean first;
        boolean changed;
        int width;
        int height;
        synchronized (this) {
            first = !firstFrameRendered;
            firstFrameRendered = true;
            boolean rotated = frame.getRotation() % 180 != 0;
            width = rotated ? frame.getBuffer().getHeight() : frame.getBuffer().getWidth();
            height = rotated ? frame.getBuffer().getWidth() : frame.getBuffer().getHeight();
            changed = width != rotatedFrameWidth || height != rotatedFrameHeight
                    || frame.getRotation() != frameRotation;
            rotatedFrameWidth = width;
            rotatedFrameHeight = height;
            frameRotation = frame.getRotation();
        }
        if (events != null) {
            if (first) {
                events.onFirstFrameRendered();
            }
            if (changed) {
                events.onFrameResolutionChanged(frame.getBuffer().getWidth(), frame.getBuffer().getHeight(),
                        frame.getRotation());
            }
        }
    }
}
