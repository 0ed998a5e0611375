// Stand-in for MediaPipe Tasks (com.google.mediapipe:tasks-core, not on Maven Central) class
// com.google.mediapipe.tasks.components.containers.NormalizedLandmark: one landmark point, x and y in 0..1 of the image.
package com.google.mediapipe.tasks.components.containers;

public class NormalizedLandmark {
    private final float x;
    private final float y;
    private final float z;

    private NormalizedLandmark(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public static NormalizedLandmark create(float x, float y, float z) {
        return new NormalizedLandmark(x, y, z);
    }

    public float x() {
        return x;
    }

    public float y() {
        return y;
    }

    public float z() {
        return z;
    }

    @Override
    public String toString() {
        return "<Normalized Landmark (x=" + x + " y=" + y + " z=" + z + ")>";
    }
}
