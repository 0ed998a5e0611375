/*
 * Constants for the gold shop: request endpoint addresses, plus the codes that gift data uses for
 * gift kind, stock limit, sale state, magic card use state and shipping state.
 */
package com.evrirex.parentsmeeting.modules.goldshop.config;

/**
 * Kind and use-state codes are ints, while limit, sale-state and shipping codes are strings, so
 * each must be compared with a field of the same type. GiftEntity compares useStatus against the
 * four use-state ints and matches sendStatus against literals equal to the shipping codes.
 */
public class GoldShopConfig {
    /**
     * 获取金币商城首页数据
     */
    public final static String URL_GET_GOLD_SHOP_GIFT = "https://home.goldshop.example/App/GoldShop/getAjaxGoodsList";
    /**
     * 获取礼品详情
     */
    public final static String URL_GET_GIFT_DETAIL = "https://home.goldshop.example/App/GoldShop/getGoodsDetail";
    /**
     * 兑换礼品
     */
    public final static String URL_GET_EXCHANGE_GIFT = "https://home.goldshop.example/App/GoldShop/ajaxExchange";
    /**
     * 获取礼品兑换记录
     */
    public final static String URL_GET_EXCHANGE_GIFT_RECORD = "https://home.goldshop.example/App/GoldShop/ajaxGetAwardExLogs";
    /**
     * 使用魔法卡
     */
    public final static String URL_GET_USE_MAGIC_CARD = "https://home.goldshop.example/GoldShop/useVirtualAward";


    /**物料奖品*/
    public final static int GIFT_MATERIAL = 1;
    /**虚拟奖品（魔法卡）*/
    public final static int GIFT_MAGIC_CARD = 2;

    /**商品无限*/
    public final static String GIFT_UNLIMITED = "1";
    /**商品限量*/
    public final static String GIFT_LIMITED = "2";

    /**商品状态正常*/
    public final static String GIFT_STATUS_NORMAL = "1";
    /**商品缺货*/
    public final static String GIFT_STATUS_OUT_OF_STOCK = "-1";

    /**魔法卡未使用*/
    public final static int GIFT_UN_USE = 1;
    /**魔法卡已过期*/
    public final static int GIFT_OUT_OF_DATE = 2;
    /**魔法卡生效中*/
    public final static int GIFT_IN_USED = 3;
    /**魔法卡已失效*/
    public final static int GIFT_USED_OUT_OF_DATE = 4;


    /**物流已发货*/
    public final static String LOGISTICS_STATUS_SHIPPED = "1";
    /**物流未发货*/
    public final static String LOGISTICS_STATUS_NOT_SHIPPED = "0";
}
