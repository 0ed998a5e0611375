package com.evrirex.parentsmeeting.modules.livepublic.entity;

/**
 * The answer of a follow request in a public live room: the same as the live room's.
 */
public class FollowInfoLight extends com.evrirex.parentsmeeting.modules.livebusiness.business.follow.entity.FollowInfoLight {
}
