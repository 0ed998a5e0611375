package com.evrirex.parentsmeeting.modules.chinesepaterner.library;

/**
 * Callback after playing sound
 */
public interface SoundPlayListener {

    void onSoundFinish();

}
