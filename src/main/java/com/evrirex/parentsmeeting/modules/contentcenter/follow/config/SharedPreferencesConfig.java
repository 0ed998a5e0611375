package com.evrirex.parentsmeeting.modules.contentcenter.follow.config;

/**
 * @description:SharedPreferences默认键配置
 */
public interface SharedPreferencesConfig {
}
