/*
 * Sets up the Bury event-tracking SDK and the XrsLog logger with per-process cache folders, and
 * registers callbacks that build the common event parameters each time they are needed. It then
 * refreshes the remote config, applies its log settings, starts downloads of remote config files
 * and schedules a repeating upload of buried events. It runs on the main thread in every process,
 * after InitTallaccSdkTask. The run step depends on order: initLog must finish before
 * initLogTimer, because the timer calls Bury.sendBury.
 */
package com.evrirex.common.tasks;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.synevex.bury.Bury;
import com.synevex.bury.BuryConfig;
import com.synevex.bury.BuryManager;
import com.synevex.bury.OnBuryProtocolStatus;
import com.synevex.bury.xrsbury.BuryPublicParam;
import com.synevex.bury.xrsbury.BuryUpdateParamInterface;
import com.synevex.log.xrsLog.UpdateParamInterface;
import com.synevex.log.xrsLog.XrsLog;
import com.synevex.log.xrsLog.XrsLogPublicParam;
import com.evrirex.common.base.EvriRexRunningEnvironment;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.sharebusiness.http.downloadAppfile.entity.DownLoadFileInfo;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.config.RemoteConfigCenter;
import com.evrirex.common.entity.AppLogRemoteConfigInfo;
import com.evrirex.common.logerhelper.DebugLog;
import com.evrirex.common.logerhelper.LogConfig;
import com.evrirex.common.logerhelper.bury.BuryRealSendLogRunnable;
import com.evrirex.common.util.LoadFileCallBack;
import com.evrirex.common.util.LoadFileUtils;
import com.evrirex.common.util.SystmeOsUtils;
import com.evrirex.lib.analytics.umsagent.CommonUtil;
import com.evrirex.lib.analytics.umsagent.DeviceInfo;
import com.evrirex.lib.analytics.umsagent.UmsAgentTrayPreference;
import com.evrirex.lib.analytics.umsagent.UmsConstants;
import com.evrirex.lib.framework.launchTask.task.Task;
import com.evrirex.lib.framework.utils.AppUtils;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.grandcentrix.tray.core.ItemNotFoundException;

public class InitBuryLogTask extends Task {

    private static final String BURY_FILE_NAME = "bury_v1";
    @Override
    public List<Class<? extends Task>> dependsOn() {
        List<Class<? extends Task>> dependsList = new ArrayList<>();
        dependsList.add(InitTallaccSdkTask.class);
        return dependsList;
    }

    @Override
    public boolean onlyInMainProcess() {
        return false;
    }

    @Override
    public void run() {
        initLog(mContext);
        initLogTimer(mContext);
    }

