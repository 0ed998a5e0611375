package com.evrirex.parentsmeeting.modules.livebusiness.business.dynamicnotice.entity;

/**
 * The answer to a message push: its state.
 */
public class MsgPushResponseEntity {
    private String stat;

    public String getStat() {
        return stat;
    }

    public void setStat(String stat) {
        this.stat = stat;
    }
}
