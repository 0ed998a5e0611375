/*
 * Binds a feed card of view type 305 by handing the first item of its list to an
 * IntimateMiddingCard view, and implements the card's click callbacks. Each callback receives an
 * item bean and navigates with TemplateUtil.jumpScheme using the item's jump data. Then, if a
 * burySender has been set, it reports the click to it with the view type as a string. The like
 * callback also writes the new like state back into the item and posts a LikeEvent on the default
 * EventBus. All navigation casts mContext to Activity, so the provider must run in an Activity
 * context.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.follow.adapter.Provider;

import android.app.Activity;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.entity.LikeEntity;
import com.evrirex.common.entity.MomentEntity;
import com.evrirex.common.widget.personheart.VideoCollect;
import com.evrirex.common.widget.personheart.VideoCollectLayout;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.follow.adapter.RecommendationListAdapter;
import com.evrirex.parentsmeeting.modules.contentcenter.follow.template.contentcard.FollowContentCardEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.JumpMsgBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TemplateUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.utils.CommonConvertUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.utils.FollowProvider;
import com.evrirex.parentsmeeting.share.business.comment.LikeEvent;
import com.evrirex.ui.widget.button.follow.FollowClickListener;
import com.evrirex.ui.widget.button.follow.IFollowView;

import org.greenrobot.eventbus.EventBus;

public class IntimateMidCardProvider extends BaseItemProvider<FollowContentCardEntity, BaseViewHolder> implements MomentsBusiness {

    /**
     * Optional and set after construction through setClickBurySender; every callback checks it for
     * null, so clicks still navigate when none is set and only the reports are skipped.
     */
    private RecommendationListAdapter.BurySender burySender;
    @Override
    public int viewType() {
        // This value is also passed as the string "305" to the click reports, so changing it
        // changes what they receive.
        return 305;
    }

    @Override
    public int layout() {
        return R.layout.contentcenter_intimate_mid;
    }

    @Override
    public void convert(BaseViewHolder helper, final FollowContentCardEntity data, final int position) {
        // An item with a null or empty list binds nothing and leaves the view as it was; when
        // several items exist, only index 0 is shown.
        if (data != null && data.getItemList() != null && data.getItemList().size() != 0) {
            IntimateMiddingCard intimateMid1 = helper.getView(R.id.intimate_mid);
            if (data.getItemList() != null && data.getItemList().size() > 0) {
                FollowContentCardEntity.ItemMsgBean itemMsgBean = data.getItemList().get(0);
                // The provider itself is handed to the view, which gets the bean back through the
                // callback methods below.
                intimateMid1.setData(itemMsgBean, this);
                helper.addOnClickListener(R.id.iv_recommend_article_unlike);
            }
        }
    }

    public void setClickBurySender(RecommendationListAdapter.BurySender burySender) {
        this.burySender = burySender;
    }

    @Override
    public void onClickCardBury(FollowContentCardEntity.ItemMsgBean bean) {
        JumpMsgBean jumpMsg = bean.getJumpMsg();
        MomentEntity momentEntity = bean.getItemMsg();
        // The cast throws ClassCastException if mContext is not an Activity; navigation happens
        // before the report is sent.
        TemplateUtil.jumpScheme((Activity) mContext, jumpMsg);
        if (burySender != null) {
            burySender.onClickCardBury(momentEntity, String.valueOf(viewType()));
        }
    }

    @Override
    public void onClickHeadBury(FollowContentCardEntity.ItemMsgBean followContentCardEntity) {
        MomentEntity momentEntity = followContentCardEntity.getItemMsg();
        // With no author message the URL is null, so no jump happens, but the head click is still
        // reported.
        String userJumpUrl = momentEntity.getAuthorMsg() != null ? momentEntity.getAuthorMsg().getHeadJumpUrl() : null;

        if (!TextUtils.isEmpty(userJumpUrl)) {
            TemplateUtil.jumpScheme((Activity) mContext, userJumpUrl);
        }
        if (burySender != null) {
            burySender.onClickHeadBury(momentEntity,String.valueOf(viewType()));
        }
    }

    @Override
    public void registerFollow(IFollowView btnFollow, final FollowContentCardEntity.ItemMsgBean model) {
        btnFollow.registerFollowProvider(new FollowProvider());
        //点击监听
        btnFollow.setFollowClickListener(new FollowClickListener() {
            @Override
            public void onClick(String mCreatorId,boolean isFollowed) {
                // A click with isFollowed true opens the card's jump target and sends no report;
                // only clicks with isFollowed false reach onClickFollowBury.
                if (isFollowed){
                    TemplateUtil.jumpScheme((Activity) mContext, model.getJumpMsg());
                }else {
                    if (burySender!=null){
                        burySender.onClickFollowBury(model.getItemMsg(), mCreatorId, isFollowed);
                    }
                }
            }
        });
    }

    /**
     * 绑定点赞控件的点击与点赞状态变化回调
     *
     * @param like_view 点赞控件
     * @param itemMsgBean 卡片数据
     */
    @Override
    public void onClikLike(final VideoCollectLayout like_view, FollowContentCardEntity.ItemMsgBean itemMsgBean) {

        final MomentEntity itemMsg = itemMsgBean.getItemMsg();
        MomentEntity.ToolBarMsg toolBarMsg = itemMsg.getToolBarMsg();
        // Seeds the like widget from the item; with no toolbar message the like count stays unset
        // on the LikeEntity.
        LikeEntity likeEntiy = new LikeEntity();
        likeEntiy.setIsLiked(itemMsg.getIsLiked());
        if (toolBarMsg!=null){
            likeEntiy.setLikeNum(toolBarMsg.getLikeNum());
        }
        final String itemId = itemMsg.getItemId();
        like_view.setOnHeartClick(likeEntiy, new VideoCollect("1", itemId) {
            @Override
            public void giveFlower(AbstractBusinessDataCallBack dataCallBack) {
                // The super call runs first so the widget's own handling with dataCallBack is
                // kept; the report follows with true for giving and false for cancelling.
                super.giveFlower(dataCallBack);
                if (burySender != null) {
                    burySender.onClickLikeBury(itemMsg, true, String.valueOf(viewType()));
                }
            }

            @Override
            public void cancelFlower(AbstractBusinessDataCallBack dataCallBack) {
                super.cancelFlower(dataCallBack);
                if (burySender != null) {
                    burySender.onClickLikeBury(itemMsg, false, String.valueOf(viewType()));
                }
            }
        });
        like_view.setCollectStatusChangedListener(new VideoCollectLayout.OnCollectStatusChangedListener() {
            @Override
            public void onStatusChanged(boolean islike, String count) {
                LikeEvent likeEvent = new LikeEvent(itemId, islike, count);
                // Posting lets other subscribers holding the same itemId update their copies.
                EventBus.getDefault().post(likeEvent);

                // Writes the new state into the shared item so a later rebind shows it; for
                // example, islike true with count "12" gives isLiked 1 and likeNum "12".
                itemMsg.setIsLiked(islike ? 1 : 0);
                if (itemMsg.getToolBarMsg() != null) {
                    itemMsg.getToolBarMsg().setLikeNum(count);
                }

            }
        });

    }

    @Override
    public void onClikComment(FollowContentCardEntity.ItemMsgBean itemMsgBean) {
        MomentEntity.ToolBarMsg toolBarMsg = itemMsgBean.getItemMsg().getToolBarMsg();
        // The comment jump message wins only when it and its URL are present; otherwise the card's
        // general jump target is used.
        if (toolBarMsg != null && toolBarMsg.getCommentJumpMsg() != null && !TextUtils.isEmpty(toolBarMsg.getCommentJumpMsg().getJumpUrl())) {
            TemplateUtil.jumpScheme((Activity) mContext, CommonConvertUtil.convertCommonJumpMsgBean(toolBarMsg.getCommentJumpMsg()));
        }else{
            TemplateUtil.jumpScheme((Activity) mContext, itemMsgBean.getJumpMsg());
        }

        if (burySender != null) {
            burySender.onClickCommentBury(itemMsgBean.getItemMsg(), String.valueOf(viewType()));
        }
    }

    @Override
    public void onClickOutsideComment(FollowContentCardEntity.ItemMsgBean itemMsgBean) {
        MomentEntity itemMsg = itemMsgBean.getItemMsg();
        MomentEntity.ToolBarMsg toolBarMsg =itemMsgBean.getItemMsg().getToolBarMsg();

        // When the priority level is "1" and the first extra message exists, its URL takes
        // precedence and the method returns early, so neither the comment jump nor the
        // outside-comment report happens.
        if (itemMsg!=null && "1".equals(itemMsg.getPriorityLevel()) && XesEmptyUtils.isNotEmpty(itemMsg.getExtraMsg()) && itemMsg.getExtraMsg().get(0)!=null){
            TemplateUtil.jumpScheme((Activity) mContext, itemMsg.getExtraMsg().get(0).getJumpUrl());
            return;
        }
        if (toolBarMsg != null && toolBarMsg.getCommentJumpMsg() != null && !TextUtils.isEmpty(toolBarMsg.getCommentJumpMsg().getJumpUrl())) {
            TemplateUtil.jumpScheme((Activity) mContext, CommonConvertUtil.convertCommonJumpMsgBean(toolBarMsg.getCommentJumpMsg()));
        }else{
            TemplateUtil.jumpScheme((Activity) mContext, itemMsgBean.getJumpMsg());
        }

        if (burySender!=null){
            burySender.onClickOutsideCommentBury(itemMsgBean.getItemMsg());
        }
    }

    @Override
    public void onClickExtra(FollowContentCardEntity.ItemMsgBean itemMsgBean) {
        MomentEntity itemMsg = itemMsgBean.getItemMsg();
        // Navigation here needs the same priority and extra-message conditions; when they fail
        // nothing opens, yet the report below is still sent.
        if (itemMsg!=null && "1".equals(itemMsg.getPriorityLevel()) && XesEmptyUtils.isNotEmpty(itemMsg.getExtraMsg()) && itemMsg.getExtraMsg().get(0)!=null){
            TemplateUtil.jumpScheme((Activity) mContext, itemMsg.getExtraMsg().get(0).getJumpUrl());
        }

        if (burySender!=null){
            burySender.onClickExtraBury(itemMsgBean.getItemMsg());
        }
    }
}
