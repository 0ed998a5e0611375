/*
 * Renders a WebRTC video track directly as a SurfaceViewRenderer and, when an
 * IXESMediaVideoProcess listener is set, hands it each frame's pixels and render-gap timings. The
 * track adds this view as its sink, so onFrame first draws each frame through the base renderer.
 * It then copies the frame into a packed I420 byte array and queues the listener calls on a
 * single-thread executor. Resolution changes reported by the renderer are stored under
 * layoutSyncRoot and trigger a posted relayout, which onLayout1 turns into fill or centred-fit
 * bounds. The constructor only initialises the renderer when given a non-null EGL context.
 */
package cc.dot.rtc;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.util.Log;

import cc.dot.rtc.capturer.RTCVideoFrame;
import cc.dot.rtc.inteface.IXESMediaVideoProcess;
import cc.dot.rtc.logger.Logger;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.webrtc.EglBase;
import org.webrtc.MediaStream;
import org.webrtc.RendererCommon;
import org.webrtc.RendererCommon.RendererEvents;
import org.webrtc.RendererCommon.ScalingType;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoFrame;
import org.webrtc.VideoTrack;

public class XESRTCView extends SurfaceViewRenderer {
  private static String TAG = "XESRTCView";

  public enum ScaleMode {
    ScaleModeFit,
    ScaleModeFill
  }

  /**
   * Single worker thread that runs every listener callback in submission order, keeping
   * reportRenderDelay and didRenderVideoData off the thread that delivers frames.
   */
  protected ExecutorService executor = Executors.newSingleThreadExecutor();

  /**
   * With 0, every resolution change relayouts; with any other value, only the first change does,
   * latched by isShow.
   */
  private int RTC_ORIENTATION_MODE = 0;

  /**
   * Reflective handle to isInLayout(), or null when the lookup in the static block fails; read by
   * invokeIsInLayout.
   */
  private static final Method IS_IN_LAYOUT;
  private static final ScalingType DEFAULT_SCALING_TYPE = ScalingType.SCALE_ASPECT_FILL;

  /**
   * Guards frameWidth, frameHeight, frameRotation and scalingType, which renderer callbacks and
   * setters write and layout reads.
   */
  private final Object layoutSyncRoot = new Object();
  private int frameWidth;
  private int frameHeight;
  private int frameRotation;
  private boolean mirror;
  private ScalingType scalingType;
  private VideoTrack videoTrack;
  private long uid;

  private IXESMediaVideoProcess ixesMediaVideoProcess;
  private boolean isMuteVide;

  /**
   * Wall-clock time of the previous frame, used by onFrame to measure the gap to the next one.
   */
  private long oldTime;

  public XESRTCView(Context context, EglBase.Context sharedContext) {
    super(context);
    if (sharedContext != null) {
      Logger.i("XESRTCView 初始化");
      // Passing rendererEvents routes resolution changes to onFrameResolutionChanged below.
      init(sharedContext, rendererEvents);
      // mirror starts false, so this call takes effect; scalingType starts null, so the default
      // FILL on the next line is also applied and a layout requested.
      setMirror(true, 1);
      setScalingType(DEFAULT_SCALING_TYPE, 1);
      // Clears the media-overlay flag, then the next line still puts the surface on top of the
      // window.
      setZOrder(0);
      setZOrderOnTop(true);
    }

  }

  public void setRTC_ORIENTATION_MODE(int RTC_ORIENTATION_MODE) {
    this.RTC_ORIENTATION_MODE = RTC_ORIENTATION_MODE;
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
          Logger.i("XESRTCView onFirstFrameRendered 第一帧渲染");
        }

