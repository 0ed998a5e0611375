/*
 * Shared constants for the mine page. They are the preference key under which MineV2Manager caches
 * the page model, three share-flag preference keys, two login flag values (1 and 0), and the
 * numeric template ids. MineShowBuryTask and MineV2Manager switch on those template ids to decide
 * how each content item is reported or cached.
 */
package com.evrirex.parentsmeeting.modules.personals.mine;

public class MineContents {
    /**
     * Key passed to ShareDataManager, with mode 2, both when MineV2Manager reads the cached model
     * and when it writes a trimmed copy back.
     */
    public static final String MINE_DATA_SP = "sp_mine_data_917";
    public static final String NINE_SHARE_ENERGY_FLAG = "sp_mine_share_energy_flag";
    public static final String NINE_SHARE_GOLD_FLAG = "sp_mine_share_gold_flag";
    public static final String NINE_SHARE_FLOWER_FLAG = "sp_mine_share_flower_flag";
    public static final int NEED_LOGIN_YES = 1;
    public static final int NEED_LOGIN_NO = 0;
    /**
     * 学币/成长值
     */
    public static final int ITEM_TEMPLATE_ENCOURAGE = 102;
    /**
     * 邀请好友
     */
    public static final int ITEM_TEMPLATE_INVITE = 103;
    /**
     * 导航和工具
     */
    public static final int ITEM_TEMPLATE_NAVIGATION = 104;
    /**
     * 工具，与导航同样处理
     */
    public static final int ITEM_TEMPLATE_TOOL = 105;
    /**
     * 广告
     */
    public static final int ITEM_TEMPLATE_ADVERT = 106;
    /**
     * No case in MineShowBuryTask handles 107, so such items report nothing, and MineV2Manager
     * drops them from the cache.
     */
    public static final int ITEM_TEMPLATE_SERVICE_ASSET = 107;
    /**
     * 服务与声明
     */
    public static final int ITEM_TEMPLATE_SERVICE = 108;
    /**
     * 学而思资产
     */
    public static final int ITEM_TEMPLATE_ASSET = 110;
    /**
     * 功能列表
     */
    public static final int ITEM_TEMPLATE_FUNCTION = 111;
    /**
     * 剩余时间
     */
    public static final int ITEM_TEMPLATE_REMAIN = 112;
    /**
     * Reported like the tile lists: each tile's show id is sent with its business info as JSON.
     */
    public static final int ITEM_TEMPLATE_INVITE_NEW = 113;
}
