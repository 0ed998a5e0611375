package com.garrora.evrirex.hybrid.match;

/**
 * Told when the local package cache has been read.
 */
public interface IHybridInitCallback {
    void initFinish();
}
