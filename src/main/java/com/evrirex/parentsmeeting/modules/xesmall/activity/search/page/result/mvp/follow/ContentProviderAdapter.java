/*
 * Builds and binds the row for one follow-section result in the merged search list. The list
 * adapter creates it through getInstance when a row is created and calls setEntity on each bind.
 * setEntity turns the adapter position into an index into the follow list by subtracting the
 * creator, course and "more" row counts. It then fills the card from the first item of that follow
 * entry. Taps on the author area, the card and the comment button open jump URLs through JumpBll,
 * and a card tap is also reported to the presenter.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.result.mvp.follow;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.evrirex.common.business.JumpBll;
import com.evrirex.common.entity.MomentEntity;
import com.evrirex.common.widget.moments.MomentsCard;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.lib.framework.utils.listener.OnUnDoubleClickListener;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mode.SearchResultFollowEntity;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.result.mode.SearchResultMergeEntity;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.result.mvp.SearchResultContract;
import com.evrirex.parentsmeeting.modules.xesmall.activity.search.page.result.mvp.merge.SearchResultMergeAdapter;

public class ContentProviderAdapter extends SearchResultMergeAdapter.SearchBaseVH {
    /**
     * Set from itemView on every setEntity call; it holds the same MomentsCard that getInstance
     * passed to the constructor.
     */
    MomentsCard momentsCard;
    /**
     * May be null; the card click checks it before reporting.
     */
    SearchResultContract.ISearchResultMergePresenter presenter;

    /**
     * Makes a full-width, wrap-height card with an 8dp top margin and a white background. It
     * replaces only the bottom padding with 12dp and keeps the other three paddings as they were.
     */
    public static ContentProviderAdapter getInstance(Context mContext, ViewGroup parent, SearchResultContract.ISearchResultMergePresenter presenter) {
        MomentsCard momentsCard = new MomentsCard(mContext);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = SizeUtils.Dp2Px(mContext, 8);
        momentsCard.setLayoutParams(layoutParams);
        momentsCard.setPadding(momentsCard.getPaddingLeft(), momentsCard.getPaddingTop(), momentsCard.getPaddingRight(), SizeUtils.Dp2Px(mContext, 12));
        momentsCard.setBackground(mContext.getDrawable(R.color.COLOR_FFFFFF));

        return new ContentProviderAdapter(momentsCard, presenter);
    }


    private ContentProviderAdapter(View itemView, SearchResultContract.ISearchResultMergePresenter presenter) {
        super(itemView);
        this.presenter = presenter;
    }

    @Override
    public void setEntity(final SearchResultMergeEntity searchResultMergeEntity, int pos, Context context) {
        // The cast holds because getInstance always builds the holder around a MomentsCard.
        momentsCard = (MomentsCard) itemView;
        final Context finalContext = context;
        // The rows above the follow section are, in order, creators, creator "more", courses and
        // course "more". For example, with counts 2, 1, 3 and 1, adapter position 7 maps to follow
        // index 0 and position 9 maps to index 2.
        int px = pos -
                searchResultMergeEntity.getCourseMoreDataNum()
                - searchResultMergeEntity.getCourseNum()
                - searchResultMergeEntity.getCreatorNum() -
                searchResultMergeEntity.getCreatorMoreDataNum();

        // A negative result is clamped to 0, so a position before the follow section binds the
        // first follow entry.
        final int finalRealPos = Math.max(px, 0);

        // When the follow entry is missing or has no items, this call binds no data and sets no
        // listeners.
        if (isMomentEntityNotEmpty(searchResultMergeEntity, finalRealPos)) {
            final SearchResultFollowEntity.ItemMsgBean itemMsgBean = searchResultMergeEntity.getSearchResultFollows().get(finalRealPos).getItemList().get(0);
            final MomentEntity momentEntity = itemMsgBean.getItemMsg();

            momentsCard.setData(momentEntity);
            // Read once and shared by the three author listeners below; a null or empty URL makes
            // each tap do nothing.
            final String url = momentEntity.getAuthorMsg().getHeadJumpUrl();
            // Head, name and description all open the author's page
            momentsCard.ivAuthorHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!TextUtils.isEmpty(url)) {
                        JumpBll.getInstance((Activity) finalContext).startMoudle(Uri.parse(url));
                    }
                }
            });
            momentsCard.tvAuthorName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!TextUtils.isEmpty(url)) {
                        JumpBll.getInstance((Activity) finalContext).startMoudle(Uri.parse(url));
                    }
                }
            });
            momentsCard.tvAuthorDescription.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!TextUtils.isEmpty(url)) {
                        JumpBll.getInstance((Activity) finalContext).startMoudle(Uri.parse(url));
                    }
                }
            });

            // A card tap first opens the item's own jump URL, if it has one. It then reports the
            // follow index, the fixed section code "3", the item id and the business type to the
            // presenter, all as strings.
            momentsCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String jumpUrl = itemMsgBean.getJumpMsg().getJumpUrl();
                    if (!TextUtils.isEmpty(jumpUrl)) {
                        JumpBll.getInstance((Activity) finalContext).startMoudle(Uri.parse(jumpUrl));//跳转到 相应模块
                    }
                    if (presenter != null) {
                        int type = momentEntity.getBusinessType();
                        presenter.clickFllowItem(view, finalRealPos, 3 + "", momentEntity.getItemId(), type + "");
                    }
                }
            });

            // Taken from the same item as the card data. It may be null, so the comment click
            // checks it, its comment jump message and that message's URL before jumping.
            final MomentEntity.ToolBarMsg msg = itemMsgBean.getItemMsg().getToolBarMsg();
            momentsCard.llCommentBtn.setOnClickListener(new OnUnDoubleClickListener() {
                @Override
                public void onClick(View view) {
                    super.onClick(view);
                    if (msg != null && msg.getCommentJumpMsg() != null && !TextUtils.isEmpty(msg.getCommentJumpMsg().getJumpUrl())) {
                        JumpBll.getInstance((Activity) finalContext).startMoudle
                                (Uri.parse(msg.getCommentJumpMsg().getJumpUrl()));//跳转到 相应模块
                    }
                }
            });
        }
    }

    /**
     * True only when the entity and its follow list exist, the index is within the list, and that
     * entry has a non-null, non-empty item list.
     */
    boolean isMomentEntityNotEmpty(SearchResultMergeEntity searchResultMergeEntity, int finalRealPos) {
        return searchResultMergeEntity != null &&
                searchResultMergeEntity.getSearchResultFollows() != null &&
                searchResultMergeEntity.getSearchResultFollows().size() > finalRealPos &&
                searchResultMergeEntity.getSearchResultFollows().get(finalRealPos).getItemList() != null &&
                searchResultMergeEntity.getSearchResultFollows().get(finalRealPos).getItemList().size() > 0;
    }

}
