/*
 * Event type with no fields, so instances carry no data.
 */
package com.evrirex.parentsmeeting.modules.exercise.entity.event;

public class FinishEvent {

    public FinishEvent() {
    }
}
