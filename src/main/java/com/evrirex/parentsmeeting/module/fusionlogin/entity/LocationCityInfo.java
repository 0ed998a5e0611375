package com.evrirex.parentsmeeting.module.fusionlogin.entity;

/**
 * The city of a location, as the location lookup answers it: province and city by name, by area code
 * (provinceId, cityId) and by the app's id (wxProvinceId, wxCityId).
 */
public class LocationCityInfo {
    private String province;
    private String provinceId;
    private String wxProvinceId;
    private String city;
    private String cityId;
    private String wxCityId;

    public String getProvince() {
        return province;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getWxProvinceId() {
        return wxProvinceId;
    }

    public String getCity() {
        return city;
    }

    public String getCityId() {
        return cityId;
    }

    public String getWxCityId() {
        return wxCityId;
    }
}
