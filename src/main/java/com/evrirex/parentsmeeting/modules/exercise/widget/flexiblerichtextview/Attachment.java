/*
 * Abstract attachment giving its text, an image flag and an id; getUrl returns an empty string
 * unless overridden.
 */
package com.evrirex.parentsmeeting.modules.exercise.widget.flexiblerichtextview;

public abstract class Attachment {
    public abstract String getText();

    public abstract boolean isImage();

    public String getUrl() {
        return "";
    }

    public abstract String getAttachmentId();
}
