/*
 * Shows an exam-tips row for course entries whose style type is "11". The adapter first asks
 * isShowView whether this row type applies and inflates item_course_filter_exam. It then calls
 * initView, which looks up the title, subtitle and button-text views and keeps them in fields.
 * Last it calls convert, which fills those views. Because convert writes through the fields set by
 * initView, initView must run on this instance before convert.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.item;

import android.content.Context;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.list.CourseListEntity;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;
import com.evrirex.ui.entity.coursecard.CourseListItemEntity;

public class CoursFilterExamItem implements RItemViewInterface<CourseListItemEntity> {

    private TextView tvTitle;
    private TextView tvSubTitle;
    private TextView tvTakeExam;
    private Context mContext;

    public CoursFilterExamItem(Context context) {
        mContext = context;
    }
    @Override
    public int getItemLayoutId() {
        return R.layout.item_course_filter_exam;
    }

    @Override
    public boolean isShowView(CourseListItemEntity item, int position) {
        if (item != null) {
            // A null item, or any style type other than "11", leaves the entry to another row
            // type.
            return "11".equals(item.getStyleType());
        }
        return false;
    }

    @Override
    public void initView(ViewHolder view, int position) {
        tvTitle = view.getConvertView().findViewById(R.id.tv_course_filter_exam_title);
        tvSubTitle = view.getConvertView().findViewById(R.id.tv_course_filter_exam_sub_title);
        tvTakeExam = view.getConvertView().findViewById(R.id.tv_course_filter_exam_take_exam);
    }

    @Override
    public void convert(ViewHolder holder, final CourseListItemEntity courseListItemEntity, int position) {
        // Only a TopExamTipsEntity carries title, subtitle and button text. Any other entity, even
        // one with style "11", leaves the three views holding whatever text they had before.
        if (courseListItemEntity instanceof CourseListEntity.TopExamTipsEntity) {
            CourseListEntity.TopExamTipsEntity topExamTipsEntity = (CourseListEntity.TopExamTipsEntity) courseListItemEntity;
            tvTitle.setText(topExamTipsEntity.getTitle());
            tvSubTitle.setText(topExamTipsEntity.getSubTitle());
            tvTakeExam.setText(topExamTipsEntity.getButtonText());
        }

    }

}
