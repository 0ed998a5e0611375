/*
 * Supplies the layout for prepaid-card list entries with item type 2. It binds no data and handles
 * no clicks, and ignores the context it is given.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.item;

import android.content.Context;

import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.PrePaidCardEntity;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

public class PrePaidCardEmptyItem implements RItemViewInterface<PrePaidCardEntity> {
    public PrePaidCardEmptyItem(Context context) {

    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_pre_paid_card_empty;
    }

    @Override
    public boolean isShowView(PrePaidCardEntity item, int position) {
        // Types 0 and 1 are claimed by PrePaidCardItem and PrePaidCardFooterItem, so this view
        // only matches entities marked 2.
        return item.getItemType() == 2;
    }

    @Override
    public void initView(ViewHolder holder, int position) {

    }

    @Override
    public void convert(ViewHolder holder, PrePaidCardEntity prePaidCardEntity, int position) {
    }
}