    /**
     * 埋点初始化设置
     *
     * @param context
     */
    private void initLog(final Context context) {
        final Logger logger= LoggerFactory.getLogger("InitBuryLogTask");
        DeviceInfo.init(mContext);
        BuryRealSendLogRunnable sendLogRunnable = new BuryRealSendLogRunnable();
        // Takes the part of the process name after the last colon, giving each process its own
        // cache folder. For example, "com.app:push" gives "/LogCache/push/". A name with no colon,
        // as in the main process, gives an empty segment: "/LogCache//".
        String packageName = SystmeOsUtils.getCurProcessName(mContext);
        if (!TextUtils.isEmpty(packageName)) {
            int indexOf = packageName.lastIndexOf(":");
            if (indexOf > 0) {
                packageName = packageName.substring(indexOf + 1);
            } else {
                packageName = "";
            }
        }
        packageName = File.separator + "LogCache" + File.separator + packageName + File.separator;

        // Both cache folders sit under the app's internal files directory. The SDK writes to
        // tempcache. The send runnable reads uploads from upcache, and its static paths are set
        // before Bury.init receives it.
        String cachePath = EvriRexRunningEnvironment.sAppContext.getFilesDir().getAbsolutePath()
                + packageName;
        String patch = cachePath + "tempcache" + File.separator;
        String upPath =  cachePath + "upcache" + File.separator;
        DebugLog.log("cachePath :" + cachePath);
        DebugLog.log("patch :" + patch);
        BuryRealSendLogRunnable.setPath(upPath);
        BuryRealSendLogRunnable.setCacheDir(patch);
        // Cached logs are kept for 5 days and capped at 10 files. The third limit is the minimum
        // free space on external storage.
        BuryConfig config = new BuryConfig.Builder()
                .setCachePath(cachePath)
                .setPath(patch)
                .setEncryptKey16("0123456789012345".getBytes())
                .setEncryptIV16("0123456789012345".getBytes())
                .setDay(5L)/*缓存天数*/
                .setMaxFile(10L)/*最大文件数*/
                .setMinSDCard(10L)/*sd卡最小空间*/
                .build();

        // The cast requires the task context to be the Application object; any other Context
        // throws ClassCastException here.
        Bury.init((Application) mContext, config, sendLogRunnable, AppConfig.DEBUG);
        // Debug follows the build flag, the same AppConfig.DEBUG passed to init.
        Bury.setDebug(AppConfig.DEBUG);
        // Protocol status events are only logged, with their command and code.
        Bury.setOnBuryProtocolStatus(new OnBuryProtocolStatus() {
            @Override
            public void loganProtocolStatus(String cmd, int code) {
                logger.d("log > cmd : " + cmd + " | code : " + code);

            }
        });
        BuryManager.permission = true;
        // A new parameter object is built on every call. Fields such as lt (the current time in
        // milliseconds, as text), the network type and the session id therefore reflect the moment
        // each event is sent.
        BuryManager.setUpParamInterface(new BuryUpdateParamInterface() {
            @Override
            public BuryPublicParam getBuryPublicParam() {
                BuryPublicParam buryPublicParam = new BuryPublicParam();
                buryPublicParam.app_id = "YOUR_BURY_APP_ID";
                buryPublicParam.app_clientid = "xesApp";
                buryPublicParam.devid = "8";
                buryPublicParam.sn = "android";
                buryPublicParam.user_id = CommonUtil.getUserIdentifier(context);
                // The session id is written by InitUmsAgentTask, which depends on this task and so
                // runs later. Until then the key is absent, the exception is caught and session_id
                // stays unset.
                try {
                    buryPublicParam.session_id = UmsAgentTrayPreference.getInstance()
                            .getString(UmsAgentTrayPreference.UMSAGENT_XES_APP_SESSID);
                    logger.d("session_id_bury:"+buryPublicParam.session_id);
                } catch (ItemNotFoundException e) {
                    e.printStackTrace();
                }
                buryPublicParam.ver = AppUtils.getAppVersionName(context);
                buryPublicParam.vn=String.valueOf(AppUtils.getAppVersionCode(mContext));
                AppBll appBll = AppBll.getInstance();
                buryPublicParam.clientIdentifier = appBll.getAppInfoEntity().getAppUUID();

                buryPublicParam.ci = "";
                buryPublicParam.ac = DeviceInfo.getNetworkTypeWIFI2G3G();
                buryPublicParam.access_subtype = CommonUtil.getNetworkType(mContext);
                buryPublicParam.ch = appBll.getAppChannel();
                buryPublicParam.lt = System.currentTimeMillis() + "";
                buryPublicParam.st = "";
                // Joins the source, ad-site and site ids with commas, each defaulting to empty, so
                // a device with none stored sends ",,".
                buryPublicParam.log=UmsAgentTrayPreference.getInstance().
                        getString(UmsConstants.UMSAGENT_XES_APP_SOURCE_ID,"")+","+
                        UmsAgentTrayPreference.getInstance().
                        getString(UmsConstants.UMSAGENT_XES_APP_ADSITE_ID,"")+","+
                        UmsAgentTrayPreference.getInstance().
                        getString(UmsConstants.UMSAGENT_XES_APP_SITE_ID,"");
                logger.d("session_id_ad:"+buryPublicParam.log);
                buryPublicParam.et = "";
                buryPublicParam.imei = DeviceInfo.getDeviceIMEI();
                buryPublicParam.imsi = DeviceInfo.getIMSI();
                buryPublicParam.cr = "";
                buryPublicParam.br = DeviceInfo.getDeviceName();
                buryPublicParam.dm = DeviceInfo.getDeviceProduct();
                buryPublicParam.os = DeviceInfo.getOsVersion();
                buryPublicParam.lbs = "";
                // Latitude and longitude joined by an asterisk, for example "31.2*121.4".
                buryPublicParam.gps = DeviceInfo.getLatitude() + "*" + DeviceInfo.getLongitude();
                buryPublicParam.lan = DeviceInfo.getLanguage();
                buryPublicParam.ab_group = "";
                buryPublicParam.r = DeviceInfo.getReasolution();
                return buryPublicParam;
            }

        });
        // Builds the same fields as the bury callback and returns them as XrsLogPublicParam, which
        // compiles only because BuryPublicParam is its subtype. Unlike the bury callback, it sets
        // no vn, always sends an empty log field and ignores a missing session id silently.
        XrsLog.setUpParamInterface(new UpdateParamInterface() {
            @Override
            public XrsLogPublicParam getXrsLogPublicParam() {
                BuryPublicParam buryPublicParam = new BuryPublicParam();
                buryPublicParam.app_id = "YOUR_BURY_APP_ID";
                buryPublicParam.app_clientid = "xesApp";
                buryPublicParam.devid = "8";
                buryPublicParam.sn = "android";
                buryPublicParam.user_id = CommonUtil.getUserIdentifier(mContext);
                logger.d("session_id_UmsConstants.SessionId:"+UmsConstants.SessionId);
                try {
                    buryPublicParam.session_id = UmsAgentTrayPreference.getInstance()
                            .getString(UmsAgentTrayPreference.UMSAGENT_XES_APP_SESSID);
                    logger.d("session_id_sys:"+buryPublicParam.session_id);
                } catch (ItemNotFoundException e) {

                }
                buryPublicParam.ver = AppUtils.getAppVersionName(mContext);
                AppBll appBll = AppBll.getInstance();
                buryPublicParam.clientIdentifier = appBll.getAppInfoEntity().getAppUUID();
                buryPublicParam.ci = "";
                buryPublicParam.ac = DeviceInfo.getNetworkTypeWIFI2G3G();
                buryPublicParam.access_subtype = CommonUtil.getNetworkType(mContext);
                buryPublicParam.ch = appBll.getAppChannel();
                buryPublicParam.lt = System.currentTimeMillis() + "";
                buryPublicParam.st = "";

                buryPublicParam.log = "";
                buryPublicParam.et = "";
                buryPublicParam.imei = DeviceInfo.getDeviceIMEI();
                buryPublicParam.imsi = DeviceInfo.getIMSI();
                buryPublicParam.cr = "";
                buryPublicParam.br = DeviceInfo.getDeviceName();
                buryPublicParam.dm = DeviceInfo.getDeviceProduct();
                buryPublicParam.os = DeviceInfo.getOsVersion();
                buryPublicParam.lbs = "";
                buryPublicParam.gps = DeviceInfo.getLatitude() + "*" + DeviceInfo.getLongitude();
                buryPublicParam.lan = DeviceInfo.getLanguage();
                buryPublicParam.ab_group = "";
                buryPublicParam.r = DeviceInfo.getReasolution();

                return buryPublicParam;
            }
        });
    }

