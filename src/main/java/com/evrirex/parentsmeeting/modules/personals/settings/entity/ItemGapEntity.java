package com.evrirex.parentsmeeting.modules.personals.settings.entity;

/**
 * 分组之间的间隔
 */
public class ItemGapEntity extends ItemEntity {

    public ItemGapEntity() {
        super(6);
    }
}
