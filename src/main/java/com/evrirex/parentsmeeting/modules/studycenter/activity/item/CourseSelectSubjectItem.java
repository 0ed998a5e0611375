/*
 * Draws one subject entry in a selection list and accepts every item. The name is coloured
 * COLOR_F13232 when the subject is selected and COLOR_333333 otherwise. Both colours are resolved
 * once in the constructor. The divider visibility given to the constructor is applied each time
 * initView caches a row's views, and convert then fills those views.
 */
package com.evrirex.parentsmeeting.modules.studycenter.activity.item;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.entity.SubjectEntity;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.UIUtil;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

/**
 * 选课适配器
 */

public class CourseSelectSubjectItem implements RItemViewInterface<SubjectEntity> {
    Context mContext;
    TextView tvSubjectName;
    View viewLine;
    /**
     * Visibility constant for each row's divider line, such as View.VISIBLE or View.GONE; it is
     * the same for every row of this item.
     */
    int lineVisiable = View.VISIBLE;
    int blackColor;
    int redColor;

    public CourseSelectSubjectItem(Context context, int lineVisiable) {
        mContext = context;
        this.lineVisiable = lineVisiable;
        blackColor = UIUtil.getColor(R.color.COLOR_333333);
        redColor = UIUtil.getColor(R.color.COLOR_F13232);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_sc_course_selelct_subject;
    }

    @Override
    public boolean isShowView(SubjectEntity item, int position) {
        return true;
    }

    @Override
    public void initView(ViewHolder holder, int position) {
        tvSubjectName = (TextView) holder.getView(R.id.tv_sc_subject_name);
        viewLine = holder.getView(R.id.v_sc_subject_line);
        viewLine.setVisibility(lineVisiable);
    }

    @Override
    public void convert(ViewHolder holder, SubjectEntity subjectEntity, int position) {
        // The colour is set on both branches, so a reused row never keeps the highlight of a
        // subject it showed before.
        if (subjectEntity.isSelected()) {
            tvSubjectName.setTextColor(redColor);
        } else {
            tvSubjectName.setTextColor(blackColor);
        }
        tvSubjectName.setText(subjectEntity.getName());
    }

}
