package com.evrirex.common.business.province;

import java.io.Serializable;

/**
 * 省份
 */
public class ProvinceEntity implements Serializable {
    /** 省份 id */
    private String id;
    /** 名称 */
    private String name;
    /** 简称 */
    private String alias;
    /** 拼音 */
    private String pronunciation;
    /** 行政区划编码 */
    private String province_id;
    /** 拼音首字母（大写），用于索引 */
    private String pronunciationFirst;
    /** 在索引栏中的位置 */
    private int areaBarIndex;
    /** 在列表中的位置 */
    private int areaListIndex;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getPronunciation() {
        return pronunciation;
    }

    public void setPronunciation(String pronunciation) {
        this.pronunciation = pronunciation;
    }

    public String getProvince_id() {
        return province_id;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    public String getPronunciationFirst() {
        return pronunciationFirst;
    }

    public void setPronunciationFirst(String pronunciationFirst) {
        this.pronunciationFirst = pronunciationFirst;
    }

    public int getAreaBarIndex() {
        return areaBarIndex;
    }

    public void setAreaBarIndex(int areaBarIndex) {
        this.areaBarIndex = areaBarIndex;
    }

    public int getAreaListIndex() {
        return areaListIndex;
    }

    public void setAreaListIndex(int areaListIndex) {
        this.areaListIndex = areaListIndex;
    }
}
