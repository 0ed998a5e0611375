/*
 * Card view for one study task in the reading game. On construction it takes two activity-scoped
 * view models and applies a card color to its root layout. setStudyTaskInfo fills the title and
 * hands the reward icons, status text, button state and entry effect to ActionUtils. When no
 * orientation effect applies, it may instead run a one-time delayed effect chosen by the shared
 * jump type.
 */
package com.evrirex.parentsmeeting.modules.studycenter.readgame.view;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.evrirex.lib.contentbase.viewmodel.BaseViewModel;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ItemLectureReadingPartnerViewBinding;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.PlanDetailInfo;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.StudyTask;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.utils.ActionUtils;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.viewmodel.ReadGameMainViewModel;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.viewmodel.ReadGameViewModel;

public class LectureReadingPartnerView extends BaseReadGameView<BaseViewModel, ItemLectureReadingPartnerViewBinding> {

    private int position;
    private ReadGameMainViewModel readGameMainViewModel;
    private ReadGameViewModel readGameViewModel;
    private StudyTask studyTask;

    public LectureReadingPartnerView(Context context, int position) {
        super(context);
        // position is assigned only after the super constructor has already run all init hooks, so
        // those hooks see it as 0.
        this.position = position;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_lecture_reading_partner_view;
    }

    @Override
    protected void initView() {
        // Both models come from the activity scope, so this card reads and writes the same
        // instances as the rest of the screen.
        readGameMainViewModel = getViewModel(ReadGameMainViewModel.class);
        readGameViewModel = getViewModel(ReadGameViewModel.class);
    }

    @Override
    protected void initData() {
        readGameViewModel.dynamicResourceCardColor(bindingView.clLectureReadingPartner);
    }

    @Override
    protected void initListener() {
    }

    public void setStudyTaskInfo(StudyTask studyTask, PlanDetailInfo planDetailInfo) {
        this.studyTask = studyTask;
        // A null task is still stored, but the views keep whatever they showed before.
        if (studyTask == null) {
            return;
        }
        bindingView.tvLectureReadingPartnerTitle.setText(studyTask.getName());
        //图标
        ActionUtils.addIcons(mContext, bindingView.llLectureReadingPartnerRewards, studyTask, readGameMainViewModel);
        //开始位置的状态
        ActionUtils.getActionStatus(readGameViewModel, mContext, bindingView.tvLectureReadingPartnerNewStatus, studyTask);
        //按钮的状态
        ActionUtils.getButtonStatus(mContext, bindingView.clLectureReadingPartner, studyTask, readGameMainViewModel,planDetailInfo);
        //开始动图效果
        boolean orientationEffect = ActionUtils.getOrientationEffect(bindingView.clLectureReadingPartner, readGameMainViewModel, studyTask);
        // When getOrientationEffect reports true, the jump-type effect below is skipped entirely.
        if (orientationEffect) {
            return;
        }
        MutableLiveData<Integer> chatGotoJumpType = readGameMainViewModel.chatGotoJumpType;
        // Only jump type 2 triggers the effect, and the value is cleared once it runs, so a card
        // bound later does not repeat it.
        if (chatGotoJumpType.getValue() != null && chatGotoJumpType.getValue() == 2) { //动作
            // The effect runs 50 ms later rather than during this binding call.
            AppMainHandler.postDelayed(() -> {
                ActionUtils.startEffect(bindingView.clLectureReadingPartner);
                readGameMainViewModel.chatGotoJumpType.setValue(null);
            }, 50);
        }
    }

}
