/*
 * Starts the Sensors Data SDK against the given server URL and then registers the shared event
 * properties. Internal channels get auto-tracking of app start, end, clicks and screen views,
 * crash tracking, the JavaScript bridge, SDK logging from a stored switch, and fragment screen
 * tracking. External channels get none of these, but page-leave tracking is enabled for both kinds
 * of channel.
 */
package com.garrora.publish.third.sensorsdata;

import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SAConfigOptionsCompat;
import com.sensorsdata.analytics.android.sdk.SensorsAnalyticsAutoTrackEventType;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.garrora.publish.common.cache.BookShareDataManager;
import com.garrora.publish.framework.base.ContextManager;
import com.garrora.publish.framework.hostAbility.BookStageHelper;

/**
 * 神策初始化入口
 */
public class SensorsInit {

    public static void init(String sensorUrl){
        SAConfigOptions saConfigOptions = new SAConfigOptions(sensorUrl);
        // Read for every channel but applied only on internal ones; defaults to false.
        final boolean matureLogSwitch = BookShareDataManager.getInstance().getBoolean("sensor_log_switch", false, 2);
        if(!BookStageHelper.isChannelExternal()){
            saConfigOptions.setAutoTrackEventType(SensorsAnalyticsAutoTrackEventType.APP_START | SensorsAnalyticsAutoTrackEventType.APP_END | SensorsAnalyticsAutoTrackEventType.APP_CLICK | SensorsAnalyticsAutoTrackEventType.APP_VIEW_SCREEN)
                    .enableLog(matureLogSwitch)
                    .enableTrackAppCrash()
                    .enableJavaScriptBridge(true);
        }

        //启用App页面离开事件，未启用状态下，$AppPageLeave事件无效
        SAConfigOptionsCompat.enableTrackPageLeave(saConfigOptions, true);


        SensorsDataAPI.startWithConfigOptions(ContextManager.getApplication(), saConfigOptions);

        if(!BookStageHelper.isChannelExternal()){
            //开启Fragment自动采集，必须设置
            SensorsDataAPI.sharedInstance().trackFragmentAppViewScreen();
        }

        // Runs after startWithConfigOptions so that sharedInstance() refers to the started SDK;
        // static, per-event and install properties are registered in that order.
        SensorsProperty.getInstance().superProperties();
        SensorsProperty.getInstance().dynamicSuperProperties();
        SensorsProperty.getInstance().trackAppInstall();

    }
}
