package com.evrirex.parentsmeeting.modules.personals.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 省市：id、名称、区号和下级城市
 */
public class CityEntity implements Serializable {
    private String id;
    /**
     * 名称
     */
    private String name;
    /**
     * 区号
     */
    private String areacode;
    /**
     * 下级城市
     */
    private List<CityEntity> childLst;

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
