/*
 * Binds settings rows of item type 2 to a layout holding one centred text view, which is filled
 * from the entity's centre text.
 */
package com.evrirex.parentsmeeting.modules.personals.settings.item;

import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.settings.entity.ItemCenterTextEntity;
import com.evrirex.ui.adapter.ViewHolder;

public class RSettingCenterTextItem extends RSettingsItem<ItemCenterTextEntity> {
    @Override
    public int getItemLayoutId() {
        return R.layout.item_setting_center_text;
    }

    @Override
    public void convert(ViewHolder holder, ItemCenterTextEntity itemCenterTextEntity, int position) {
        // The base call goes first so the whole row gets its click report and listener forwarding.
        super.convert(holder, itemCenterTextEntity, position);
        holder.setText(R.id.tv_setting_center_text, itemCenterTextEntity.getCenterText());
    }

    @Override
    protected int getShowItemType() {
        return 2;
    }
}
