package com.garrora.evrirex.hybrid.api.log.event;

/**
 * Place of an event in its process: a single point, or the start, a step or the end.
 */
public enum TalEventState {
    POINT, START, STEP, END
}
