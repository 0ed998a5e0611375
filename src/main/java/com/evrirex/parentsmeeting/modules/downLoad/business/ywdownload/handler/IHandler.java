package com.evrirex.parentsmeeting.modules.downLoad.business.ywdownload.handler;

import com.evrirex.parentsmeeting.modules.downLoad.business.ywdownload.callback.HandlerCallback;

/**
 * One node of a download task's handler chain.
 */
public interface IHandler {
    /**
     * Starts this node; progress and results are reported through callback, and the node hands
     * on to the next one when done.
     */
    boolean start(HandlerCallback callback);

    /**
     * The last node of a chain answers true; its finish is reported as SUCCESS.
     */
    boolean isLast();

    /**
     * Stops the chain after this node.
     */
    void cancel();
}
