/*
 * Shows the last-lecture entry of the read-game list. Tapping it sets refreshLastMainData to true
 * on the shared main view model. Whether the entry is visible depends on the shared plan list and
 * the lastBookShow flag, and a looping arrow animation plays on it. setPlanDetailInfo ignores its
 * argument and just reruns initData, so visibility is worked out again on every bind.
 */
package com.evrirex.parentsmeeting.modules.studycenter.readgame.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.framework.utils.DeviceUtils;
import com.evrirex.parentsmeeting.libpag.XesPAGFile;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ItemReadGameLastLectureBinding;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.PlanDetailInfo;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.viewmodel.AdapterLastLectureViewModel;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.viewmodel.ReadGameMainViewModel;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.viewmodel.ReadGameViewModel;

import org.libpag.PAGFile;

public class AdapterLastLectureView extends BaseReadGameView<AdapterLastLectureViewModel, ItemReadGameLastLectureBinding> {
    private ReadGameMainViewModel readGameMainViewModel;
    private ReadGameViewModel readGameViewModel;

    public AdapterLastLectureView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_read_game_last_lecture;
    }

    @Override
    protected void initView() {
        readGameMainViewModel = getViewModel(ReadGameMainViewModel.class);
        readGameViewModel = getViewModel(ReadGameViewModel.class);
        readGameViewModel.setTitleIcon(mContext, 100, bindingView.ivReadGameLastLectureTitle, R.drawable.icon_last_lecture_title, R.drawable.icon_last_lecture_title_pad);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) bindingView.ivReadGameLastLectureTitle.getLayoutParams();
        layoutParams.width = XesDensityUtils.dp2px(DeviceUtils.isTablet(mContext) ? 275f : 250f);
        layoutParams.height = XesDensityUtils.dp2px(DeviceUtils.isTablet(mContext) ? 61.67f : 56);
        bindingView.ivReadGameLastLectureTitle.setLayoutParams(layoutParams);
    }

    @Override
    protected void initData() {
        // The card is hidden at the start of every run. INVISIBLE keeps the card's space in the
        // layout, unlike GONE.
        bindingView.clReadGameLastLecture.setVisibility(View.INVISIBLE);
        // When the plan list starts at book index 0, the card stays invisible and no animation is
        // loaded.
        if (isCanShowView()) {
            return;
        }
        // A null or false lastBookShow leaves the card invisible, but the arrow animation below
        // still loads and plays.
        if (readGameMainViewModel.lastBookShow.getValue() != null && readGameMainViewModel.lastBookShow.getValue()) {
            bindingView.clReadGameLastLecture.setVisibility(View.VISIBLE);
        }
        // The PAG file is loaded from assets again on every call, and it repeats with no end.
        PAGFile pagFile = XesPAGFile.Load(mContext.getAssets(), "readgame/arrow_pag.pag");
        bindingView.pagLastLectureArrow.setComposition(pagFile);
        bindingView.pagLastLectureArrow.setRepeatCount(ValueAnimator.INFINITE);
        bindingView.pagLastLectureArrow.play();
    }

    public void setPlanDetailInfo(PlanDetailInfo planDetailInfo) {
        initData();
    }

    /*
     * 是否不显示
     * */
    private boolean isCanShowView() {
        // Despite its name, true means the card is not shown. A missing plan list returns false,
        // so the card can still appear.
        if (readGameMainViewModel.planListLiveData.getValue() == null) {
            return false;
        }
        return readGameMainViewModel.planListLiveData.getValue().bookStartIndex == 0;

    }

    @Override
    protected void initListener() {
        clicks(bindingView.clReadGameLastLecture, o -> {
            readGameMainViewModel.refreshLastMainData.setValue(true);
        });
    }
}
