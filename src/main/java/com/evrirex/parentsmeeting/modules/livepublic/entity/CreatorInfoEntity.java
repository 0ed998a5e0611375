package com.evrirex.parentsmeeting.modules.livepublic.entity;

/**
 * The creator of a public live room: the same answer as the live room's creator info.
 */
public class CreatorInfoEntity extends com.evrirex.parentsmeeting.modules.livebusiness.business.follow.entity.CreatorInfoEntity {
}
