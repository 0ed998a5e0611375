/*
 * Supplies a fixed footer layout for prepaid-card list entries of item type 1. It does no data
 * binding and no click handling, and ignores its context argument.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.item;

import android.content.Context;

import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.PrePaidCardEntity;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

public class PrePaidCardFooterItem implements RItemViewInterface<PrePaidCardEntity> {
    public PrePaidCardFooterItem(Context context) {
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_pre_paid_card_footer;
    }

    @Override
    public boolean isShowView(PrePaidCardEntity item, int position) {
        // Type 1 separates the footer from card rows, which are type 0, and from
        // PrePaidCardEmptyItem rows, which are type 2.
        return item.getItemType() == 1;
    }

    @Override
    public void initView(ViewHolder holder, int position) {
    }

    @Override
    public void convert(ViewHolder holder, PrePaidCardEntity prePaidCardEntity, int position) {
    }
}
