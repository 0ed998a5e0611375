package com.evrirex.parentsmeeting.modules.contentcenter.home.bean;

import java.util.List;

/**
 * A province or city read from area_data.json; a province holds its cities in list.
 */
public class AreaBean {
    private String id;
    private String areacode;
    private String name;
    private String pinyin;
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
