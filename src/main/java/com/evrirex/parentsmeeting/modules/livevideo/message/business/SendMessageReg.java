package com.evrirex.parentsmeeting.modules.livevideo.message.business;

/** Registers listeners told of each chat message the student sends in the live room. */
public interface SendMessageReg {
    void addOnSendMsg(OnSendMsg onSendMsg);

    interface OnSendMsg {
        /** msg: the text sent (after the chat sent it) */
        void onSendMsg(String msg);
    }
}
