/*
 * Draws one grade entry in a selection list and accepts every item. The name is coloured
 * COLOR_F13232 when the grade is selected and COLOR_333333 otherwise. Both colours are resolved
 * once in the constructor. The divider visibility given to the constructor is applied each time
 * initView caches a row's views, and convert then fills those views.
 */
package com.evrirex.parentsmeeting.modules.studycenter.activity.item;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evrirex.common.business.grade.XesGradeEntity;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.UIUtil;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

/**
 * 选课适配器
 */

public class CourseSelectGradeItem implements RItemViewInterface<XesGradeEntity> {
    Context mContext;
    TextView tvGradeName;
    View viewLine;
    /**
     * Visibility constant for each row's divider line, such as View.VISIBLE or View.GONE; it is
     * the same for every row of this item.
     */
    int lineVisiable = View.VISIBLE;
    int blackColor;
    int redColor;

    public CourseSelectGradeItem(Context context, int lineVisiable) {
        mContext = context;
        this.lineVisiable = lineVisiable;
        blackColor = UIUtil.getColor(R.color.COLOR_333333);
        redColor = UIUtil.getColor(R.color.COLOR_F13232);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_sc_course_selelct_grade;
    }

    @Override
    public boolean isShowView(XesGradeEntity item, int position) {
        return true;
    }

    @Override
    public void initView(ViewHolder holder, int position) {
        tvGradeName = (TextView) holder.getView(R.id.tv_sc_grade_name);
        viewLine = holder.getView(R.id.v_sc_grade_line);
        viewLine.setVisibility(lineVisiable);
    }

    @Override
    public void convert(ViewHolder holder, XesGradeEntity gradeEntity, int position) {
        // The colour is set on both branches, so a reused row never keeps the highlight of a grade
        // it showed before.
        if (gradeEntity.isSelected()) {
            tvGradeName.setTextColor(redColor);
        } else {
            tvGradeName.setTextColor(blackColor);
        }
        tvGradeName.setText(gradeEntity.getName());
    }

}
