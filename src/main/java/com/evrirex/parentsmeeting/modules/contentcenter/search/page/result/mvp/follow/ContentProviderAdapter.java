/*
 * Binds one followed-content search result into a MomentsCard row of the merged search list.
 * getInstance builds the card in code and wraps it in this holder. setEntity turns the adapter
 * position into an index in the follow list, checks that entry exists, and shows the first item of
 * that entry. It then wires the click handlers: author taps open the author URL, a card tap opens
 * the item URL and reports the click to the presenter, and the comment button opens the comment
 * URL. The Context passed to setEntity is cast to Activity on every click, so it must be one.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mvp.follow;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.common.business.JumpBll;
import com.evrirex.common.entity.MomentEntity;
import com.evrirex.common.widget.moments.MomentsCard;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.framework.AppConfig;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mode.SearchResultFollowEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mode.SearchResultMergeEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mvp.SearchResultContract;
import com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mvp.merge.SearchResultMergeAdapter;

public class ContentProviderAdapter extends SearchResultMergeAdapter.SearchBaseVH {
    MomentsCard momentsCard;
    SearchResultContract.ISearchResultMergePresenter presenter;


    /**
     * The item view is always a freshly made MomentsCard, which is what lets setEntity cast
     * itemView without a check.
     */
    public static ContentProviderAdapter getInstance(Context context, ViewGroup parent, SearchResultContract.ISearchResultMergePresenter presenter) {
        MomentsCard momentsCard = new MomentsCard(context);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A 1dp top margin sits above the card, and the padding line below puts 12dp under its
        // content, with a white background.
        lp.topMargin = XesDensityUtils.dp2px(1);
        momentsCard.setLayoutParams(lp);
        momentsCard.setPadding(momentsCard.getPaddingLeft(), momentsCard.getPaddingTop(), momentsCard.getPaddingRight(), XesDensityUtils.dp2px(12));
        momentsCard.setBackground(context.getDrawable(R.color.COLOR_FFFFFF));
        return new ContentProviderAdapter(momentsCard, presenter);
    }


    /**
     * Private, so holders are only created through getInstance.
     */
    private ContentProviderAdapter(View itemView, SearchResultContract.ISearchResultMergePresenter presenter) {
        super(itemView);
        this.presenter = presenter;
    }


    @Override
    public void setEntity(SearchResultMergeEntity searchResultMergeEntity, int pos, final Context context) {
        momentsCard = (MomentsCard) itemView;
        // Course, course-more, creator and creator-more rows come before follow rows, so their
        // counts are subtracted. For example, pos 7 with counts 1, 2, 2 and 1 gives realPos 1, the
        // second follow entry. A negative result is clamped to 0.
        int realPos = pos - searchResultMergeEntity.getCourseMoreDataNum() - searchResultMergeEntity.getCourseNum()-searchResultMergeEntity.getCreatorNum()- searchResultMergeEntity.getCreatorMoreDataNum();
        if (realPos < 0) {
            realPos = 0;
        }
        // On missing data the method returns before calling setData or setting any listener.
        if (!isMomentEntityNotEmpty(searchResultMergeEntity, realPos)) return;

        // Only the first element of the entry's item list is shown; the check above guarantees
        // that list is non-empty.
        final SearchResultFollowEntity.ItemMsgBean itemMsgBean = searchResultMergeEntity.getSearchResultFollows().get(realPos).getItemList().get(0);
        final MomentEntity momentEntity = itemMsgBean.getItemMsg();
        MomentEntity.ToolBarMsg toolBarMsg = null;
        momentsCard.setData(momentEntity);

        //点击头像或者名字
        String headJumpUrl = momentEntity.getAuthorMsg().getHeadJumpUrl();
        momentsCard.ivAuthorHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(headJumpUrl))
                    JumpBll.getInstance((Activity) context).startMoudle(Uri.parse(headJumpUrl));

            }
        });
        momentsCard.tvAuthorName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(headJumpUrl))
                    JumpBll.getInstance((Activity) context).startMoudle(Uri.parse(headJumpUrl));

            }
        });
        momentsCard.tvAuthorDescription.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(headJumpUrl))
                    JumpBll.getInstance((Activity) context).startMoudle(Uri.parse(headJumpUrl));

            }
        });


        // Copied into a final local so the anonymous listener can capture it.
        final int finalRealPos = realPos;
        momentsCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the author URL, this one is read when the tap happens.
                String jumpUrl = itemMsgBean.getJumpMsg().getJumpUrl();
                if (!TextUtils.isEmpty(jumpUrl))
                    JumpBll.getInstance((Activity) context).startMoudle(Uri.parse(jumpUrl));
                // Reports the index in the follow list, not the adapter position, along with the
                // constant 3 and the business type, both as strings.
                if (presenter != null) {
                    int businessType = momentEntity.getBusinessType();
                    presenter.clickFllowItem(v,finalRealPos,3+"",momentEntity.getItemId(),businessType+"");
                }
            }
        });


        //点击评论
        toolBarMsg = itemMsgBean.getItemMsg().getToolBarMsg();
        MomentEntity.ToolBarMsg finalToolBarMsg = toolBarMsg;
        // Handled through OnUnDoubleClickListener using the app-wide click delay from AppConfig.
        momentsCard.llCommentBtn.setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
            @Override
            public void onUnDoubleClick(View v) {
                // Each level is null-checked in turn, so a missing toolbar, comment message or URL
                // makes the tap do nothing.
                if (finalToolBarMsg != null&&finalToolBarMsg.getCommentJumpMsg()!=null&&!TextUtils.isEmpty(finalToolBarMsg.getCommentJumpMsg().getJumpUrl())) {
                    JumpBll.getInstance((Activity) context).startMoudle(Uri.parse(finalToolBarMsg.getCommentJumpMsg().getJumpUrl()));
                }
            }
        });
    }

    /**
     * True only when the entity and its follow list exist, pos is within range and that entry has
     * at least one item. The || chain short-circuits, so later calls never run on a null.
     */
    boolean isMomentEntityNotEmpty(SearchResultMergeEntity searchResultMergeEntity, int pos) {
        return !(searchResultMergeEntity == null || searchResultMergeEntity.getSearchResultFollows() == null || searchResultMergeEntity.getSearchResultFollows().size() <= pos || searchResultMergeEntity.getSearchResultFollows().get(pos).getItemList() == null || searchResultMergeEntity.getSearchResultFollows().get(pos).getItemList().size() <= 0);
    }
}
