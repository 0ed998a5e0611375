package com.evrirex.parentsmeeting.modules.livebusiness.business.follow.bll;

import com.evrirex.parentsmeeting.modules.livebusiness.business.follow.entity.CreatorInfoEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.business.follow.entity.FollowInfoLight;

/**
 * The follow (creator) entry of a live room: answers of the creator-info and follow requests, and
 * the end of the hosting activity.
 */
public interface IFollowAction {
    void onCreatorInfoInit(CreatorInfoEntity result);

    void onFollowStateInit(FollowInfoLight result);

    void onOutActivityDestory();
}
