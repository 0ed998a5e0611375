/*
 * Drives the renewing-course section. FACTORY builds it, getSectionLayout supplies its layout,
 * createChildController makes one RenewingCourseCardController per item, and createChildDivideView
 * builds the thin line placed between cards. The divider inset is read in onViewCreated, so any
 * divider built before that call gets an inset of 0.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home.sectiontemplate.renewingcourser;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.lifecycle.LifecycleOwner;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.home.base.card.BaseSectionCardController;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateController;

/**
 * 家长中心首页
 *
 */
public class RenewingCourseSectionController extends BaseSectionCardController<RenewingCourseSectionEntity, RenewingCourseCardController> {

    public static TemplateController.Factory<RenewingCourseSectionController> FACTORY = new TemplateController.Factory<RenewingCourseSectionController>() {
        @Override
        public RenewingCourseSectionController get(Context context, LifecycleOwner lifecycle) {
            return new RenewingCourseSectionController(context);
        }
    };

    /**
     * Pixel size of the 8dp dimension, applied as both left and right padding of each divider. It
     * is 0 until onViewCreated runs.
     */
    private int  dividerMarginStart = 0 ;

    public RenewingCourseSectionController(Context context) {
        super(context);
    }

    @Override
    public int getSectionLayout() {
        return R.layout.content_template_section_sepcial_renewing;
    }

    @Override
    public void onViewCreated(View itemView) {
        dividerMarginStart = itemView.getResources().getDimensionPixelSize( R.dimen.xes_dp_value_8 ) ;
    }

    @Override
    public void onBindData(View sectionContentView, RenewingCourseSectionEntity syncClassSectionEntity, int pageStatus) {
        // Adds nothing beyond the base section binding.
        super.onBindData(sectionContentView, syncClassSectionEntity, pageStatus);
    }

    @Override
    public RenewingCourseCardController createChildController(int type) {
        return new RenewingCourseCardController(mContext);
    }

    @Override
    public View createChildDivideView() {
        // isNeedItemDivider returns true in this class, so a divider is always built here.
        if(!isNeedItemDivider()){
            return null ;
        }
        ImageView mImageView = new ImageView(mContext);
        // Full width and 0.5dp tall, converted to pixels for the current screen density.
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, XesDensityUtils.dp2px(0.5f));
        mImageView.setLayoutParams(layoutParams);
        // The padding insets the divider drawable by dividerMarginStart on both sides.
        mImageView.setPadding( dividerMarginStart, 0, dividerMarginStart, 0);
        mImageView.setImageResource(R.drawable.shape_divider_1a999999);
        return mImageView;
    }

    @Override
    public boolean isNeedItemDivider() {
        return true;
    }
}
