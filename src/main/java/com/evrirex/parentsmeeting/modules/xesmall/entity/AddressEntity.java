package com.evrirex.parentsmeeting.modules.xesmall.entity;

import android.text.TextUtils;

/**
 * Description : 订单的收货地址：地址管理的地址加上下单页的地址提示
 */
public class AddressEntity extends com.evrirex.parentsmeeting.address.entity.AddressEntity {
    /**
     * 下单页地址下方的提示文字
     */
    private String orderHint;

    public String getOrderHint() {
        return orderHint;
    }

    public void setOrderHint(String orderHint) {
        this.orderHint = orderHint;
    }

    /**
     * 省市区加详细地址，以空格分开，没有的部分略去
     */
    public String getFullAddress() {
        String cityAddress = getCityAddress();
        String detail = getAddressDetail();
        if (TextUtils.isEmpty(detail)) {
            return cityAddress;
        }
        if (TextUtils.isEmpty(cityAddress)) {
            return detail;
        }
        return cityAddress + " " + detail;
    }
}
