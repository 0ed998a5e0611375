package com.evrirex.parentsmeeting.modules.groupclass.business.rollcall.listener;

/**
 * Told by the roll-call pager when an animation has finished (or failed).
 */
public interface RollCallBack {
    void onComplete();
}
