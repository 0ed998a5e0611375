/*
 * One no-argument callback, onTimeOver, for implementers to run when invoked.
 */
package com.evrirex.parentsmeeting.modules.liverecord.plugin.cocosinteraction.interfaces;

public interface OnTimeOverListener {
    void onTimeOver();
}
