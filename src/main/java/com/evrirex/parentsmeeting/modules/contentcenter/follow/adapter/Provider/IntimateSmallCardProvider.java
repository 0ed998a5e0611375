/*
 * Binds one recommendation-list row (view type 304) that holds two small cards, and handles the
 * taps on them. Each slot in the row is filled from the item at the same index in the entity's
 * item list, and a slot with no item is hidden. Tapping a card opens the item's jump target, and
 * tapping the avatar, name or tag opens the author's page. An unlike overlay is shown or hidden,
 * and its state is stored on the item. The MomentsBusiness callbacks send like, comment, follow
 * and extra taps to TemplateUtil jumps and report them to an optional BurySender. Every jump casts
 * mContext to Activity, so the host context must be an Activity.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.follow.adapter.Provider;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.entity.LikeEntity;
import com.evrirex.common.entity.MomentEntity;
import com.evrirex.common.widget.personheart.VideoCollect;
import com.evrirex.common.widget.personheart.VideoCollectLayout;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.follow.adapter.RecommendationListAdapter;
import com.evrirex.parentsmeeting.modules.contentcenter.follow.template.contentcard.FollowContentCardEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.follow.widget.ActionImageView;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.JumpMsgBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TemplateUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.utils.CommonConvertUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.utils.FollowProvider;
import com.evrirex.common.util.BuryUtil;
import com.evrirex.parentsmeeting.share.business.comment.LikeEvent;
import com.evrirex.ui.widget.button.follow.FollowClickListener;
import com.evrirex.ui.widget.button.follow.IFollowView;

import org.greenrobot.eventbus.EventBus;

public class IntimateSmallCardProvider extends BaseItemProvider<FollowContentCardEntity, BaseViewHolder> implements MomentsBusiness {

    /**
     * Receives click reports for this row; it stays null until setClickBurySender is called, and
     * every use is null-checked, so with no sender the jumps still happen and nothing is reported.
     */
    private RecommendationListAdapter.BurySender burySender;
    /**
     * Told when a card's unlike icon is tapped; it is set through setUnLikeListener and may be
     * null.
     */
    private RecommendationListAdapter.OnSmallCardUnLikeListener unLikeListener;

    @Override
    public int layout() {
        return R.layout.contentcenter_intimate_small;
    }

    @Override
    public int viewType() {
        // This value is the provider's view type, and it is also passed as a string ("304") to the
        // card, head and like reports, so changing it changes both.
        return 304;
    }

    public void setClickBurySender(RecommendationListAdapter.BurySender burySender) {
        this.burySender = burySender;
    }

    @Override
    public void convert(BaseViewHolder helper, final FollowContentCardEntity data, final int position) {
        // A null row leaves the recycled views exactly as they were last bound.
        if (data == null) {
            return;
        }
        // The order of the array fixes the mapping: card1 shows item 0 and card2 shows item 1, and
        // any further items are never shown.
        final IntimateSmallCard[] cards = {
                helper.getView(R.id.card1),
                helper.getView(R.id.card2),
        };
        for (int i = 0; i < cards.length; i++) {
            final IntimateSmallCard card = cards[i];
            // The item is null when the list is null or too short. For example, with a one-item
            // list, i = 0 gives item 0 and i = 1 gives null, so card2 becomes invisible.
            final FollowContentCardEntity.ItemMsgBean itemData = data.getItemList() != null && i < data.getItemList().size()
                    ? data.getItemList().get(i) : null;
            if (itemData != null) {
                card.setVisibility(View.VISIBLE);
                card.setData(itemData);
                // The overlay is set from the stored flag on every bind, because the view holder
                // is reused and may still show the overlay of an earlier item.
                if (itemData.isUnlike()) {
                    card.group_unlike.setVisibility(View.VISIBLE);
                } else {
                    card.group_unlike.setVisibility(View.GONE);
                }

                // When the unlike action fires, the overlay is shown and the flag is set on the
                // item, so the overlay stays after the row is rebound.
                card.iv_unlike.setOnUnlikeAction(new ActionImageView.OnUnlikeAction() {
                    @Override
                    public void showUnlike() {
                        card.group_unlike.setVisibility(View.VISIBLE);
                        itemData.setUnlike(true);
                    }
                });

                // The loop index is copied into a final local so the anonymous listeners can
                // capture it; they look the item up by this index when the tap happens.
                final int cancelIndex = i;
                // The icon and the text both cancel the unlike in the same way: they clear the
                // flag, hide the overlay and report the item under the click_12_01_016 id with the
                // row's template id.
                card.iv_cancel.setOnClickListener(new OnUnDoubleClickListener() {
                    @Override
                    public void onUnDoubleClick(View v) {
                        itemData.setUnlike(false);
                        card.group_unlike.setVisibility(View.GONE);
                        nagetiveBtnBury(data.getItemList().get(cancelIndex).getItemMsg(), String.valueOf(data.getTemplateId()),
                                R.string.click_12_01_016);
                    }
                });
                card.tv_cancel.setOnClickListener(new OnUnDoubleClickListener() {
                    @Override
                    public void onUnDoubleClick(View v) {
                        itemData.setUnlike(false);
                        card.group_unlike.setVisibility(View.GONE);
                        nagetiveBtnBury(data.getItemList().get(cancelIndex).getItemMsg(), String.valueOf(data.getTemplateId()),
                                R.string.click_12_01_016);
                    }
                });
                // The avatar, name and tag all share the same author jump and head report.
                card.iv_head.setOnClickListener(new OnUnDoubleClickListener() {
                    @Override
                    public void onUnDoubleClick(View v) {
                        jumpCreator(itemData);
                    }
                });
                card.tv_name.setOnClickListener(new OnUnDoubleClickListener() {
                    @Override
                    public void onUnDoubleClick(View v) {
                        jumpCreator(itemData);
                    }
                });
                card.tv_intimate_tag.setOnClickListener(new OnUnDoubleClickListener() {
                    @Override
                    public void onUnDoubleClick(View v) {
                        jumpCreator(itemData);
                    }
                });

                final int clickIndex = i;
                card.setOnClickListener(new OnUnDoubleClickListener() {
                    @Override
                    public void onUnDoubleClick(View v) {
                        // The item is read from the row's list at tap time instead of using the
                        // captured itemData, so this assumes the list still has an entry at
                        // clickIndex.
                        FollowContentCardEntity.ItemMsgBean bean = data.getItemList().get(clickIndex);
                        JumpMsgBean jumpMsg = bean.getJumpMsg();
                        MomentEntity itemMsg = bean.getItemMsg();
                        TemplateUtil.jumpScheme((Activity) mContext, jumpMsg);
                        if (burySender != null) {
                            burySender.onClickCardBury(itemMsg, String.valueOf(viewType()));
                        }
                    }
                });
                // This listener gets the whole row entity, not the single item, so it must work
                // out for itself which card was tapped, for example from the view it is given.
                card.iv_unlike.setOnClickListener(new OnUnDoubleClickListener() {
                    @Override
                    public void onUnDoubleClick(View v) {
                        if (unLikeListener != null) {
                            unLikeListener.onUnLike(v, data);
                        }
                    }
                });
            } else {
                // INVISIBLE keeps the slot's space, so a lone card stays in the first position and
                // does not stretch across the row.
                card.setVisibility(View.INVISIBLE);
            }
        }

    }

    /**
     * A missing intimacy or author is reported as an empty string, not skipped. itemMsg itself is
     * dereferenced without a check, so it must be non-null.
     */
    private void nagetiveBtnBury(MomentEntity itemMsg, String templateId, int clickId) {
        String intimacyType = itemMsg.getIntimacy() != null ? String.valueOf(itemMsg.getIntimacy().getType()) : "";
        String creatorId = itemMsg.getAuthorMsg() != null ? itemMsg.getAuthorMsg().getCreatorId() : "";
        BuryUtil.click(clickId,
            itemMsg.getItemId(),
            itemMsg.getBusinessType(),
            creatorId,
            templateId,
            intimacyType);
    }

    /**
     * If the item has no moment, nothing happens. Otherwise the author page opens only when the
     * head URL is non-empty, but the head report is sent either way.
     */
    private void jumpCreator(FollowContentCardEntity.ItemMsgBean itemData) {
        MomentEntity itemMsg;
        if ((itemMsg = itemData.getItemMsg()) != null) {
            MomentEntity.AuthorMsg authorMsg = itemMsg.getAuthorMsg();
            if (authorMsg != null && !TextUtils.isEmpty(authorMsg.getHeadJumpUrl())) {
                TemplateUtil.jumpScheme((Activity) mContext, authorMsg.getHeadJumpUrl());
            }
            if (burySender != null) {
                burySender.onClickHeadBury(itemMsg, String.valueOf(viewType()));
            }
        }
    }

    /**
     * Does the same as the card tap in convert, but takes the item directly instead of looking it
     * up by index.
     */
    @Override
    public void onClickCardBury(FollowContentCardEntity.ItemMsgBean itemMsgBean) {
        JumpMsgBean jumpMsg = itemMsgBean.getJumpMsg();
        MomentEntity itemMsg = itemMsgBean.getItemMsg();
        TemplateUtil.jumpScheme((Activity) mContext, jumpMsg);
        if (burySender != null) {
            burySender.onClickCardBury(itemMsg, String.valueOf(viewType()));
        }
    }

    @Override
    public void onClickHeadBury(FollowContentCardEntity.ItemMsgBean itemMsgBean) {
        // Unlike jumpCreator, this does not check the moment for null, so the caller must pass an
        // item that has one.
        MomentEntity itemMsg = itemMsgBean.getItemMsg();
        String headJumpUrl = null;
        if (itemMsg.getAuthorMsg() != null) {
            headJumpUrl = itemMsg.getAuthorMsg().getHeadJumpUrl();
        }
        if (!TextUtils.isEmpty(headJumpUrl)) {
            TemplateUtil.jumpScheme((Activity) mContext, headJumpUrl);
        }
        if (burySender != null) {
            burySender.onClickHeadBury(itemMsg, String.valueOf(viewType()));
        }
    }

    @Override
    public void registerFollow(IFollowView btnFollow, final FollowContentCardEntity.ItemMsgBean itemMsgBean) {
        btnFollow.registerFollowProvider(new FollowProvider());
        btnFollow.setFollowClickListener(new FollowClickListener() {
            @Override
            public void onClick(String mCreatorId, boolean isFollowed) {
                // When isFollowed is true, the tap opens the item's jump target and sends no
                // report. Otherwise it reports the creator id with false.
                if (isFollowed) {
                    TemplateUtil.jumpScheme((Activity) mContext, itemMsgBean.getJumpMsg());
                } else {
                    if (burySender != null) {
                        burySender.onClickFollowBury(itemMsgBean.getItemMsg(), mCreatorId, isFollowed);
                    }
                }
            }
        });
    }

    @Override
    public void onClikLike(VideoCollectLayout vcLike, FollowContentCardEntity.ItemMsgBean itemMsgBean) {
        final MomentEntity itemMsg = itemMsgBean.getItemMsg();
        MomentEntity.ToolBarMsg toolBarMsg = itemMsg.getToolBarMsg();
        // The heart widget starts from the moment's current like flag and, if there is a tool bar,
        // its like count. With no tool bar, the count stays at the entity's default.
        LikeEntity entity = new LikeEntity();
        entity.setIsLiked(itemMsg.getIsLiked());
        if (toolBarMsg != null) {
            entity.setLikeNum(toolBarMsg.getLikeNum());
        }
        final String itemId = itemMsg.getItemId();
        // Both overrides run the normal like or unlike first and then report true or false under
        // this view type.
        vcLike.setOnHeartClick(entity, new VideoCollect("1", itemId) {
            @Override
            public void giveFlower(AbstractBusinessDataCallBack callBack) {
                super.giveFlower(callBack);
                if (burySender != null) {
                    burySender.onClickLikeBury(itemMsg, true,
                            String.valueOf(viewType()));
                }
            }

            @Override
            public void cancelFlower(AbstractBusinessDataCallBack callBack) {
                super.cancelFlower(callBack);
                if (burySender != null) {
                    burySender.onClickLikeBury(itemMsg, false,
                            String.valueOf(viewType()));
                }
            }
        });

        vcLike.setCollectStatusChangedListener(new VideoCollectLayout.OnCollectStatusChangedListener() {
            @Override
            public void onStatusChanged(boolean isCollected, String num) {
                // The new state is broadcast as a LikeEvent on the default EventBus and written
                // back into the moment, so a later bind of this item shows the updated flag and
                // count.
                LikeEvent event = new LikeEvent(itemId, isCollected, num);
                EventBus.getDefault().post(event);
                itemMsg.setIsLiked(isCollected ? 1 : 0);
                if (itemMsg.getToolBarMsg() != null) {
                    itemMsg.getToolBarMsg().setLikeNum(num);
                }
            }
        });
    }

    @Override
    public void onClikComment(FollowContentCardEntity.ItemMsgBean itemMsgBean) {
        MomentEntity.ToolBarMsg toolBarMsg = itemMsgBean.getItemMsg().getToolBarMsg();
        // A comment jump with a non-empty URL is converted and opened first. If there is none, the
        // tap falls back to the item's own jump target, so the tap always leads somewhere.
        if (toolBarMsg != null && toolBarMsg.getCommentJumpMsg() != null && !TextUtils.isEmpty(toolBarMsg.getCommentJumpMsg().getJumpUrl())) {

            TemplateUtil.jumpScheme((Activity) mContext, CommonConvertUtil.convertCommonJumpMsgBean(toolBarMsg.getCommentJumpMsg()));
        } else {
            TemplateUtil.jumpScheme((Activity) mContext, itemMsgBean.getJumpMsg());
        }
        if (burySender != null) {
            burySender.onClickCommentBury(itemMsgBean.getItemMsg(), String.valueOf(viewType()));
        }
    }

    @Override
    public void onClickOutsideComment(FollowContentCardEntity.ItemMsgBean itemMsgBean) {
        MomentEntity itemMsg = itemMsgBean.getItemMsg();
        MomentEntity.ToolBarMsg toolBarMsg = itemMsgBean.getItemMsg().getToolBarMsg();
        // An item with priority level "1", a non-empty extra list and a non-null first entry opens
        // that entry's URL and returns at once. For example, when the level is "2" the tap falls
        // through to the comment jump.
        if (itemMsg != null && "1".equals(itemMsg.getPriorityLevel()) && XesEmptyUtils.isNotEmpty(itemMsg.getExtraMsg())) {
            if (itemMsg.getExtraMsg().get(0) != null) {
                TemplateUtil.jumpScheme((Activity) mContext, itemMsg.getExtraMsg().get(0).getJumpUrl());
                return;
            }
        }
        if (toolBarMsg != null && toolBarMsg.getCommentJumpMsg() != null && !TextUtils.isEmpty(toolBarMsg.getCommentJumpMsg().getJumpUrl())) {

            TemplateUtil.jumpScheme((Activity) mContext, CommonConvertUtil.convertCommonJumpMsgBean(toolBarMsg.getCommentJumpMsg()));
        } else {
            TemplateUtil.jumpScheme((Activity) mContext, itemMsgBean.getJumpMsg());
        }
        // This report is sent only on the comment path; the early return above skips it.
        if (burySender != null) {
            burySender.onClickOutsideCommentBury(itemMsgBean.getItemMsg());
        }
    }

    @Override
    public void onClickExtra(FollowContentCardEntity.ItemMsgBean itemMsgBean) {
        MomentEntity itemMsg = itemMsgBean.getItemMsg();
        // The extra jump uses the same condition as onClickOutsideComment, but here the extra
        // report is sent even when no jump happens.
        if (itemMsg != null && "1".equals(itemMsg.getPriorityLevel()) && XesEmptyUtils.isNotEmpty(itemMsg.getExtraMsg())) {
            if (itemMsg.getExtraMsg().get(0) != null) {
                TemplateUtil.jumpScheme((Activity) mContext, itemMsg.getExtraMsg().get(0).getJumpUrl());
            }
        }
        if (burySender != null) {
            burySender.onClickExtraBury(itemMsgBean.getItemMsg());
        }
    }

    /**
     * Replaces the current unlike listener; passing null turns off the unlike-icon callback.
     */
    public void setUnLikeListener(RecommendationListAdapter.OnSmallCardUnLikeListener unLikeListener) {
        this.unLikeListener = unLikeListener;
    }
}
