/*
 * Registers the app with the WeChat open platform, but only once the stored privacy prompt click
 * flag equals the accepted value. An unset flag reads as 0, and a null ShareDataManager skips
 * registration entirely.
 */
package com.evrirex.common.tasks;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.evrirex.common.business.sharebusiness.config.ShareBusinessConfig;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.launchTask.task.Task;

/**
 * 微信开放平台注册
 */
public class InitWxAppTask extends Task {
    @Override
    public boolean onlyInMainProcess() {
        return false;
    }

    @Override
    public void run() {
        ShareDataManager shareDataManager = ShareDataManager.getInstance();
        if (null != shareDataManager) {
            int hasClick = shareDataManager.getInt(ShareBusinessConfig.SP_HAS_PRIVACY_SHOW_CLICK, 0, ShareDataManager.SHAREDATA_NOT_CLEAR);
            if (hasClick == ShareBusinessConfig.HAS_PRIVACY_SHOW_CLICK_OK) {
                IWXAPI wxApi = WXAPIFactory.createWXAPI(ContextManager.getContext(), "YOUR_WECHAT_APP_ID");
                wxApi.registerApp("YOUR_WECHAT_APP_ID");
            }
        }

    }

}
