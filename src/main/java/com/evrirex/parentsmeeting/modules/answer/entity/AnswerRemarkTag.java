package com.evrirex.parentsmeeting.modules.answer.entity;

/**
 * A quick-reply tag of the question detail: the label shown on the tag and the message sent when
 * it is tapped. Parsed from the "label" array the detail request stores for the user.
 */
public class AnswerRemarkTag {
    private String label;
    private String message;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
