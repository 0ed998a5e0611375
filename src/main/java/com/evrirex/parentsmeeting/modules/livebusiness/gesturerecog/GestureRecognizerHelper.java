package com.evrirex.parentsmeeting.modules.livebusiness.gesturerecog;

import android.content.Context;

import com.google.mediapipe.tasks.vision.core.BaseVisionTaskApi;
import com.google.mediapipe.tasks.vision.core.RunningMode;
import com.google.mediapipe.tasks.vision.gesturerecognizer.GestureRecognizerResult;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Sets up MediaPipe's gesture recognizer from a task file and feeds it live frames; results and
 * errors go to the listener. The recognizer task itself (tasks-vision GestureRecognizer) is not in
 * the build's MediaPipe stand-in, so setup always ends in onError and the caller falls back.
 */
public class GestureRecognizerHelper {
    public static final float DEFAULT_HAND_DETECTION_CONFIDENCE = 0.5f;
    public static final float DEFAULT_HAND_TRACKING_CONFIDENCE = 0.5f;
    public static final float DEFAULT_HAND_PRESENCE_CONFIDENCE = 0.5f;
    public static final int OTHER_ERROR = 0;
    public static final int GPU_ERROR = 1;

    private final RunningMode runningMode;
    private final String modelPath;
    private final GestureRecognizerListener listener;

    public GestureRecognizerHelper(Context context, RunningMode runningMode, float minHandDetectionConfidence,
                                   float minHandTrackingConfidence, float minHandPresenceConfidence,
                                   int currentDelegate, String modelPath, GestureRecognizerListener listener) {
        this.runningMode = runningMode;
        this.modelPath = modelPath;
        this.listener = listener;
        setupGestureRecognizer(currentDelegate);
    }

    private void setupGestureRecognizer(int currentDelegate) {
        if (runningMode == RunningMode.LIVE_STREAM && listener == null) {
            throw new IllegalStateException("gestureRecognizerListener must be set when runningMode is LIVE_STREAM.");
        }
        String error;
        if (modelPath == null || !new File(modelPath).isFile()) {
            error = "Gesture recognizer model not found: " + modelPath;
        } else if (!BaseVisionTaskApi.loadLibrary) {
            error = "Gesture recognizer failed to initialize. See error logs for details";
        } else {
            error = "Gesture recognizer task not available in this build";
        }
        if (listener != null) {
            listener.onError(error, currentDelegate == GPU_ERROR ? GPU_ERROR : OTHER_ERROR);
        }
    }

    public void recognizeLiveStream(ByteBuffer frame, int width, int height, int format, int rotation) {
        if (runningMode != RunningMode.LIVE_STREAM) {
            throw new IllegalArgumentException("Attempting to call recognizeLiveStream while not using RunningMode.LIVE_STREAM");
        }
        // No recognizer task was created (see setup), so there is nothing to feed the frame to.
    }

    public void clearGestureRecognizer() {
        // Nothing to close: setup never creates a recognizer task in this build.
    }

    public static class ResultBundle {
        public final List<GestureRecognizerResult> results;
        public final long inferenceTime;
        public final int inputImageHeight;
        public final int inputImageWidth;

        public ResultBundle(List<GestureRecognizerResult> results, long inferenceTime, int inputImageHeight, int inputImageWidth) {
            this.results = results;
            this.inferenceTime = inferenceTime;
            this.inputImageHeight = inputImageHeight;
            this.inputImageWidth = inputImageWidth;
        }
    }

    public interface GestureRecognizerListener {
        void onError(String error, int errorCode);

        void onSuccess(int type);

        void onResults(ResultBundle resultBundle);
    }
}
