package com.evrirex.parentsmeeting.modules.livevideo.enteampk.tcp;

/**
 * A part of the live room that takes messages of the room's tcp channel: those whose type is in
 * its filter.
 */
public interface TcpMessageAction {
    void onMessage(short type, int operation, String msg);

    short[] getMessageFilter();
}
