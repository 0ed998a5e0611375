package com.evrirex.parentsmeeting.modules.livevideo.question.page;

import android.content.Context;

import com.evrirex.parentsmeeting.modules.livevideo.page.LiveBasePager;

/**
 * Base of the live speech test pages (role play): a live pager that knows when it was made and
 * answers the room's question hooks.
 */
public abstract class BaseSpeechAssessmentPager extends LiveBasePager {
    /** When this page was made; sent with each evaluation. */
    protected long creattime = System.currentTimeMillis();

    public BaseSpeechAssessmentPager(Context context) {
        super(context);
    }

    /** The id of the test shown. */
    public abstract String getId();

    /** Whether the test is of the new courseware kind. */
    public abstract boolean isNewArt();

    /** Submits every answer (the teacher closed the test). */
    public abstract void examSubmitAll();

    /** Submits from the page's script. */
    public abstract void jsExamSubmit();

    /** Stops any playing audio. */
    public abstract void stopPlayer();
}
