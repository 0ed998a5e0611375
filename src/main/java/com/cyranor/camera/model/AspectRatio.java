package com.cyranor.camera.model;

/**
 * Width to height ratio of the camera preview.
 */
public enum AspectRatio {
    RATIO_4_3
}
