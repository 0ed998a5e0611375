package com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.teachinteraction.pager;

/**
 * Told when a 3v3 interaction result page closes.
 */
public interface ResultOnCloseListener {
    /** The single-mode result page closed; type is the submit status it was opened with. */
    void OnCloseListener(int type);

    /** The multi-mode (group) result page closed. */
    void OnCloseListener();
}
