package com.evrirex.parentsmeeting.modules.livebusiness.framework.entity;

/**
 * Event of the media controller; type tells what happened.
 */
public class MediaCtrEvent {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

}
