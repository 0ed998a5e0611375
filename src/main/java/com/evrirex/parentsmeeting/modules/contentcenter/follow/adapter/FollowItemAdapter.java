/*
 * Binds one creator row per list item: name, introduction, round-cornered avatar and a follow
 * button, with a tap on the row opening the creator's page through its schema. convert rebinds
 * every view and installs fresh listeners and a fresh follow provider each time, so a recycled row
 * takes on the new creator's values. The isFollow flag given at construction is applied to every
 * row and decides whether the button may cancel a follow. Confirmation before cancelling is
 * switched on for every row, and the live line and tag are hidden on every bind.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.follow.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.framework.AppConfig;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.follow.model.FollowModelBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.JumpMsgBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TemplateUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.utils.FollowLog;
import com.evrirex.parentsmeeting.modules.contentcenter.utils.FollowProvider;
import com.evrirex.ui.widget.CircleImageView;
import com.evrirex.ui.widget.button.follow.FollowButton;
import com.evrirex.ui.widget.button.follow.FollowClickListener;

public class FollowItemAdapter extends BaseQuickAdapter<FollowModelBean.ListBean, BaseViewHolder> {
    /**
     * Fixed at construction and passed to setAllowCancelFollow on every bind.
     */
    boolean isFollow;

    public FollowItemAdapter(int layoutResId,boolean isFollow) {
        super(layoutResId);
        this.isFollow=isFollow;
    }

    @Override
    protected void convert(BaseViewHolder helper, FollowModelBean.ListBean listBean) {
        CircleImageView icon = (CircleImageView) helper.getView(R.id.iv_item_follow_icon);
        TextView nameView = (TextView) helper.getView(R.id.tv_item_follow_name);
        TextView desView = (TextView) helper.getView(R.id.tv_item_follow_des);
        FollowButton followButton = (FollowButton) helper.getView(R.id.bt_item_follow);
        View livingLine = helper.getView(R.id.tv_follow_living_line);
        TextView livingTag = (TextView) helper.getView(R.id.tv_follow_living_tag);
        // A new provider is registered on each bind, before the followed state and creator id are
        // applied below.
        followButton.registerFollowProvider(new FollowProvider());
        nameView.setText(listBean.getCreatorName());
        desView.setText(listBean.getCreatorIntroduction());
        // The followed flag and creator id come from the bean on each bind, so the button reflects
        // the data rather than the row it was last bound to.
        followButton.setFollowed(listBean.isFollowed(), listBean.getCreatorId(), "3");
        followButton.setConfirmCancelFollow(true);
        // Equivalent to passing isFollow straight to setAllowCancelFollow.
        if(isFollow){
            followButton.setAllowCancelFollow(true);
        }else{
            followButton.setAllowCancelFollow(false);
        }
        followButton.setFollowClickListener(new FollowClickListener() {
            @Override
            public void onClick(String mCreatorId, boolean isFollowed) {
                // Logs one of two click events, chosen by the isFollowed value the button reports.
                if(isFollowed){
                    FollowLog.click_05_94_001();
                }else{
                    FollowLog.click_05_94_002();
                }
            }
        });


        // A null avatar becomes an empty string so the loader always gets a string; the same
        // drawable serves as placeholder and error image.
        ImageLoader.with(mContext)
                .load(listBean.getCreatorAvatar() == null ? "" : listBean.getCreatorAvatar())
                .scaleType(ImageView.ScaleType.CENTER_CROP)
                .rectRoundCorner(4)
                .placeHolder(R.drawable.contentcenter_follow_head_bg)
                .error(R.drawable.contentcenter_follow_head_bg)
                .into(icon);

        // The click goes through a listener built with the app's click delay; mContext is cast to
        // Activity, so the adapter has to be used with an Activity context.
        helper.itemView.setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
            @Override
            public void onUnDoubleClick(View v) {
                JumpMsgBean jumpMsgBean = new JumpMsgBean();
                jumpMsgBean.setJumpUrl(listBean.getJumpSchema());
                TemplateUtil.jumpScheme((Activity) mContext,
                        jumpMsgBean);
                FollowLog.click_05_94_003();
            }
        });

        // Hidden on every bind, so these views stay gone whatever a recycled row showed before.
        livingLine.setVisibility(View.GONE);
        livingTag.setVisibility(View.GONE);

    }
}
