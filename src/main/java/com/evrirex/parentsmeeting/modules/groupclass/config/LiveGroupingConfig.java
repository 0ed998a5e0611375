/*
 * Integer constants for the group-class feature: a message type for teacher grouping (15), a
 * partner data type, a business id, and three lottie kinds: mine, other and title.
 */
package com.evrirex.parentsmeeting.modules.groupclass.config;

public class LiveGroupingConfig {
    /*拼班类型*/
    /*老师分班*/
    public static final int LIVE_GROUP_CLASS_TCP_TYPE_GROUPING = 15;
    /*组队数据类型*/
    public static final int LIVE_GROUP_CLASS_PARTNER_TYPE = 1;
    /*brick_id*/
    public static final int LIVE_GROUP_CLASS_BIZ_ID = 3;


    public static final int LIVE_GROUP_CLASS_LOTTIE_TYPE_MY = 1;
    public static final int LIVE_GROUP_CLASS_LOTTIE_TYPE_OTHER = 2;
    public static final int LIVE_GROUP_CLASS_LOTTIE_TYPE_TITLE = 3;

}
