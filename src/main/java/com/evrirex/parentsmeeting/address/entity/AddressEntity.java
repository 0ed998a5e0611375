package com.evrirex.parentsmeeting.address.entity;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 收货地址
 */
public class AddressEntity implements Serializable {
    /** 地址ID */
    private String addressId;
    /** 收件人 */
    private String name;
    /** 电话 */
    private String phone;
    /** 电话区号 */
    private String phoneCode;
    /** 详细地址 */
    private String addressDetail;
    /** 省id */
    private String provinceId;
    /** 省 */
    private String provinceName;
    /** 省行政区划码 */
    private String provinceAreaCode;
    /** 市id */
    private String cityId;
    /** 市 */
    private String cityName;
    /** 市行政区划码 */
    private String cityAreaCode;
    /** 区id */
    private String townId;
    /** 区 */
    private String townName;
    /** 区行政区划码 */
    private String townAreaCode;
    /** 是否默认地址 */
    private boolean isDefault;
    /** 列表中是否选中 */
    private boolean selected;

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

    public String getPhoneCode() {
        return phoneCode;
    }

    public void setPhoneCode(String phoneCode) {
        this.phoneCode = phoneCode;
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

    public String getProvinceAreaCode() {
        return provinceAreaCode;
    }

    public void setProvinceAreaCode(String provinceAreaCode) {
        this.provinceAreaCode = provinceAreaCode;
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

    public String getCityAreaCode() {
        return cityAreaCode;
    }

    public void setCityAreaCode(String cityAreaCode) {
        this.cityAreaCode = cityAreaCode;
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

    public String getTownAreaCode() {
        return townAreaCode;
    }

    public void setTownAreaCode(String townAreaCode) {
        this.townAreaCode = townAreaCode;
    }

    /** 省市区，以空格分开，没有的一级略去 */
    public String getCityAddress() {
        StringBuilder builder = new StringBuilder();
        for (String part : new String[]{provinceName, cityName, townName}) {
            if (!TextUtils.isEmpty(part)) {
                if (builder.length() > 0) {
                    builder.append(' ');
                }
                builder.append(part);
            }
        }
        return builder.toString();
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public boolean getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
