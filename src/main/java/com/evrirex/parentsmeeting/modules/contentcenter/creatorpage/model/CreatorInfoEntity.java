package com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.model;

import java.io.Serializable;

/**
 * The creator a creator page shows, handed to the page's tabs: creator and teacher ids, the
 * creator's type and whether the user follows the creator.
 */
public class CreatorInfoEntity implements Serializable {
    private String creatorId;
    private String teacherId;
    private int type;
    private boolean isFollowed;

    public CreatorInfoEntity(String creatorId, String teacherId, int type, boolean isFollowed) {
        this.creatorId = creatorId;
        this.teacherId = teacherId;
        this.type = type;
        this.isFollowed = isFollowed;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public int getType() {
        return type;
    }

    public boolean isFollowed() {
        return isFollowed;
    }
}
