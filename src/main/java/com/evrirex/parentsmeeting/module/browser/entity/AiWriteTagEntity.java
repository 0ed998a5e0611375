/*
 * Extends the tag-view Tag to carry an AiWriteRequireEntity. The entity is set and read through
 * plain accessors with no checks, so it may be null.
 */
package com.evrirex.parentsmeeting.module.browser.entity;

import com.evrirex.ui.widget.tagview.Tag;

public class AiWriteTagEntity extends Tag {
    private AiWriteRequireEntity aiWriteRequireEntity;

    public AiWriteRequireEntity getAiWriteRequireEntity() {
        return aiWriteRequireEntity;
    }

    public void setAiWriteRequireEntity(AiWriteRequireEntity aiWriteRequireEntity) {
        this.aiWriteRequireEntity = aiWriteRequireEntity;
    }
}
