package com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.model;

/**
 * An emoji pack of a creator: status 1 on sale, 2 offline; addStatus 1 when the user has added it.
 */
public class CreatorEmojiEntity {
    public int memeId;
    public String name;
    public String cover;
    public int status;
    public int addStatus;
}
