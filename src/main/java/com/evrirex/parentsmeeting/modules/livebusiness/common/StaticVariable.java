package com.evrirex.parentsmeeting.modules.livebusiness.common;

/**
 * State shared by the live business pages: whether the playback media controller is showing
 * (set by LiveBackMediaCtrBottom, read by the question pages).
 */
public class StaticVariable {
    public static boolean BACK_MEDIA_CTR_SHOW = false;
}
