/*
 * A SurfaceViewRenderer that holds a uid and an IXESMediaVideoProcess listener set by the wrapping
 * view, while each frame is drawn by the base renderer.
 */
package cc.dot.rtc;

import android.content.Context;

import cc.dot.rtc.inteface.IXESMediaVideoProcess;

import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoFrame;

public class XRTCRenderView extends SurfaceViewRenderer {
  private byte[] bytesArray;
  private int width;
  private int height;

  private long uid;

  private IXESMediaVideoProcess ixesMediaVideoProcess;
  public XRTCRenderView(Context context) {
    super(context);
  }

  public void setUid(long uid){
    this.uid = uid;
  }

  public void setVideoListener(IXESMediaVideoProcess listener){
    ixesMediaVideoProcess = listener;
  }

  /**
   * Frames pass straight to the base renderer; no copy or callback happens here.
   */
  @Override public void onFrame(VideoFrame videoFrame) {
    super.onFrame(videoFrame);
  }
}
