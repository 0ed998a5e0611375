/*
 * Binds study plan entries (ShelfPlanBean.PlanBean) into rows showing the chapter title, book
 * title, grade, semester and a done or pending label. The layout depends on the list size at the
 * moment a view is created: exactly one item uses the single-item layout, and any other count uses
 * the normal one.
 */
package com.garrora.publish.course.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.garrora.publish.common.adapter.BaseRecycleViewAdapter;
import com.garrora.publish.course.R;
import com.garrora.publish.course.bean.ShelfPlanBean;

public class BookPlanAdapter extends BaseRecycleViewAdapter {
    private Context context;


    public BookPlanAdapter(Context context) {
        this.context = context;
    }


    @Override
    public int getItemLayout(int viewType) {
        // Example: a list of size 1 gives main_study_item_plan_item_single, and a size of 0, 2 or
        // more gives main_study_item_plan_item.
        if(getList().size() ==1){
            return R.layout.main_study_item_plan_item_single;
        }else{
            return R.layout.main_study_item_plan_item;
        }
    }

    @Override
    public void onBindData(int position, ItemViewHolder viewHolder) {
        ShelfPlanBean.PlanBean planBean = (ShelfPlanBean.PlanBean) getItem(position);
        TextView title = viewHolder.findViewById(R.id.plan_title);
        TextView subjectView = viewHolder.findViewById(R.id.item_subject);
        TextView gradeView = viewHolder.findViewById(R.id.item_grade);
        TextView semesterView = viewHolder.findViewById(R.id.item_semester);
        TextView finishView = viewHolder.findViewById(R.id.finishText);

        title.setText(planBean.chapter_title);
        // The subject slot shows book_title here; like grade and semester, it collapses with GONE
        // when empty.
        if (!TextUtils.isEmpty(planBean.book_title)) {
            subjectView.setVisibility(View.VISIBLE);
            subjectView.setText(planBean.book_title);
        } else {
            subjectView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(planBean.show_grade)) {
            gradeView.setText(planBean.show_grade);
            gradeView.setVisibility(View.VISIBLE);
        } else {
            gradeView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(planBean.show_semester)) {
            semesterView.setVisibility(View.VISIBLE);
            semesterView.setText(planBean.show_semester);
        } else {
            semesterView.setVisibility(View.GONE);
        }

        // 是否完成学习
        if (planBean.done_status>0) {
            // Any done_status above 0 counts as finished and shows 已完成 (done) in color_909499,
            // while 0 or a negative value shows 待完成 (pending) in color_ff6c5c.
            finishView.setText("已完成");
            finishView.setTextColor(context.getResources().getColor(R.color.color_909499));
        } else {
            finishView.setText("待完成");
            finishView.setTextColor(context.getResources().getColor(R.color.color_ff6c5c));
        }
    }



}
