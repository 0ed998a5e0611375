/*
 * Shows feedback question keys as selectable chips, styles each chip from its bean's checked flag,
 * and reports which chip is checked.
 */
package com.garrora.publish.course.adapter;

import android.content.Context;
import android.widget.TextView;

import com.garrora.publish.common.adapter.BaseRecycleViewAdapter;
import com.garrora.publish.common.bean.FeedbackListItemBean;
import com.garrora.publish.course.R;

public class BookQuestionTitleAdapter extends BaseRecycleViewAdapter {
    private Context context;

    public BookQuestionTitleAdapter(Context context) {
        this.context = context;
    }


    @Override
    public int getItemLayout(int viewType) {
        return R.layout.course_activity_question_title_item;
    }

    @Override
    public void onBindData(int position, ItemViewHolder viewHolder) {
        FeedbackListItemBean feedbackListItemBean = (FeedbackListItemBean) getItem(position);
        TextView textView = viewHolder.findViewById(R.id.textView);
        textView.setText(feedbackListItemBean.key);
        // A checked chip gets the course_shape_5988d6_6 background with white text; an unchecked
        // one gets course_shape_f2f2f2_6 with video_color_ff5988d6 text.
        if (feedbackListItemBean.checked) {
            textView.setBackground(context.getResources().getDrawable(R.drawable.course_shape_5988d6_6));
            textView.setTextColor(context.getResources().getColor(android.R.color.white));
        } else {
            textView.setBackground(context.getResources().getDrawable(R.drawable.course_shape_f2f2f2_6));
            textView.setTextColor(context.getResources().getColor(R.color.video_color_ff5988d6));
        }
    }


    /**
     * 获取选中的index
     */
    public int getQuestionCheckIndex() {
        // Returns the index of the first checked item. A null or empty list, or a list with
        // nothing checked, also returns 0, which cannot be told apart from the first item being
        // checked. Example: flags false, true, true return 1.
        if (getList() == null || getList().isEmpty()) return 0;
        for (int i = 0; i < getList().size(); i++) {
            if (((FeedbackListItemBean) getItem(i)).checked) {
                return i;
            }
        }
        return 0;
    }
}
