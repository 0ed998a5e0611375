package com.evrirex.parentsmeeting.share.business.home;

import android.view.View;

/**
 * Tips laid over the home screen, and the live-notice clock on the study tab's bottom item.
 */
public interface HomeTip {
    void showTip(View view);

    /** Shows the view and removes it again after dismiss milliseconds. */
    void showTip(View view, long dismiss);

    void hideTip(View view);

    void showLiveNoticeClock(boolean isShow);
}
