package com.evrirex.parentsmeeting.modules.happyexplore.capture;

import android.app.Activity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;

/**
 * Opens the picture selector's gallery for one item without the camera option; the pick returns
 * to the activity's onActivityResult under PictureConfig.CHOOSE_REQUEST.
 */
public class PictureSelectorUtil {

    public static void openGallery(Activity activity, int mimeType) {
        PictureSelector.create(activity)
                .openGallery(mimeType)
                .isCamera(false)
                .selectionMode(1)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }
}
