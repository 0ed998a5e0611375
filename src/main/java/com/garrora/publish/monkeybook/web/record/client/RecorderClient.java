package com.garrora.publish.monkeybook.web.record.client;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.util.Log;

import com.garrora.publish.monkeybook.web.record.core.listener.CameraErrorListen;
import com.garrora.publish.monkeybook.web.record.model.RecordConfig;
import com.garrora.publish.monkeybook.web.record.model.Size;

/**
 * 录像客户端：按 RecordConfig 打开摄像头，把预览画到调用方给的 SurfaceTexture 上，并把摄像头画面录成
 * videoPath 指定的 mp4。录制结束通过 RecordFileListen 回调文件，出错通过 RecordErrorListen /
 * CameraErrorListen 回调，回调都在主线程。
 * <p>
 * The camera and the encoder are the platform's (android.hardware.Camera, MediaRecorder). The
 * picture only is recorded: the sound path of this recorder (AudioClient, with its audio core and
 * filters) is not part of this client.
 */
public class RecorderClient {

    private static final String TAG = "RecorderClient";

    /** Direction-mode flags of RecordConfig: the rotation of the picture (0x10 = 0 degrees ... 0x80 = 270). */
    private static final int FLAG_DIRECTION_ROTATION_90 = 0x20;
    private static final int FLAG_DIRECTION_ROTATION_180 = 0x40;
    private static final int FLAG_DIRECTION_ROTATION_270 = 0x80;

    private final Object lock = new Object();
    private RecordConfig config;
    private String initCameraType;
    private String videoPath;
    private Camera camera;
    private MediaRecorder mediaRecorder;
    private Size videoSize;
    private long recordStartTime;

    private RecordFileListen recordFileListen;
    private RecordErrorListen recordErrorListen;
    private CameraErrorListen cameraErrorListen;

    public void setRecordFileListen(RecordFileListen recordFileListen) {
        this.recordFileListen = recordFileListen;
    }

    public void setRecordErrorListen(RecordErrorListen recordErrorListen) {
        this.recordErrorListen = recordErrorListen;
    }

    public void setCameraErrorListen(CameraErrorListen cameraErrorListen) {
        this.cameraErrorListen = cameraErrorListen;
    }

