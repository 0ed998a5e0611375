/*
 * Shows a batch correction record list. View type 0 is a title row with a cutoff date and total
 * count, type 1 is a header with nothing bound, and any other type is a record row with a time and
 * a count. onBindData chooses its branch by position rather than by view type, so it relies on
 * item 0 being the title and item 1 being the header.
 */
package com.garrora.publish.course.adapter;

import android.widget.TextView;

import com.garrora.publish.common.adapter.BaseRecycleViewAdapter;
import com.garrora.publish.course.R;
import com.garrora.publish.course.bean.BookBatchRecordBean;
import com.garrora.publish.framework.utils.TimeUtil;

public class BookBatchRecordAdapter extends BaseRecycleViewAdapter {

    private final String TAG = getClass().getSimpleName();

    private boolean lastpage;


    @Override
    public int getItemLayout(int viewType) {

        switch (viewType){
            case 0:
                return R.layout.main_batch_record_title;
            case 1:
                return R.layout.main_batch_record_head_item;
            default:
                return R.layout.main_batch_record_item;
        }
    }

    @Override
    public void onBindData(int position, ItemViewHolder viewHolder) {

        switch (position){
            case 0:
                BookBatchRecordBean.ItemBean headItem = (BookBatchRecordBean.ItemBean) getItem(position);
                TextView batchRecordTitleDate = viewHolder.findViewById(R.id.batch_record_title_date);
                TextView batchRecordTitleQuestionNumber = viewHolder.findViewById(R.id.batch_record_title_question_number);

                // time holds seconds as a decimal string and is multiplied by 1000 to get
                // milliseconds; a non-numeric value makes Long.parseLong throw
                // NumberFormatException.
                batchRecordTitleDate.setText("截止"+ TimeUtil.longToString(Long.parseLong(headItem.time)*1000,"yyyy年MM月dd日")+"，批改总题数");
                batchRecordTitleQuestionNumber.setText(headItem.cnt);
                break;
            case 1:
                break;
            default:
                BookBatchRecordBean.ItemBean item = (BookBatchRecordBean.ItemBean) getItem(position);
                TextView learningTime = viewHolder.findViewById(R.id.learning_time);
                TextView batchQuestionNumber = viewHolder.findViewById(R.id.batch_question_number);
                learningTime.setText(TimeUtil.longToString(Long.parseLong(item.time)*1000,"yyyy-MM-dd HH:mm:ss"));
                // The count is shown with the suffix 题 (questions).
                batchQuestionNumber.setText(item.cnt+"题");
                break;
        }
    }


    public void setLastPage(boolean lastpage){
        this.lastpage=lastpage;
    }






}
