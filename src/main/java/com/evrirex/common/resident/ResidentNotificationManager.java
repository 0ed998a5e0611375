/*
 * Front end for the persistent notification, running in the app process. It starts ResidentService
 * and then drives it only through broadcasts that carry ACTION_RESIDENT and a "function" extra,
 * which the service's receiver dispatches. A push listener, registered in the private constructor,
 * turns server messages into update(). update() either asks the running service to refetch or
 * starts the service. The running flag is the shared state here: it is set after startService and
 * cleared by the service's onDestroy, and update() uses it to choose between those two paths.
 * Starting and broadcasting are both skipped outside the main process.
 */
package com.evrirex.common.resident;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.push.XesPushManager;
import com.evrirex.common.resident.alarm.ResidentService;
import com.evrirex.common.resident.entity.ResidentSignalEntity;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.frameutils.os.XesProcessUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 常驻通知栏管理：启动【ResidentService】，并通过广播通知服务执行开关、清除、刷新等操作
 */
public class ResidentNotificationManager {
    /**
     * open(开启)，close(关闭)
     * cancel(清除视图)，init(初始化业务)，update(请求网络接口并刷新UI)，updateLocal(本地刷新)
     */
    public static final String FUNCTION_OPEN = "open";
    /**
     * These values are sent as the "function" extra, and the service's receiver switches on these
     * same constants, so any other value is ignored.
     */
    public static final String FUNCTION_INIT = "init";
    public static final String FUNCTION_CANCEL = "cancel";
    public static final String FUNCTION_UPDARE = "update";
    public static final String FUNCTION_CLOSE = "close";
    public static final String FUNCTION_UPDARE_LOCAL = "updateLocal";

    /**
     * setBoradCast sends this action, and it is the only action in the IntentFilter the service
     * registers. The service checks it again in onReceive.
     */
    public static final String ACTION_RESIDENT = "com.evrirex.common.resident.alarm.ResidentService.ResidentBroadcastReceiver";
    /**
     * 单例
     */
    private static volatile ResidentNotificationManager instance = null;
    /**
     * Becomes true once initResidentNotify has started the service and false again in the
     * service's onDestroy. It is public so the service can reset it directly.
     */
    public boolean running = false;

    /**
     * Runs once, on the first getInstance call, so the listener for id 101 is registered only once
     * per process.
     */
    private ResidentNotificationManager() {
        // 注册自定义通知
        XesPushManager.getInstance().registerCustomMessageListener(101, new XesPushManager.OnCustomMessageListener() {
            @Override
            public void onReceiveCustomMessage(String customMsg) {
                try {
                    // The message must be a JSON object. Its "data" field is passed on as a
                    // string; a missing field gives an empty string, which update() ignores. Input
                    // that is not JSON is printed and dropped.
                    JSONObject jsonObject = new JSONObject(customMsg);
                    String dataStr = jsonObject.optString("data");
                    update(dataStr);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    public static ResidentNotificationManager getInstance() {
        if (instance == null) {
            synchronized (ResidentNotificationManager.class) {
                // The second null check under the lock, together with the volatile field, stops
                // two threads from each building an instance and registering the listener twice.
                if (instance == null) {
                    instance = new ResidentNotificationManager();
                }
            }
        }
        return instance;
    }

    /**
     * 常驻通知栏开关是否开启
     */
    public boolean isResidentNotifyOpen() {
        // Reads the switch that the service writes in switchResidentNotify. If no value has ever
        // been stored, it counts as on.
        return ShareDataManager.getInstance().getBoolean("xes_common_resident_notification_switch", true, 2);
    }

    /**
     * 控制开关是否开启 开： 1、会自动查询一次网络，且展示通知栏 关： 1、会移除视图 2、会将开关状态存入sp中，下次初始化时 需要判断开关开启状态
     */
    public void switchResidentNotify(boolean isOpen) {
        if (isOpen) {
            setBoradCast(FUNCTION_OPEN);
        } else {
            setBoradCast(FUNCTION_CLOSE);
        }
    }

    /**
     * 清空视图
     */
    public void cancelReesidentNotify() {
        setBoradCast(FUNCTION_CANCEL);
    }

    /**
     * 初始化：仅在主进程且已登录时启动常驻通知栏服务
     */
    public void initResidentNotify() {
        if (!XesProcessUtils.isMainProcess(BaseApplication.getInstance().getApplication())) {
            return;
        }
        // Besides the main-process check, the user must be logged in. Otherwise nothing starts and
        // running stays false.
        if (!AppBll.getInstance().isAlreadyLogin()) {
            return;
        }
        try {
            Context context = ContextManager.getContext();
            if (context != null) {
                Intent intent = new Intent(context, ResidentService.class);
                context.startService(intent);
                // Set only after startService returns without throwing. A null context leaves it
                // false.
                running = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void update(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        ResidentSignalEntity signalEntity = JsonUtil.jsonToObject(msg, ResidentSignalEntity.class);
        // 课程/任务状态变化时刷新
        if (signalEntity != null && (signalEntity.courseChange == 1 || signalEntity.taskChange == 1)) {
            // If the service is running, a broadcast asks it to refetch. Otherwise starting the
            // service is enough, because its onStartCommand fetches anyway.
            if (running) {
                updateResidentServer();
            } else {
                initResidentNotify();
            }
        }
    }

    public void updateResidentServer() {
        setBoradCast(FUNCTION_UPDARE);
    }

    public void updateLocalData() {
        setBoradCast(FUNCTION_UPDARE_LOCAL);
    }

    public void setBoradCast(String function) {
        if (!XesProcessUtils.isMainProcess(BaseApplication.getInstance().getApplication())) {
            return;
        }
        try {
            Intent intentReceiver = new Intent();
            intentReceiver.putExtra("function", function);
            intentReceiver.setAction(ACTION_RESIDENT);
            // Broadcasts are not queued: if the service has not registered its receiver yet,
            // nothing in this code acts on the command.
            ContextManager.getContext().sendBroadcast(intentReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isRunning() {
        return running;
    }

}
