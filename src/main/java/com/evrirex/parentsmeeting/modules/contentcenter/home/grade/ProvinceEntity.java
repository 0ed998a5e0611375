package com.evrirex.parentsmeeting.modules.contentcenter.home.grade;

/**
 * The home page's province: the common province entity (id, name and the rest), so a value saved
 * from one reads back as the other.
 */
public class ProvinceEntity extends com.evrirex.common.business.province.ProvinceEntity {
}
