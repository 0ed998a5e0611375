package com.evrirex.parentsmeeting.modules.livepublic.config;

import com.evrirex.common.business.UserBll;

/**
 * 直播公共配置
 */
public class LiveCoreConfig {
    /**
     * 获取虚拟直播相关信息的http请求URL
     */
    public static final String URL_LIVE_GROUP_CLASS_VIRTUAL = LiveIntegratedCfg.HTTP_HOST + "/v1/student/getVirtualStuData";

    /**
     * 虚拟直播第一次进入缓存信息sp(sp_live_group_class_virtual_info + stuid)
     */
    public static final String SP_LIVE_GROUP_CLASS_VIRTUAL_INFO = "sp_live_group_class_virtual_info" + UserBll.getInstance().getMyUserInfoEntity().getStuId();

}
