/*
 * Binds study report rows. Each row shows the report's start and end time joined by a dash and its
 * creation time. It also gets a read or unread style chosen from the item's is_read flag.
 */
package com.garrora.publish.course.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.garrora.publish.common.adapter.BaseRecycleViewAdapter;
import com.garrora.publish.common.views.TypefaceTextView;
import com.garrora.publish.course.R;
import com.garrora.publish.course.bean.BookStudyReportBean;

public class BookStudyReportAdapter extends BaseRecycleViewAdapter {

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.main_study_report_item;
    }

    @Override
    public void onBindData(int position, ItemViewHolder holder) {
        BookStudyReportBean.ItemBean item = (BookStudyReportBean.ItemBean) getItem(position);
        ImageView study_report_red_dot = (ImageView) holder.findViewById(R.id.study_report_red_dot);
        TypefaceTextView study_report_date = (TypefaceTextView) holder.findViewById(R.id.study_report_date);
        TypefaceTextView study_report_product_date = (TypefaceTextView) holder.findViewById(R.id.study_report_product_date);
        TypefaceTextView study_report_already = (TypefaceTextView) holder.findViewById(R.id.study_report_already);

        // For example, start "08:00" and end "09:00" show as "08:00-09:00".
        study_report_date.setText(item.getStart_time()+"-"+item.getEnd_time());
        // Only the exact string "1" counts as read; any other value, null included, gets the
        // unread style. Both branches set the dot and both colours, so a reused row never keeps
        // the previous item's style.
        if ("1".equals(item.is_read)){
            //如果是已读
            study_report_red_dot.setVisibility(View.GONE);
            study_report_date.setTextColor(Color.parseColor("#AAAFB3"));
            study_report_already.setTextColor(Color.parseColor("#AAAFB3"));
        }else {
            //如果是未读
            study_report_red_dot.setVisibility(View.VISIBLE);
            study_report_date.setTextColor(Color.parseColor("#303233"));
            study_report_already.setTextColor(Color.parseColor("#797D80"));
        }
        study_report_product_date.setText(item.getCreated_at());
    }
}
