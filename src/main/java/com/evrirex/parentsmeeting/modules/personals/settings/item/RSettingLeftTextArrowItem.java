/*
 * Binds settings rows of item type 5: a left label with an arrow, clickable through the base
 * handler, plus an optional exposure report when the row is bound.
 */
package com.evrirex.parentsmeeting.modules.personals.settings.item;

import android.text.TextUtils;

import com.evrirex.common.util.BuryUtil;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.settings.entity.ItemLeftTextArrowEntity;
import com.evrirex.ui.adapter.ViewHolder;

public class RSettingLeftTextArrowItem extends RSettingsItem<ItemLeftTextArrowEntity> {
    @Override
    public int getItemLayoutId() {
        return R.layout.item_setting_left_text_arrow;
    }

    @Override
    public void convert(ViewHolder holder, ItemLeftTextArrowEntity itemLeftTextArrowEntity, int position) {
        super.convert(holder, itemLeftTextArrowEntity, position);
        holder.setText(R.id.tv_setting_left_text, itemLeftTextArrowEntity.getLeftText());
        // The show report fires every time convert runs with a non-empty show id, so a row bound
        // again is reported again; an empty or null id skips it.
        if (!TextUtils.isEmpty(itemLeftTextArrowEntity.getBuryShowId())) {
            BuryUtil.show4(itemLeftTextArrowEntity.getBuryShowId());
        }
    }

    @Override
    protected int getShowItemType() {
        return 5;
    }
}
