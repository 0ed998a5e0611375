/*
 * Shows the recording and consumer-goods card for the first live task of a plan. The name and
 * description come straight from that task, and ActionUtils sets the status label and the button
 * state. The type given at construction decides one flag passed to ActionUtils.getButtonStatus.
 * initView fetches the shared view models and sizes the title image. setPlanDetailInfo uses both
 * view models, so it must be called after initView.
 */
package com.evrirex.parentsmeeting.modules.studycenter.readgame.view;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evrirex.lib.contentbase.viewmodel.BaseViewModel;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.framework.utils.DeviceUtils;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ItemReadGameRecordingConsumerGoodsBinding;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.PlanDetailInfo;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.StudyTask;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.StudyTaskInfo;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.utils.ActionUtils;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.viewmodel.ReadGameMainViewModel;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.viewmodel.ReadGameViewModel;

public class AdapterRecordingConsumerGoodsView extends BaseReadGameView<BaseViewModel, ItemReadGameRecordingConsumerGoodsBinding> {
    private ReadGameMainViewModel readGameMainViewModel;
    private ReadGameViewModel readGameViewModel;
    private StudyTask studyTask;
    /**
     * Holds the item type from the constructor. It is only compared with 18 when the button state
     * is set.
     */
    private int mType;

    public AdapterRecordingConsumerGoodsView(Context context,int type) {
        super(context);
        mType=type;
    }

    public void setPlanDetailInfo(PlanDetailInfo planDetailInfo) {
        // If the plan, its detail or its tasks is missing, the method returns without changing the
        // views, so they keep their earlier content.
        if (planDetailInfo == null || planDetailInfo.getPlanDetail() == null || planDetailInfo.getPlanDetail().getTasks() == null) {
            return;
        }
        StudyTaskInfo task = planDetailInfo.getPlanDetail().getTasks().getLiveTask();
        if (task == null || task.getList() == null || task.getList().size() == 0) {
            return;
        }
        // Only the first live task in the list is shown, and any others are ignored.
        studyTask = task.getList().get(0);
        bindingView.tvLectureReadingRecordingConsumerName.setText(studyTask.getName());
        bindingView.tvLectureReadingRecordingConsumerContent.setText(studyTask.getPlanDescription());
        ActionUtils.getActionStatus(readGameViewModel,mContext,bindingView.tvLectureReadingRecordingConsumerNewStatus,studyTask);
        // The last argument is false only for type 18. Any other type, for example 13, passes
        // true.
        ActionUtils.getButtonStatus(mContext, bindingView.clLectureReadingRecordingConsumer, studyTask, readGameMainViewModel, planDetailInfo,mType!=18);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_read_game_recording_consumer_goods;
    }

    @Override
    protected void initView() {
        readGameMainViewModel = getViewModel(ReadGameMainViewModel.class);
        readGameViewModel = getViewModel(ReadGameViewModel.class);
        readGameViewModel.setTitleIcon(mContext, 18, bindingView.ivReadGameRecordingConsumerTitle, R.drawable.icon_read_game_recording_consumer_goods, R.drawable.icon_read_game_recording_consumer_goods_pad);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) bindingView.ivReadGameRecordingConsumerTitle.getLayoutParams();
        // Tablets get 187 by 61.67 dp and other devices get 170 by 56 dp.
        layoutParams.width = XesDensityUtils.dp2px(DeviceUtils.isTablet(mContext) ? 187f : 170);
        layoutParams.height = XesDensityUtils.dp2px(DeviceUtils.isTablet(mContext) ? 61.67f : 56);
        bindingView.ivReadGameRecordingConsumerTitle.setLayoutParams(layoutParams);
    }

    @Override
    protected void initData() {
        // Card colouring runs here, after initView has assigned readGameViewModel.
        readGameViewModel.dynamicResourceCardColor(bindingView.clLectureReadingRecordingConsumer);
    }

    @Override
    protected void initListener() {

    }
}
