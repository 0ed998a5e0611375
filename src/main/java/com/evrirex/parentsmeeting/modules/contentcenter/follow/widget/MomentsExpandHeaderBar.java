/*
 * Turns a moment's creator entry into the parent header bar's BaseInfo and hands it to the
 * parent's fillData or fillTextData. Both public fill methods do the same three steps: disable
 * cancel-follow on the follow button, convert the bean through parseData, then delegate.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.follow.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.follow.bean.MomentDetailBean;

public class MomentsExpandHeaderBar extends UserExpandHeaderBar {


    public MomentsExpandHeaderBar(Context context) {
        super(context);
    }

    public MomentsExpandHeaderBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MomentsExpandHeaderBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public int getContentViewResourceID() {
        // Overrides the parent's layout choice with the normal user expand header layout.
        return R.layout.layout_normal_user_expand_header;
    }

 
    public void fillData(MomentDetailBean.CreatorInfoBean.ListsBean bean) {
        // Set on every call before the parent fills the view, so the flag holds regardless of what
        // an earlier bean left.
        mFollowButton.setAllowCancelFollow(false);
        UserExpandHeaderBar.BaseInfo info = parseData(bean);
        super.fillData(info);
    }

 
    public void fillTextData(MomentDetailBean.CreatorInfoBean.ListsBean bean) {
        mFollowButton.setAllowCancelFollow(false);
        UserExpandHeaderBar.BaseInfo info = parseData(bean);
        super.fillTextData(info);
    }

    private UserExpandHeaderBar.BaseInfo parseData(MomentDetailBean.CreatorInfoBean.ListsBean
                                                           rankBean) {
        UserExpandHeaderBar.BaseInfo baseInfo = new UserExpandHeaderBar.BaseInfo();
        baseInfo.creatorAvatar = rankBean.getCreatorAvatar();
        baseInfo.creatorName = rankBean.getCreatorName();
        // The fan count is turned into text by string concatenation.
        baseInfo.fansNum = "" + rankBean.getFansNum();
        // The bean encodes follow state as an int, and only 1 counts as followed, so 0 or any
        // other value shows as not followed.
        baseInfo.isFollowed = rankBean.getIsFollowed() == 1;
        // The jump path is read from the nested jump message, so the bean must carry one.
        baseInfo.jumpPath = rankBean.getItemJumpMsg().getJumpUrl();
        baseInfo.creatorId = rankBean.getCreatorId();
        return baseInfo;
    }

}
