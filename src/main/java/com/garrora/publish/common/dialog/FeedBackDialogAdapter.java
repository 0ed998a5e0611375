/*
 * Binds each FeedbackListItemBean to a text item in a list, showing its key. Checked items get one
 * background drawable and white text, and unchecked items get another background with the
 * video_color_ff5988d6 text color.
 */
package com.garrora.publish.common.dialog;

import android.content.Context;
import android.widget.TextView;

import com.garrora.publish.common.R;
import com.garrora.publish.common.adapter.BaseRecycleViewAdapter;
import com.garrora.publish.common.bean.FeedbackListItemBean;

public class FeedBackDialogAdapter extends BaseRecycleViewAdapter {

    /**
     * The context is used only to read resources in onBindData.
     */
    private Context context;

    public FeedBackDialogAdapter(Context context){
        this.context = context;
    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.common_feedback_dialog_item;
    }

    @Override
    public void onBindData(int position, ItemViewHolder holder) {
        // The cast assumes every item in the adapter is a FeedbackListItemBean.
        FeedbackListItemBean itemData = (FeedbackListItemBean)getItem(position);
        TextView tv = (TextView)holder.findViewById(R.id.textView);
        tv.setText(itemData.key);
        // Both branches set the background and the text color, so a recycled view never keeps the
        // previous item's checked look.
        if (itemData.checked) {
            tv.setBackground(context.getResources().getDrawable(R.drawable.common_5988d6_18));
            tv.setTextColor(context.getResources().getColor(android.R.color.white));
        }else {
            tv.setBackground(context.getResources().getDrawable(R.drawable.common_f2f2f2_18));
            tv.setTextColor(context.getResources().getColor(R.color.video_color_ff5988d6));
        }
    }

}
