package com.evrirex.parentsmeeting.modules.contentcenter.subject.model;

/**
 * Posted on the EventBus when a free-trial entry is tapped; the visible free-zone page requests
 * the preview of this plan and opens it in the player.
 */
public class PreviewEvent {
    public String planId;

    public PreviewEvent(String planId) {
        this.planId = planId;
    }
}
