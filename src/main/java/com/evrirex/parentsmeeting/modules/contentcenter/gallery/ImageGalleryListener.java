package com.evrirex.parentsmeeting.modules.contentcenter.gallery;

/**
 * Callback of ImageGalleryAdapter: a tap on a page asks the gallery to close.
 */
public interface ImageGalleryListener {
    void onFinishClick();
}
