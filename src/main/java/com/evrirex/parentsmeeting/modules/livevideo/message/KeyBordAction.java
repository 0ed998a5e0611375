package com.evrirex.parentsmeeting.modules.livevideo.message;

/** Lets other parts of the live room give back or take away the chat input. */
public interface KeyBordAction {
    void showInput();

    void hideInput();
}
