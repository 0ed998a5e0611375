package com.evrirex.parentsmeeting.modules.livebusiness.framework.mediacontroller;

/**
 * Told when the bottom control bar shows or hides.
 */
public interface OnControlBottomListener {
    void onShow(boolean show);
}
