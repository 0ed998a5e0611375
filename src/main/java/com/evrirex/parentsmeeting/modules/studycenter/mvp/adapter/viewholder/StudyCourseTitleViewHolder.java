/*
 * Binds a section heading row: the item's course name becomes the title, and a null item hides the
 * title instead.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.adapter.viewholder;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.CourseInfo;

public class StudyCourseTitleViewHolder extends StudyCenterBaseViewHolder<CourseInfo> {

    private TextView tvTitle;

    public StudyCourseTitleViewHolder(View itemView, Activity context) {
        super(itemView, context);
    }

    @Override
    public void initViews(View view) {
        tvTitle = view.findViewById(R.id.tv_study_title);
    }

    @Override
    public void onBindData(int position, CourseInfo courseInfo) {
        // GONE for null, with VISIBLE restored on every non-null bind, so a recycled heading that
        // was hidden shows again.
        if (null == courseInfo) {
            tvTitle.setVisibility(View.GONE);
            return;
        }
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(courseInfo.getCourseName());
    }
}
