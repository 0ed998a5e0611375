/*
 * Builds the paper-assessment section of the read-game page. initView sets the section's title
 * image and forces its size according to whether the device is a tablet. setPlanDetailInfo reads
 * the live task group from the plan and fills a container with one card per paper. It uses the
 * single-paper card when the list has one entry and multi-paper cards otherwise. A repeat call
 * clears and rebuilds the cards. A missing or empty list returns before the container is touched,
 * so the earlier cards and visibility stay as they were.
 */
package com.evrirex.parentsmeeting.modules.studycenter.readgame.view;

import android.content.Context;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.framework.utils.DeviceUtils;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ItemReadGameAssessBinding;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.PlanDetailInfo;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.StudyTaskInfo;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.viewmodel.AdapterLectureViewModel;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.viewmodel.ReadGameViewModel;

/**
 * 卷子评测
 */
public class AdapterAssessView extends BaseReadGameView<AdapterLectureViewModel, ItemReadGameAssessBinding> {

    private ReadGameViewModel readGameViewModel;
    /**
     * The live task group from the latest plan passed in. The size of its list decides which card
     * type is drawn and how many.
     */
    private StudyTaskInfo liveTaskInfo;

    public AdapterAssessView(Context context) {
        super(context);
    }


    public void setPlanDetailInfo(PlanDetailInfo planDetailInfo) {
        // The plan, its detail and its tasks must be non-null. Only the live task and its list are
        // checked for null below.
        liveTaskInfo = planDetailInfo.getPlanDetail().getTasks().getLiveTask();
        if (liveTaskInfo == null || liveTaskInfo.getList() == null || liveTaskInfo.getList().size() == 0) {
            return;
        }
        bindingView.llReadGameAssess.setVisibility(View.VISIBLE);
        // Removes the cards from any earlier call, so that rebinding does not stack duplicates.
        bindingView.llReadGameAssess.removeAllViews();
        // Example: a one-paper list yields one AdapterAssessSingleItemView. A three-paper list
        // yields three AdapterAssessItemView cards, added in list order.
        if (liveTaskInfo.getList().size() == 1) { //只有一个试卷布局
            AdapterAssessSingleItemView adapterAssessSingleItemView = new AdapterAssessSingleItemView(mContext);
            adapterAssessSingleItemView.setStudyTask(liveTaskInfo.getList().get(0), planDetailInfo);
            bindingView.llReadGameAssess.addView(adapterAssessSingleItemView);
        } else {
            for (int i = 0; i < liveTaskInfo.getList().size(); i++) {
                AdapterAssessItemView adapterAssessItemView = new AdapterAssessItemView(mContext);
                adapterAssessItemView.setStudyTask(liveTaskInfo.getList().get(i), planDetailInfo);
                bindingView.llReadGameAssess.addView(adapterAssessItemView);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_read_game_assess;
    }

    @Override
    protected void initView() {
        readGameViewModel = getViewModel(ReadGameViewModel.class);
        // The title icon is set through the view model, which is given a phone drawable and a pad
        // drawable. Its size is overridden just below.
        readGameViewModel.setTitleIcon(mContext,
                10,
                bindingView.ivReadGameAssessTitle,
                R.drawable.icon_read_game_assess_title,
                R.drawable.icon_read_game_assess_title_pad);

        // Sets the size in dp: 187×61.67 on tablets and 170×56 otherwise. Both keep an aspect
        // ratio of about 3.03 (187/61.67 ≈ 3.03, 170/56 ≈ 3.04).
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) bindingView.ivReadGameAssessTitle.getLayoutParams();
        layoutParams.width = XesDensityUtils.dp2px(DeviceUtils.isTablet(mContext) ? 187f : 170f);
        layoutParams.height = XesDensityUtils.dp2px(DeviceUtils.isTablet(mContext) ? 61.67f : 56f);
        bindingView.ivReadGameAssessTitle.setLayoutParams(layoutParams);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

}
