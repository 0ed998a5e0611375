package com.evrirex.parentsmeeting.modules.goldshop.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表的一行：一行放两件商品
 */
public class GiftAdapterEntity {
    List<GiftEntity> lstGiftEntity = new ArrayList<>();

    public List<GiftEntity> getLstGiftEntity() {
        return lstGiftEntity;
    }

    public void setLstGiftEntity(List<GiftEntity> lstGiftEntity) {
        this.lstGiftEntity = lstGiftEntity;
    }
}
