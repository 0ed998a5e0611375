package com.evrirex.parentsmeeting.modules.livevideo.http;

/**
 * Reads the live business's answers.
 */
public class LiveBusinessResponseParser {
    /** Lecture business line (bizId 2), as the live host names it. */
    public static final int BIZ_ID_LECTURE = 2;
    /** Course class business line (bizId 3). */
    public static final int BIZ_ID_CLASS = 3;

    /**
     * The business line of a playback's type: type 2 is a lecture's playback, every other type a
     * course class's.
     */
    public static int getBizIdFromLiveType(int liveType) {
        return liveType == 2 ? BIZ_ID_LECTURE : BIZ_ID_CLASS;
    }
}
