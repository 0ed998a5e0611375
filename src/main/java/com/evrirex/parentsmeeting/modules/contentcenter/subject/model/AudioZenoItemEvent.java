package com.evrirex.parentsmeeting.modules.contentcenter.subject.model;

/**
 * Posted by the audio player to the audio zone banner: the index of the item now selected, -1 when
 * the player is paused, stopped or closed, -2 when it plays.
 */
public class AudioZenoItemEvent {
    private int index;

    public AudioZenoItemEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
