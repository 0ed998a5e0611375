// Stand-in for MediaPipe Tasks Vision (com.google.mediapipe:tasks-vision, not on Maven Central) enum
// com.google.mediapipe.tasks.vision.core.RunningMode: how a vision task is fed.
package com.google.mediapipe.tasks.vision.core;

public enum RunningMode {
    IMAGE,
    VIDEO,
    LIVE_STREAM
}
