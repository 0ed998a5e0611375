package com.evrirex.parentsmeeting.modules.feedback.data;

/**
 * The data an option of the feedback page shares with the page (IFeedbackProvide.getReadData);
 * each option is made for one chapter item of it.
 */
public class FeedbackData {

    /**
     * One chapter of the feedback data, the one an option (BaseOption) works on.
     */
    public static class ChapterItem {
    }
}
