package com.evrirex.base.live.framework.liveLog;

import android.text.TextUtils;

import com.evrirex.common.base.AppUpBusiConfigInterface;
import com.evrirex.lib.framework.config.AppBaseInfo;

/**
 * The live APM log's part of the app's start, which InitAppOpenBusiTask loads by name in the main process. The log's
 * records (LiveLog) are sent under the business line's live APM app id; where the build gives none, there is no live
 * APM log and init is skipped. Else init writes the record of the app's start.
 */
public class LiveApmLogAppUpConfig implements AppUpBusiConfigInterface {

    @Override
    public Object getConfig() {
        String appId = AppBaseInfo.getLiveApmAppId();
        return TextUtils.isEmpty(appId) ? null : appId;
    }

    @Override
    public void init() {
        LiveLog.log(new LiveLogEntity(null, "app_up", System.currentTimeMillis()));
    }
}
