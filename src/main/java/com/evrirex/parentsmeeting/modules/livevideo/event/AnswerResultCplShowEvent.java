package com.evrirex.parentsmeeting.modules.livevideo.event;

/**
 * Event bus message that the answer result is done with (closed, or its question was stopped):
 * the type names why ("ARTS_STOP_QUESTION", "ARTS_H5_COURSEWARE", "closeAnswerResult2").
 */
public class AnswerResultCplShowEvent {
    private final String type;

    public AnswerResultCplShowEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
