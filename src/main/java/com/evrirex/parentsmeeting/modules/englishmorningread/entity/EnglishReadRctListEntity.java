package com.evrirex.parentsmeeting.modules.englishmorningread.entity;

import java.util.List;

/**
 * 背诵列表
 */
public class EnglishReadRctListEntity {

    private List<EnglishReadRctEntity> englishReadRctEntities;

    public List<EnglishReadRctEntity> getEnglishReadRctEntities() {
        return englishReadRctEntities;
    }

    public void setEnglishReadRctEntities(List<EnglishReadRctEntity> englishReadRctEntities) {
        this.englishReadRctEntities = englishReadRctEntities;
    }
}
