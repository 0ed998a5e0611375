package com.evrirex.parentsmeeting.modules.contentcenter.home.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A province or city read from area_data.json (the form AddressHttpResponseParser reads: a province's code under
 * "province_code", a city's under "code", the places inside under "children").
 */
public class AreaBean {
    private String id;
    @SerializedName(value = "code", alternate = "province_code")
    private String areacode;
    private String name;
    private String pinyin;
    @SerializedName("children")
    private List<AreaBean> list;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAreacode() {
        return areacode;
    }

    public void setAreacode(String areacode) {
        this.areacode = areacode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public List<AreaBean> getList() {
        return list;
    }

    public void setList(List<AreaBean> list) {
        this.list = list;
    }
}
