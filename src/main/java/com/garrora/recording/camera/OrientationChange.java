package com.garrora.recording.camera;

/**
 * Told when the device turns to another orientation band (the requested screen orientation,
 * an ActivityInfo.SCREEN_ORIENTATION_* value, changes).
 */
public interface OrientationChange {
    void onChange(int currentOrientation);
}
