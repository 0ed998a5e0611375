package com.evrirex.parentsmeeting.modules.newinstantvideo.entity.event;

/**
 * EventBus event (sent sticky): the oral speech evaluation of a recording, as the JSON string the
 * recorder got back, for the preview page to carry into the upload.
 */
public class AiOralSpeechEvalEvent {
    private final String result;

    public AiOralSpeechEvalEvent(String result) {
        this.result = result;
    }

    public String getResult() {
        return result;
    }
}
