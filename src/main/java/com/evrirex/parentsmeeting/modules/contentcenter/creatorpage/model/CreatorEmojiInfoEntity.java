package com.evrirex.parentsmeeting.modules.contentcenter.creatorpage.model;

import java.util.List;

/**
 * A creator's emoji packs and how many packs a user may add at most, read with GSON.
 */
public class CreatorEmojiInfoEntity {
    public int addMax;
    public List<CreatorEmojiEntity> memeList;
}
