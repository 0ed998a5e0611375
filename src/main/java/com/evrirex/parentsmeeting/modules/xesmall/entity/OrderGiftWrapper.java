package com.evrirex.parentsmeeting.modules.xesmall.entity;

/**
 * One row of the order-confirm welfare list: type 1 goods title, 2 goods block, 3 other gifts
 * title, 4 one other gift. Only the field for the row's type is set.
 */
public class OrderGiftWrapper {

    /** 1 goods title, 2 goods, 3 others title, 4 other gift */
    public int type;
    /** 实物赠品（type 1、2） */
    public OrderProductGiveawayEntity.BuyGiftDetailItemEntity goodsData;
    /** 其他赠品（type 3） */
    public OrderProductGiveawayEntity.BuyGiftDetailItemEntity othersData;
    /** 一件其他赠品（type 4） */
    public OrderProductGiveawayEntity.OtherDataItemEntity otherGoods;
}
