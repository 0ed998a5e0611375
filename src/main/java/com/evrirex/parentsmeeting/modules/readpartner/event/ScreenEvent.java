/*
 * Immutable event stating whether the screen is on, fixed at construction.
 */
package com.evrirex.parentsmeeting.modules.readpartner.event;

public class ScreenEvent {

    private final boolean screenOn;

    public ScreenEvent(boolean screenOn) {
        this.screenOn = screenOn;
    }

    public boolean isScreenOn() {
        return screenOn;
    }
}
