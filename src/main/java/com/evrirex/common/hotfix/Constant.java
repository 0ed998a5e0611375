/*
 * Shared string constants for the hot-fix feature, including the configuration endpoint that
 * HotFixHttpBusiness posts to.
 */
package com.evrirex.common.hotfix;

public interface Constant {

    String HOT_FIX_CONFIGURE_SP_KEY = "hot_fix_configure_fix";

    String CONFIGURE_URL = "https://config.example/api";

    String UOLOAD_PATH_CODE = "upload_fix_path_code";

    String HOT_FIX_APPID = "androidhotfix";

    String HOT_FIX_PATH_CODE = "hot_fix_path_code";
}
