package com.evrirex.parentsmeeting.modules.livevideo.widget;

/**
 * Told when a volume asked of the live player has been set on it.
 */
public interface SetVolumeListener {
    void onSuccess(boolean success);
}
