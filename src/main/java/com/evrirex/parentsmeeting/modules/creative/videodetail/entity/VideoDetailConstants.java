package com.evrirex.parentsmeeting.modules.creative.videodetail.entity;

/**
 * Constants of the video detail page.
 */
public class VideoDetailConstants {
    /**
     * A click within this many milliseconds of the last accepted one is ignored.
     */
    public static final long MIN_CLICK_DELAY_TIME = 800;
}
