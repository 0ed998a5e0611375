package com.evrirex.parentsmeeting.modules.quickhandwriting.widget.handwrite;

/**
 * Settings of the handwriting board of the quick arithmetic practice.
 */
public class MathConfig {
    /** Folder, under the SD card path, where the board writes the images of what was written. */
    public static final String IMAGE_PATH = "/parentsmeeting/quickhandwriting/images/";
}
