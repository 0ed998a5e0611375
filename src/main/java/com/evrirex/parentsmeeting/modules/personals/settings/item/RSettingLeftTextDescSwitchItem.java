/*
 * Binds settings rows of item type 8: a label, an auto-shrinking description and an on/off switch
 * image. Both the whole row (via the base convert) and the switch image forward the position and
 * entity to the same action listener. An exposure report is sent only when the bound label differs
 * from the one bound just before.
 */
package com.evrirex.parentsmeeting.modules.personals.settings.item;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import com.evrirex.common.util.BuryUtil;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.settings.entity.ItemLeftTextDescSwitchEntity;
import com.evrirex.parentsmeeting.modules.personals.utils.LoginUnDoubleClickListener;
import com.evrirex.ui.adapter.ViewHolder;

import java.util.Objects;

public class RSettingLeftTextDescSwitchItem extends RSettingsItem<ItemLeftTextDescSwitchEntity> {
    @Override
    public int getItemLayoutId() {
        return R.layout.item_setting_left_text_desc_switch;
    }

    /**
     * Label of the previously bound row, shared by every row this item instance binds, used to
     * suppress repeated exposure reports.
     */
    private String title;

    @Override
    public void convert(ViewHolder holder, ItemLeftTextDescSwitchEntity entity, int position) {
        super.convert(holder, entity, position);
        TextView tvSettingDesc = (TextView) holder.getView(R.id.tv_setting_desc);
        // Uniform auto-sizing must be turned on before the range is set; the text then shrinks to
        // fit between 10 and 15 dp in 1 dp steps.
        TextViewCompat.setAutoSizeTextTypeWithDefaults(tvSettingDesc, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tvSettingDesc, 10, 15, 1, TypedValue.COMPLEX_UNIT_DIP);
        holder.setText(R.id.tv_setting_left_text, entity.getLeftText());
        holder.setText(R.id.tv_setting_desc, entity.getDesc());
        // The image only mirrors the entity's switch state at bind time; tapping does not flip it
        // here, so it changes only after a rebind.
        holder.setImageResource(R.id.iv_setting_right_sw, entity.isSwStatus() ? R.drawable.ic_button_setting_on : R.drawable.ic_button_setting_off);
        holder.setOnClickListener(R.id.iv_setting_right_sw, new LoginUnDoubleClickListener() {
            @Override
            public void onUnDoubleLoginClick(View v) {
                if (onItemActionClickListener != null) {
                    onItemActionClickListener.onItemActionClick(position, entity);
                }
            }
        });
        // Only consecutive binds are compared: binding labels A, A, B, A reports A, B, A, since
        // the second A matches the saved title.
        if (!Objects.equals(title, entity.getLeftText())) {
            if (!TextUtils.isEmpty(entity.getBuryShowId())) {
                BuryUtil.show4(entity.getBuryShowId(), entity.getBuryShowParams());
            }
        }
        title = entity.getLeftText();

    }

    @Override
    protected int getShowItemType() {
        return 8;
    }
}
