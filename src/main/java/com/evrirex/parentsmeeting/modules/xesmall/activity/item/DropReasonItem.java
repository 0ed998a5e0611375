/*
 * Shows one refund reason as a selectable text row, reusing the same layout and text view id as
 * the term filter row. The constructor resolves the two colors once and initView keeps the text
 * view. convert paints the reason name in COLOR_F13232 when the reason is selected and in
 * COLOR_333333 otherwise. Every reason is shown.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.item;

import android.content.Context;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.ReturnCourseOldEntity;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

public class DropReasonItem implements RItemViewInterface<ReturnCourseOldEntity.RefundReason> {

    Context mContext;
    TextView tvName;
    int blackColor;
    int redColor;

    public DropReasonItem(Context context){
        mContext = context;
        blackColor = mContext.getResources().getColor(R.color.COLOR_333333);
        redColor = mContext.getResources().getColor(R.color.COLOR_F13232);
    }


    @Override
    public int getItemLayoutId() {
        return R.layout.item_course_selelct_grade_filter;
    }

    @Override
    public void initView(ViewHolder holder, int i) {
        tvName =  holder.getView(R.id.tv_item_course_select_grade_filter_name);
    }

    @Override
    public void convert(ViewHolder viewHolder, ReturnCourseOldEntity.RefundReason refundReason, int i) {
        // Selection state lives on the RefundReason itself, so changing it and rebinding the row
        // is what changes the color; tvName is the view stored by the most recent initView call.
        if (refundReason.isSelect()){
            tvName.setTextColor(redColor);
        } else {
            tvName.setTextColor(blackColor);
        }
        tvName.setText(refundReason.getReasonName());
    }

    @Override
    public boolean isShowView(ReturnCourseOldEntity.RefundReason refundReason, int i) {
        return true;
    }
}
