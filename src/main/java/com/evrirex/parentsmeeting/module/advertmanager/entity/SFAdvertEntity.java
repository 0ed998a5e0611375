package com.evrirex.parentsmeeting.module.advertmanager.entity;

/**
 * Advert of the search bar slot ("3"): its first advert and the second-floor data, if any.
 */
public class SFAdvertEntity extends BaseAdvertEntity {
    private SecondFloorEntity secondFloorEntity;

    public SecondFloorEntity getSecondFloorEntity() {
        return secondFloorEntity;
    }

    public void setSecondFloorEntity(SecondFloorEntity secondFloorEntity) {
        this.secondFloorEntity = secondFloorEntity;
    }


}
