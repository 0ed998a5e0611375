/*
 * Startup task that applies device-dependent settings, running after InitXesLogTask and
 * InitEvriRexRunningTask and outside the main process as well. It pre-initializes the device SDK
 * while privacy consent is incomplete, then initializes DeviceInfo. It uses the device's year
 * class to choose a click debounce delay and to switch on low-device image handling.
 */
package com.evrirex.common.tasks;

import android.app.Application;
import android.util.Log;

import com.garrora.user.device.entity.TalDeviceSdkConfig;
import com.garrora.user.device.openapi.TalDeviceSdk;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.util.XesPrivacyUtils;
import com.evrirex.lib.analytics.umsagent.DeviceInfo;
import com.evrirex.lib.frameutils.image.configfile.LowDeviceImageParse;
import com.evrirex.lib.frameutils.os.XesDeviceYearClass;
import com.evrirex.lib.framework.launchTask.task.Task;
import com.evrirex.lib.log.Loger;

import java.util.ArrayList;
import java.util.List;

public class InitDeviceinfoTask extends Task {
    @Override
    public void run() {
        TalDeviceSdkConfig deviceSdkConfig = new TalDeviceSdkConfig();
        deviceSdkConfig.setDebug(false).setBusinessType(0);
        // Consent counts only when the privacy button was clicked and the privacy terms confirmed;
        // otherwise only initializePre runs, and the cast requires mContext to be the Application.
        boolean privacy = XesPrivacyUtils.hasClickedPrivacyBtnOk() && XesPrivacyUtils.hasConfirmedPrivacy();
        Log.d("day_log", "privacyInit:" + privacy);
        if (!privacy) {
            TalDeviceSdk.getInstance().initializePre((Application) mContext, false);
        }
        DeviceInfo.init(mContext);

        // Without AppConfig.privacyOk the year is never read and stays at 2020, so the click delay
        // is left unchanged and low-device image mode stays off.
        int deviceYear = 2020;
        if (AppConfig.privacyOk) {
            deviceYear = XesDeviceYearClass.getYear(BaseApplication.getContext());
        }

        Loger.i(mTag, "DeviceYear:" + deviceYear);
        // 设备越旧，点击防抖间隔越长
        if (deviceYear <= 2014) {
            // For example, 2014 gives a 1600 delay, 2016 gives 1200, and 2017 or later keeps the
            // default.
            com.evrirex.lib.framework.AppConfig.setClickDelay(1600);
        } else if (deviceYear <= 2016) {
            com.evrirex.lib.framework.AppConfig.setClickDelay(1200);
        }
        // Low-device image handling is on for any year up to and including 2017.
        LowDeviceImageParse.getInstance().init(deviceYear <= 2017);
    }

    @Override
    public List<Class<? extends Task>> dependsOn() {
        List<Class<? extends Task>> classList = new ArrayList<>();
        classList.add(InitXesLogTask.class);
        classList.add(InitEvriRexRunningTask.class);
        return classList;
    }

    @Override
    public boolean onlyInMainProcess() {
        return false;
    }
}
