package com.evrirex.parentsmeeting.modules.personals.entity.gold;

import java.io.Serializable;
import java.util.List;

/**
 * 金币商城一页：总数和奖品列表
 */
public class GoldShopEntity implements Serializable {
    /**
     * 总数
     */
    private int totalCount;
    /**
     * 奖品列表
     */
    private List<GiftEntity> materialList;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<GiftEntity> getMaterialList() {
        return materialList;
    }

    public void setMaterialList(List<GiftEntity> materialList) {
        this.materialList = materialList;
    }
}
