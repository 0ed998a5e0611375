package com.evrirex.parentsmeeting.modules.goldshop.entity;

/**
 * 金币商城奖品的收货地址：收件人、电话、省市区及详细地址
 */
public class AddressEntity {
    String addressId;
    String name;
    String phone;
    String addressDetail;
    String provinceId;
    String provinceName;
    String cityId;
    String cityName;
    String townId;
    String townName;
    /** 是否默认地址 */
    boolean isDefault;

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getTownId() {
        return townId;
    }

    public void setTownId(String townId) {
        this.townId = townId;
    }

    public String getTownName() {
        return townName;
    }

    public void setTownName(String townName) {
        this.townName = townName;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public boolean getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    /**
     * 完整地址：省、市、区县与详细地址依次相连，空的部分略过
     */
    public String getFullAddress() {
        StringBuilder builder = new StringBuilder();
        for (String part : new String[]{provinceName, cityName, townName, addressDetail}) {
            if (part != null) {
                builder.append(part);
            }
        }
        return builder.toString();
    }
}
