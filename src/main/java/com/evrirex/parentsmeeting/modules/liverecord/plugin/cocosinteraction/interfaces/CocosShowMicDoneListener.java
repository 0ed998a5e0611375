/*
 * Callback with one no-argument method, showMicDone, for implementers.
 */
package com.evrirex.parentsmeeting.modules.liverecord.plugin.cocosinteraction.interfaces;

public interface CocosShowMicDoneListener {

    void showMicDone();

}
