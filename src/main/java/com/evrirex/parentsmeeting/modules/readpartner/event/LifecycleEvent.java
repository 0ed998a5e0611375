/*
 * Immutable event carrying one of two lifecycle states, start or pause, fixed at construction.
 */
package com.evrirex.parentsmeeting.modules.readpartner.event;

public class LifecycleEvent {

    public enum LifeCycle {LIFE_STATUE_START, LIFE_STATUE_PAUSE}

    private final LifeCycle state;

    public LifecycleEvent(LifeCycle state) {
        this.state = state;
    }

    public LifeCycle getState() {
        return state;
    }
}
