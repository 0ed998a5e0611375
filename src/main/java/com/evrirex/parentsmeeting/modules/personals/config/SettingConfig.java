package com.evrirex.parentsmeeting.modules.personals.config;

import com.evrirex.common.config.AppConfig;

/**
 * 设置相关接口
 */
public class SettingConfig {
    /**
     * 主动上传错误日志文件（SettingManager.uploadErrorFile）。The path is not found anywhere in the
     * tree; this one is assumed. Nothing calls SettingManager.uploadErrorFile today: the setting
     * screens report logs through PullLogTask.
     */
    public static final String URL_UPLOAD_ERROR_FILE = AppConfig.HTTP_HOST + "/Log/uploadErrorFile";
}
