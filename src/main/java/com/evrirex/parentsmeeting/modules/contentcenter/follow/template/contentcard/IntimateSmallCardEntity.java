package com.evrirex.parentsmeeting.modules.contentcenter.follow.template.contentcard;

/**
 * Data of the small intimate cards (template 304): two moments side by side, in the shape of the
 * content card.
 */
public class IntimateSmallCardEntity extends FollowContentCardEntity {
}
