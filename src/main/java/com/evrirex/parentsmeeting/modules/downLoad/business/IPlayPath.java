package com.evrirex.parentsmeeting.modules.downLoad.business;

import java.io.Closeable;
import java.io.IOException;

/**
 * A source of a local video for the player: the path the player opens, closed once the player
 * has opened it.
 */
public interface IPlayPath extends Closeable {
    String getPath();

    @Override
    void close() throws IOException;
}
