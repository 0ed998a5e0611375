/*
 * Base row delegate for the refund reason list. Every row inflates the shared reason layout, and
 * isShowView accepts every item at every position.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.order.refund.detail;

import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.ui.adapter.RItemViewInterface;

public abstract class RvAbsRefundTipItem<T> implements RItemViewInterface<T> {

    @Override
    public int getItemLayoutId() {
        return R.layout.item_order_refund_detail_reason;
    }

    @Override
    public boolean isShowView(T item, int position) {
        return true;
    }
}
