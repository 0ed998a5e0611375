/*
 * Supplies the empty-package row of an express list. The layout holds all of the row's content, so
 * initView and convert bind nothing.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.item;

import android.content.Context;
import android.view.View;

import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.PackageItemEntity;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

public class ExpressInfoEmptyItem implements RItemViewInterface<PackageItemEntity> {

    public ExpressInfoEmptyItem(Context context) {
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_express_package_empty;
    }

    @Override
    public void initView(ViewHolder holder, int position) {

    }

    @Override
    public void convert(ViewHolder holder, final PackageItemEntity packageItemEntity, final int position) {

    }

    private void updateGoodsItem(View view, final PackageItemEntity.GoodsInfo goodsInfo, final int position) {

    }

    @Override
    public boolean isShowView(PackageItemEntity item, int position) {
        // Matches entities whose itemType is 2, and not those with 1, which ExpressInfoFooterItem
        // matches.
        return item.getItemType() == 2;
    }

}
