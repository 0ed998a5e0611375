/*
 * Renders the card shown when an assessment section has exactly one paper. It uses its own layout,
 * but the binding steps match the multi-paper card. Both view models are fetched in initView, and
 * setStudyTask needs them to be set.
 */
package com.evrirex.parentsmeeting.modules.studycenter.readgame.view;

import android.content.Context;

import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ItemReadGameAssessSingleItemBinding;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.PlanDetailInfo;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.StudyTask;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.utils.ActionUtils;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.viewmodel.AdapterLectureViewModel;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.viewmodel.ReadGameMainViewModel;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.viewmodel.ReadGameViewModel;

/**
 * 卷子评测-单个试卷
 */
public class AdapterAssessSingleItemView extends BaseReadGameView<AdapterLectureViewModel, ItemReadGameAssessSingleItemBinding> {

    private ReadGameViewModel readGameViewModel;
    private ReadGameMainViewModel readGameMainViewModel;
    /**
     * Set by setPlanDetailInfo. setStudyTask takes the plan from its own argument instead.
     */
    private PlanDetailInfo planDetailInfo;

    public AdapterAssessSingleItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_read_game_assess_single_item;
    }

    @Override
    protected void initView() {
        readGameMainViewModel = getViewModel(ReadGameMainViewModel.class);
        readGameViewModel = getViewModel(ReadGameViewModel.class);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    public void setPlanDetailInfo(PlanDetailInfo planDetailInfo) {
        this.planDetailInfo = planDetailInfo;
    }

    /**
     * Sets the title first, then colors the card. It then passes the task to ActionUtils for
     * reward icons, status label, button state (which also receives planDetailInfo) and
     * orientation effect. taskBean must be non-null.
     */
    public void setStudyTask(StudyTask taskBean, PlanDetailInfo planDetailInfo) {
        bindingView.tvAssessEvaluationTitle.setText(taskBean.getName());
        //动态配置资源卡片颜色
        readGameViewModel.dynamicResourceCardColor(bindingView.clAssessEvaluation);
        ActionUtils.addIcons(mContext, bindingView.llStudyModelTypeRewards, taskBean, readGameMainViewModel);
        ActionUtils.getActionStatus(readGameViewModel, mContext, bindingView.tvAssessItemStatus, taskBean);
        ActionUtils.getButtonStatus(mContext, bindingView.clAssessEvaluation, taskBean, readGameMainViewModel, planDetailInfo);
        ActionUtils.getOrientationEffect(bindingView.clAssessEvaluation, readGameMainViewModel, taskBean);
    }
}
