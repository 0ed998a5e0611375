/*
 * Binds one grade-filter row. The constructor resolves the two text colors and a divider
 * visibility once. initView caches the row views and applies that visibility, and convert colors
 * and names each XesGradeEntity.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.item;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evrirex.common.business.grade.XesGradeEntity;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

public class CourseSelectGradeFilterItem implements RItemViewInterface<XesGradeEntity> {
    TextView tvGradeName;
    View viewLine;
    /**
     * Holds a View visibility constant. The constructor replaces the VISIBLE default with its
     * argument, so passing View.GONE hides the divider on every row.
     */
    int lineVisiable = View.VISIBLE;
    Context mContext;
    int redColor;
    int blackColor;

    public CourseSelectGradeFilterItem(Context context, int lineVisible) {
        mContext = context;
        lineVisiable = lineVisible;
        blackColor = context.getResources().getColor(R.color.COLOR_333333);
        redColor = context.getResources().getColor(R.color.COLOR_F13232);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_course_selelct_grade_filter;
    }

    @Override
    public void initView(final ViewHolder holder, int position) {
        tvGradeName = (TextView) holder.getView(R.id.tv_item_course_select_grade_filter_name);
        viewLine = holder.getView(R.id.v_item_course_select_grade_filter_line);
        viewLine.setVisibility(lineVisiable);
    }

    @Override
    public void convert(final ViewHolder holder, final XesGradeEntity data, int position) {
        // Selected grades take redColor and all others take blackColor. Both branches set a color,
        // so a reused row loses a highlight left from an earlier bind.
        if (data.isSelected()) {
            tvGradeName.setTextColor(redColor);
        } else {
            tvGradeName.setTextColor(blackColor);
        }
        tvGradeName.setText(data.getName());
    }

    @Override
    public boolean isShowView(XesGradeEntity item, int position) {
        return true;
    }

}
