package com.evrirex.parentsmeeting.modules.personals.settings.entity;

/**
 * 组内两行之间的分隔线
 */
public class ItemGapLineEntity extends ItemEntity {

    public ItemGapLineEntity() {
        super(7);
    }
}
