package com.evrirex.parentsmeeting.module.fusionlogin.entity;

import java.io.Serializable;

/**
 * A chosen city with its province (and district, where the city is a municipality): each by the app's id and
 * by its area code, the form the account's profile takes.
 */
public class CityEntity implements Serializable {
    private String provinceName;
    private String provinceId;
    private String provinceAreacode;
    private String cityName;
    private String cityId;
    private String cityAreacode;
    private String townAreacode;
    private boolean dirTown;

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvinceAreacode() {
        return provinceAreacode;
    }

    public void setProvinceAreacode(String provinceAreacode) {
        this.provinceAreacode = provinceAreacode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityAreacode() {
        return cityAreacode;
    }

    public void setCityAreacode(String cityAreacode) {
        this.cityAreacode = cityAreacode;
    }

    public String getTownAreacode() {
        return townAreacode;
    }

    /** True for a municipality, whose district is sent as the county. */
    public boolean isDirTown() {
        return dirTown;
    }
}
