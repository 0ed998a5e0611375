/*
 * Draws one subject in a filter list as a text row whose colour shows whether it is selected, with
 * redColor for selected subjects and blackColor for the rest. isShowView returns true for every
 * subject, so none are hidden.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.item;

import android.content.Context;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.MallSubjectEntity;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

public class CourseSlectSubjectFilterItem implements RItemViewInterface<MallSubjectEntity> {

    Context mContext;
    int blackColor, redColor;

    TextView tvName;

    /**
     * Both colours are resolved once here, so convert only applies stored values.
     */
    public CourseSlectSubjectFilterItem(Context context) {
        this.mContext = context;
        this.blackColor = mContext.getResources().getColor(R.color.COLOR_333333);
        this.redColor = mContext.getResources().getColor(R.color.COLOR_F13232);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_course_selelct_grade_filter;
    }

    @Override
    public void initView(ViewHolder holder, int position) {
        // convert writes to this cached TextView, so initView must run before convert for the same
        // row.
        tvName = (TextView) holder.getView(R.id.tv_item_course_select_grade_filter_name);
    }

    @Override
    public void convert(ViewHolder holder, MallSubjectEntity mallSubjectEntity, int position) {
        // The colour is set in both branches because a reused row may still carry the colour of
        // its other state.
        if (mallSubjectEntity.isSelect()) {
            tvName.setTextColor(redColor);
        } else {
            tvName.setTextColor(blackColor);
        }
        tvName.setText(mallSubjectEntity.getName());
    }

    @Override
    public boolean isShowView(MallSubjectEntity mallSubjectEntity, int position) {
        return true;
    }
}
