/*
 * Builds the list and update endpoint URLs by appending fixed paths to AppConfig.HTTP_HOST_API.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.antiaddiction.config;

import com.evrirex.common.config.AppConfig;

/**
 * 防沉迷http地址
 *
 */
public class AntidDataConfig {

    public static final String SWITCHLIST = AppConfig.HTTP_HOST_API + "/login/guardian/switchList";
    public static final String UPDATESWITCHLIST = AppConfig.HTTP_HOST_API + "/login/guardian/updateSwitchList";
}
