package com.evrirex.parentsmeeting.modules.listenread.entity;

/**
 * A request of the listening and reading pages failed: the failure it ended with.
 */
public class NetErrorEntity {
    public Throwable error;

    public NetErrorEntity(Throwable error) {
        this.error = error;
    }
}
