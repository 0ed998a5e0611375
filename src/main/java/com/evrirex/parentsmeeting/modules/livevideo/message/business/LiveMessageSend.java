package com.evrirex.parentsmeeting.modules.livevideo.message.business;

/** Puts a message into the live room's chat (e.g. a system tip, type 3, from another part). */
public interface LiveMessageSend {
    void addMessage(String sender, int type, String msg);
}
