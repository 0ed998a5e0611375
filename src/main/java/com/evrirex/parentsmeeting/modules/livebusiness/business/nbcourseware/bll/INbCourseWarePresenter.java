package com.evrirex.parentsmeeting.modules.livebusiness.business.nbcourseware.bll;

import com.evrirex.common.http.HttpCallBack;
import com.evrirex.parentsmeeting.modules.livevideo.core.LivePagerBack;

/**
 * What an experiment page asks of the room's experiment part; the back key of a page comes in
 * as {@link LivePagerBack#onBack}.
 */
public interface INbCourseWarePresenter extends LivePagerBack {
    /** Takes the current experiment page away. */
    void colseExperitment();

    /** Sends the page's result (isForce 1 when the teacher ended the experiment). */
    void submitResult(String content, int isForce, long answerTimeDuration, HttpCallBack httpCallBack);

    /** The current experiment's address and state (cached answer, or asked of the server). */
    void getTestInfo(HttpCallBack httpCallBack);
}
