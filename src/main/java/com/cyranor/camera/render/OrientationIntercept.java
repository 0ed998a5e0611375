package com.cyranor.camera.render;

/**
 * Lets the app correct the orientations the camera renderer works with, for devices that report
 * them wrongly: each method gets the value the renderer found and returns the one to use.
 */
public interface OrientationIntercept {

    /** The device orientation in degrees from the orientation sensor. */
    int onOrientationChanged(int orientation);

    /** The display rotation in degrees used to rotate the camera image. */
    int onRotation(int rotation);
}
