package com.evrirex.common.login;

import android.app.Application;
import android.content.IntentFilter;

import com.garrora.user.fusion.config.TalAccSdkConfig;
import com.garrora.user.fusion.manager.TalAccSdk;
import com.evrirex.common.config.AppConfig;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.config.AppBaseInfo;
import com.evrirex.lib.framework.config.AppSDkInfo;

/**
 * 统一登录 sdk 的按需初始化：用到登录前调用 {@link #initTalAccSDK()}，只初始化一次
 */
public class LoginTalAccUtils {
    /**
     * 统一登录 sdk 是否已初始化（启动任务 InitTallaccSdkTask 或此处）
     */
    public static boolean loginIsInit() {
        return TalAccSdk.getInstance().isInited();
    }

    public static synchronized void initTalAccSDK() {
        if (loginIsInit()) {
            return;
        }
        Application application = ContextManager.getApplication();
        TalAccSdk instance = TalAccSdk.getInstance();
        int businessType = AppBaseInfo.isSubjectApp() ? 1 : 0;
        instance.init(AppSDkInfo.getLoginClientId(), application,
                new TalAccSdkConfig().setDebug(!AppConfig.isPulish)
                        .setLog(!AppConfig.isPulish)
                        .setBusinessType(businessType));
        instance.registLogoutBroadcast(new LogOutBroadcast());
        application.registerReceiver(new LogInBroadcast(), new IntentFilter(LogInBroadcast.LOGIN_ACTION));
    }
}
