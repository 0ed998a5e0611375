package com.evrirex.parentsmeeting.modules.contentcenter.home.bean;

import com.evrirex.common.business.province.ProvinceEntity;

import java.util.List;

/**
 * Province list answered by the server for the province picker.
 */
public class ProvinceListBean {
    private List<ProvinceEntity> provinceList;

    public List<ProvinceEntity> getProvinceList() {
        return provinceList;
    }

    public void setProvinceList(List<ProvinceEntity> provinceList) {
        this.provinceList = provinceList;
    }
}
