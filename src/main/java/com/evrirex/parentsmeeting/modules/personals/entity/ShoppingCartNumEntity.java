package com.evrirex.parentsmeeting.modules.personals.entity;

import com.evrirex.parentsmeeting.modules.personals.activity.mine2.data.IMine2Data;

/**
 * 购物车数量
 */
public class ShoppingCartNumEntity implements IMine2Data {
    private String num;

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    @Override
    public boolean equal(Object newData) {
        return newData instanceof ShoppingCartNumEntity
                && android.text.TextUtils.equals(num, ((ShoppingCartNumEntity) newData).num);
    }
}
