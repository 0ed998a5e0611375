package com.evrirex.parentsmeeting.modules.livebusiness.plugin.player.interfaces;

/**
 * Click on a player's retry / replay button.
 */
public interface PlayerRetryClickListener {
    void onclick();
}
