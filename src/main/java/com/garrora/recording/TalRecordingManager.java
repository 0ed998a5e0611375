/*
 * Process-wide entry point for camera and recording features. It holds one camera display created
 * by requestCamera and, lazily, one camera data manager built over that display. The listener
 * methods, the picture, rotation and flip calls, and createSharedVideoRecorder all act on
 * whichever display is current. When no camera has been requested they do nothing, return defaults
 * or throw. Audio recorders are simply constructed here, because sharing the microphone is handled
 * by the audio manager singleton.
 */
package com.garrora.recording;

import android.content.Context;

import com.garrora.recording.audio.IXesAudioRecorderListener;
import com.garrora.recording.audio.SharedAudioRecorder;
import com.garrora.recording.camera.CameraRequest;
import com.garrora.recording.camera.ITakePictureCallback;
import com.garrora.recording.camera.TalCameraDataManager;
import com.garrora.recording.data.IRGBDataListener;
import com.garrora.recording.data.ITextureDataListener;
import com.garrora.recording.data.IYUVDataListener;
import com.garrora.recording.display.TalCameraDisplay;
import com.garrora.recording.video.SharedVideoRecorder;

public class TalRecordingManager implements SharedVideoRecorder.CameraDataListener {

    /**
     * Double-checked locking singleton; the field is volatile so a thread that sees a non-null
     * reference also sees the fully constructed object.
     */
    private static volatile TalRecordingManager sInstance = null;
    /**
     * Holds the context from the first getInstance call; contexts passed on later calls are
     * ignored.
     */
    private Context mContext = null;

    private TalCameraDisplay mCameraInput = null;
    private TalCameraDataManager mCameraDataManager = null;

    private TalRecordingManager(Context appContext) {
        mContext = appContext;
    }

    public static TalRecordingManager getInstance(Context appContext) {
        if (sInstance == null) {
            synchronized (TalRecordingManager.class) {
                if (sInstance == null) {
                    sInstance = new TalRecordingManager(appContext);
                }
            }
        }
        return sInstance;
    }

    public SharedAudioRecorder createSharedAudioRecorder(IXesAudioRecorderListener listener) {
        return new SharedAudioRecorder(listener);
    }

    public SharedVideoRecorder createSharedVideoRecorder(SharedVideoRecorder.IOnVideoRecorderCompleteListener listener) {
        if (mCameraInput == null) {
            throw new IllegalStateException("camera view is not active ~~");
        }
        // The preview size is read from the current display when the recorder is created. Passing
        // this gives the video recorder the texture listener methods below, which go through the
        // same data manager as every other listener.
        return new SharedVideoRecorder(mContext, mCameraInput.getPreviewWidth(), mCameraInput.getPreviewHeight(), listener, this);
    }

    public synchronized void addCameraDataListener(IRGBDataListener listener) {
        if (mCameraInput == null) {
            throw new IllegalStateException("Camera is not active!!!");
        }
        // The data manager is created on the first listener added after a camera request. It is
        // then reused for every later listener, of any kind, until requestCamera discards it.
        if (mCameraDataManager == null) {
            mCameraDataManager = new TalCameraDataManager(mContext, mCameraInput);
        }
        mCameraDataManager.addDataListener(listener);
    }

    public synchronized void removeCameraDataListener(IRGBDataListener listener) {
        // If no listener was added since the last camera request, there is no manager and nothing
        // to remove.
        if (mCameraDataManager != null) {
            mCameraDataManager.removeDataListener(listener);
        }
    }

    public synchronized void addCameraDataListener(IYUVDataListener listener) {
        if (mCameraInput == null) {
            throw new IllegalStateException("Camera is not active!!!");
        }
        if (mCameraDataManager == null) {
            mCameraDataManager = new TalCameraDataManager(mContext, mCameraInput);
        }
        mCameraDataManager.addDataListener(listener);
    }

    public synchronized void removeCameraDataListener(IYUVDataListener listener) {
        if (mCameraDataManager != null) {
            mCameraDataManager.removeDataListener(listener);
        }
    }

    /**
     * Follows the same lazy path as the RGB and YUV overloads; this pair implements the video
     * recorder's camera data callback.
     */
    @Override
    public synchronized void addCameraDataListener(ITextureDataListener listener) {
        if (mCameraInput == null) {
            throw new IllegalStateException("Camera is not active!!!");
        }
        if (mCameraDataManager == null) {
            mCameraDataManager = new TalCameraDataManager(mContext, mCameraInput);
        }
        mCameraDataManager.addDataListener(listener);
    }

    @Override
    public synchronized void removeCameraDataListener(ITextureDataListener listener) {
        if (mCameraDataManager != null) {
            mCameraDataManager.removeDataListener(listener);
        }
    }

    public boolean isCameraActive() {
        return mCameraInput != null;
    }

    /**
     * If no camera was requested, the callback is never invoked.
     */
    public void takePicture(ITakePictureCallback listener) {
        if (mCameraInput != null) {
            mCameraInput.takePicture(listener);
        }
    }

    /**
     * Returns false only when requestCamera has never been called; otherwise it resumes the
     * display and returns true.
     */
    public boolean openCamera() {
        if (mCameraInput != null) {
            mCameraInput.onResume();
            return true;
        }
        return false;
    }

    public void closeCamera() {
        if (mCameraInput != null) {
            mCameraInput.onPause();
        }
    }

    /**
     * Each call replaces the display and drops the data manager, so listeners added earlier are
     * not moved onto the new display. The next add call builds a fresh manager. The method always
     * returns true.
     */
    public synchronized boolean requestCamera(CameraRequest request) {
        mCameraInput = new TalCameraDisplay(mContext, request);
        mCameraDataManager = null;
        return true;
    }

    public void switchCamera() {
        if (mCameraInput != null) {
            mCameraInput.switchCamera();
        }
    }

    public int cameraRotate() {
        if (mCameraInput != null) {
            return mCameraInput.cameraRotate();
        }
        // Reports a rotation of 0 when no camera has been requested.
        return 0;
    }

    public void setCameraRotate(int orientation) {
        if (mCameraInput != null) {
            mCameraInput.setCameraRotate(orientation);
        }
    }

    public boolean isFlipHorizontal() {
        // Reads the field once into a local so that the null check and the call use the same
        // display, even if requestCamera replaces it in between.
        TalCameraDisplay cameraInput = mCameraInput;
        return cameraInput != null && cameraInput.isFlipHorizontal();
    }

    public boolean isFlipVertical() {
        TalCameraDisplay cameraInput = mCameraInput;
        return cameraInput != null && cameraInput.isFlipVertical();
    }


}
