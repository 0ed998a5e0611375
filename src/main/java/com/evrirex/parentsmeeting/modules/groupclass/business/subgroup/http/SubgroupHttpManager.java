/*
 * Sends each subgroup request as a JSON POST through the injected LiveHttpAction to one of the
 * URLs in SubgroupHttpConfig, and passes the caller's HttpCallBack along. The only state is the
 * HTTP action, so this class puts no constraint on the order of calls. Each public method maps to
 * exactly one endpoint. Only setSession differs: it takes prebuilt HttpRequestParams and goes
 * through sendJsonPostDefault.
 */
package com.evrirex.parentsmeeting.modules.groupclass.business.subgroup.http;

import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.parentsmeeting.modules.groupclass.business.subgroup.config.SubgroupHttpConfig;
import com.evrirex.parentsmeeting.modules.groupclass.business.subgroup.entity.SubGroupPostEntity;
import com.evrirex.base.live.framework.http.LiveHttpAction;

public class SubgroupHttpManager {
    /**
     * 直播HTTP请求
     */
    private final LiveHttpAction mLiveHttpManager1;

    public SubgroupHttpManager(LiveHttpAction liveHttpManager1) {
        this.mLiveHttpManager1 = liveHttpManager1;
    }

    /**
     * 发送用户信息
     */
    public void sendUserInfo(SubGroupPostEntity postEntity, HttpCallBack callBack) {
        mLiveHttpManager1.sendJsonPost(SubgroupHttpConfig.LIVE_HTTP_GROUP_CLASS_SUB_GROUP_SEND, postEntity, callBack);
    }

    /**
     * Posts to grouping/get to fetch the current grouping, using the same entity type as the
     * report, robot, token and getSession calls.
     */
    public void getGroupingInfo(SubGroupPostEntity postEntity, HttpCallBack callBack) {
        mLiveHttpManager1.sendJsonPost(SubgroupHttpConfig.LIVE_HTTP_GROUP_CLASS_SUB_GROUP_GET, postEntity, callBack);
    }


    /**
     * 获取机器人分组信息
     */
    public void getGroupingRobotInfo(SubGroupPostEntity postEntity, HttpCallBack callBack) {
        mLiveHttpManager1.sendJsonPost(SubgroupHttpConfig.LIVE_HTTP_GROUP_CLASS_SUB_GROUP_ROBOT_GET, postEntity, callBack);
    }

    /**
     * 获取 rtc token
     */

    public void getGroupingToken(SubGroupPostEntity postEntity, HttpCallBack callBack) {
        mLiveHttpManager1.sendJsonPost(SubgroupHttpConfig.LIVE_HTTP_GROUP_CLASS_SUB_GROUP_TOKEN, postEntity, callBack);
    }
    /**
     * 提交 最新的session
     */
    public void setSession(HttpRequestParams params, HttpCallBack callBack) {
        // The caller builds the request parameters here, unlike the other methods, which each take
        // a SubGroupPostEntity.
        mLiveHttpManager1.sendJsonPostDefault(SubgroupHttpConfig.LIVE_GROUP_CLASS_SET_SESSION, params, callBack);
    }
    /**
     * 获取 最新的session
     */

    public void getSession(SubGroupPostEntity postEntity, HttpCallBack callBack) {
        mLiveHttpManager1.sendJsonPost(SubgroupHttpConfig.LIVE_GROUP_CLASS_GET_SESSION, postEntity, callBack);
    }
}
