/*
 * Shows the next-lecture entry at the end of the read-game list. Tapping it sets
 * refreshNextMainData to true on the shared main view model. The looping arrow animation starts
 * only when the shared plan list exists and reports hasMore. setReadGameBgLayout lets a caller
 * widen the root and reveal the background image. Like initData, it relies on the binding and on
 * the view models that initView prepares.
 */
package com.evrirex.parentsmeeting.modules.studycenter.readgame.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.framework.utils.DeviceUtils;
import com.evrirex.parentsmeeting.libpag.XesPAGFile;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ItemReadGameNextLectureBinding;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.bean.PlanListBean;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.viewmodel.AdapterNextLectureViewModel;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.viewmodel.ReadGameMainViewModel;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.viewmodel.ReadGameViewModel;

import org.libpag.PAGFile;

public class AdapterNextLectureView extends BaseReadGameView<AdapterNextLectureViewModel, ItemReadGameNextLectureBinding> {
    private ReadGameMainViewModel readGameMainViewModel;
    private ReadGameViewModel readGameViewModel;
    private PlanListBean.BookInfoBean bookInfoBean;

    public AdapterNextLectureView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_read_game_next_lecture;
    }

    @Override
    protected void initView() {
        readGameMainViewModel = getViewModel(ReadGameMainViewModel.class);
        readGameViewModel = getViewModel(ReadGameViewModel.class);
        readGameViewModel.setTitleIcon(mContext, 101, bindingView.iconNextLectureTitle, R.drawable.icon_next_lecture_title, R.drawable.icon_next_lecture_title_pad);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) bindingView.iconNextLectureTitle.getLayoutParams();
        // Tablets get 175 by 61.67 dp and other devices get 160 by 56 dp.
        layoutParams.width = XesDensityUtils.dp2px(DeviceUtils.isTablet(mContext) ? 175f : 160);
        layoutParams.height = XesDensityUtils.dp2px(DeviceUtils.isTablet(mContext) ? 61.67f : 56);
        bindingView.iconNextLectureTitle.setLayoutParams(layoutParams);
    }

    @Override
    protected void initData() {
        // Unlike the last-lecture card, nothing here hides the card. A missing plan list, or
        // hasMore of false, only skips the animation.
        if (readGameMainViewModel.planListLiveData.getValue() == null) {
            return;
        }
        if (!readGameMainViewModel.planListLiveData.getValue().hasMore) {
            return;
        }
        // A new PAG composition is loaded from assets on each call that gets this far.
        PAGFile pagFile = XesPAGFile.Load(mContext.getAssets(), "readgame/arrow_pag.pag");
        bindingView.pagNextLectureArrow.setComposition(pagFile);
        bindingView.pagNextLectureArrow.setRepeatCount(ValueAnimator.INFINITE);
        bindingView.pagNextLectureArrow.play();
    }

    @Override
    protected void initListener() {
        clicks(bindingView.clNextLectureRoot, o -> {
            readGameMainViewModel.refreshNextMainData.setValue(true);
        });
    }

    /**
     * bgWidth is a pixel width applied directly to the root layout params. The background image is
     * made visible here and is never hidden by this class.
     */
    public void setReadGameBgLayout(int bgWidth) {
        ViewGroup.LayoutParams layoutParams = bindingView.clNextLectureRoot.getLayoutParams();
        layoutParams.width = bgWidth;
        bindingView.clNextLectureRoot.setLayoutParams(layoutParams);
        bindingView.llReadGameBgImage.setVisibility(View.VISIBLE);
    }
}
