/*
 * Launch task that initializes TalAccSdk (the unified login SDK, per the comment inside),
 * registers login and logout receivers, starts OAID collection and sets the identity-switch icons.
 * It depends on InitDebugToolsTask and InitEvriRexRunningTask, runs on the main thread in
 * secondary processes as well as the main one, and asks to run as soon as possible. initTallaccSdk
 * does its setup only when the task was built with immediately=true, the privacy terms are agreed,
 * or the process is not the main one; otherwise it only logs. The appIdsUpdater callback is passed
 * to XesDeviceInfoUtils.initOaid and receives the OAID result.
 */
package com.evrirex.common.tasks;

import android.app.Application;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.garrora.user.device.helper.DeviceInfoHelper;
import com.garrora.user.device.utils.TalDeviceStoreUtil;
import com.garrora.user.fusion.config.TalAccSdkConfig;
import com.garrora.user.fusion.config.TalIdentityChangeConfig;
import com.garrora.user.fusion.manager.TalAccSdk;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.login.LogInBroadcast;
import com.evrirex.common.login.LogOutBroadcast;
import com.evrirex.common.util.XesPrivacyUtils;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.cache.util.XesDeviceInfoUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.config.AppBaseInfo;
import com.evrirex.lib.framework.config.AppSDkInfo;
import com.evrirex.lib.framework.launchTask.task.Task;
import com.evrirex.lib.log.Loger;
import com.evrirex.lib.xesdebug.asprofiler.no.op.AsProfilerManager;
import com.evrirex.parentsmeeting.base.R;

import java.util.ArrayList;
import java.util.List;

public class InitTallaccSdkTask extends Task {
    /**
     * Set only by the one-argument constructor; when true, initTallaccSdk skips the
     * privacy-agreement gate.
     */
    boolean immediately = false;

    public InitTallaccSdkTask() {
    }

    public InitTallaccSdkTask(boolean immediately) {
        this.immediately = immediately;
    }

    @Override
    public List<Class<? extends Task>> dependsOn() {
        List<Class<? extends Task>> c = new ArrayList<>();
        c.add(InitDebugToolsTask.class);
        c.add(InitEvriRexRunningTask.class);
        return c;
    }

    @Override
    public void run() {
        initTallaccSdk();
    }

    @Override
    public boolean onlyInMainProcess() {
        // Returning false lets the task run outside the main process too, which is why
        // initTallaccSdk checks mIsMainProcess itself.
        return false;
    }

    @Override
    public boolean runOnMainThread() {
        return true;
    }

    private void initTallaccSdk() {
        // Both privacy flags must be set; having clicked OK without the confirmation does not
        // count as agreement.
        boolean isPrivacyAgreed = XesPrivacyUtils.hasClickedPrivacyBtnOk() && XesPrivacyUtils.hasConfirmedPrivacy();
        Loger.d("InitTallaccSdkTask", "InitTallaccSdkTask--> 立即初始化【" + immediately + "】, 隐私协议【"
                + isPrivacyAgreed + "】, Process【" + mIsMainProcess + "】");
        // Example: in the main process with immediately=false and privacy not yet agreed this is
        // false||false||false, so nothing is initialized; a non-main process always proceeds
        // whatever the privacy state.
        if (immediately || isPrivacyAgreed || !mIsMainProcess) {
            /**
             * 初始化统一登录sdk
             */
            TalAccSdk instance = TalAccSdk.getInstance();

            // Subject apps pass business type 1 to the SDK, all others 0.
            int businessType = AppBaseInfo.isSubjectApp() ? 1 : 0;

            // SDK debug and log output are on only in a non-published build whose profiler reports
            // debug login; both branches otherwise pass the same client id, application and
            // business type.
            if (!AppConfig.isPulish && AsProfilerManager.getInstance().isDebugLogin()) {
                // mContext is cast to Application, so the task must hold the application context
                // or this throws ClassCastException.
                instance.init(AppSDkInfo.getLoginClientId(), (Application) mContext,
                        new TalAccSdkConfig().setDebug(true)
                                .setLog(true)
                                .setBusinessType(businessType));
            } else {
                instance.init(AppSDkInfo.getLoginClientId(), (Application) mContext,
                        new TalAccSdkConfig().setDebug(false)
                                .setLog(false)
                                .setBusinessType(businessType));
            }
            // The logout receiver is handed to the SDK, while the login receiver is registered
            // directly on mContext for LogInBroadcast.LOGIN_ACTION.
            LogOutBroadcast lob = new LogOutBroadcast();
            instance.registLogoutBroadcast(lob);
            IntentFilter intentFilter = new IntentFilter(LogInBroadcast.LOGIN_ACTION);
            LogInBroadcast lb = new LogInBroadcast();
            mContext.registerReceiver(lb, intentFilter);
            if (mIsMainProcess) {
                // Reported only from the main process, although the SDK itself is initialized in
                // every process that passes the gate above.
                UmsAgentManager.systemLog(mContext, "tacaccinit", "init_sdk");
            }
            XesDeviceInfoUtils.initOaid(ContextManager.getApplication(), appIdsUpdater);

            //单独设置下用户身份切换时头像边角标,其他普通icon和颜色等使用默认即可
            TalIdentityChangeConfig talIdentityChangeConfig = new TalIdentityChangeConfig.Builder()
                    .parentIdentityIconId(R.drawable.icon_role_parent)
                    .studentIdentityIconId(R.drawable.icon_role_stu)
                    .build();
            instance.setIdentityChangeConfig(talIdentityChangeConfig);
        }
    }

    @Override
    public boolean needRunAsSoon() {
        return true;
    }

    /**
     * OAID callback: it first clears a stored value under tal_device_oaid_id_key that starts with
     * "TAL", then saves the new OAID only if the device reports support and the value is
     * non-empty.
     */
    DeviceInfoHelper.AppIdsUpdater appIdsUpdater = new DeviceInfoHelper.AppIdsUpdater() {
        @Override
        public void onIdsAvalid(String oaid, boolean isSupport) {
            String origin_oaid = TalDeviceStoreUtil.getSharedPrefUtil(ContextManager.getApplication()).
                    getValue("tal_device_oaid_id_key", "");
            // An empty stored value, or one without the prefix, is left untouched.
            if (!TextUtils.isEmpty(origin_oaid) && origin_oaid.startsWith("TAL")) {
                TalDeviceStoreUtil.getSharedPrefUtil(ContextManager.getApplication())
                        .setValue("tal_device_oaid_id_key", "");
            }
            // An unsupported device or empty OAID stores nothing new, though a prefixed stored
            // value has already been cleared above.
            if (isSupport && !TextUtils.isEmpty(oaid)) {
                XesDeviceInfoUtils.setOaid(ContextManager.getContext(), oaid);
                Loger.d("app_oaid:##：" + oaid);
            }
        }

    };
}
