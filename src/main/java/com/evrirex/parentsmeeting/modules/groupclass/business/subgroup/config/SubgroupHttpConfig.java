/*
 * Holds the endpoint URLs and local storage keys for the subgroup discussion feature. Each URL
 * appends a path under /v1/student/grouping to LiveIntegratedCfg.HTTP_HOST, and each storage key
 * ends with the current student ID. All fields are static finals, so they are evaluated once, when
 * the class is first loaded. The student ID in the keys is therefore the user logged in at that
 * moment, and a later change of user does not update them.
 */
package com.evrirex.parentsmeeting.modules.groupclass.business.subgroup.config;

import com.evrirex.common.business.UserBll;
import com.evrirex.parentsmeeting.modules.livepublic.config.LiveIntegratedCfg;

/**
 * Holds only constants; SubgroupHttpManager reads the URL fields, one endpoint per request method.
 */
public class SubgroupHttpConfig {
    /**
     * 发送用户信息
     */
    public static final String LIVE_HTTP_GROUP_CLASS_SUB_GROUP_SEND = LiveIntegratedCfg.HTTP_HOST + "/v1/student/grouping/report";
    /**
     * 获取用户分组信息
     */
    public static final String LIVE_HTTP_GROUP_CLASS_SUB_GROUP_GET = LiveIntegratedCfg.HTTP_HOST + "/v1/student/grouping/get";
    /**
     * 获取 rtc token
     */
    public static final String LIVE_HTTP_GROUP_CLASS_SUB_GROUP_TOKEN = LiveIntegratedCfg.HTTP_HOST + "/v1/student/grouping/getRtcToken";

    /**
     * 小组队伍信息的本地存储 key，按学生ID区分
     */
    public static final String LIVE_GROUP_CLASS_SUB_GROUP_TAEAM_INFO = "live_group_class_sub_group_taeam_info" + UserBll.getInstance().getMyUserInfoEntity().getStuId();

    /**
     * 小组讨论，提交用户信息的本地存储 key，按学生ID区分
     */
    public static final String LIVE_GROUP_CLASS_SUB_GROUP_SEND_USER_INFO = "live_group_class_sub_group_send_user_info" + UserBll.getInstance().getMyUserInfoEntity().getStuId();
    /**
     * 小组讨论，分组特效展示的本地存储 key，按学生ID区分
     */
    public static final String LIVE_GROUP_CLASS_SUB_GROUP_SHOW_GROUP_ANIMATION = "live_group_class_sub_group_show_group_animation" + UserBll.getInstance().getMyUserInfoEntity().getStuId();

    /**
     * 提交最新的 session
     */
    public static final String LIVE_GROUP_CLASS_SET_SESSION = LiveIntegratedCfg.HTTP_HOST + "/v1/student/grouping/setSession";
    /**
     * 获取最新的 session
     */
    public static final String LIVE_GROUP_CLASS_GET_SESSION = LiveIntegratedCfg.HTTP_HOST + "/v1/student/grouping/getSession";


    /**
     * 获取用户机器人分组信息
     */
    public static final String LIVE_HTTP_GROUP_CLASS_SUB_GROUP_ROBOT_GET = LiveIntegratedCfg.HTTP_HOST + "/v1/student/grouping/robot";
}
