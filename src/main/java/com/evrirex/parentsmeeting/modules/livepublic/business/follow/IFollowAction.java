package com.evrirex.parentsmeeting.modules.livepublic.business.follow;

import com.evrirex.parentsmeeting.modules.livepublic.entity.CreatorInfoEntity;
import com.evrirex.parentsmeeting.modules.livepublic.entity.FollowInfoLight;

/**
 * The follow (creator) card of a public live room: answers of the creator-info request and of the
 * follow / unfollow request.
 */
public interface IFollowAction {
    void onCreatorInfoInit(CreatorInfoEntity result);

    void onFollowStateInit(FollowInfoLight result);
}
