/*
 * Renders one paper card for an assessment section that holds several papers. initView takes the
 * shared ReadGameMainViewModel and ReadGameViewModel from the host. setStudyTask dereferences
 * both, so initView must have run before any task is bound. The card's title, color, reward icons,
 * status label and button behavior all come from the task passed to setStudyTask.
 */
package com.evrirex.parentsmeeting.modules.studycenter.readgame.view;

import android.content.Context;

import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ItemReadGameAssessItemBinding;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.PlanDetailInfo;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.StudyTask;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.utils.ActionUtils;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.viewmodel.AdapterLectureViewModel;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.viewmodel.ReadGameMainViewModel;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.viewmodel.ReadGameViewModel;

/**
 * 卷子评测-多个试卷
 */
public class AdapterAssessItemView extends BaseReadGameView<AdapterLectureViewModel, ItemReadGameAssessItemBinding> {

    /**
     * Supplies the card color, and is passed to ActionUtils to build the status label.
     */
    private ReadGameViewModel readGameViewModel;
    /**
     * Passed to every ActionUtils call that needs page-level state: icons, button state and
     * orientation effect.
     */
    private ReadGameMainViewModel readGameMainViewModel;

    public AdapterAssessItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_read_game_assess_item;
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

    }

    /**
     * Binds one task. The card color comes from the view model and the title from the task name.
     * ActionUtils then adds reward icons, the status text, the button state (the only step that
     * receives planDetailInfo) and the orientation effect. taskBean must be non-null because
     * getName is called on it.
     */
    public void setStudyTask(StudyTask taskBean, PlanDetailInfo planDetailInfo) {
        //动态配置资源卡片颜色
        readGameViewModel.dynamicResourceCardColor(bindingView.clAssessEvaluation);
        bindingView.tvAssessEvaluationTitle.setText(taskBean.getName());
        ActionUtils.addIcons(mContext, bindingView.llStudyModelTypeRewards, taskBean, readGameMainViewModel);
        ActionUtils.getActionStatus(readGameViewModel, mContext, bindingView.tvAssessItemStatus, taskBean);
        ActionUtils.getButtonStatus(mContext, bindingView.clAssessEvaluation, taskBean, readGameMainViewModel, planDetailInfo);
        ActionUtils.getOrientationEffect(bindingView.clAssessEvaluation, readGameMainViewModel, taskBean);
    }
}
