package com.cyranor.camera.render;

/**
 * How the camera texture is fitted to the display.
 */
public enum ScaleType {
    /** The whole texture is shown, the rest of the display stays empty. */
    CENTER_INSIDE,
    /** The display is filled, the overflowing part of the texture is cut off. */
    CENTER_CROP
}
