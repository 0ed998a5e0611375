/*
 * Binds one subject filter chip, showing its title in a selected or unselected style. The entity's
 * isSelect flag picks the style. initView keeps the label view in a field and convert writes to
 * it, so initView runs first for a holder. isShowView accepts every entity.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.item;

import android.content.Context;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.publiclive.entity.PublicCourseFilterSubjectEntity;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

public class PublicLiveSubjectFilterItem implements RItemViewInterface<PublicCourseFilterSubjectEntity> {
    TextView tvGradeName;
    /**
     * 上下文环境
     */
    Context mContext;
    int blackColor;
    int redColor;

    public PublicLiveSubjectFilterItem(Context context) {
        this.mContext = context;
        blackColor = context.getResources().getColor(R.color.COLOR_333333);
        redColor = context.getResources().getColor(R.color.COLOR_F13232);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_course_selelct_grade_new_filter;
    }

    @Override
    public void initView(ViewHolder holder, int position) {
        tvGradeName = holder.getView(R.id.tv_item_course_select_grade_new_filter_name);
    }

    @Override
    public void convert(ViewHolder holder, PublicCourseFilterSubjectEntity gradeEntity, int position) {
        tvGradeName.setText(gradeEntity.getTitle());
        setSelectedStyle(tvGradeName, gradeEntity.isSelect());
    }

    /**
     * Selected chips get a tinted background with COLOR_FF5E50 text, and others a light background
     * with COLOR_212831 text. Both branches set background and color, so a reused view never keeps
     * the previous row's style.
     */
    private void setSelectedStyle(TextView tvContent, boolean isSelected) {
        if (isSelected) {
            tvContent.setBackgroundResource(R.drawable.shape_corners_16_solid_1aff5e50);
            tvContent.setTextColor(mContext.getResources().getColor(R.color.COLOR_FF5E50));
        } else {
            tvContent.setBackgroundResource(R.drawable.shape_corners_16_solid_fafafa);
            tvContent.setTextColor(mContext.getResources().getColor(R.color.COLOR_212831));
        }
    }

    @Override
    public boolean isShowView(PublicCourseFilterSubjectEntity item, int position) {
        return true;
    }
}
