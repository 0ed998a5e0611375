package com.evrirex.parentsmeeting.modules.homeworkpapertest.activity.cropper;

/**
 * The homework capture screen's name for the browser crop frame's listener: receives the cropped
 * bitmap (null when the frame is empty) when cropping finishes.
 */
public interface CropListener extends com.evrirex.parentsmeeting.module.browser.crop.CropListener {
}
