package com.evrirex.parentsmeeting.module.advertmanager.entity;

import java.io.Serializable;

/**
 * Common part of an advert slot response: the reporting entity that the parsers fill with the
 * slot's dnf, extra, grade, ad and material ids.
 */
public class BaseAdvertEntity implements Serializable {
    private AdvertUmsEntity advertUmsEntity = new AdvertUmsEntity();

    public AdvertUmsEntity getAdvertUmsEntity() {
        return advertUmsEntity;
    }

    public void setAdvertUmsEntity(AdvertUmsEntity advertUmsEntity) {
        this.advertUmsEntity = advertUmsEntity;
    }


}
