package com.evrirex.parentsmeeting.modules.livebusiness.business.teampk.config;

/**
 * Keys of the team PK's per-user store; each is used with the live's plan id appended.
 */
public class TeamPKConfig {
    /** 分组数据（分组接口或分组消息的原始 json） */
    public static final String SP_LIVE_TEAMPK_GROUP_DATA = "sp_live_teampk_group_data_";
    /** 分组仪式已结束 */
    public static final String SP_LIVE_TEAMPK_GROUP_END = "sp_live_teampk_group_end_";
    /** 已提示过"你已加入…" */
    public static final String SP_LIVE_TEAMPK_GROUP_END_TIPS = "sp_live_teampk_group_end_tips_";
    /** 课中对手卡片已展示 */
    public static final String SP_LIVE_TEAMPK_PKADVERSARY_SHOW = "sp_live_teampk_pkadversary_show_";
}
