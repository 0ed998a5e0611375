/*
 * Binds one course from a drop/refund list into a row layout. initViews looks up the row's text
 * views once. updateViews copies the course's name, price and time straight into them, and formats
 * the remaining-session count and refund amount into a single description line. No listeners are
 * attached.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.item;

import android.view.View;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.ReturnCourseOldEntity;
import com.evrirex.ui.adapter.AdapterItemInterface;

public class DropCourseItem implements AdapterItemInterface<ReturnCourseOldEntity.ReturnCourse> {
    private TextView tvName;
    private TextView tvTime;
    private TextView tvteacher;
    private TextView tvPrice;
    private TextView tvDescribe;

    @Override
    public int getLayoutResId() {
        return R.layout.item_drop_course_list;
    }

    @Override
    public void initViews(View view) {
        tvName = view.findViewById(R.id.tv_drop_course_list_title);
        tvTime = view.findViewById(R.id.tv_drop_course_list_time);
        tvteacher = view.findViewById(R.id.tv_drop_course_list_teacher);
        tvPrice = view.findViewById(R.id.tv_drop_course_list_money);
        tvDescribe = view.findViewById(R.id.tv_drop_course_list_describe);
    }

    @Override
    public void updateViews(ReturnCourseOldEntity.ReturnCourse drop, int position, Object object) {
        tvName.setText(drop.getName());
        // Both values go through %s, so whatever getLeftChapter and getReturnMoney return appears
        // in its string form; for example 3 and 120 fill the two slots with 3 and 120.
        tvDescribe.setText(String.format("(剩余%s场，退款金额%s元", drop.getLeftChapter(),drop.getReturnMoney()));
        tvPrice.setText(drop.getPrice());
        tvTime.setText(drop.getTime());
    }

    @Override
    public void bindListener() {

    }
}
