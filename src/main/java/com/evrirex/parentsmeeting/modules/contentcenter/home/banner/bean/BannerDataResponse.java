package com.evrirex.parentsmeeting.modules.contentcenter.home.banner.bean;

import com.evrirex.parentsmeeting.module.advertmanager.entity.AdvertDetailEntity;
import com.evrirex.parentsmeeting.module.advertmanager.entity.AdvertUmsEntity;
import com.evrirex.parentsmeeting.module.advertmanager.entity.SecondFloorEntity;

import java.util.List;

/**
 * Advert data of the home page: the banner adverts, or the second floor (the overlay shown when
 * pulling the page down), with the advert's report data.
 */
public class BannerDataResponse {
    private List<AdvertDetailEntity> adverts;
    private AdvertUmsEntity advertUmsEntity;
    private SecondFloorEntity secondFloorEntity;

    public List<AdvertDetailEntity> getAdverts() {
        return adverts;
    }

    public void setAdverts(List<AdvertDetailEntity> adverts) {
        this.adverts = adverts;
    }

    public AdvertUmsEntity getAdvertUmsEntity() {
        return advertUmsEntity;
    }

    public void setAdvertUmsEntity(AdvertUmsEntity advertUmsEntity) {
        this.advertUmsEntity = advertUmsEntity;
    }

    public SecondFloorEntity getSecondFloorEntity() {
        return secondFloorEntity;
    }

    public void setSecondFloorEntity(SecondFloorEntity secondFloorEntity) {
        this.secondFloorEntity = secondFloorEntity;
    }
}
