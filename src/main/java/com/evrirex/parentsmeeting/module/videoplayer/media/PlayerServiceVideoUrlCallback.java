package com.evrirex.parentsmeeting.module.videoplayer.media;

import java.util.List;

/**
 * Told the server addresses the player's dispatch answered with: the line in use, how many lines
 * there are, and the addresses.
 */
public interface PlayerServiceVideoUrlCallback {
    void onServerList(int line, int total, List<String> serverList);
}
