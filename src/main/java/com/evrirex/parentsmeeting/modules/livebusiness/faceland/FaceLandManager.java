// Stand-in for the face landmark engine (a wrapper of MediaPipe's FaceLandmarker with its native library and
// face_landmarker.task model, in no file): the native vision library can't be loaded here, so init reports
// failure and no frame is ever analysed, as the mediapipe stand-in (stubs/mediapipe) does.
package com.evrirex.parentsmeeting.modules.livebusiness.faceland;

import android.graphics.Bitmap;

import com.google.mediapipe.tasks.vision.core.BaseVisionTaskApi;
import com.google.mediapipe.tasks.vision.core.RunningMode;
import com.google.mediapipe.tasks.vision.facelandmarker.FaceLandmarkerResult;

public class FaceLandManager {
    public static final int ERROR_ENGINE_UNAVAILABLE = -1;
    private static FaceLandManager instance;

    private FaceLandManager() {
    }

    public static synchronized FaceLandManager getInstance() {
        if (instance == null) {
            instance = new FaceLandManager();
        }
        return instance;
    }

    /** Loads the engine for the mode and face count; the listener hears the outcome. */
    public void init(RunningMode runningMode, int numFaces, Listener listener) {
        if (listener != null) {
            listener.onFail(ERROR_ENGINE_UNAVAILABLE, "face landmark engine unavailable (native library loaded: "
                    + BaseVisionTaskApi.loadLibrary + ")");
        }
    }

    /** The faces found in the picture; null while no engine is loaded. */
    public FaceLandmarkerResult detectFace(Bitmap bitmap) {
        return null;
    }

    public void release() {
    }

    public interface Listener {
        void onSuccess(int type);

        void onFail(int errorCode, String msg);
    }
}
