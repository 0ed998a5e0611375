package com.evrirex.parentsmeeting.modules.creative.videodetail.weidget;

/**
 * Vertical slides on the player of a vertical video: onStart when a slide begins, onChange with
 * the slide percent (true when the slide is consumed here) and onScorll with the distance moved.
 */
public interface VerticalTouchInter {
    void onStart();

    boolean onChange(float percent);

    boolean onScorll(float y);
}
