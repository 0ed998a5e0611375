package com.evrirex.parentsmeeting.modules.contentcenter.follow.adapter.Provider;

import com.evrirex.common.widget.personheart.VideoCollectLayout;
import com.evrirex.parentsmeeting.modules.contentcenter.follow.template.contentcard.FollowContentCardEntity;
import com.evrirex.ui.widget.button.follow.IFollowView;

/**
 * What a card of the follow feed hands to its provider: the taps on the card, the author, the
 * like, the comments and the extra line, and the follow button to register.
 */
public interface MomentsBusiness {
    void onClickCardBury(FollowContentCardEntity.ItemMsgBean itemMsgBean);

    void onClickHeadBury(FollowContentCardEntity.ItemMsgBean itemMsgBean);

    void registerFollow(IFollowView btnFollow, FollowContentCardEntity.ItemMsgBean itemMsgBean);

    void onClikLike(VideoCollectLayout vcLike, FollowContentCardEntity.ItemMsgBean itemMsgBean);

    void onClikComment(FollowContentCardEntity.ItemMsgBean itemMsgBean);

    void onClickOutsideComment(FollowContentCardEntity.ItemMsgBean itemMsgBean);

    void onClickExtra(FollowContentCardEntity.ItemMsgBean itemMsgBean);
}
