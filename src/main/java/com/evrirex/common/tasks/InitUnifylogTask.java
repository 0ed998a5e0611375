/*
 * Launch task that sets up logging and analytics: the Bury event logger, the UmsAgent session, and
 * the UnifyLog collector with its shared SysLog parameters. It depends on InitEvriRexRunningTask,
 * InitMMkvTask and InitXesLogTask and runs on the main thread in every process. A full run calls
 * initBury, initSession, then initLog, because initLog reads the session id that initSession has
 * just stored in UmsAgentTrayPreference. Built with justUpdateDeviceInfo=true, the task instead
 * only refreshes device fields on the SysLog UnifyLog already holds. mIsMainProcess decides the
 * cache directory, whether a session is created, and whether privacy-sensitive device fields are
 * blanked.
 */
package com.evrirex.common.tasks;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.synevex.bury.Bury;
import com.synevex.bury.BuryConfig;
import com.synevex.bury.BuryManager;
import com.synevex.bury.xrsbury.BuryPublicParam;
import com.synevex.bury.xrsbury.BuryUpdateParamInterface;
import com.evrirex.common.activitymanager.ActivityManager;
import com.evrirex.common.base.EvriRexRunningEnvironment;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.BizPushDataManager;
import com.evrirex.common.business.PzcenterBll;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.common.util.ProcessUtils;
import com.evrirex.common.util.XesPrivacyUtils;
import com.evrirex.lib.analytics.umsagent.CommonUtil;
import com.evrirex.lib.analytics.umsagent.DeviceInfo;
import com.evrirex.lib.analytics.umsagent.UmsAgent;
import com.evrirex.lib.analytics.umsagent.UmsAgentTrayPreference;
import com.evrirex.lib.analytics.umsagent.UmsConstants;
import com.evrirex.lib.frameutils.os.AppUtils;
import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils;
import com.evrirex.lib.frameutils.string.XesConvertUtils;
import com.evrirex.lib.framework.launchTask.task.Task;
import com.evrirex.lib.framework.launchTask.utils.Utils;
import com.evrirex.lib.log.Loger;
import com.evrirex.lib.unifylog.UnifyLog;
import com.evrirex.lib.unifylog.UnifyLogConstants;
import com.evrirex.lib.unifylog.UnifyLogEntity;
import com.evrirex.lib.unifylog.UnifyLogNetWork;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.grandcentrix.tray.core.ItemNotFoundException;

/**
 * UnifyLogTask
 */
public class InitUnifylogTask extends Task {

    /**
     * Chosen in the constructor; true makes run skip all initialization and call only
     * updateDeviceInfo.
     */
    private boolean justUpdateDeviceInfo = false;

    public InitUnifylogTask() {
    }

    public InitUnifylogTask(boolean justUpdateDeviceInfo) {
        this.justUpdateDeviceInfo = justUpdateDeviceInfo;
    }

    @Override
    public List<Class<? extends Task>> dependsOn() {
        List<Class<? extends Task>> c = new ArrayList<>();
        c.add(InitEvriRexRunningTask.class);
        c.add(InitMMkvTask.class);
        c.add(InitXesLogTask.class);
        return c;
    }

    @Override
    public void run() {
        if (justUpdateDeviceInfo) {
            // updateDeviceInfo may write into whatever UnifyLog.getSyslog returns, so an earlier
            // full run must have set the public SysLog.
            updateDeviceInfo(UnifyLog.getSyslog());
        } else {
            initBury();
            initSession();
            initLog(mContext);
        }
    }

    @Override
    public boolean onlyInMainProcess() {
        return false;
    }

    @Override
    public boolean runOnMainThread() {
        return true;
    }


    /**
     * Builds Bury's common parameters from the current user's type and role, plus a log field
     * joining source id, adsite id and site id with commas; missing ids become empty strings, e.g.
     * only a source id of "12" gives "12,,".
     */
    private BuryPublicParam createBuryPublicParam() {
        BuryPublicParam buryPublicParam = new BuryPublicParam();
        buryPublicParam.userType = UserBll.getInstance().getMyUserInfoEntity().getUserTypeExt();
        buryPublicParam.userRole = UserBll.getInstance().getMyUserInfoEntity().getRole();
        buryPublicParam.log = UmsAgentTrayPreference.getInstance().getString(UmsConstants.UMSAGENT_XES_APP_SOURCE_ID, "")
                + "," + UmsAgentTrayPreference.getInstance().getString(UmsConstants.UMSAGENT_XES_APP_ADSITE_ID, "")
                + "," + UmsAgentTrayPreference.getInstance().getString(UmsConstants.UMSAGENT_XES_APP_SITE_ID, "");
        return buryPublicParam;
    }

