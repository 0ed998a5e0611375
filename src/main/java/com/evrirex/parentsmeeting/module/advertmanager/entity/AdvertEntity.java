package com.evrirex.parentsmeeting.module.advertmanager.entity;

import java.util.List;

/**
 * Adverts of one slot; the detail list stays null when the slot has none.
 */
public class AdvertEntity extends BaseAdvertEntity {
    private List<AdvertDetailEntity> detailList;

    public List<AdvertDetailEntity> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<AdvertDetailEntity> detailList) {
        this.detailList = detailList;
    }


}
