package com.evrirex.parentsmeeting.modules.liverecord.player.listener;

/**
 * Taps on the view shown when a recorded section ends: play the section again, or go on to the
 * next one.
 */
public interface PlayerReplayContinueListener {
    void onReplay();

    void onContinue();
}
