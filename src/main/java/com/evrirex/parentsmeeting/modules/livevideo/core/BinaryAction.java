package com.evrirex.parentsmeeting.modules.livevideo.core;

import com.evrirex.parentsmeeting.modules.livevideo.business.IRCCallback;

/**
 * A business part that gets the room's binary (drawing board) messages and the history it asked for.
 */
public interface BinaryAction {

    void onRoomBinaryMessage(IRCCallback.BinaryMessage binaryMessage);

    void onRoomHistoryBinaryMessage(IRCCallback.HistoryBinaryMessage historyBinaryMessage);
}
