package com.evrirex.parentsmeeting.module.advertmanager.event;

/**
 * Event between the popup queue and the home inner push view: type 1 asks the view to request
 * and show its inner push, type 2 tells the queue the view is done.
 */
public class InnerPushTaskEvent {
    public int type;
}
