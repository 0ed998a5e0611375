/*
 * Supplies the plain spacer row for settings entries of item type 6, drawn entirely by its layout.
 */
package com.evrirex.parentsmeeting.modules.personals.settings.item;

import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.settings.entity.ItemGapEntity;
import com.evrirex.ui.adapter.ViewHolder;

public class RSettingGapItem extends RSettingsItem<ItemGapEntity> {
    @Override
    public int getItemLayoutId() {
        return R.layout.item_setting_gap;
    }

    @Override
    public void convert(ViewHolder holder, ItemGapEntity itemGapEntity, int position) {

    }

    @Override
    protected int getShowItemType() {
        return 6;
    }
}
