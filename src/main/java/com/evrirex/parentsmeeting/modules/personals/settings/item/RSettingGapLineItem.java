/*
 * Supplies the spacer row with a divider line for settings entries of item type 7, drawn entirely
 * by its layout.
 */
package com.evrirex.parentsmeeting.modules.personals.settings.item;

import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.settings.entity.ItemGapLineEntity;
import com.evrirex.ui.adapter.ViewHolder;

public class RSettingGapLineItem extends RSettingsItem<ItemGapLineEntity> {
    @Override
    public int getItemLayoutId() {
        return R.layout.item_setting_gap_line;
    }

    @Override
    public void convert(ViewHolder holder, ItemGapLineEntity itemGapLineEntity, int position) {

    }

    @Override
    protected int getShowItemType() {
        return 7;
    }
}
