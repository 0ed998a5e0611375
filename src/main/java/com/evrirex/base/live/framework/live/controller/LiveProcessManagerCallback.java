package com.evrirex.base.live.framework.live.controller;

/**
 * Told when every step of a live stage has run and none blocks; toProcess names the stage.
 */
public interface LiveProcessManagerCallback {

    void onProcessComplete(String toProcess);
}
