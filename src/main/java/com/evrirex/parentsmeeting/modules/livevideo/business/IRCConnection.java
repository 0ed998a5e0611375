package com.evrirex.parentsmeeting.modules.livevideo.business;

/**
 * The live room's chat (IRC) connection, as its callbacks ({@code MessageAction.onConnect} and
 * {@code onDisconnect}) name it.
 */
public interface IRCConnection {
}
