// Stand-in for the short-video recorder SDK interface com.aliyun.recorder.supply.AliyunIRecorder.
package com.aliyun.recorder.supply;

import android.view.SurfaceView;

import com.aliyun.svideo.sdk.external.struct.common.VideoQuality;
import com.aliyun.svideo.sdk.external.struct.effect.EffectImage;
import com.aliyun.svideo.sdk.external.struct.effect.EffectPaster;
import com.aliyun.svideo.sdk.external.struct.recorder.CameraType;
import com.aliyun.svideo.sdk.external.struct.recorder.FlashType;
import com.aliyun.svideo.sdk.external.struct.recorder.MediaInfo;
import com.qu.preview.callback.OnAudioCallBack;
import com.qu.preview.callback.OnFrameCallBack;

/** A camera recorder: preview on a surface, clips recorded into one output file. */
public interface AliyunIRecorder {

    void setDisplayView(SurfaceView surfaceView);

    AliyunIClipManager getClipManager();

    void setMediaInfo(MediaInfo mediaInfo);

    void setVideoQuality(VideoQuality quality);

    void setGop(int gop);

    void setOutputPath(String outputPath);

    int getCameraCount();

    void setCamera(CameraType cameraType);

    /** Changes between front and back camera; returns the type of the camera now in use. */
    int switchCamera();

    void setLight(FlashType flashType);

    /** x and y are 0..1 of the preview. */
    void setFocus(float x, float y);

    /** 0..1. */
    void setZoom(float zoom);

    void setRotation(int rotation);

    void setBeautyStatus(boolean on);

    void setBeautyLevel(int level);

    void needFaceTrackInternal(boolean need);

    void setFaceTrackInternalMaxFaceCount(int maxFaceCount);

    void setFaceTrackInternalModelPath(String modelPath);

    /** Returns 0 when the paster was added, an error code otherwise. */
    int addPaster(EffectPaster paster);

    void removePaster(EffectPaster paster);

    void addImage(EffectImage image);

    void removeImage(EffectImage image);

    /** Places an image: centre x, centre y, width and height, all 0..1 of the frame. */
    void setEffectView(float x, float y, float width, float height, EffectImage image);

    void setRecordCallBack(RecordCallback callback);

    void setOnFrameCallback(OnFrameCallBack callback);

    void setOnAudioCallback(OnAudioCallBack callback);

    void setOnFaceDetectInfoListener(OnFaceDetectInfoListener listener);

    void startPreview();

    void stopPreview();

    void startRecording();

    void stopRecording();

    /** Joins the clips into the output file. */
    void finishRecording();

    void destroy();
}