    /**
     * The type of the "open camera" request (for example "3" for the 1280x720 picture).
     */
    public void setInitCameraType(String initCameraType) {
        this.initCameraType = initCameraType;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    /**
     * Keeps the config; false when there is no context or config, or the device has no camera with
     * the configured index.
     */
    public boolean prepare(Context context, RecordConfig recordConfig) {
        if (context == null || recordConfig == null) {
            return false;
        }
        if (recordConfig.getDefaultCamera() < 0 || recordConfig.getDefaultCamera() >= Camera.getNumberOfCameras()) {
            Log.e(TAG, "no camera " + recordConfig.getDefaultCamera());
            return false;
        }
        this.config = recordConfig;
        return true;
    }

    /**
     * Opens the camera and shows its picture on the surface.
     */
    public void startPreview(SurfaceTexture surface, int width, int height) {
        synchronized (lock) {
            if (config == null || camera != null) {
                return;
            }
            try {
                camera = Camera.open(config.getDefaultCamera());
                Camera.Parameters parameters = camera.getParameters();
                Size target = config.getTargetVideoSize();
                if (target != null) {
                    parameters.setPreviewSize(target.getWidth(), target.getHeight());
                    try {
                        camera.setParameters(parameters);
                    } catch (RuntimeException e) {
                        // The size is not one the camera offers: its own preview size stays.
                        Log.e(TAG, "preview size " + target, e);
                    }
                }
                Camera.Size previewSize = camera.getParameters().getPreviewSize();
                videoSize = new Size(previewSize.width, previewSize.height);
                camera.setDisplayOrientation(rotationOf(directionMode()));
                camera.setPreviewTexture(surface);
                camera.startPreview();
            } catch (Exception e) {
                Log.e(TAG, "startPreview", e);
                releaseCamera();
                notifyCameraError();
            }
        }
    }

    /**
     * Stops the picture (and a running recording); releaseCamera also gives the camera back.
     */
    public void stopPreview(boolean releaseCamera) {
        synchronized (lock) {
            stopRecording();
            if (camera == null) {
                return;
            }
            try {
                camera.stopPreview();
            } catch (RuntimeException e) {
                Log.e(TAG, "stopPreview", e);
            }
            if (releaseCamera) {
                releaseCamera();
            }
        }
    }

    /**
     * Records the camera picture into videoPath; false when there is no preview or no path.
     */
    public boolean startRecording() {
        synchronized (lock) {
            if (camera == null || videoPath == null || mediaRecorder != null) {
                return false;
            }
            MediaRecorder recorder = null;
            try {
                camera.unlock();
                recorder = new MediaRecorder();
                recorder.setCamera(camera);
                recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
                recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
                if (config.getBitRate() > 0) {
                    recorder.setVideoEncodingBitRate(config.getBitRate());
                }
                if (config.getVideoFPS() > 0) {
                    recorder.setVideoFrameRate(config.getVideoFPS());
                }
                if (videoSize != null) {
                    recorder.setVideoSize(videoSize.getWidth(), videoSize.getHeight());
                }
                recorder.setOrientationHint(rotationOf(directionMode()));
                recorder.setOutputFile(videoPath);
                recorder.prepare();
                recorder.start();
                mediaRecorder = recorder;
                recordStartTime = SystemClock.elapsedRealtime();
                return true;
            } catch (Exception e) {
                Log.e(TAG, "startRecording", e);
                if (recorder != null) {
                    recorder.release();
                }
                lockCamera();
                notifyRecordError("startRecording: " + e.getMessage());
                return false;
            }
        }
    }

    /**
     * Ends a running recording and hands the file to RecordFileListen; does nothing when not
     * recording.
     */
    public void stopRecording() {
        synchronized (lock) {
            MediaRecorder recorder = mediaRecorder;
            if (recorder == null) {
                return;
            }
            mediaRecorder = null;
            long duration = SystemClock.elapsedRealtime() - recordStartTime;
            boolean saved;
            try {
                recorder.stop();
                saved = true;
            } catch (RuntimeException e) {
                // stop() fails when no frame was written; the file is then unusable.
                Log.e(TAG, "stopRecording", e);
                saved = false;
            } finally {
                recorder.release();
                lockCamera();
            }
            if (saved) {
                final String path = videoPath;
                final int width = videoSize == null ? 0 : videoSize.getWidth();
                final RecordFileListen listen = recordFileListen;
                if (listen != null) {
                    CallbackDelivery.i().post(() -> listen.onRecordFile(path, width, duration, RecordStateType.STOP));
                }
            } else {
                notifyRecordError("stopRecording: no video data");
            }
        }
    }

    /**
     * Stops everything, gives the camera back and drops the listeners.
     */
    public void destroy() {
        synchronized (lock) {
            stopPreview(true);
            recordFileListen = null;
            recordErrorListen = null;
            cameraErrorListen = null;
            config = null;
        }
    }

    private int directionMode() {
        return config.getDefaultCamera() == Camera.CameraInfo.CAMERA_FACING_FRONT
                ? config.getFrontCameraDirectionMode() : config.getBackCameraDirectionMode();
    }

    private static int rotationOf(int directionMode) {
        if ((directionMode & FLAG_DIRECTION_ROTATION_90) != 0) {
            return 90;
        }
        if ((directionMode & FLAG_DIRECTION_ROTATION_180) != 0) {
            return 180;
        }
        if ((directionMode & FLAG_DIRECTION_ROTATION_270) != 0) {
            return 270;
        }
        return 0;
    }

    private void lockCamera() {
        if (camera != null) {
            try {
                camera.lock();
            } catch (RuntimeException e) {
                Log.e(TAG, "lock", e);
            }
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    private void notifyRecordError(String error) {
        final RecordErrorListen listen = recordErrorListen;
        if (listen != null) {
            CallbackDelivery.i().post(() -> listen.onError(error));
        }
    }

    private void notifyCameraError() {
        final CameraErrorListen listen = cameraErrorListen;
        if (listen != null) {
            CallbackDelivery.i().post(listen::onCameraError);
        }
    }
}
