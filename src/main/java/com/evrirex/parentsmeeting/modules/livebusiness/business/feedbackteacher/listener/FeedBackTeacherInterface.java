package com.evrirex.parentsmeeting.modules.livebusiness.business.feedbackteacher.listener;

/**
 * What the playback's course evaluation pages ask of their driver.
 */
public interface FeedBackTeacherInterface {
    /** Whether the driver removed the page itself. */
    boolean removeView();

    /** The student leaves the evaluation: the playback ends. */
    void onClose();

    /** Shows the evaluation page; false when there is none to show. */
    boolean showPager();
}
