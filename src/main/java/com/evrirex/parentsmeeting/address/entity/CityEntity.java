package com.evrirex.parentsmeeting.address.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 省、市或区一级的地区，childLst 为下一级。
 */
public class CityEntity implements Serializable {
    private String id;
    private String name;
    /** 行政区划码 */
    private String areacode;
    private List<CityEntity> childLst = new ArrayList<>();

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

    public String getAreacode() {
        return areacode;
    }

    public void setAreacode(String areacode) {
        this.areacode = areacode;
    }

    public List<CityEntity> getChildLst() {
        return childLst;
    }

    public void setChildLst(List<CityEntity> childLst) {
        this.childLst = childLst;
    }
}
