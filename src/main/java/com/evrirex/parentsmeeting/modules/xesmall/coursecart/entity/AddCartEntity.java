/*
 * Extends the cart verification result with cartIdList, the list of cart id strings returned when
 * courses are added.
 */
package com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity;

import java.util.List;

/**
 * @ClassName: AddCartEntity
 * @description: 添加购物车的结果实体
 */
public class AddCartEntity extends CartVerifyResultEntity {


    private List<String> cartIdList;

    public void setCartIdList(List<String> cartIdList) {
        this.cartIdList = cartIdList;
    }

    public List<String> getCartIdList() {
        return cartIdList;
    }
}
