/*
 * Displays a single reward as its big icon and a count label; every lifecycle hook is empty, so
 * content appears only once setRewardData is called.
 */
package com.evrirex.parentsmeeting.modules.studycenter.readgame.view;

import android.content.Context;
import android.util.AttributeSet;

import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.LayoutReadGameGetRewardsViewItemBinding;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.bean.WeekTaskBean;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.viewmodel.ReadGameRewardsViewModel;

public class ReadGameGetRewardsItemView extends BaseReadGameView<ReadGameRewardsViewModel, LayoutReadGameGetRewardsViewItemBinding> {

    public ReadGameGetRewardsItemView(Context context) {
        super(context);
    }

    public ReadGameGetRewardsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_read_game_get_rewards_view_item;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    public void setRewardData(WeekTaskBean.RewardItem rewardItem) {
        // A null item leaves the previous text and icon in place.
        if (rewardItem == null) {
            return;
        }
        // The count is prefixed with x, so a rewardNum of 3 shows "x3".
        bindingView.tvDialogGetAwardSuccessItem.setText("x" + rewardItem.rewardNum);
        ImageLoader.with(mContext).load(rewardItem.rewardBigIcon).into(bindingView.ivDialogGetAwardItemIcon);
    }
}
