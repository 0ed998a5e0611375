// Stand-in for MediaPipe Tasks Vision (com.google.mediapipe:tasks-vision, not on Maven Central) class
// com.google.mediapipe.tasks.vision.facelandmarker.FaceLandmarkerResult: the landmarks of each face found.
package com.google.mediapipe.tasks.vision.facelandmarker;

import com.google.mediapipe.tasks.components.containers.NormalizedLandmark;

import java.util.Collections;
import java.util.List;

public class FaceLandmarkerResult {
    private final long timestampMs;
    private final List<List<NormalizedLandmark>> faceLandmarks;

    private FaceLandmarkerResult(long timestampMs, List<List<NormalizedLandmark>> faceLandmarks) {
        this.timestampMs = timestampMs;
        this.faceLandmarks = faceLandmarks == null ? Collections.<List<NormalizedLandmark>>emptyList() : faceLandmarks;
    }

    public static FaceLandmarkerResult create(List<List<NormalizedLandmark>> faceLandmarks, long timestampMs) {
        return new FaceLandmarkerResult(timestampMs, faceLandmarks);
    }

    public long timestampMs() {
        return timestampMs;
    }

    public List<List<NormalizedLandmark>> faceLandmarks() {
        return faceLandmarks;
    }
}
