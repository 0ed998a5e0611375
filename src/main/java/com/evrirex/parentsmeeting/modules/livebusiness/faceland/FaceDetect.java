package com.evrirex.parentsmeeting.modules.livebusiness.faceland;

import com.google.mediapipe.tasks.components.containers.NormalizedLandmark;

import java.util.List;

/**
 * A user of {@link LiveFace}: says whether it wants the current camera frame, whether that frame
 * is to be saved as a picture, and gets the landmarks of each face found (and the picture's path,
 * empty when none was saved).
 */
public interface FaceDetect {

    boolean showDetect();

    void onResult(List<List<NormalizedLandmark>> faceLandmarks, String savePath);

    boolean isSaveImage();
}