    private void initBury() {
        /**日志相关初始化*/
        String cachePath = EvriRexRunningEnvironment.sAppContext.getFilesDir().getAbsolutePath() +
                File.separator + "LogCache" + File.separator + ProcessUtils.getCurProcessName(mContext) + File.separator;
        // Cache data goes under files/LogCache/<process name>/ and logs into its tempcache
        // subfolder, so each process writes to separate directories.
        String cachePath1 = cachePath + "tempcache" + File.separator;
        BuryConfig config = new BuryConfig.Builder()
                .setCachePath(cachePath)//这个目录用来保存缓存数据
                .setPath(cachePath1)//这个目录用来保存日志，一般是上面目录的子文件夹
                .setEncryptKey16("0123456789012345".getBytes())//加密key 16 byte
                .setEncryptIV16("0123456789012345".getBytes())//加密iv 16 byte
                .setDay(5)//日志保存天数
                .setMaxFile(10)//文件总数量限制
                .setMinSDCard(10)// 存储空间大小
                .build();
        Bury.init((Application) mContext, config, AppConfig.DEBUG);

        // One instance is shared by BizPushDataManager and BuryManager, so both see the same
        // lazily built parameters.
        BuryUpdateParamInterface buryUpdateParamInterface = new BuryUpdateParamInterface() {
            @Nullable
            private BuryPublicParam buryPublicParam = null;

            @Nullable
            @Override
            public BuryPublicParam getBuryPublicParam() {
                // Built on first request and then cached; if creation throws, null is returned and
                // the next call tries again. Once built it is not rebuilt, so later changes to the
                // user's type or role are not picked up.
                if (buryPublicParam == null) {
                    try {
                        buryPublicParam = createBuryPublicParam();
                    } catch (Exception e) {
                        Loger.d("Bury公参创建失败", e);
                    }
                }
                return buryPublicParam;
            }
        };
        BizPushDataManager.setUpParamInterface(buryUpdateParamInterface);
        BuryManager.setUpParamInterface(buryUpdateParamInterface);
    }

    private void initSession() {
        String sesssionId;
        // The main process always creates a new session id and stores it so secondary processes
        // can read the same value.
        if (mIsMainProcess) {
            sesssionId = AppBll.getInstance().createSession();
            UmsAgentTrayPreference.getInstance().put(UmsAgentTrayPreference.UMSAGENT_APP_SESSID, sesssionId);
        } else {
            // An empty string here means no id has been stored yet.
            sesssionId = UmsAgentTrayPreference.getInstance().getString(UmsAgentTrayPreference.UMSAGENT_APP_SESSID, "");
            if (TextUtils.isEmpty(sesssionId)) {
                //如果子进程sessionID为空，则重新创建，并放入本地，和主进程同步保持一致
                sesssionId = AppBll.getInstance().createSession();
                UmsAgentTrayPreference.getInstance().put(UmsAgentTrayPreference.UMSAGENT_APP_SESSID, sesssionId);
            }
        }
        // The same id is stored as the appsession param and passed to UmsAgent.
        setParams("appsession", sesssionId);
        UmsAgent.init(
                (Application) mContext,
                getParams("appUID"),
                sesssionId,
                AppConfig.APP_SUB_VERSION_CODE,
                AppConfig.TINKER_ID,
                new UmsAgent.privacyOkGetter() {
                    @Override
                    public boolean isPrivacyOk() {
                        // Read on every call, so UmsAgent sees later changes to
                        // AppConfig.privacyOk rather than the value at init time.
                        return AppConfig.privacyOk;
                    }
                });
    }

