/*
 * Binds settings rows of item type 1: a left label and a right value text followed by an arrow.
 * The base convert runs first, so the whole row reports clicks and forwards them to the action
 * listener.
 */
package com.evrirex.parentsmeeting.modules.personals.settings.item;

import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.settings.entity.ItemLeftTextRightTextArrowEntity;
import com.evrirex.ui.adapter.ViewHolder;

public class RSettingLeftTextRightTextArrowItem extends RSettingsItem<ItemLeftTextRightTextArrowEntity> {
    @Override
    public int getItemLayoutId() {
        return R.layout.item_setting_left_text_right_text_arrow;
    }

    @Override
    public void convert(ViewHolder holder, ItemLeftTextRightTextArrowEntity itemLeftTextRightTextArrowEntity, int position) {
        // Must run before the texts are set only in the sense that it installs the row click
        // handler; skipping it would leave the row inert.
        super.convert(holder, itemLeftTextRightTextArrowEntity, position);
        holder.setText(R.id.tv_setting_left_text, itemLeftTextRightTextArrowEntity.getLeftText());
        holder.setText(R.id.tv_setting_right_text, itemLeftTextRightTextArrowEntity.getRightText());
    }

    @Override
    protected int getShowItemType() {
        return 1;
    }
}
