package com.garrora.evrirex.hybrid.webkit;

/**
 * The SDK's hold on one web view; detach lets go of it.
 */
public interface IHybridDelegate {
    void detach();
}
