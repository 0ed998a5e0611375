/*
 * Binds a list item of view type 303 for follow, recommend, creator and "my teacher" pages,
 * choosing one of three cards and wiring its clicks. convert reads only the first entry of the
 * entity's item list. On the recommend page it shows an article or video card, which receives this
 * provider as its MomentsBusiness; in every other case it shows a moments card whose listeners are
 * wired inline. Each handler navigates through TemplateUtil.jumpScheme and, when a BurySender is
 * set, reports the click to it. onAttach and onDetach forward RecyclerView attach state to
 * whichever cards exist in the holder.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.follow.adapter.Provider;

import android.app.Activity;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.entity.ImageGalleryEntity;
import com.evrirex.common.entity.LikeEntity;
import com.evrirex.common.entity.MomentEntity;
import com.evrirex.common.widget.personheart.VideoCollect;
import com.evrirex.common.widget.personheart.VideoCollectLayout;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.framework.AppConfig;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.follow.adapter.RecommendationListAdapter;
import com.evrirex.parentsmeeting.modules.contentcenter.follow.template.contentcard.FollowContentCardEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.gallery.ImageGalleryActivity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.JumpMsgBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TemplateUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.utils.CommonConvertUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.utils.FollowProvider;
import com.evrirex.parentsmeeting.share.business.comment.LikeEvent;
import com.evrirex.ui.widget.NineGridView;
import com.evrirex.ui.widget.button.follow.FollowClickListener;
import com.evrirex.ui.widget.button.follow.IFollowView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ContentCardProvider extends BaseItemProvider<FollowContentCardEntity, BaseViewHolder> implements MomentsBusiness{
    /**
     * Optional reporter: every handler null-checks it, so without setClickBurySender clicks still
     * navigate but nothing is reported.
     */
    private RecommendationListAdapter.BurySender burySender;
    public final static int PAGE_TYPE_FOLLOW = 0;//0 关注页
    public final static int PAGE_TYPE_RECOMMEND = 1;//1 推荐页
    public final static int PAGE_TYPE_CREATOR = 2;//2 达人页
    public final static int PAGE_TYPE_MY_TEACHER = 3;//3 我的老师
    /**
     * Defaults to 0 (PAGE_TYPE_FOLLOW) until setCurPageType is called; convert reads it when
     * binding and the head and name listeners read it again at click time, so a later change
     * affects cards that are already bound.
     */
    private int curPageType;
    public ContentCardProvider() {
    }

    public void setCurPageType(int curPageType) {
        this.curPageType = curPageType;
    }

    @Override
    public int viewType() {
        // The same value is also sent as the string "303" to every bury callback through
        // String.valueOf(viewType()).
        return 303;
    }

    @Override
    public int layout() {

        return R.layout.follow_template_content_card;
    }

    /**
     * A card view is absent until its ViewStub has been inflated, hence the null checks; only
     * cards already inflated in this holder are told to release their images.
     */
    public void onDetach(BaseViewHolder helper) {
        if (helper.itemView.getParent() != null) {
            IRecycleItemView articleCard = helper.getView(R.id.recommend_article_card);
            IRecycleItemView videoCard = helper.getView(R.id.recommend_video_card);
            IRecycleItemView momentsCard = helper.getView(R.id.moments_card);
            if (articleCard != null) {
                articleCard.onDetachRV();
            }
            if (videoCard != null) {
                videoCard.onDetachRV();
            }
            if (momentsCard != null) {
                momentsCard.onDetachRV();
            }
        }
    }

    /**
     * Mirror of onDetach: each inflated card is asked to load its images again once the row is
     * back in the RecyclerView.
     */
    public void onAttach(BaseViewHolder helper) {
        if (helper.itemView.getParent() != null) {
            IRecycleItemView articleCard = helper.getView(R.id.recommend_article_card);
            IRecycleItemView videoCard = helper.getView(R.id.recommend_video_card);
            IRecycleItemView momentsCard = helper.getView(R.id.moments_card);
            if (articleCard != null) {
                articleCard.onAttachRV();
            }
            if (videoCard != null) {
                videoCard.onAttachRV();
            }
            if (momentsCard != null) {
                momentsCard.onAttachRV();
            }
        }
    }

    @Override
    public void convert(BaseViewHolder helper, final FollowContentCardEntity data, int position) {
        // With null data or an empty item list nothing is bound, so a recycled holder keeps
        // whatever it last showed.
        if (data == null || XesEmptyUtils.isEmpty(data.getItemList())){
            return;
        }
        // Only the first item is used; if it or its moment is null the holder is likewise left
        // untouched.
        if(data.getItemList().get(0) != null && data.getItemList().get(0).getItemMsg()!= null){
            final FollowContentCardEntity.ItemMsgBean itemMsgBean = data.getItemList().get(0);
            final MomentEntity itemMsg = itemMsgBean.getItemMsg();
            // Recommend page: businessType 2 shows the article card, 5 falls through to the
            // moments card below, and any other value (for example 1 or 3) shows the video card;
            // other page types always get the moments card.
            if (curPageType == PAGE_TYPE_RECOMMEND) {
                ViewStub momentsStub = helper.getView(R.id.vs_moments_card);
                ViewStub articleStub = helper.getView(R.id.vs_recommend_article_card);
                ViewStub videoStub = helper.getView(R.id.vs_recommend_video_card);
                if (itemMsg.getBusinessType() == 2) {//文章
                    // Setting a ViewStub VISIBLE inflates it on first use; the other two are set
                    // GONE so a recycled holder that showed another type does not show two cards.
                    videoStub.setVisibility(View.GONE);
                    momentsStub.setVisibility(View.GONE);
                    articleStub.setVisibility(View.VISIBLE);
                    FollowRecommendArticleCard articleCard = helper.getView(R.id.recommend_article_card);
                    articleCard.setData(data.getItemList().get(0),this);
                    // Registers the unlike icon as an item child click for the adapter's listener;
                    // the return skips all moments-card wiring.
                    helper.addOnClickListener(R.id.iv_recommend_article_unlike);
                    return;
                } else if (itemMsg.getBusinessType() != 5) {
                    articleStub.setVisibility(View.GONE);
                    momentsStub.setVisibility(View.GONE);
                    videoStub.setVisibility(View.VISIBLE);
                    FollowRecommendVideoCard videoCard = helper.getView(R.id.recommend_video_card);
                    videoCard.setVisibility(View.VISIBLE);
                    videoCard.setData(data.getItemList().get(0),this);
                    helper.addOnClickListener(R.id.iv_recommend_video_unlike);
                    return;
                }
            }
            // Hides article or video cards that a recycled holder may have inflated during an
            // earlier recommend-page bind.
            View articleCardView = helper.getView(R.id.recommend_article_card);
            if (articleCardView != null) {
                articleCardView.setVisibility(View.GONE);
            }
            View videoCardView = helper.getView(R.id.recommend_video_card);
            if (videoCardView != null) {
                videoCardView.setVisibility(View.GONE);
            }
            ViewStub momentsStub = helper.getView(R.id.vs_moments_card);
            // Inflates the moments stub if needed, so the moments_card view found just after is
            // present.
            momentsStub.setVisibility(View.VISIBLE);
            final FollowMomentsCard momentsCard = helper.getView(R.id.moments_card);
            momentsCard.setCurPageType(curPageType);
            momentsCard.setVisibility(View.VISIBLE);
            momentsCard.setData(data.getItemList().get(0).getItemMsg());//渲染时数据替换
            // A new provider and listener are set on every bind: when isFollowed is true the click
            // opens the card's jump target, otherwise it only reports the follow click.
            momentsCard.btnFollow.registerFollowProvider(new FollowProvider());
            momentsCard.btnFollow.setFollowClickListener(new FollowClickListener() {
                @Override
                public void onClick(String mCreatorId, boolean isFollowed) {
                    if (isFollowed) {
                        TemplateUtil.jumpScheme((Activity) mContext, data.getItemList().get(0).getJumpMsg());
                    } else {
                        if(burySender != null){
                            burySender.onClickFollowBury(itemMsg,mCreatorId,isFollowed);
                        }
                    }
                }
            });
            // The author's head URL is captured once at bind time; with no author data it stays
            // null, so head and name clicks off the creator page only report.
            String authorHeadJumpUrl = null;
            if(itemMsg.getAuthorMsg() != null){
                authorHeadJumpUrl = itemMsg.getAuthorMsg().getHeadJumpUrl();
            }
            final String headJumpUrl = authorHeadJumpUrl;
            momentsCard.ivAuthorHead.setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {

                @Override
                public void onUnDoubleClick(View v) {
                    // On the creator page the head opens the card's own jump target rather than
                    // the author's page; the head click is reported in both cases.
                    if (curPageType == ContentCardProvider.PAGE_TYPE_CREATOR) {
                        JumpMsgBean jumpMsg = itemMsgBean.getJumpMsg();
                        TemplateUtil.jumpScheme((Activity) mContext, jumpMsg);
                    } else {
                        if (!TextUtils.isEmpty(headJumpUrl)) {
                            TemplateUtil.jumpScheme((Activity) mContext, headJumpUrl);
                        }
                    }
                    if (burySender != null) {
                        burySender.onClickHeadBury(itemMsg, String.valueOf(viewType()));
                    }
                }
            });
            momentsCard.tvAuthorName.setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {

                @Override
                public void onUnDoubleClick(View v) {
                    if (curPageType == ContentCardProvider.PAGE_TYPE_CREATOR) {
                        JumpMsgBean jumpMsg = itemMsgBean.getJumpMsg();
                        TemplateUtil.jumpScheme((Activity) mContext, jumpMsg);
                    } else {
                        if (!TextUtils.isEmpty(headJumpUrl)) {
                            TemplateUtil.jumpScheme((Activity) mContext, headJumpUrl);
                        }
                    }
                    if (burySender != null) {
                        burySender.onClickHeadBury(itemMsg, String.valueOf(viewType()));
                    }
                }
            });
            // The description link has no creator-page case and reports nothing.
            momentsCard.tvAuthorDescription.setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {

                @Override
                public void onUnDoubleClick(View v) {
                    if (!TextUtils.isEmpty(headJumpUrl)) {
                        TemplateUtil.jumpScheme((Activity) mContext, headJumpUrl);
                    }
                }
            });
            momentsCard.setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {

                @Override
                public void onUnDoubleClick(View v) {
                    // The entity's first item is read again at click time rather than using the
                    // values captured at bind.
                    FollowContentCardEntity.ItemMsgBean itemMsgBean = data.getItemList().get(0);
                    JumpMsgBean jumpMsg = itemMsgBean.getJumpMsg();
                    MomentEntity cardItemMsg = itemMsgBean.getItemMsg();
                    TemplateUtil.jumpScheme((Activity) mContext, jumpMsg);
                    if (burySender != null) {
                        burySender.onClickCardBury(cardItemMsg, String.valueOf(viewType()));
                    }
                }
            });
            // The like widget is seeded from the moment's liked flag and, when a toolbar block
            // exists, its like count; without one the count is left unset.
            MomentEntity.ToolBarMsg toolBarMsg = itemMsg.getToolBarMsg();
            LikeEntity entity = new LikeEntity();
            entity.setIsLiked(itemMsg.getIsLiked());
            if (toolBarMsg != null) {
                entity.setLikeNum(toolBarMsg.getLikeNum());
            }
            final String itemId = itemMsg.getItemId();
            // The VideoCollect overrides call super first, so the like or unlike request starts
            // before the report; true marks a like, false an unlike.
            momentsCard.vcLike.setOnHeartClick(entity, new VideoCollect("1", itemId) {
                @Override
                public void giveFlower(AbstractBusinessDataCallBack callBack) {
                    super.giveFlower(callBack);
                    if (burySender != null) {
                        burySender.onClickLikeBury(itemMsg, true, String.valueOf(viewType()));
                    }
                }

                @Override
                public void cancelFlower(AbstractBusinessDataCallBack callBack) {
                    super.cancelFlower(callBack);
                    if (burySender != null) {
                        burySender.onClickLikeBury(itemMsg, false, String.valueOf(viewType()));
                    }
                }
            });
            momentsCard.vcLike.setCollectStatusChangedListener(new VideoCollectLayout.OnCollectStatusChangedListener() {
                @Override
                public void onStatusChanged(boolean isCollected, String num) {
                    // Broadcasts the new state to EventBus subscribers and writes it back into the
                    // moment (true becomes 1, false 0) so a later rebind of this recycled row
                    // shows it instead of the value loaded from the feed.
                    LikeEvent event = new LikeEvent(itemId, isCollected, num);
                    EventBus.getDefault().post(event);
                    // 回调的时候需要更新itemMsg数据
                    itemMsg.setIsLiked(isCollected ? 1 : 0);
                    if (itemMsg.getToolBarMsg() != null) {
                        itemMsg.getToolBarMsg().setLikeNum(num);
                    }
                }
            });
            // Prefers the toolbar's comment jump message, converted to the common bean, and falls
            // back to the card's jump target; unlike onClikComment, this path does not check that
            // the comment URL is non-empty.
            momentsCard.llCommentBtn.setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
                @Override
                public void onUnDoubleClick(View v) {
                    if (toolBarMsg != null && toolBarMsg.getCommentJumpMsg() != null) {
                        TemplateUtil.jumpScheme((Activity) mContext, CommonConvertUtil.convertCommonJumpMsgBean(toolBarMsg.getCommentJumpMsg()));
                    } else {
                        TemplateUtil.jumpScheme((Activity) mContext, data.getItemList().get(0).getJumpMsg());
                    }
                    if (burySender != null) {
                        burySender.onClickCommentBury(itemMsg, String.valueOf(viewType()));
                    }
                }
            });
            // Opens the first extra message's jumpUrl when it exists and is non-empty; a plain
            // OnClickListener, so no repeat-click delay and no report.
            momentsCard.tvExtra.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String jumpUrl = null;
                    if (XesEmptyUtils.isNotEmpty(itemMsg.getExtraMsg()) && itemMsg.getExtraMsg().get(0) != null) {
                        jumpUrl = itemMsg.getExtraMsg().get(0).getJumpUrl();
                    }
                    if (!TextUtils.isEmpty(jumpUrl)) {
                        TemplateUtil.jumpScheme((Activity) mContext, jumpUrl);
                    }
                }
            });
            // Uses the listener's no-argument constructor rather than AppConfig.getClickDelay().
            momentsCard.tvOutsideComment.setOnClickListener(new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View v) {
                    if (toolBarMsg != null && toolBarMsg.getCommentJumpMsg() != null) {
                        TemplateUtil.jumpScheme((Activity) mContext, CommonConvertUtil.convertCommonJumpMsgBean(toolBarMsg.getCommentJumpMsg()));
                    } else {
                        TemplateUtil.jumpScheme((Activity) mContext, data.getItemList().get(0).getJumpMsg());
                    }
                    if (burySender != null) {
                        burySender.onClickOutsideCommentBury(itemMsg);
                    }
                }
            });
            // A tap opens the gallery at the tapped index, passing the grid's image bounds.
            momentsCard.gridImages.setOnImageClickListener(new NineGridView.OnImageClickListener() {
                @Override
                public void onImageClick(int position, View view) {
                    startImageGallery(itemMsg.getContentMsg(), position, momentsCard.gridImages.getBounds());
                }
            });

            momentsCard.setOnClickListener(new OnUnDoubleClickListener() {

                @Override
                public void onUnDoubleClick(View v) {
                    FollowContentCardEntity.ItemMsgBean itemMsgBean = data.getItemList().get(0);
                    JumpMsgBean jumpMsg = itemMsgBean.getJumpMsg();
                    MomentEntity cardItemMsg = itemMsgBean.getItemMsg();
                    TemplateUtil.jumpScheme((Activity) mContext, jumpMsg);
                    if (burySender != null) {
                        burySender.onClickCardBury(cardItemMsg, String.valueOf(viewType()));
                    }
                }
            });
        }

    }

    /**
     * If the converter returns null no gallery opens; otherwise the position and bounds are set
     * before launching.
     */
    private void startImageGallery(MomentEntity.ContentMsg contentMsg, int position, List<Rect> bounds){
        ImageGalleryEntity entity = CommonConvertUtil.convertToImageGalleryEntity(contentMsg);
        if(entity != null){
            entity.setCurrentPosition(position);
            entity.setImgBounds(bounds);
            ImageGalleryActivity.startImageGalleryActivity(mContext,entity);
        }
    }

    /**
     * Must be set for any of the bury callbacks to fire; passing null turns reporting off.
     */
    public void setClickBurySender(RecommendationListAdapter.BurySender burySender) {
        this.burySender = burySender;
    }

    /**
     * MomentsBusiness callbacks below serve the article and video cards; this one also navigates
     * to the item's jump target before reporting, despite its name.
     */
    @Override
    public void onClickCardBury(FollowContentCardEntity.ItemMsgBean itemMsgBean) {
        JumpMsgBean jumpMsg = itemMsgBean.getJumpMsg();
        MomentEntity cardItemMsg = itemMsgBean.getItemMsg();
        TemplateUtil.jumpScheme((Activity) mContext, jumpMsg);
        if (burySender != null) {
            burySender.onClickCardBury(cardItemMsg, String.valueOf(viewType()));
        }
    }

    @Override
    public void onClickHeadBury(FollowContentCardEntity.ItemMsgBean itemMsgBean) {
        // Opens the author's head URL only when it is non-empty; the report is sent whether or not
        // navigation happens.
        MomentEntity momentEntity = itemMsgBean.getItemMsg();
        String headJumpUrl = null;
        if(momentEntity.getAuthorMsg() != null){
            headJumpUrl = momentEntity.getAuthorMsg().getHeadJumpUrl();
        }
        if (!TextUtils.isEmpty(headJumpUrl)) {
            TemplateUtil.jumpScheme((Activity) mContext, headJumpUrl);
        }
        if (burySender != null) {
            burySender.onClickHeadBury(momentEntity, String.valueOf(viewType()));
        }
    }

    @Override
    public void registerFollow(IFollowView btnFollow, final FollowContentCardEntity.ItemMsgBean itemMsgBean) {
        btnFollow.registerFollowProvider(new FollowProvider());
        btnFollow.setFollowClickListener(new FollowClickListener() {
            @Override
            public void onClick(String mCreatorId, boolean isFollowed) {
                if (isFollowed) {
                    TemplateUtil.jumpScheme((Activity) mContext, itemMsgBean.getJumpMsg());
                } else {
                    if(burySender != null){
                        burySender.onClickFollowBury(itemMsgBean.getItemMsg(),mCreatorId,isFollowed);
                    }
                }
            }
        });
    }

    @Override
    public void onClikLike(VideoCollectLayout vcLike, final FollowContentCardEntity.ItemMsgBean itemMsgBean) {
        final MomentEntity itemMsg = itemMsgBean.getItemMsg();
        MomentEntity.ToolBarMsg toolBarMsg = itemMsg.getToolBarMsg();
        LikeEntity entity = new LikeEntity();
        entity.setIsLiked(itemMsg.getIsLiked());
        if (toolBarMsg != null) {
            entity.setLikeNum(toolBarMsg.getLikeNum());
        }
        final String itemId = itemMsg.getItemId();
        vcLike.setOnHeartClick(entity, new VideoCollect("1", itemId) {
            @Override
            public void giveFlower(AbstractBusinessDataCallBack callBack) {
                super.giveFlower(callBack);
                if (burySender != null) {
                    burySender.onClickLikeBury(itemMsg, true, String.valueOf(viewType()));
                }
            }

            @Override
            public void cancelFlower(AbstractBusinessDataCallBack callBack) {
                super.cancelFlower(callBack);
                if (burySender != null) {
                    burySender.onClickLikeBury(itemMsg, false, String.valueOf(viewType()));
                }
            }
        });
        vcLike.setCollectStatusChangedListener(new VideoCollectLayout.OnCollectStatusChangedListener() {
            @Override
            public void onStatusChanged(boolean isCollected, String num) {
                LikeEvent event = new LikeEvent(itemId, isCollected, num);
                EventBus.getDefault().post(event);
                // 回调的时候需要更新itemMsg数据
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
        // Priority level "1" with a first extra message sends the user to that message's URL and
        // returns before any report; for example priority "0" skips this and goes to the comment
        // or card target.
        if ( itemMsg != null && "1".equals(itemMsg.getPriorityLevel()) && XesEmptyUtils.isNotEmpty(itemMsg.getExtraMsg()) && itemMsg.getExtraMsg().get(0) != null ) {
            TemplateUtil.jumpScheme((Activity) mContext, itemMsg.getExtraMsg().get(0).getJumpUrl() );
            return;
        }
        if (toolBarMsg != null && toolBarMsg.getCommentJumpMsg() != null && !TextUtils.isEmpty(toolBarMsg.getCommentJumpMsg().getJumpUrl())) {
            TemplateUtil.jumpScheme((Activity) mContext, CommonConvertUtil.convertCommonJumpMsgBean(toolBarMsg.getCommentJumpMsg()));
        } else {
            TemplateUtil.jumpScheme((Activity) mContext, itemMsgBean.getJumpMsg());
        }
        if (burySender != null) {
            burySender.onClickOutsideCommentBury(itemMsgBean.getItemMsg());
        }
    }

    @Override
    public void onClickExtra(FollowContentCardEntity.ItemMsgBean itemMsgBean) {
        MomentEntity itemMsg = itemMsgBean.getItemMsg();
        // Navigates only when the priority level is "1" and a first extra message exists, yet
        // always reports the extra click.
        if ( itemMsg != null && "1".equals(itemMsg.getPriorityLevel()) && XesEmptyUtils.isNotEmpty(itemMsg.getExtraMsg()) && itemMsg.getExtraMsg().get(0) != null ) {
            TemplateUtil.jumpScheme((Activity) mContext, itemMsg.getExtraMsg().get(0).getJumpUrl() );
        }
        if (burySender != null) {
            burySender.onClickExtraBury(itemMsgBean.getItemMsg());
        }
    }

}
