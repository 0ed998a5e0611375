/*
 * Feed adapter that picks an item provider by each entity's template id and sends exposure events
 * when item views attach to the window. The constructor calls finishInitialize, which runs
 * registerItemProvider to create the four card providers held in fields, and then caches the
 * delegate's provider map so attach and detach can find the provider for a view type. Content card
 * providers get attach and detach callbacks; exposure for the other view types goes to XrsBury,
 * BuryUtil or the BurySender given through setContentCardClickBurySender, which also hands that
 * sender to the four card providers. Click reporting is declared in BurySender and carried out by
 * the providers holding it.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.follow.adapter;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.business.grade.XesGradeUtils;
import com.evrirex.common.entity.MomentEntity;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.follow.adapter.Provider.AdvertisingProvider;
import com.evrirex.parentsmeeting.modules.contentcenter.follow.adapter.Provider.ContentCardProvider;
import com.evrirex.parentsmeeting.modules.contentcenter.follow.adapter.Provider.IntimateMidCardProvider;
import com.evrirex.parentsmeeting.modules.contentcenter.follow.adapter.Provider.IntimateSmallCardProvider;
import com.evrirex.parentsmeeting.modules.contentcenter.follow.adapter.Provider.RecommendCreatorProvider;
import com.evrirex.parentsmeeting.modules.contentcenter.follow.adapter.Provider.RemindProvider;
import com.evrirex.parentsmeeting.modules.contentcenter.follow.adapter.Provider.SmallCardProvider;
import com.evrirex.parentsmeeting.modules.contentcenter.follow.template.contentcard.FollowContentCardEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.follow.template.contentcard.RecommendContentSmallCardEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.follow.template.recommendcreator.RecommendCreatorEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.follow.template.remind.FollowRemindEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.Advertising.AdvertisingEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.column.NormalItemList;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateEntity;
import com.evrirex.common.util.BuryUtil;

import java.util.List;

public class RecommendationListAdapter extends MultipleItemRvAdapter<TemplateEntity, BaseViewHolder> {
    /**
     * Null until setContentCardClickBurySender runs; the exposure paths for view types 303, 304,
     * 305 and 402 and the footer check it and send nothing while it is null.
     */
    private BurySender burySender;
    /**
     * Cached after registration and keyed by view type, which here equals the template id returned
     * by getViewType.
     */
    private SparseArray<BaseItemProvider> mItemProviders;
    //内容卡片样式provider
    private ContentCardProvider contentCardProvider;
    //小内容卡片provider
    private SmallCardProvider smallCardProvider = null;
    //亲密好友专享 样式 小卡片
    private IntimateSmallCardProvider intimateSmallCardProvider = null;
    //亲密好友专享，有夸年级样式 大卡片
    private IntimateMidCardProvider intimateMidCardProvider = null;

    /**
     * Relies on the four provider fields created in registerItemProvider during construction; the
     * same value, null included, goes to all four.
     */
    public void setContentCardClickBurySender(BurySender burySender) {
        this.burySender = burySender;
        contentCardProvider.setClickBurySender(burySender);
        smallCardProvider.setClickBurySender(burySender);
        intimateMidCardProvider.setClickBurySender(burySender);
        intimateSmallCardProvider.setClickBurySender(burySender);
    }

    /**
     * Only the content card provider receives the page type; the null check covers a call before
     * registration.
     */
    public void setCurPageType(int curPageType) {
        if (this.contentCardProvider != null) {
            contentCardProvider.setCurPageType(curPageType);
        }
    }

    public RecommendationListAdapter() {
        super(null);
        // Registration happens inside finishInitialize, so it must run before the delegate's
        // providers are read on the next line.
        finishInitialize();
        mItemProviders = mProviderDelegate.getItemProviders();
    }

    @Override
    protected int getViewType(TemplateEntity templateEntity) {
        // The template id doubles as the view type, so an entity with id 304 is drawn by the
        // provider registered for 304; the same number drives the exposure branches in
        // onViewAttachedToWindow.
        return templateEntity.getTemplateId();
    }

    /**
     * Called from finishInitialize; four providers are kept in fields so the setters can reach
     * them, the other three are only registered.
     */
    @Override
    public void registerItemProvider() {
        contentCardProvider = new ContentCardProvider();
        smallCardProvider = new SmallCardProvider();
        intimateMidCardProvider = new IntimateMidCardProvider();
        intimateSmallCardProvider = new IntimateSmallCardProvider();
        mProviderDelegate.registerProvider(intimateSmallCardProvider);
        mProviderDelegate.registerProvider(intimateMidCardProvider);
        mProviderDelegate.registerProvider(contentCardProvider);
        mProviderDelegate.registerProvider(new RemindProvider());
        mProviderDelegate.registerProvider(new RecommendCreatorProvider());
        mProviderDelegate.registerProvider(new AdvertisingProvider());
        mProviderDelegate.registerProvider(smallCardProvider);
    }


    @Override
    public void remove(int position) {
        super.remove(position);
    }

    @Override
    protected void convert(BaseViewHolder helper, TemplateEntity item) {
        super.convert(helper, item);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);

    }


    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        // Detach is forwarded only to a ContentCardProvider; a view type with no provider gives
        // null from the map, which fails the instanceof check.
        super.onViewDetachedFromWindow(holder);
        int type = holder.getItemViewType();
        if (mItemProviders != null && mItemProviders.size() > 0) {
            BaseItemProvider provider = mItemProviders.get(type);
            if (provider instanceof ContentCardProvider) {
                ((ContentCardProvider) provider).onDetach(holder);
            }
        }
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        // Attach mirrors detach, so a content card provider sees each attach and each detach of
        // its views.
        super.onViewAttachedToWindow(holder);
        int type = holder.getItemViewType();
        if (mItemProviders != null && mItemProviders.size() > 0) {
            BaseItemProvider provider = mItemProviders.get(type);
            if (provider instanceof ContentCardProvider) {
                ((ContentCardProvider) provider).onAttach(holder);
            }
        }

        //广告曝光
        if (holder.getItemViewType() == 113) {
            // The layout position includes header rows, so the header count is subtracted to get
            // the data index; with one header, layout position 3 reads item 2.
            TemplateEntity templateEntity = this.getItem(holder.getLayoutPosition() - getHeaderLayoutCount());
            if (templateEntity instanceof AdvertisingEntity) {
                AdvertisingEntity advertisingEntity = (AdvertisingEntity) templateEntity;
                // The ad entity is expected to carry at least one item with an item message and a
                // log message. Only the first item's show id is reported, and nothing is sent when
                // the item list is empty or the show id is null.
                if (XesEmptyUtils.isNotEmpty(advertisingEntity.getItemList())) {
                    String showId = advertisingEntity.getItemList().get(0).getItemMsg().getLogMsg().getShowId();
                    if (showId != null) {
                        // The second argument is the string form of the first item's show business
                        // info.
                        XrsBury.showBury4id(showId, advertisingEntity.getItemList().get(0).getItemMsg().getLogMsg().getShowBusinessInfo().toString());
                    }
                }
            }
        }

        //关注--内容卡片大卡片
        if (holder.getItemViewType() == 303) {
            TemplateEntity templateEntity = this.getItem(holder.getLayoutPosition() - getHeaderLayoutCount());
            if (templateEntity instanceof FollowContentCardEntity) {
                FollowContentCardEntity followContentCardEntity = (FollowContentCardEntity) templateEntity;
                // Only the first entry of the card's item list is reported, with the template id
                // as the category text, e.g. "303".
                if (burySender != null && XesEmptyUtils.isNotEmpty(followContentCardEntity.getItemList())) {
                    burySender.onShowCardBury(followContentCardEntity.getItemList().
                            get(0).getItemMsg(), String.valueOf(followContentCardEntity.getTemplateId()));
                }
            }
        }


        // Reported exactly like 303: first entry only, with "305" as the category.
        if (holder.getItemViewType() == 305) {
            TemplateEntity templateEntity = this.getItem(holder.getLayoutPosition() - getHeaderLayoutCount());
            if (templateEntity instanceof FollowContentCardEntity) {
                FollowContentCardEntity followContentCardEntity = (FollowContentCardEntity) templateEntity;
                if (burySender != null && XesEmptyUtils.isNotEmpty(followContentCardEntity.getItemList())) {
                    burySender.onShowCardBury(followContentCardEntity.getItemList().
                            get(0).getItemMsg(), String.valueOf(followContentCardEntity.getTemplateId()));
                }
            }
        }

        if (holder.getItemViewType() == 304) {

            TemplateEntity templateEntity = this.getItem(holder.getLayoutPosition() - getHeaderLayoutCount());
            if (templateEntity instanceof FollowContentCardEntity) {
                FollowContentCardEntity followContentCardEntity = (FollowContentCardEntity) templateEntity;
                if (burySender != null && XesEmptyUtils.isNotEmpty(followContentCardEntity.getItemList())) {
                    List<FollowContentCardEntity.ItemMsgBean> itemList = followContentCardEntity.getItemList();
                    int size = itemList.size();
                    //每个小卡片2个，所以view的曝光如果多余2个，就只有2个曝光，
                    int maxIndex = 2;
                    // Example: a list of three items reports items 0 and 1; a list of one reports
                    // item 0 only.
                    for (int i = 0; i < size && i < maxIndex; i++) {
                        burySender.onShowCardBury(itemList.get(i).getItemMsg(), String.valueOf(followContentCardEntity.getTemplateId()));
                    }

                }
            }
        }

        if (holder.getItemViewType() == 402) {
            TemplateEntity templateEntity = this.getItem(holder.getLayoutPosition() - getHeaderLayoutCount());
            if (templateEntity instanceof RecommendContentSmallCardEntity) {
                RecommendContentSmallCardEntity recommendContentEntity = (RecommendContentSmallCardEntity) templateEntity;
                // The whole small-card entity is passed once through the overload rather than per
                // item, and only when its item lists are non-null.
                if (burySender != null && recommendContentEntity.getItemLists() != null) {
                    burySender.onShowCardBury(recommendContentEntity);
                }
            }
        }

        if (holder.getItemViewType() == 301) {
            TemplateEntity templateEntity = this.getItem(holder.getLayoutPosition() - getHeaderLayoutCount());
            if (templateEntity instanceof FollowRemindEntity) {
                FollowRemindEntity followRemindEntity = (FollowRemindEntity) templateEntity;
                // The fixed event with empty parameters is sent only when the first item's message
                // has card type 1; an empty list, a null item message or any other card type sends
                // the BuryUtil event with the selected grade id.
                if (followRemindEntity != null && XesEmptyUtils.isNotEmpty(followRemindEntity.getItemList()) && followRemindEntity.getItemList().get(0).getItemMsg() != null
                        && followRemindEntity.getItemList().get(0).getItemMsg().getCardType()==1) {
                    XrsBury.showBury4id("show_12_02_015", "");
                } else {
                    BuryUtil.show( R.string.show_12_02_004, "", "", "", XesGradeUtils.getSelectGradeId());
                }
            }
        }

        if (holder.getItemViewType() == 302) {
            TemplateEntity templateEntity = this.getItem(holder.getLayoutPosition() - getHeaderLayoutCount());
            if (templateEntity instanceof RecommendCreatorEntity) {
                RecommendCreatorEntity followRemindEntity = (RecommendCreatorEntity) templateEntity;
                // Only the selected grade id is reported; the cast entity is not read.
                BuryUtil.show( R.string.show_12_02_002, "", "", "", XesGradeUtils.getSelectGradeId());
            }
        }


        //曝光footer
        if (holder.getItemViewType() == 819) {
            if (burySender != null) {
                // Footer exposure goes only through the sender, so nothing is reported for it
                // while burySender is null.
                burySender.onShowFooterView();
            }
        }

    }

    //监听视频列表点击的数据上报
    public interface BurySender {
        //点击item上报
        void onClickCardBury(MomentEntity momentEntity, String category);

        //点击评论上报
        void onClickCommentBury(MomentEntity momentEntity, String category);

        //点击评论以外区域
        void onClickOutsideCommentBury(MomentEntity momentEntity);

        //点击头像上报
        void onClickHeadBury(MomentEntity momentEntity, String category);

        //点赞上报
        void onClickLikeBury(MomentEntity momentEntity, boolean like, String category);

        //点击关注按钮
        void onClickFollowBury(MomentEntity momentEntity, String category, boolean isFollow);

        void onClickExtraBury(MomentEntity momentEntity);

        //曝光视频上报
        void onShowCardBury(MomentEntity momentEntity, String category);

        /**
         * Called by this adapter when the view of type 819 attaches.
         */
        void onShowFooterView();

        /**
         * Overload taking the whole small-card entity, called for view type 402.
         */
        void onShowCardBury(RecommendContentSmallCardEntity itemList);

        void onClickCardBury(NormalItemList itemList, int positionId);
    }

    /**
     * Handed to the intimate small card provider by setOnSmallCardUnLikeListener, together with
     * the tapped view and the card's entity.
     */
    public interface OnSmallCardUnLikeListener {
        void onUnLike(View view, FollowContentCardEntity item);
    }

    /**
     * Only the intimate small card provider receives this listener; the other providers never see
     * it.
     */
    public void setOnSmallCardUnLikeListener(OnSmallCardUnLikeListener onSmallCardUnLikeListener) {
        if (intimateSmallCardProvider != null) {
            intimateSmallCardProvider.setUnLikeListener(onSmallCardUnLikeListener);
        }
    }

}
