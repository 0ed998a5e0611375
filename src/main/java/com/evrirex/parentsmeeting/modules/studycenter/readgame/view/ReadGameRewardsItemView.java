/*
 * Renders one reward entry in the success list. setRewardData writes the reward's name and count
 * into the text view and loads its large icon into the image view; a null item leaves the view
 * untouched.
 */
package com.evrirex.parentsmeeting.modules.studycenter.readgame.view;

import android.content.Context;
import android.util.AttributeSet;

import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.LayoutReadGameSingleRewardsViewItemBinding;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.bean.WeekTaskBean;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.viewmodel.ReadGameRewardsViewModel;

public class ReadGameRewardsItemView extends BaseReadGameView<ReadGameRewardsViewModel, LayoutReadGameSingleRewardsViewItemBinding> {

    public ReadGameRewardsItemView(Context context) {
        super(context);
    }

    public ReadGameRewardsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_read_game_single_rewards_view_item;
    }

    @Override
    protected void initView() {
    }


    /**
     * The label joins the name, a plus sign and the count with no spaces, so a reward named Coin
     * with count 5 reads Coin+5, unlike the x separator of the blind-box item. The icon is loaded
     * from rewardBigIcon.
     */
    public void setRewardData(WeekTaskBean.RewardItem data) {
        if (data == null) {
            return;
        }
        bindingView.tvDialogSingleAwardSuccessItem.setText(data.rewardName + "+" + data.rewardNum);
        ImageLoader.with(mContext)
                .load(data.rewardBigIcon)
                .into(bindingView.ivDialogAwardItemIcon);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }


}
