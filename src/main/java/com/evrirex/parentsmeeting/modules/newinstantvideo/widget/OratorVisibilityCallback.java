package com.evrirex.parentsmeeting.modules.newinstantvideo.widget;

/**
 * Told when an orator dialog (OratorBuryBaseDialog) is shown and when it is cancelled.
 */
public interface OratorVisibilityCallback {

    void onShow();

    void onHide();
}