        @Override
        public void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation) {
          Logger.i("XESRTCView onFrameResolutionChanged  videoWidth = "+videoWidth+",videoHeight= "+videoHeight +" rotation = "+rotation);
          Log.e(TAG,"xesrtcView------------onFrameResolutionChanged: videowidth:"+videoWidth+"  videoHeigh:"+videoHeight+" rotation:"+rotation);
          XESRTCView.this.onFrameResolutionChanged(videoWidth, videoHeight, rotation, videoWidth);
        }
      };
  /**
   * Stores the new size and rotation only if any of them differ, then relayouts through post so
   * the work runs on the view's UI thread. Example: a switch from 640x480 to 1280x720 posts one
   * layout, and a repeated 1280x720 posts nothing.
   */
  private void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation,
      int unrotatedWidth) {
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
      if(RTC_ORIENTATION_MODE == 0){
        post(requestSurfaceViewRendererLayoutRunnable);
      }else{
        // isShow is never reset in this class, so in this mode later resolution changes leave the
        // layout as it is.
        if(!isShow){
          post(requestSurfaceViewRendererLayoutRunnable);
          isShow = true;
        }
      }

    }
  }


  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    Log.i(TAG, "live  onDetachedFromWindow");
  }
  /**
   * Computes the rectangle the video should occupy from the latest frame size and scaling type,
   * then applies it through onLayout and layout. The values are copied under the lock first, so
   * one consistent set is used while callbacks update them.
   */
  @SuppressLint("WrongCall") protected void onLayout1(boolean changed, int left, int top, int right, int bottom) {
    Log.e(TAG,"xesrtcView-----0-------onLayout1: left:"+left+" top:"+top+" right:"+right+" bottom:"+bottom);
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
    // A zero-sized view collapses to an empty rectangle at the origin.
    if (height == 0 || width == 0) {
      left = 0;
      top = 0;
      right = 0;
      bottom = 0;
    } else {
      switch (scalingType) {

        case SCALE_ASPECT_FILL:
          right = left + width;
          bottom = top + height;
          break;
        case SCALE_ASPECT_FIT:
          // Before the first frame size is known, FIT collapses the view to zero size at its
          // current top-left corner.
          if (frameHeight == 0 || frameWidth == 0) {
            right = left;
            bottom = top;
          } else {
            // A rotation of 90 or 270 swaps width and height. Example: 640x480 at 90 gives aspect
            // 0.75, and in a 1080x1080 view FIT yields 810x1080 with a left offset of
            // (1080-810)/2=135.
            float frameAspectRatio =
                (frameRotation % 180 == 0) ? frameWidth / (float) frameHeight : frameHeight / (float) frameWidth;
            Point scaleDimensions = RendererCommon.getDisplaySize(scalingType,
                frameAspectRatio, width, height);

            // The offsets are added to the current left and top, so the rectangle is centred
            // within the existing bounds.
            left += (width - scaleDimensions.x) / 2;
            top += (height - scaleDimensions.y) / 2;
            right = left + scaleDimensions.x;
            bottom = top + scaleDimensions.y;
          }
          break;
      }
    }
    Log.e(TAG,"xesrtcView------------layout: left:"+left+" top:"+top+" right:"+right+" bottom:"+bottom);
    onLayout(changed,left,top,right,bottom);
    layout(left, top, right, bottom);
  }


  /**
   * Detaches this view as the track's sink and forgets the track; does nothing when no track is
   * set.
   */
  private void removeRendererFromVideoTrack() {
    Log.e(TAG, "add videoTrack---3");
    if (videoTrack != null) {
      videoTrack.removeSink(this);
      videoTrack = null;
    }
  }

  /**
   * Requests a normal layout pass and, when not already inside one, also recomputes the bounds at
   * once from the current position.
   */
  @SuppressLint("WrongCall") private void requestSurfaceViewRendererLayout() {
    requestLayout();
    if (!invokeIsInLayout()) {
      onLayout1(/* changed */ false, getLeft(), getTop(), getRight(), getBottom());
    }
  }

  private void setMirror(boolean mirror, int zOrder) {
    if (this.mirror != mirror) {
      this.mirror = mirror;
      setMirror(mirror);
      requestSurfaceViewRendererLayout();
    }
  }


  public void setUid(long uid){
    this.uid = uid;
  }

  public void setIxesMediaVideoProcess(IXESMediaVideoProcess listener){
    ixesMediaVideoProcess = listener;
  }

  /**
   * A null mode matches neither branch and leaves the scaling type unchanged.
   */
  public void setScaleMode(ScaleMode scaleMode) {
    if (scaleMode == ScaleMode.ScaleModeFill) {
      setScalingType(ScalingType.SCALE_ASPECT_FILL,1);
    } else if (scaleMode == ScaleMode.ScaleModeFit) {
      setScalingType(ScalingType.SCALE_ASPECT_FIT,1);
    }
  }

  /**
   * Ignores a repeat of the current type; otherwise it stores the type and passes it to the base
   * renderer while holding the lock, then relayouts after releasing the lock.
   */
  private void setScalingType(ScalingType scalingType, int zOrder) {
    synchronized (layoutSyncRoot) {
      if (this.scalingType == scalingType) {
        return;
      }
      this.scalingType = scalingType;
      setScalingType(scalingType);
    }
    requestSurfaceViewRendererLayout();
  }

  /**
   * Uses only the first video track of the stream; a null stream or one with no video tracks
   * clears the track.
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
   * Moves the sink registration from the old track to the new one, and passing the current track
   * does nothing. Passing null also calls release() on the base renderer, which frees its EGL
   * resources.
   */
  public void setVideoTrack(VideoTrack videoTrack) {
    if (this.videoTrack != videoTrack) {
      VideoTrack oldValue = this.videoTrack;
      if (oldValue != null) {
        removeRendererFromVideoTrack();
      }
      if (videoTrack == null) {
        release();
      }
      this.videoTrack = videoTrack;
      if (videoTrack != null) {
        videoTrack.addSink(this);
      }
    }
  }

  /**
   * 0 clears the media-overlay flag, 1 sets it and 2 puts the surface on top; other values are
   * ignored.
   */
  public void setZOrder(int zOrder) {
    switch (zOrder) {
      case 0:
        setZOrderMediaOverlay(false);
        break;
      case 1:
        setZOrderMediaOverlay(true);
        break;
      case 2:
        setZOrderOnTop(true);
        break;
      default:
        break;
    }
  }

  /**
   * Returns false when the method is absent or the reflective call throws, so callers then lay out
   * immediately.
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
    // Runs once at class load; getMethod also finds public inherited methods, and the method is
    // kept only if its return type is boolean.
    Method isInLayout = null;
    try {
      Method method = XESRTCView.class.getMethod("isInLayout");
      if (boolean.class.isAssignableFrom(method.getReturnType())) {
        isInLayout = method;
      }
    } catch (NoSuchMethodException nsme) {
      // isInLayout() is not available on this platform version.
    }
    IS_IN_LAYOUT = isInLayout;
  }

  /**
   * Set by onFrameResolutionChanged the first time it relayouts while RTC_ORIENTATION_MODE is not
   * 0.
   */
  private boolean isShow = false;


  public void setMuteVideo(boolean isMuteVide){
      this.isMuteVide = isMuteVide;
  }
  /**
   * Copies an h-row plane of w bytes per row into dst from offset onward and skips the stride
   * padding, reading from absolute positions counted from buffer index 0. Example: with w=640 and
   * stride=704, row 1 is read from index 704 into dst[offset+640].
   */
  private static void copyPlane(ByteBuffer src, int stride, byte[] dst, int offset, int w, int h) {
    for (int row = 0; row < h; row++) {
      src.position(row * stride);
      src.get(dst, offset + row * w, w);
    }
  }

  /**
   * True until the first unmuted frame, which only seeds oldTime.
   */
  private boolean renderTag = true;
  @Override
  public void onFrame(VideoFrame videoFrame) {
      super.onFrame(videoFrame);

    // A gap of 600 ms or more between consecutive unmuted frames is reported. Example: frames at
    // 10000 and 10700 report lastTime 10000, newTime 10700 and a gap of 700. Each muted frame
    // moves oldTime forward, so the muted stretch itself is not reported.
    if(!isMuteVide){
      if(renderTag){
        renderTag = false;
        this.oldTime = System.currentTimeMillis();
      }else{
        long newTime = System.currentTimeMillis();
        if(newTime-oldTime>=600)
        {
          // Copied into a final local because oldTime is overwritten below before the task runs.
          final long lastTime = oldTime;
          executor.execute(new Runnable() {
            @Override
            public void run() {
              if(ixesMediaVideoProcess != null){
                ixesMediaVideoProcess.reportRenderDelay(uid,lastTime,newTime,newTime-lastTime);
              }
            }
          });
        }
        oldTime = newTime;
      }
    }else{
      oldTime = System.currentTimeMillis();
    }


    try {
      // Conversion runs only while a listener is set.
      if (ixesMediaVideoProcess != null) {

        int width = videoFrame.getBuffer().getWidth();
        int height = videoFrame.getBuffer().getHeight();
        // Returns before toI420, so there is no converted buffer yet to release.
        if (width <= 0 || height <= 0) return;

        // Packed I420 layout: a Y plane of width*height bytes, then U, then V, each a quarter of
        // that. Example: 640x480 gives 460800 bytes, with U at 307200 and V at 384000.
        byte[] nv21Byte = new byte[width * height * 3 / 2];

        VideoFrame.I420Buffer buffer = videoFrame.getBuffer().toI420();
        if (buffer == null) {
          return;
        }
        copyPlane(buffer.getDataY(), buffer.getStrideY(), nv21Byte, 0, width, height);
        copyPlane(buffer.getDataU(), buffer.getStrideU(), nv21Byte, width * height, width / 2, height / 2);
        copyPlane(buffer.getDataV(), buffer.getStrideV(), nv21Byte, width * height * 5 / 4, width / 2, height / 2);

        // These strides describe the packed copy rather than the source buffer, because the
        // padding was dropped.
        int yStride = width;
        int uStride = width / 2;
        int vStride = width / 2;
        int rotation = videoFrame.getRotation();

        // Released once its planes are copied, since the array now holds the pixel data.
        buffer.release();

        RTCVideoFrame rtcVideoFrame = new RTCVideoFrame(nv21Byte, width, height,
                RTCVideoFrame.VideoFrameType.I420_TYPE);
        rtcVideoFrame.yStride = yStride;
        rtcVideoFrame.uStride = uStride;
        rtcVideoFrame.vStride = vStride;
        rtcVideoFrame.rotation = rotation;
        // The listener is read again on the worker thread, so clearing it after a frame is queued
        // drops that delivery.
        executor.execute(new Runnable() {
          @Override
          public void run() {
            IXESMediaVideoProcess listener = ixesMediaVideoProcess;
            if (listener != null) {
              listener.didRenderVideoData(uid, rtcVideoFrame);
            }
          }
        });

      }
    } catch (Exception e) {
      // A conversion failure is logged and the frame skipped; drawing already happened in
      // super.onFrame.
      Log.e(TAG, "convert yuv error: " + e.getMessage());
    }
  }
}
