// Stand-in for MediaPipe Tasks Vision (com.google.mediapipe:tasks-vision, not on Maven Central) class
// com.google.mediapipe.tasks.vision.gesturerecognizer.GestureRecognizerResult: the gestures found per hand,
// best first, and the hand landmarks.
package com.google.mediapipe.tasks.vision.gesturerecognizer;

import com.google.mediapipe.tasks.components.containers.Category;
import com.google.mediapipe.tasks.components.containers.NormalizedLandmark;

import java.util.Collections;
import java.util.List;

public class GestureRecognizerResult {
    private final long timestampMs;
    private final List<List<NormalizedLandmark>> landmarks;
    private final List<List<Category>> gestures;

    private GestureRecognizerResult(long timestampMs, List<List<NormalizedLandmark>> landmarks,
            List<List<Category>> gestures) {
        this.timestampMs = timestampMs;
        this.landmarks = landmarks == null ? Collections.<List<NormalizedLandmark>>emptyList() : landmarks;
        this.gestures = gestures == null ? Collections.<List<Category>>emptyList() : gestures;
    }

    public static GestureRecognizerResult create(List<List<NormalizedLandmark>> landmarks,
            List<List<Category>> gestures, long timestampMs) {
        return new GestureRecognizerResult(timestampMs, landmarks, gestures);
    }

    public long timestampMs() {
        return timestampMs;
    }

    public List<List<NormalizedLandmark>> landmarks() {
        return landmarks;
    }

    public List<List<Category>> gestures() {
        return gestures;
    }
}
