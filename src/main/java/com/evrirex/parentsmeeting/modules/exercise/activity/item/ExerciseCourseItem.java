/*
 * Draws one row of a course picker list for the adapter library's item interface. initView caches
 * the circle icon, the course name text and the row's root view from the holder. convert then
 * styles those cached views for one course entry, so it must follow initView on the same holder.
 */
package com.evrirex.parentsmeeting.modules.exercise.activity.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.exercise.R;
import com.evrirex.parentsmeeting.modules.exercise.entity.ExerciseCourseInfo;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

public class ExerciseCourseItem implements RItemViewInterface<ExerciseCourseInfo.StuSelectCourseInfoBean> {

    private ImageView ivCircle;
    private TextView tvCourse;
    private View vRoot;

    @Override
    public int getItemLayoutId() {
        return R.layout.item_exercise_select_course;
    }

    @Override
    public void initView(ViewHolder holder, int pos) {
        ivCircle = (ImageView) holder.getView(R.id.iv_exercise_select_course_circle);
        tvCourse = (TextView) holder.getView(R.id.tv_exercise_select_course_name);
        vRoot = holder.getConvertView();
    }

    @Override
    public void convert(ViewHolder holder, ExerciseCourseInfo.StuSelectCourseInfoBean data, int position) {
        // Only a flag of exactly 1 marks the course as chosen, which swaps both the circle icon
        // and the row background to the selected pair; 0 or any other value gets the unselected
        // pair.
        if (data.getIsDefaultCourse() == 1) {
            ivCircle.setImageResource(R.drawable.exercise_select_course_select);
            vRoot.setBackgroundResource(R.drawable.exercise_select_course_select_item);
        } else {
            ivCircle.setImageResource(R.drawable.exercise_select_course_unselect);
            vRoot.setBackgroundResource(R.drawable.exercise_select_course_unselect_item);
        }
        tvCourse.setText(data.getCourseName());
    }

    @Override
    public boolean isShowView(ExerciseCourseInfo.StuSelectCourseInfoBean itemEntity, int position) {
        // Returning true for every entry and position means no course row is ever hidden.
        return true;
    }

}
