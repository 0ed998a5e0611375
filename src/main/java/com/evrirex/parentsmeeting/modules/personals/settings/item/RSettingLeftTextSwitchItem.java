/*
 * Binds settings rows of item type 4: a label with an on/off switch image whose state comes from
 * the entity.
 */
package com.evrirex.parentsmeeting.modules.personals.settings.item;

import android.view.View;

import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.settings.entity.ItemLeftTextRightSwitchEntity;
import com.evrirex.parentsmeeting.modules.personals.utils.LoginUnDoubleClickListener;
import com.evrirex.ui.adapter.ViewHolder;

public class RSettingLeftTextSwitchItem extends RSettingsItem<ItemLeftTextRightSwitchEntity> {
    @Override
    public int getItemLayoutId() {
        return R.layout.item_setting_left_text_right_switch;
    }

    @Override
    public void convert(ViewHolder holder, ItemLeftTextRightSwitchEntity itemLeftTextRightSwitchEntity, int position) {
        // The base convert is not called, so the row itself has no click handler and no click
        // report; only the switch image reacts.
        holder.setText(R.id.tv_setting_left_text, itemLeftTextRightSwitchEntity.getLeftText());
        // The drawable reflects the switch state at bind time only; nothing here changes the
        // entity, so the image updates after a rebind.
        holder.setImageResource(R.id.iv_setting_right_sw, itemLeftTextRightSwitchEntity.isSwStatus() ? R.drawable.ic_button_setting_on : R.drawable.ic_button_setting_off);
        // A tap on the switch forwards position and entity to the action listener, which is
        // skipped when none is set.
        holder.setOnClickListener(R.id.iv_setting_right_sw, new LoginUnDoubleClickListener() {
            @Override
            public void onUnDoubleLoginClick(View v) {
                if (onItemActionClickListener != null) {
                    onItemActionClickListener.onItemActionClick(position, itemLeftTextRightSwitchEntity);
                }
            }
        });
    }

    @Override
    protected int getShowItemType() {
        return 4;
    }
}
