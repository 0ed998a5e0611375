/*
 * A reading-game item view that shows one reward image. setUrl loads the image at the given
 * address into the layout's reward ImageView through ImageLoader, using the view's context.
 * initView looks up the main game view model, and setStudyTask stores a study task, but only
 * setUrl changes what is drawn.
 */
package com.evrirex.parentsmeeting.modules.studycenter.readgame.view;

import android.content.Context;

import com.evrirex.lib.contentbase.viewmodel.BaseViewModel;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ItemReadGameRewardBinding;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.StudyTask;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.viewmodel.ReadGameMainViewModel;

public class RewardView extends BaseReadGameView<BaseViewModel, ItemReadGameRewardBinding> {

    private ReadGameMainViewModel readGameMainViewModel;
    private StudyTask studyTask;

    public RewardView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_read_game_reward;
    }

    @Override
    protected void initView() {
        readGameMainViewModel = (ReadGameMainViewModel) getViewModel(ReadGameMainViewModel.class);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {

    }

    public void setStudyTask(StudyTask studyTask) {
        this.studyTask = studyTask;
    }

    public void setUrl(String url) {
        // Call this only after the layout is bound, because bindingView must already hold the
        // reward ImageView.
        ImageLoader.with(mContext).load(url).into(bindingView.ivReadGameReward);
    }
}