    /**
     * Refreshes the app remote config first, so the log settings read next come from it. It then
     * starts the config file downloads and schedules periodic event uploads.
     */
    public void initLogTimer(final Context context){
        final Logger logger=LoggerFactory.getLogger("InitBuryLogTask initLogTimer");
        RemoteConfigCenter.getAppRemoteConfig(context);
        AppLogRemoteConfigInfo logInfo=LogConfig.getLogRemoteConfigInfo(context);
        // Upload interval in seconds; it stays 5 unless the remote log config gives a positive
        // buryLoopTime.
        int period=5;
        if(logInfo!=null) {
            logger.d("logconfig:"+logInfo.toString());
            // Copies the remote logTag into a static field of UmsConstants.
            UmsConstants.logSendype=logInfo.logTag;
             // Timer.schedule throws IllegalArgumentException if period is not positive, so a
             // buryLoopTime of 0 or less keeps the 5 second default.
             if (logInfo.buryLoopTime > 0) {
                 period = logInfo.buryLoopTime;//上报间隔(秒)
             }
        }
        // The log config file is fetched only in the main process, while the app remote config
        // below is fetched in every process. Both callbacks only log success and ignore failure
        // and progress.
        if(mIsMainProcess) {
            DownLoadFileInfo logConfigInfo = RemoteConfigCenter.getDownLoadFileByFileName("xrsLogConfig.txt");
            if(logConfigInfo!=null){
                // A final copy lets the anonymous callback refer to the file info.
                final DownLoadFileInfo finalLogConfigInfo = logConfigInfo;
                LoadFileUtils.loadFileFromServer(context, logConfigInfo, new LoadFileCallBack() {
                    @Override
                    public void start() {

                    }

                    @Override
                    public void success() {
                        logger.d("logConfig download success:"+finalLogConfigInfo.toString());
                    }

                    @Override
                    public void fail(int errorCode, String errorMessage) {

                    }

                    @Override
                    public void progress(float progress, int total) {

                    }
                });
            }
        }
        final DownLoadFileInfo appConfigInfo = RemoteConfigCenter.getDownLoadFileByFileName("xrsAppRemoteConfig.txt");
        if (appConfigInfo != null ) {
            LoadFileUtils.loadFileFromServer(context, appConfigInfo, new LoadFileCallBack() {
                @Override
                public void start() {

                }

                @Override
                public void success() {
                    logger.d("appConfig download success:"+appConfigInfo.toString());
                }

                @Override
                public void fail(int errorCode, String errorMessage) {

                }

                @Override
                public void progress(float progress, int total) {

                }


            });
        }
        // The TimerTask runs on the Timer's own thread, not the main thread. The first send comes
        // 5000 ms after scheduling, then one every period*1000 ms, so a buryLoopTime of 30 gives
        // 30000 ms.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Bury.sendBury();
            }
        }, 5000, period *1000 );
    }
    /**
     * run executes on the main thread, and with it the SDK setup and the start of the downloads.
     */
    @Override
    public boolean runOnMainThread() {
        return true;
    }

}
