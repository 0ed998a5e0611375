package com.evrirex.base.live.framework.irc.interfaces;

import com.evrirex.base.live.framework.irc.entity.BinaryMessage;

/**
 * Receives the binary irc messages of the room.
 */
public interface BinaryMessageCallback {

    void onBinaryMessage(BinaryMessage binaryMessage);
}
