/*
 * Hosts an XRTCRenderView child inside a ViewGroup and positions it according to the scaling mode
 * and the latest frame size. The video track sinks into the child, whose renderer events update
 * the shared frame state here and are passed on to an optional RTCViewListener. Resolution changes
 * post a relayout, and onLayout computes the child's rectangle in this view's own coordinates.
 * Detaching from the window removes the sink and releases the child renderer.
 */
package cc.dot.rtc;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.util.Log;
import android.view.ViewGroup;

import cc.dot.rtc.inteface.IXESMediaVideoProcess;

import java.lang.reflect.Method;
import java.util.List;

import org.webrtc.EglBase;
import org.webrtc.MediaStream;
import org.webrtc.RendererCommon;
import org.webrtc.RendererCommon.RendererEvents;
import org.webrtc.RendererCommon.ScalingType;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoTrack;

public class XESRTCView_Old extends ViewGroup {
  private static String TAG = "XESRTCView_Old";

  /**
   * Optional callbacks relayed from the child renderer's events, set through setViewListener; may
   * stay null.
   */
  public interface RTCViewListener {
    void onFirstFrameRendered();

    void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation);
  }

  private RTCViewListener viewListener;
  public enum ScaleMode {
    ScaleModeFit,
    ScaleModeFill
  }

  private static final Method IS_IN_LAYOUT;
  private static final ScalingType DEFAULT_SCALING_TYPE = ScalingType.SCALE_ASPECT_FILL;

  private final Object layoutSyncRoot = new Object();
  private int frameWidth;
  private int frameHeight;
  private int frameRotation;
  private boolean mirror;
  private ScalingType scalingType;
  private VideoTrack videoTrack;
  /**
   * The child that draws frames; it is created in the constructor but only initialised and added
   * when an EGL context is given.
   */
  private XRTCRenderView surfaceViewRenderer;

  public XESRTCView_Old(Context context, EglBase.Context sharedContext) {
    super(context);
    surfaceViewRenderer = new XRTCRenderView(context);
    // Without a context the child is neither initialised nor added, and mirror, scaling and
    // z-order keep their defaults.
    if (sharedContext != null) {
      surfaceViewRenderer.init(sharedContext, rendererEvents);
      addView(surfaceViewRenderer);
      setMirror(true);
      setScalingType(DEFAULT_SCALING_TYPE);
      surfaceViewRenderer.setZOrderOnTop(true);
      // Sets the media-overlay flag after the line above put the surface on top.
      setZOrder(1);
    }

  }

  /**
   * Stored on the child only; this class never calls the listener itself.
   */
  public void setVideoListener(IXESMediaVideoProcess listener){
    if(surfaceViewRenderer != null){
      surfaceViewRenderer.setVideoListener(listener);
    }
  }

  private final SurfaceViewRenderer getSurfaceViewRenderer() {
    return surfaceViewRenderer;
  }

  private final Runnable requestSurfaceViewRendererLayoutRunnable =
      new Runnable() {
        @Override
        public void run() {
          requestSurfaceViewRendererLayout();
        }
      };

  private final RendererEvents rendererEvents =
      new RendererEvents() {
        @Override
        public void onFirstFrameRendered() {
          if (viewListener != null)
            viewListener.onFirstFrameRendered();
        }

        @Override
        public void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation) {
          Log.e(TAG,"xesrtcView------------onFrameResolutionChanged: videowidth:"+videoWidth+"  videoHeigh:"+videoHeight+" rotation:"+rotation);
          // Layout state is updated before the listener is told about the new size.
          XESRTCView_Old.this.onFrameResolutionChanged(videoWidth, videoHeight, rotation);
          if (viewListener != null)
            viewListener.onFrameResolutionChanged(videoWidth, videoHeight, rotation);
        }
      };

  /**
   * Stores size and rotation under the lock and posts a relayout to the UI thread only when any of
   * them differ.
   */
  private void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation) {
    boolean changed = false;
    synchronized (layoutSyncRoot) {
      if (frameHeight != videoHeight) {
        frameHeight = videoHeight;
        changed = true;
      }
      if (frameRotation != rotation) {
        frameRotation = rotation;
        changed = true;
      }
      if (frameWidth != videoWidth) {
        frameWidth = videoWidth;
        changed = true;
      }
    }
    if (changed) {
      post(requestSurfaceViewRendererLayoutRunnable);
    }
  }


  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    Log.i(TAG, "live  onDetachedFromWindow");
    // Leaving the window detaches the sink and releases the child's renderer.
    if (videoTrack != null) {
      removeRendererFromVideoTrack();
    }
    if (surfaceViewRenderer != null) {
      surfaceViewRenderer.release();
    }
  }

  /**
   * Lays out only the child, in coordinates relative to this view, so FILL starts at the origin.
   * FIT example: a 1280x720 frame at rotation 0 in a 1280x1280 view has aspect 1.78,
   * getDisplaySize returns 1280x720, and the child gets (0,280)-(1280,1000). At rotation 90 the
   * aspect becomes 0.5625.
   */
  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    final int height = bottom - top;
    final int width = right - left;
    int frameHeight;
    int frameRotation;
    int frameWidth;
    ScalingType scalingType;
    synchronized (layoutSyncRoot) {
      frameHeight = this.frameHeight;
      frameRotation = this.frameRotation;
      frameWidth = this.frameWidth;
      scalingType = this.scalingType;
    }
    if (height == 0 || width == 0) {
      left = 0;
      top = 0;
      right = 0;
      bottom = 0;
    } else {
      // With no scaling type set, the child receives this view's own left, top, right and bottom
      // unchanged.
      if (surfaceViewRenderer != null && scalingType != null) {
        switch (scalingType) {

          case SCALE_ASPECT_FILL:
            top = 0;
            left = 0;
            right = width;
            bottom = height;
            break;
          case SCALE_ASPECT_FIT:
            // Until a frame size is known, a zero-sized rectangle hides the child.
            if (frameHeight == 0 || frameWidth == 0) {
              left = 0;
              top = 0;
              right = 0;
              bottom = 0;
            } else {
              float frameAspectRatio = (frameRotation % 180 == 0) ? frameWidth / (float) frameHeight : frameHeight / (float) frameWidth;
              Point scaleDimensions = RendererCommon.getDisplaySize(scalingType, frameAspectRatio, width, height);

              left = (width - scaleDimensions.x) / 2;
              top = (height - scaleDimensions.y) / 2;
              right = left + scaleDimensions.x;
              bottom = top + scaleDimensions.y;
            }
            break;
        }
      }
    }
    if (surfaceViewRenderer != null) {
      Log.e(TAG, "xesrtcView------------layout: left:" + left + " top:" + top + " right:" + right + " bottom:" + bottom);
      surfaceViewRenderer.layout(left, top, right, bottom);
    }
  }

  /**
   * Only called while a track is set. It only detaches the sink; the child renderer stays in this
   * view and keeps running.
   */
  private void removeRendererFromVideoTrack() {
    if (surfaceViewRenderer != null) {
      videoTrack.removeSink(surfaceViewRenderer);
      videoTrack = null;
    }
  }

  @SuppressLint("WrongCall")
  private void requestSurfaceViewRendererLayout() {
    // Requests a layout pass for the child and, when this view is not already laying out, places
    // it at once using this view's current bounds.
    getSurfaceViewRenderer().requestLayout();
    if (!invokeIsInLayout()) {
      onLayout(/* changed */ false, getLeft(), getTop(), getRight(), getBottom());
    }
  }

  /**
   * Applies the value to the child and relayouts only when it changes.
   */
  public void setMirror(boolean mirror) {
    if (this.mirror != mirror) {
      this.mirror = mirror;
      getSurfaceViewRenderer().setMirror(mirror);
      requestSurfaceViewRendererLayout();
    }
  }
  /**
   * Forwarded to the child, which stores it.
   */
  public void setUid(long uid){
    if(surfaceViewRenderer != null){
      surfaceViewRenderer.setUid(uid);
    }
  }

  public void setScaleMode(ScaleMode scaleMode) {
    if (scaleMode == ScaleMode.ScaleModeFill) {
      setScalingType(ScalingType.SCALE_ASPECT_FILL);
    } else if (scaleMode == ScaleMode.ScaleModeFit) {
      setScalingType(ScalingType.SCALE_ASPECT_FIT);
    }
  }

  /**
   * Skips a repeat; otherwise it stores the type and passes it to the child while holding the
   * lock, then relayouts after releasing the lock.
   */
  private void setScalingType(ScalingType scalingType) {
    synchronized (layoutSyncRoot) {
      if (this.scalingType == scalingType) {
        return;
      }
      this.scalingType = scalingType;
      getSurfaceViewRenderer().setScalingType(scalingType);
    }
    requestSurfaceViewRendererLayout();
  }

  /**
   * Takes only the first video track; a null or track-less stream clears the current one.
   */
  protected void setStream(MediaStream stream) {
    VideoTrack videoTrack = null;

    if (stream != null) {
      List<VideoTrack> videoTracks = stream.videoTracks;
      if (!videoTracks.isEmpty()) {
        videoTrack = videoTracks.get(0);
      }
    }
    setVideoTrack(videoTrack);
  }

  /**
   * Moves the child's sink registration from the old track to the new one; unlike XESRTCView, a
   * null track does not release the renderer.
   */
  public void setVideoTrack(VideoTrack videoTrack) {
    if (this.videoTrack != videoTrack) {
      VideoTrack oldValue = this.videoTrack;
      if (oldValue != null) {
        removeRendererFromVideoTrack();
      }
      this.videoTrack = videoTrack;
      if (videoTrack != null) {
        videoTrack.addSink(surfaceViewRenderer);
      }
    }
  }

  /**
   * 0 clears the child's media-overlay flag, 1 sets it and 2 puts the surface on top; other values
   * do nothing.
   */
  public void setZOrder(int zOrder) {
    SurfaceViewRenderer surfaceViewRenderer = getSurfaceViewRenderer();
    switch (zOrder) {
      case 0:
        surfaceViewRenderer.setZOrderMediaOverlay(false);
        break;
      case 1:
        surfaceViewRenderer.setZOrderMediaOverlay(true);
        break;
      case 2:
        surfaceViewRenderer.setZOrderOnTop(true);
        break;
      default:
        break;
    }
  }

  public void setViewListener(RTCViewListener listener) {
    this.viewListener = listener;
  }

  /**
   * False when the method is missing or the call throws, which makes callers lay out immediately.
   */
  private boolean invokeIsInLayout() {
    if (IS_IN_LAYOUT != null) {
      try {
        return (Boolean) IS_IN_LAYOUT.invoke(this);
      } catch (Exception ex) {
        // Reflective call failed; treat as not in layout.
      }
    }
    return false;
  }

  static {
    // Looks up isInLayout once at class load and keeps it only if it returns boolean.
    Method isInLayout = null;
    try {
      Method method = XESRTCView_Old.class.getMethod("isInLayout");
      if (boolean.class.isAssignableFrom(method.getReturnType())) {
        isInLayout = method;
      }
    } catch (NoSuchMethodException nsme) {
      // isInLayout() is not available on this platform version.
    }
    IS_IN_LAYOUT = isInLayout;
  }


}
