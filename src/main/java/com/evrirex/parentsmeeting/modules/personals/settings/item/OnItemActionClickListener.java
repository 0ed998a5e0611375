package com.evrirex.parentsmeeting.modules.personals.settings.item;

import com.evrirex.parentsmeeting.modules.personals.settings.entity.ItemEntity;

/**
 * 设置页一行（或其开关）被点击：位置和该行数据
 */
public interface OnItemActionClickListener {

    void onItemActionClick(int position, ItemEntity itemEntity);
}
