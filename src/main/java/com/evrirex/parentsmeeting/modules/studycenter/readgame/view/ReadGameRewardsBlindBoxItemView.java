/*
 * Renders one reward entry. setRewardData writes the reward's name and count into the text view
 * and loads its large icon into the image view; a null item leaves the view untouched.
 */
package com.evrirex.parentsmeeting.modules.studycenter.readgame.view;

import android.content.Context;
import android.util.AttributeSet;

import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.LayoutReadGameBlindBoxRewardsViewItemBinding;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.bean.WeekTaskBean;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.viewmodel.ReadGameRewardsViewModel;

public class ReadGameRewardsBlindBoxItemView extends BaseReadGameView<ReadGameRewardsViewModel, LayoutReadGameBlindBoxRewardsViewItemBinding> {

    public ReadGameRewardsBlindBoxItemView(Context context) {
        super(context);
    }

    public ReadGameRewardsBlindBoxItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_read_game_blind_box_rewards_view_item;
    }

    @Override
    protected void initView() {
    }


    /**
     * The label joins the name, the letter x and the count with no spaces, so a reward named Coin
     * with count 5 reads Coinx5. The icon at rewardBigIcon is handed to ImageLoader with this
     * view's context and targets ivDialogAwardItemIcon.
     */
    public void setRewardData(WeekTaskBean.RewardItem data) {
        if (data == null) {
            return;
        }
        bindingView.tvDialogSingleAwardSuccessItem.setText(data.rewardName + "x" + data.rewardNum);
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
