package com.solnorel.fastplayerui.ui;

/**
 * Told when the user presses the play or the pause button of a player's controller.
 */
public interface VideClickCallback {

    void onPlayerBtnClick();

    void onPauseBtnClick();
}
