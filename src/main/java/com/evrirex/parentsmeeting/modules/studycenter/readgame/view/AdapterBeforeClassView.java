/*
 * Renders the before-class card of the read-game list from one PlanDetailInfo. Taps on its go-see
 * button are forwarded to the shared main view model. initView fetches the two shared view models.
 * initData and the click handler read those view models, so initView must run before either of
 * them. setPlanDetailInfo fills the card from a '#'-separated description and keeps the info so
 * that a later tap can post it.
 */
package com.evrirex.parentsmeeting.modules.studycenter.readgame.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.framework.utils.DeviceUtils;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ItemReadGameBeforeClassBinding;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.PlanDetailInfo;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.viewmodel.AdapterLectureViewModel;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.viewmodel.ReadGameMainViewModel;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.viewmodel.ReadGameViewModel;

public class AdapterBeforeClassView extends BaseReadGameView<AdapterLectureViewModel, ItemReadGameBeforeClassBinding> {
    private ReadGameMainViewModel readGameMainViewModel;
    private ReadGameViewModel readGameViewModel;
    /**
     * Holds the last info passed to setPlanDetailInfo. The click handler posts it unchanged, so it
     * is null if no info was ever set.
     */
    private PlanDetailInfo planDetailInfo;

    public AdapterBeforeClassView(Context context) {
        super(context);
    }

    public void setPlanDetailInfo(PlanDetailInfo planDetailInfo) {
        this.planDetailInfo = planDetailInfo;
        // planDetailInfo must be non-null. A description without '#' leaves every view as it was,
        // including text and visibility set by an earlier call.
        if (!TextUtils.isEmpty(planDetailInfo.getPlanDescription()) && planDetailInfo.getPlanDescription().contains("#")) {
            String[] split = planDetailInfo.getPlanDescription().split("#");
            // "A#B#C#D" splits into four pieces. A and B fill the public-account row, C and D fill
            // the main-teacher row, and any piece after the fourth is ignored.
            if (split.length > 3) {
                bindingView.rlBeforeClassPublicAccount.setVisibility(View.VISIBLE);
                bindingView.tvBeforeClassPublicAccountDes.setVisibility(View.VISIBLE);
                bindingView.tvBeforeClassPublicAccount.setText(split[0]);
                bindingView.tvBeforeClassPublicAccountDes.setText(split[1]);
                bindingView.tvBeforeClassMainTeacher.setText(split[2]);
                bindingView.tvBeforeClassMainTeacherDes.setText(split[3]);
            } else if (split.length > 1) {
                bindingView.rlBeforeClassPublicAccount.setVisibility(View.GONE);
                bindingView.tvBeforeClassPublicAccountDes.setVisibility(View.GONE);
                bindingView.tvBeforeClassMainTeacher.setText(split[0]);
                bindingView.tvBeforeClassMainTeacherDes.setText(split[1]);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_read_game_before_class;
    }

    @Override
    protected void initView() {
        readGameMainViewModel = getViewModel(ReadGameMainViewModel.class);
        readGameViewModel = getViewModel(ReadGameViewModel.class);
    }

    @Override
    protected void initData() {
        readGameViewModel.setTitleIcon(mContext, 12, bindingView.ivReadGameBeforeClassTitle, R.drawable.icon_before_class_title, R.drawable.icon_before_class_title_pad);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) bindingView.ivReadGameBeforeClassTitle.getLayoutParams();
        // Tablets get 176 by 61.67 dp and other devices get 160 by 56 dp, both converted to
        // pixels.
        layoutParams.width = XesDensityUtils.dp2px(DeviceUtils.isTablet(mContext) ? 176f : 160);
        layoutParams.height = XesDensityUtils.dp2px(DeviceUtils.isTablet(mContext) ? 61.67f : 56);
        bindingView.ivReadGameBeforeClassTitle.setLayoutParams(layoutParams);
        // appJsonBeanLiveData must already hold a value, because its fields are read without a
        // null check. Both tag images get the same titleTagIcon and the same drawable.
        readGameViewModel.dynamicResourceBgImg(mContext, readGameViewModel.appJsonBeanLiveData.getValue().preparationForClass.titleTagIcon, bindingView.ivBeforeClassPublicAccountTag, R.drawable.icon_before_class_tag);
        readGameViewModel.dynamicResourceBgImg(mContext, readGameViewModel.appJsonBeanLiveData.getValue().preparationForClass.titleTagIcon, bindingView.ivBeforeClassMainTeacherTag, R.drawable.icon_before_class_tag);
    }

    @Override
    protected void initListener() {
        clicks(bindingView.tvBeforeClassGoSee, o -> {
            readGameMainViewModel.openBeforeClassDetail.setValue(planDetailInfo);
        });
    }
}
