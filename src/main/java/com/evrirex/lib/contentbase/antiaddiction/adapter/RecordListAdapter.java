/*
 * Binds each record item's creation time into a list row and hides the row's divider on the last
 * item only, so the list ends without a trailing line.
 */
package com.evrirex.lib.contentbase.antiaddiction.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrirex.common.manager.entity.RecordListItemBean;
import com.evrirex.lib.contentbase.R;

public class RecordListAdapter extends BaseQuickAdapter<RecordListItemBean, BaseViewHolder> {

    public RecordListAdapter() {
        super(R.layout.item_record_list_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordListItemBean item) {
        helper.setText(R.id.timeTextView, item.getCreateAt());
        int layoutPosition = helper.getLayoutPosition();
        // Compares against the current data size on each bind. When items are appended, the
        // previous last row keeps its hidden divider until it is bound again.
        if (layoutPosition == (getData().size() - 1)) {
            helper.setVisible(R.id.lineView, false);
        } else {
            helper.setVisible(R.id.lineView, true);
        }
    }
}
