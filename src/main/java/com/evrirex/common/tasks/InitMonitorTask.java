/*
 * Sets up crash and APM monitoring, the global monitor, and a device performance report. run()
 * initialises AppMonitor only when the current process hosts activities. GlobalMonitor is
 * initialised in every process that runs the task. devicePerformance() then reports hardware
 * details and passes a numeric level to UnifyLog on a background pool. Config, stored preferences
 * and UnifyLog come from the tasks listed in dependsOn(), so those tasks must run first.
 */
package com.evrirex.common.tasks;

import android.app.Application;
import android.util.Log;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.PzcenterBll;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.config.AppMonitorConfig;
import com.evrirex.common.util.DevicePerformanceChecker;
import com.evrirex.common.util.ProcessUtils;
import com.evrirex.common.ziplog.OOMUploadInstance;
import com.evrirex.lib.analytics.umsagent.CommonUtil;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.analytics.umsagent.UmsAgentTrayPreference;
import com.evrirex.lib.frameutils.os.AppUtils;
import com.evrirex.lib.frameutils.os.XesLeakMemoryUtil;
import com.evrirex.lib.framework.launchTask.task.Task;
import com.evrirex.lib.framework.launchTask.utils.Utils;
import com.evrirex.lib.framework.utils.ThreadPoolExecutorUtil;
import com.evrirex.lib.framework.utils.network.OkHttpClientHelper;
import com.evrirex.lib.monitor.AppMonitor;
import com.evrirex.lib.monitor.IHprofUploader;
import com.evrirex.lib.monitor.MonitorConfig;
import com.evrirex.lib.monitor.MonitorLogUpdateCallback;
import com.evrirex.lib.monitor.MonitorStatusChangeListener;
import com.evrirex.lib.monitor.XrsLogPublicParam;
import com.evrirex.lib.unifylog.UnifyLog;
import com.evrirex.lib.xesmonitor.GlobalMonitor;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InitMonitorTask extends Task {
    @Override
    public List<Class<? extends Task>> dependsOn() {
        // UnifyLog.updatePerformanceLevel in devicePerformance() needs InitUnifylogTask to have
        // run.
        List<Class<? extends Task>> tasks = new ArrayList<>();
        tasks.add(InitEvriRexRunningTask.class);
        tasks.add(InitMMkvTask.class);
        tasks.add(InitUnifylogTask.class);
        return tasks;
    }

    @Override
    public void run() {
        // The literal string "TAG" is used as the log tag here, not a constant.
        Log.d("TAG", "run: monitorstart");
        // Processes without activities skip AppMonitor and go straight to GlobalMonitor and the
        // performance report.
        if (ProcessUtils.hasActivityInProcess(BaseApplication.getCurProcessName(mContext))) {
            // 初始化xapm
            initMontor();
        }
        // GlobalMonitor is keyed by the version code as a string and the user identifier, and it
        // runs whether or not the gate above passed.
        GlobalMonitor.getsInstance(mContext).init(String.valueOf(AppUtils.getAppVersionCode(mContext)), CommonUtil.getUserIdentifier(mContext));
        devicePerformance();
    }

    private void initMontor() {
        try {
            String crashType = PzcenterBll.getInstance().getConfigure("crashType");
            // Debug builds always pass "1". Other builds use the remote "crashType" value as it
            // is, which may be empty.
            String crashControl = AppConfig.DEBUG ? "1" : crashType;
            // The cache path and the file path point to the same axslog folder inside the app's
            // files dir.
            MonitorConfig monitorConfig = new MonitorConfig.MonitorConfigBuild()
                    .AppAppid("YOUR_APP_ID")
                    .appkey("YOUR_APP_KEY")
                    .setPublish(AppConfig.isPulish)
                    .setCrashControl(crashControl)
                    .cachePath(mContext.getFilesDir().getAbsolutePath() + File.separator + "/axslog/")
                    .filePath(mContext.getFilesDir().getAbsolutePath() + File.separator + "/axslog/")
                    .uploadUrl(AppMonitorConfig.log_up_url)
                    .build();
            // mContext is cast to Application. Any failure here, including a bad cast, is caught
            // below and leaves the monitor uninitialised. The log callback sends each event both
            // to logcat and to UmsAgent systemLog.
            AppMonitor.getInstance().init((Application) mContext, monitorConfig, mIsMainProcess, Utils.getCurProcessName(mContext), AppBll.getInstance().getAppChannel(), String.valueOf(AppUtils.getAppVersionCode(mContext)), OkHttpClientHelper.getOkHttpClient(), new MonitorLogUpdateCallback() {
                @Override
                public void onLog(String eventid, String data) {
                    Log.e(eventid, data);
                    UmsAgentManager.systemLog(mContext, eventid, data);
                }
            }).appVer(AppUtils.getAppVersionName(mContext))
                    .subVersion(AppConfig.APP_SUB_VERSION_CODE)
                    .userId(CommonUtil.getUserIdentifier(mContext))
                    .appSessionId(UmsAgentTrayPreference.getInstance().getString(UmsAgentTrayPreference.UMSAGENT_APP_SESSID, ""))
                    .clientIdentifie(AppBll.getInstance().getAppInfoEntity().getAppUUID())
                    .callBack(new AppMonitor.MonitorCallBack() {
                        @Override
                        public void onPublishParam(XrsLogPublicParam pp) {
                            // Each time the common publish parameters are built, user_id is
                            // overwritten with the current student id.
                            pp.user_id = UserBll.getInstance().getMyUserInfoEntity().getStuId();
                        }
                    }).setMonitorStatusChangeListener(new MonitorStatusChangeListener() {
                        @Override
                        public void onKoomStatusChanged(int type) {
                            // Any status change type frees leaked activities. The type value is
                            // not checked.
                            XesLeakMemoryUtil.freeLeakActivities();
                        }
                    });
            // Each heap dump file is handed to the OOM uploader by its absolute path.
            AppMonitor.getInstance().setHprofUploader(new IHprofUploader() {
                @Override
                public void upload(File file) {
                    OOMUploadInstance.getInstance().uploadOOMLog(file.getAbsolutePath());
                }
            });
        } catch (Exception e) {
            // Only the message is logged, so the stack trace of the failure is lost.
            Log.e("InitMonitorTask", "InitMonitorTask exception:" + e.getMessage());
        }
    }

    /**
     * 端视化性能采集
     */
    private void devicePerformance() {
        // Collection runs on the light pool so that gathering performance details does not block
        // the launch task.
        ThreadPoolExecutorUtil.getLightThreadPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The cached details are read, so repeated launches need not measure again.
                    DevicePerformanceChecker.PerformanceDetails details = DevicePerformanceChecker.Companion.getInstance().getDevicePerformanceDetailsCached();
                    Map<String, String> param = new HashMap<>();
                    // Numbers are turned into strings with + "", so every map value is a String as
                    // systemLog expects.
                    param.put("performanceLevel", details.getPerformanceLevel().toString());
                    param.put("cpuCores", details.getCpuCores() + "");
                    param.put("cpuArch", details.getCpuArch());
                    param.put("cpuMaxFreq", details.getCpuMaxFreq() + "");
                    param.put("cpuScore", details.getCpuScore() + "");
                    param.put("totalRamGb", details.getTotalRamGb() + "");
                    param.put("gpuVendor", details.getGpuVendor());
                    param.put("gpuModel", details.getGpuModel());
                    param.put("storageType", details.getStorageType());
                    param.put("gpuScore", details.getGpuScore() + "");
                    param.put("totalScore", details.getTotalScore() + "");
                    UmsAgentManager.systemLog(mContext, "device_performance", param);
                    String level = "";
                    // LOW maps to "0", MID to "1" and HIGH to "2". Any level not listed here
                    // leaves the empty string, which is still passed on.
                    switch (details.getPerformanceLevel()) {
                        case LOW:
                            level = "0";
                            break;
                        case MID:
                            level = "1";
                            break;
                        case HIGH:
                            level = "2";
                            break;
                    }
                    UnifyLog.updatePerformanceLevel(level);
                } catch (Exception e) {
                    // Any exception, such as a failure while collecting details, is printed and
                    // the report is skipped.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public boolean onlyInMainProcess() {
        return false;
    }
}