    /**
     * 初始化日志收集模块
     *
     * @param context {@link Context}
     */
    private void initLog(final Context context) {
        //配置单次上报日志的最大限制大小
        int logMaxUploadSize = XesConvertUtils.tryParseInt(PzcenterBll.getInstance().getConfigure("logMaxUploadSize"), 0);
        // Only 1 through 19 are applied, read as megabytes: 5 gives 5*1024*1024 = 5242880 bytes;
        // 0, a failed parse, or 20 and above keep the default limit.
        if (logMaxUploadSize > 0 && logMaxUploadSize < 20) {
            //设置上报日志的最大限制
            UnifyLogConstants.LOG_REQUEST_MAX_SIZE = logMaxUploadSize * 1024 * 1024;
        }
        // 日志收集模块
        UnifyLogEntity.SysLog sysLog = new UnifyLogEntity.SysLog();
        //初始化各个字段
        AppBll.getInstance();
        if (AppConfig.DEBUG) {
            // 如果是 debug模式 , 关闭 数据加密
            UnifyLogNetWork.encrypt = false;
        }


        sysLog.ch = com.evrirex.common.business.AppBll.getAppChannel(); //渠道
        // If the session key is absent, session_id stays unset and setup carries on.
        try {
            sysLog.session_id = UmsAgentTrayPreference.getInstance().getString(UmsAgentTrayPreference.UMSAGENT_APP_SESSID);
        } catch (ItemNotFoundException e) {
            e.printStackTrace();
        }

        sysLog.vn = "" + AppUtils.getAppVersionCode(EvriRexRunningEnvironment.sAppContext);
        sysLog.lt = "" + System.currentTimeMillis(); //时间戳
        sysLog.ver = com.evrirex.lib.frameutils.os.AppUtils.getAppVersionName(EvriRexRunningEnvironment.sAppContext);
        sysLog.devid = "8"; //设备id
        sysLog.app_clientid = "xesApp";
        sysLog.user_id = UserBll.getInstance().getMyUserInfoEntity().getStuId();
        sysLog.usertype = "student";
        sysLog.r = DeviceInfo.getReasolution(); //分辨率
        sysLog.sn = "android";
        sysLog.cr = AppConfig.APP_SUB_VERSION_CODE;
        sysLog.os = DeviceInfo.getOsVersion();
        sysLog.lan = DeviceInfo.getLanguage();
        sysLog.clientIdentifier = AppBll.getInstance().getAppInfoEntity().getAppUUID();
        // The network type ac depends on AppConfig.privacyOk, while access_subtype below depends
        // on the two privacy flags instead.
        if (AppConfig.privacyOk) {
            sysLog.ac = DeviceInfo.getNetworkTypeWIFI2G3G();
        }
        boolean hasPrivacyAgreed = XesPrivacyUtils.hasClickedPrivacyBtnOk() && XesPrivacyUtils.hasConfirmedPrivacy();//隐私协议是否同意
        // A stored app_device_mode of true forces Pad; otherwise XesDeviceInfoUtils.isPad decides
        // between Pad and Phone.
        boolean isPad = ShareDataManager.getInstance().getBoolean("app_device_mode",
                false, 2);
        if (isPad) {
            sysLog.deviceModel = "Pad";
        } else {
            sysLog.deviceModel = XesDeviceInfoUtils.isPad(EvriRexRunningEnvironment.sAppContext) ? "Pad" : "Phone";
        }
        if (hasPrivacyAgreed) {
            sysLog.access_subtype = CommonUtil.getNetworkType(EvriRexRunningEnvironment.sAppContext);
        }
        sysLog.br = DeviceInfo.getDeviceName();
        // All device fields are filled before the SysLog is handed to UnifyLog, and UnifyLog.init
        // runs after setPublicParam.
        updateDeviceInfo(sysLog);
        UnifyLog.setPublicParam(sysLog);
        // hasPrivacyAgreed passed here is the same flag that gated access_subtype above.
        UnifyLog.init(context, Utils.getCurProcessName(mContext), mIsMainProcess, hasPrivacyAgreed);

        //注册app前后台切换监听
        ActivityManager.getInstance().registerAppFrontCallback(new ActivityManager.ActivityFrontBackCallback() {
            @Override
            public void onChange(boolean isFront) {
                if (!isFront) {// 如果是退到后台
                    //app退到后台 立即发送刷新日志广播
                    mContext.sendBroadcast(new Intent(UnifyLog.broadFilterFlush));
                }
            }
        });
    }

    /**
     * 更新设备相关信息
     *
     * @param sysLog {@link UnifyLogEntity.SysLog}
     */
    private void updateDeviceInfo(UnifyLogEntity.SysLog sysLog) {
        // Device name and OS brand fields are filled, and IMSI, IMEI, GPS and LBS are blanked,
        // only in a secondary process or when sp_has_privacy_show_click_2 equals 2; otherwise the
        // SysLog's device fields are left as they were.
        if (ShareDataManager.getInstance().getInt("sp_has_privacy_show_click_2", 0, 2) == 2
                || !mIsMainProcess) {//子进程不获取隐私数据
            sysLog.imsi = "";
            sysLog.dm = DeviceInfo.getDeviceName() + " " + DeviceInfo.getDeviceProduct(); //设备名字
            sysLog.gps = ""; //经纬度
            sysLog.lbs = ""; //基站定位
            sysLog.ci = com.evrirex.lib.cache.util.XesDeviceInfoUtils.osBandName(mContext) + " " + com.evrirex.lib.cache.util.XesDeviceInfoUtils.harmonyOsv(mContext);//系统品牌和鸿蒙版本
            sysLog.imei = "";
        }
    }
}
