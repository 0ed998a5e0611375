/*
 * Contract for the video side of a recorder: it is prepared from a RecordConfig, drives a camera
 * preview onto a SurfaceTexture, takes hardware video filters, returns screenshots to a
 * ScreenShotListener, and records into a MediaMuxerWrapper between startRecording and
 * stopRecording.
 */
package com.garrora.publish.monkeybook.web.record.core.video;

import android.graphics.Point;
import android.graphics.SurfaceTexture;

import com.garrora.publish.monkeybook.web.record.core.listener.IVideoChange;
import com.garrora.publish.monkeybook.web.record.core.listener.ScreenShotListener;
import com.garrora.publish.monkeybook.web.record.encorder.MediaMuxerWrapper;
import com.garrora.publish.monkeybook.web.record.filter.hardvideofilter.BaseHardVideoFilter;
import com.garrora.publish.monkeybook.web.record.model.MediaResizeConfig;
import com.garrora.publish.monkeybook.web.record.model.RecordConfig;

public interface IVideoCore {

  public static final int OVERWATCH_TEXTURE_ID = 10;

  boolean prepare(RecordConfig recordConfig);

  void updatePreview(int w, int h);

  void setCurrentCamera(int cameraId);

  void startPreview(SurfaceTexture surfaceTexture, int visualWidth, int visualHeight);

  void stopPreview(boolean release);

  boolean destroy();

  void updateCamTexture(SurfaceTexture surfaceTexture);

  void takeScreenShot(ScreenShotListener listener);

  void setVideoChangeListener(IVideoChange listener);

  /**
   * The wrapper passed here only starts writing once its start() has been called as many times as
   * setTrackCount asked, so an audio encoder sharing it must also call start.
   */
  boolean startRecording(MediaMuxerWrapper muxerWrapper);

  boolean stopRecording();

  void setOffRecordSize(Point offRecordSize);

  void setOffRecordFilter(BaseHardVideoFilter offRecordFilter);

  void onFrameAvailable();

  boolean isHasOffRecordFilter();

  void setMediaResizeConfig(MediaResizeConfig mediaResizeConfig);

  void setVideoFilter(BaseHardVideoFilter baseHardVideoFilter);
}
