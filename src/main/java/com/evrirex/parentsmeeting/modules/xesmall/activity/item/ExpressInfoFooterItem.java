/*
 * Supplies the footer row of an express package list. The layout is used as it is, and initView
 * and convert fill nothing.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.item;

import android.content.Context;

import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.PackageItemEntity;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

public class ExpressInfoFooterItem implements RItemViewInterface<PackageItemEntity> {

    public ExpressInfoFooterItem(Context context) {
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_express_package_footer;
    }

    @Override
    public void initView(ViewHolder holder, int position) {

    }

    @Override
    public void convert(ViewHolder holder, final PackageItemEntity packageItemEntity, final int position) {

    }

    @Override
    public boolean isShowView(PackageItemEntity item, int position) {
        // Matches only entities whose itemType is 1. Entities with itemType 2 match
        // ExpressInfoEmptyItem's check instead.
        return item.getItemType() == 1;
    }

}
