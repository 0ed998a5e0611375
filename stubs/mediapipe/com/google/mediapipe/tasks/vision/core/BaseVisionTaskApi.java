// Stand-in for MediaPipe Tasks Vision (modified build; com.google.mediapipe:tasks-vision is not on Maven Central) class
// com.google.mediapipe.tasks.vision.core.BaseVisionTaskApi. The vision engine is native: loadLibrary tells whether its
// library "mediapipe_tasks_vision_jni" could be loaded; without it (as here) it is false and no task runs.
package com.google.mediapipe.tasks.vision.core;

public class BaseVisionTaskApi {

    public static boolean loadLibrary;

    static {
        boolean loaded;
        try {
            System.loadLibrary("mediapipe_tasks_vision_jni");
            loaded = true;
        } catch (Throwable e) {
            loaded = false;
        }
        loadLibrary = loaded;
    }
}
