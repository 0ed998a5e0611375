/*
 * Binds settings rows of item type 3: a left label and a right value text, without an arrow. The
 * base convert installs the row-wide click handler, which reports the click and forwards position
 * and entity to the action listener.
 */
package com.evrirex.parentsmeeting.modules.personals.settings.item;

import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.settings.entity.ItemLeftTextRightTextEntity;
import com.evrirex.ui.adapter.ViewHolder;

public class RSettingLeftTextRightTextItem extends RSettingsItem<ItemLeftTextRightTextEntity> {
    @Override
    public int getItemLayoutId() {
        return R.layout.item_setting_left_text_right_text;
    }

    @Override
    public void convert(ViewHolder holder, ItemLeftTextRightTextEntity itemLeftTextRightTextEntity, int position) {
        super.convert(holder, itemLeftTextRightTextEntity, position);
        holder.setText(R.id.tv_setting_left_text, itemLeftTextRightTextEntity.getLeftText());
        holder.setText(R.id.tv_setting_right_text, itemLeftTextRightTextEntity.getRightText());
    }

    @Override
    protected int getShowItemType() {
        return 3;
    }
}
