/*
 * Startup task that runs after InitEvriRexRunningTask and outside the main process as well. It
 * tells XesGlideConfig whether to use RGB_565 based on the device's year class. It also installs a
 * global Lottie error callback that logs each image failure and reports it as a debug analytics
 * event, except for two image paths that are only logged.
 */
package com.evrirex.common.tasks;

import com.airbnb.lottie.AssertUtil;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.resources.XesGlideConfig;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.os.XesDeviceYearClass;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.launchTask.task.Task;
import com.evrirex.lib.framework.launchTask.utils.Utils;
import com.evrirex.lib.log.Loger;
import com.evrirex.lib.log.LoggerFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InitLottieTask extends Task {

    @Override
    public void run() {
        // Without AppConfig.privacyOk the year is not read and stays at 2020, so RGB_565 is off; a
        // 2016 device switches it on, while 2017 does not.
        int deviceYear = 2020;
        if (AppConfig.privacyOk) {
            deviceYear = XesDeviceYearClass.getYear(BaseApplication.getContext());
        }
        // 2017 年以前的设备使用 Bitmap.Config.RGB_565
        XesGlideConfig.setUseRGB565(deviceYear < 2017);
        Loger.d("Glide 在Task中配置完成.");
        AssertUtil.setLottieErrorCallback(new AssertUtil.LottieErrorCallback() {
            @Override
            public void onException(String imageName, Exception e) {
                LoggerFactory.getLogger("InitLottieTask").e("onException:name=" + imageName, e);
                try {
                    // Prefixing with "" turns a null imageName into "null", so contains cannot
                    // throw; the two listed images are logged above but never reported.
                    if (("" + imageName).contains("group_game_three/images/img_63.png")
                            || ("" + imageName).contains("live_stand/chat/images/img_0.png")) {
                        return;
                    }
                    // Values are concatenated with "" so that null names or exceptions appear as
                    // "null", and the event is sent under AppConfig.LOG_LOTTIE_ERROR.
                    HashMap<String, String> debugEventHashMap = new HashMap<>();
                    debugEventHashMap.put("name", imageName + "");
                    debugEventHashMap.put("exception", e + "");
                    debugEventHashMap.put("packagename", Utils.getCurProcessName(mContext) + "");
                    UmsAgentManager.umsAgentDebug(ContextManager.getContext(), AppConfig.LOG_LOTTIE_ERROR, debugEventHashMap);
                    LoggerFactory.getLogger("InitLottieTask").d("onException:debug");
                } catch (Exception e1) {
                    LoggerFactory.getLogger("InitLottieTask").e("onException:debug", e1);
                }
            }
        });
    }

    @Override
    public List<Class<? extends Task>> dependsOn() {
        List<Class<? extends Task>> classList = new ArrayList<>();
        classList.add(InitEvriRexRunningTask.class);
        return classList;
    }

    @Override
    public boolean onlyInMainProcess() {
        return false;
    }
}
