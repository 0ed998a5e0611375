package com.evrirex.parentsmeeting.modules.publiclive.entity;

import com.evrirex.parentsmeeting.modules.livebusiness.business.follow.entity.CreatorInfoEntity;

/**
 * The creator of a public live course: the same answer as the live room's creator info.
 */
public class PublicLiveCreatorInfoEntity extends CreatorInfoEntity {
}
