package com.evrirex.parentsmeeting.modules.goldshop.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 金币商城一页的数据：金币余额、商品总数、本页商品行、实物奖品与魔法卡列表
 */
public class GoldShopEntity {
    /** 学生金币余额 */
    int goldTotalNum;
    /** 服务端商品总数 */
    int totalCount;
    /** 本页商品数 */
    int showCount;
    /** 本页商品，两件一行 */
    List<GiftAdapterEntity> giftAdapterList = new ArrayList<>();
    /** 实物奖品 / 兑换记录 */
    List<GiftEntity> materialList;
    /** 魔法卡 */
    List<GiftEntity> magicCardList;

    public int getGoldTotalNum() {
        return goldTotalNum;
    }

    public void setGoldTotalNum(int goldTotalNum) {
        this.goldTotalNum = goldTotalNum;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getShowCount() {
        return showCount;
    }

    public void setShowCount(int showCount) {
        this.showCount = showCount;
    }

    public List<GiftAdapterEntity> getGiftAdapterList() {
        return giftAdapterList;
    }

    public void setGiftAdapterList(List<GiftAdapterEntity> giftAdapterList) {
        this.giftAdapterList = giftAdapterList;
    }

    public List<GiftEntity> getMaterialList() {
        return materialList;
    }

    public void setMaterialList(List<GiftEntity> materialList) {
        this.materialList = materialList;
    }

    public List<GiftEntity> getMagicCardList() {
        return magicCardList;
    }

    public void setMagicCardList(List<GiftEntity> magicCardList) {
        this.magicCardList = magicCardList;
    }
}
