/*
 * Holder for remote configuration groups covering network, log, study-card and live settings, each
 * exposed as a public field.
 */
package com.evrirex.common.config;

import com.evrirex.common.entity.AppLogRemoteConfigInfo;
import com.evrirex.common.entity.AppNetWorkConfigRemoteInfo;
import com.evrirex.common.entity.LiveRemoteConfigInfo;
import com.evrirex.common.entity.StudyCardRemoteConfigInfo;

/**
 * Description :  远程配置信息
 */
public class AppRemoteConfig {

    /**
     * 网络访问单位配置信息
     */
    public AppNetWorkConfigRemoteInfo netWorkConfigRemoteInfo;


    /**
     * log日志配置信息
     */
    public AppLogRemoteConfigInfo logRemoteConfigInfo;

    /**
     * 快转记录配置
     */
    public StudyCardRemoteConfigInfo studyCardRemoteConfigInfo;

    /**
     * 直播中公用配置
     */
    public LiveRemoteConfigInfo liveRemoteConfigInfo;

    /**
     * Every group starts as a default instance, so all four fields are non-null right after
     * construction, before any remote values are filled in.
     */
    public AppRemoteConfig() {
        netWorkConfigRemoteInfo = new AppNetWorkConfigRemoteInfo();
        logRemoteConfigInfo = new AppLogRemoteConfigInfo();
        studyCardRemoteConfigInfo = new StudyCardRemoteConfigInfo();
        liveRemoteConfigInfo = new LiveRemoteConfigInfo();
    }
}
