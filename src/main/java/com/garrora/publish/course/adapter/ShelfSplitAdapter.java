/*
 * Gives every row the same layout whatever its view type, and the binding step sets no views, so
 * rows show only what that layout holds.
 */
package com.garrora.publish.course.adapter;

import com.garrora.publish.common.adapter.BaseRecycleViewAdapter;
import com.garrora.publish.course.R;

public class ShelfSplitAdapter extends BaseRecycleViewAdapter {
    private static final String TAG = "ShelfSplitAdapter";

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.main_shelf_dialog_item;
    }

    @Override
    public void onBindData(int position, ItemViewHolder viewHolder) {
    }
}
