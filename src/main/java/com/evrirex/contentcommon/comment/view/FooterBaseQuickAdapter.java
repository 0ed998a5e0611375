/*
 * A BaseQuickAdapter whose view-type lookup can move the load-more row in front of the footer
 * views. Headers come first, then data items, then either the footers followed by load-more, or,
 * with reversal on, load-more followed by the footers.
 */
package com.evrirex.contentcommon.comment.view;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public abstract class FooterBaseQuickAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    public FooterBaseQuickAdapter(int layoutResId) {
        super(layoutResId);
    }
    public FooterBaseQuickAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }
    public FooterBaseQuickAdapter(List<T> data) {
        super(data);
    }
    private boolean isOpenFooterReversal = false;

    public void setOpenFooterReversal(boolean openFooterReversal) {
        isOpenFooterReversal = openFooterReversal;
    }

    @Override
    public int getItemViewType(int position) {
        // When the empty view is shown, the base class decides the type.
        if (getEmptyViewCount() == 1)
            return super.getItemViewType(position);
        int headerLayoutCount = getHeaderLayoutCount();
        if (position < headerLayoutCount) {
            return BaseQuickAdapter.HEADER_VIEW;
        }
        // numPosition counts from the first data item, and adjPosition counts from the first row
        // after the data.
        int numPosition = position - headerLayoutCount;

        int adjPosition = numPosition;
        int size = mData.size();
        if (adjPosition < size) {
            return getDefItemViewType(adjPosition);
        } else {
            adjPosition = numPosition - size;
            // Example with 1 header and 5 items: position 6 gives adjPosition 0. That row is
            // LOADING_VIEW if a load-more view exists; otherwise it and every later row are
            // footers.
            if (isOpenFooterReversal) {
                // 反转时加载更多视图位于页脚之前
                if (adjPosition != 0 || getLoadMoreViewCount() == 0) {
                    return BaseQuickAdapter.FOOTER_VIEW;
                }
            } else {
                // Without reversal, the footers take the first rows after the data, and the row
                // after them is LOADING_VIEW.
                if (adjPosition < getFooterLayoutCount()) {
                    return BaseQuickAdapter.FOOTER_VIEW;
                }
            }
            return LOADING_VIEW;
        }
    }

}
