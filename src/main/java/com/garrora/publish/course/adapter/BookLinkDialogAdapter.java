/*
 * Shows a plain list of strings in a dialog, one per activity_study_book_link_dialog_item row;
 * each item is cast to String when bound, so any other type throws ClassCastException.
 */
package com.garrora.publish.course.adapter;

import android.content.Context;
import android.widget.TextView;

import com.garrora.publish.common.adapter.BaseRecycleViewAdapter;
import com.garrora.publish.course.R;

public class BookLinkDialogAdapter extends BaseRecycleViewAdapter {
    private static final String TAG = "BookLinkDialogAdapter";
    private Context context;

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.activity_study_book_link_dialog_item;
    }

    public BookLinkDialogAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindData(int position, BaseRecycleViewAdapter.ItemViewHolder viewHolder) {
        String title = (String) getItem(position);
        TextView textView = viewHolder.findViewById(R.id.title);
        textView.setText(title);
    }
}
