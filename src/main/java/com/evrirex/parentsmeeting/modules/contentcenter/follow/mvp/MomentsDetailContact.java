/*
 * Defines the contract between the moment-detail screen and its presenter. The View receives
 * loading, error, content, header and toolbar updates. The Presenter loads a moment by item id,
 * keeps the resulting bean, and applies follow, like and reply-count changes to it. The View's
 * isAlive lets the presenter skip updates once the screen is finishing.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.follow.mvp;

import android.support.annotation.NonNull;

import com.evrirex.parentsmeeting.modules.contentcenter.follow.activity.MomentsDetailActivity;
import com.evrirex.parentsmeeting.modules.contentcenter.follow.bean.MomentDetailBean;

public class MomentsDetailContact {

    public interface View {
        void showLoading();
        void hideLoading();
        void onDetailLoaded(@NonNull MomentDetailBean bean);
        void onShowNetError();
        void onHideNetError();
        boolean isAlive();
        void onShowBottomToolbar(MomentDetailBean bean);
        void onFillHeaderData(MomentDetailBean.CreatorInfoBean.ListsBean creatorInfo);
        void onFillHeaderText(MomentDetailBean.CreatorInfoBean.ListsBean creatorInfo);
        void onShowResSoldOut();
    }

    public interface Presenter {

        View getView();
        void initView(View view);

        void requestMomentsDetail(String requestItemId);

        void setFollow(String creatorId, boolean followed);
        /**
         * Variant that takes a fan count from the caller instead of adjusting the stored count by
         * one.
         */
        void setFollow(String creatorId, boolean followed, int fansCount);

        MomentsDetailActivity.IMomentsDetailBurySender getBurySender();

        String getItemID();

        MomentDetailBean getMomentDetailBean();

        String getCreatorID();

        void setLike(String itemId, boolean state, String likeNum);

        void setReplyCount(int replyCount);
    }
}
