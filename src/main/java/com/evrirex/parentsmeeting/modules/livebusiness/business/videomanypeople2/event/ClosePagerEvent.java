/*
 * Event holding a single int origin code, set by the constructor and changeable later through
 * setFrom.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.videomanypeople2.event;

public class ClosePagerEvent {
    private int mFromPlugin;

    public ClosePagerEvent(int from) {
        mFromPlugin = from;
    }

    public int getFrom() {
        return mFromPlugin;
    }

    public void setFrom(int from) {
        mFromPlugin = from;
    }
}
