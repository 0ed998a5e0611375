package com.evrirex.parentsmeeting.modules.livebusiness.framework.entity;

/**
 * Posted on the room's event bus when a button of the media controller is clicked; type 1 is the
 * refresh (play again) button.
 */
public class MediaCtrClickEvent {
    private final int type;

    public MediaCtrClickEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
