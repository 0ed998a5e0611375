// Stand-in for the short-video recorder SDK factory com.aliyun.recorder.AliyunRecorderCreator.
package com.aliyun.recorder;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceView;

import com.aliyun.recorder.supply.AliyunIClipManager;
import com.aliyun.recorder.supply.AliyunIRecorder;
import com.aliyun.recorder.supply.OnFaceDetectInfoListener;
import com.aliyun.recorder.supply.RecordCallback;
import com.aliyun.svideo.sdk.external.struct.common.VideoQuality;
import com.aliyun.svideo.sdk.external.struct.effect.EffectImage;
import com.aliyun.svideo.sdk.external.struct.effect.EffectPaster;
import com.aliyun.svideo.sdk.external.struct.recorder.CameraType;
import com.aliyun.svideo.sdk.external.struct.recorder.FlashType;
import com.aliyun.svideo.sdk.external.struct.recorder.MediaInfo;
import com.qu.preview.callback.OnAudioCallBack;
import com.qu.preview.callback.OnFrameCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Makes recorders. The recorder here has no capture engine: it keeps every setting it is given,
 * and preview and recording report failure through the callbacks, so nothing is ever recorded.
 */
public class AliyunRecorderCreator {

    /** The capture engine is missing. */
    private static final int ERROR_NO_ENGINE = -1;
    /** A paster directory that does not exist. */
    private static final int ERROR_PASTER_PATH = -2;

    public static AliyunIRecorder getRecorderInstance(Context context) {
        return new PlainRecorder(context);
    }

    private static class PlainClipManager implements AliyunIClipManager {
        private final List<Integer> parts = new ArrayList<>();
        private int minDuration;
        private int maxDuration;

        @Override
        public void setMinDuration(int minDuration) {
            this.minDuration = minDuration;
        }

        @Override
        public void setMaxDuration(int maxDuration) {
            this.maxDuration = maxDuration;
        }

        @Override
        public int getDuration() {
            int sum = 0;
            for (int part : parts) {
                sum += part;
            }
            return sum;
        }

        @Override
        public void deleteAllPart() {
            parts.clear();
        }
    }

    private static class PlainRecorder implements AliyunIRecorder {
        private final Context context;
        private final PlainClipManager clipManager = new PlainClipManager();
        private final List<EffectPaster> pasters = new ArrayList<>();
        private final List<EffectImage> images = new ArrayList<>();
        private SurfaceView surfaceView;
        private MediaInfo mediaInfo;
        private VideoQuality quality;
        private int gop;
        private String outputPath;
        private CameraType cameraType = CameraType.BACK;
        private FlashType flashType = FlashType.OFF;
        private float focusX;
        private float focusY;
        private float zoom;
        private int rotation;
        private boolean beautyOn;
        private int beautyLevel;
        private boolean faceTrack;
        private int maxFaceCount;
        private String faceModelPath;
        private RecordCallback recordCallback;
        private OnFrameCallBack frameCallback;
        private OnAudioCallBack audioCallback;
        private OnFaceDetectInfoListener faceDetectInfoListener;

        PlainRecorder(Context context) {
            this.context = context;
        }

        @Override
        public void setDisplayView(SurfaceView surfaceView) {
            this.surfaceView = surfaceView;
        }

        @Override
        public AliyunIClipManager getClipManager() {
            return clipManager;
        }

        @Override
        public void setMediaInfo(MediaInfo mediaInfo) {
            this.mediaInfo = mediaInfo;
        }

        @Override
        public void setVideoQuality(VideoQuality quality) {
            this.quality = quality;
        }

        @Override
        public void setGop(int gop) {
            this.gop = gop;
        }

        @Override
        public void setOutputPath(String outputPath) {
            this.outputPath = outputPath;
        }

        @Override
        public int getCameraCount() {
            return Camera.getNumberOfCameras();
        }

        @Override
        public void setCamera(CameraType cameraType) {
            this.cameraType = cameraType;
        }

        @Override
        public int switchCamera() {
            cameraType = cameraType == CameraType.FRONT ? CameraType.BACK : CameraType.FRONT;
            return cameraType.getType();
        }

        @Override
        public void setLight(FlashType flashType) {
            this.flashType = flashType;
        }

        @Override
        public void setFocus(float x, float y) {
            focusX = x;
            focusY = y;
        }

        @Override
        public void setZoom(float zoom) {
            this.zoom = zoom;
        }

        @Override
        public void setRotation(int rotation) {
            this.rotation = rotation;
        }

        @Override
        public void setBeautyStatus(boolean on) {
            beautyOn = on;
        }

        @Override
        public void setBeautyLevel(int level) {
            beautyLevel = level;
        }

        @Override
        public void needFaceTrackInternal(boolean need) {
            faceTrack = need;
        }

        @Override
        public void setFaceTrackInternalMaxFaceCount(int maxFaceCount) {
            this.maxFaceCount = maxFaceCount;
        }

        @Override
        public void setFaceTrackInternalModelPath(String modelPath) {
            faceModelPath = modelPath;
        }

        @Override
        public int addPaster(EffectPaster paster) {
            if (paster == null || paster.getPath() == null || !new File(paster.getPath()).isDirectory()) {
                return ERROR_PASTER_PATH;
            }
            pasters.add(paster);
            return 0;
        }

        @Override
        public void removePaster(EffectPaster paster) {
            pasters.remove(paster);
        }

        @Override
        public void addImage(EffectImage image) {
            images.add(image);
        }

        @Override
        public void removeImage(EffectImage image) {
            images.remove(image);
        }

        @Override
        public void setEffectView(float x, float y, float width, float height, EffectImage image) {
            // Placement is only used when drawing frames, which this recorder never does.
        }

        @Override
        public void setRecordCallBack(RecordCallback callback) {
            recordCallback = callback;
        }

        @Override
        public void setOnFrameCallback(OnFrameCallBack callback) {
            frameCallback = callback;
        }

        @Override
        public void setOnAudioCallback(OnAudioCallBack callback) {
            audioCallback = callback;
        }

        @Override
        public void setOnFaceDetectInfoListener(OnFaceDetectInfoListener listener) {
            faceDetectInfoListener = listener;
        }

        @Override
        public void startPreview() {
            // No camera can be opened without the capture engine.
            if (frameCallback != null) {
                frameCallback.openFailed();
            }
            fail();
        }

        @Override
        public void stopPreview() {
        }

        @Override
        public void startRecording() {
            fail();
        }

        @Override
        public void stopRecording() {
        }

        @Override
        public void finishRecording() {
            fail();
        }

        @Override
        public void destroy() {
            recordCallback = null;
            frameCallback = null;
            audioCallback = null;
            faceDetectInfoListener = null;
            pasters.clear();
            images.clear();
            clipManager.deleteAllPart();
        }

        private void fail() {
            if (recordCallback != null) {
                recordCallback.onError(ERROR_NO_ENGINE);
            }
        }
    }
}
