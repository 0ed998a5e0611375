/*
 * Keeps a static registry of cloud-control result listeners and broadcasts a result to them.
 * Listeners are added and removed through synchronized methods. notifyListener builds one result
 * bean from the request outcome and getCloudValue's map, then hands it to each registered listener
 * in order.
 */
package com.garrora.publish.monkeybook.assess.cloud;

import com.garrora.publish.framework.logger.BookLogger;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 云控额SDK设置
 */
public class MonkeyCloudControlSdk {
    private static final String TAG = "MonkeyCloudControlSdk";
    public static boolean REQUESTED = false; //是否请求过云控SDK数据
    //监听列表
    public static CopyOnWriteArrayList<CloudResultListener> LISTENER_LIST = new CopyOnWriteArrayList<>();

    public static final String MONKEY_CLOUD_CACHE_KEY = "monkey_cloud_cache_key_4_Android";//存储云控配置key值
    public static final String MMKV_ID = "cloud";

    public static void getCloudControlConfig() {
        BookLogger.i(TAG, "enter getCloudControlConfig");
    }

    public static Map<String, String> getCloudValue() {
        BookLogger.i(TAG, "getCloudValue");
        HashMap<String, String> reqMap = new HashMap<>();
        return reqMap;
    }

    /**
     * 通知监听Listener
     */
    public synchronized static void notifyListener(String reqResult) {
        // With no listeners registered, the bean is not built at all.
        if (LISTENER_LIST == null || LISTENER_LIST.isEmpty()) {
            return;
        }
        // All listeners receive the same bean instance, so changes one listener makes to it are
        // seen by the listeners after it.
        CloudResultListenBean cloudResultListenBean = new CloudResultListenBean();
        cloudResultListenBean.reqResult = reqResult;
        cloudResultListenBean.configStr = MonkeyCloudControlSdk.getCloudValue();

        // The copy-on-write list iterates over a snapshot, so a listener that removes itself or
        // adds another during result does not disturb this loop. The class lock is reentrant on
        // the same thread, so those calls are allowed.
        for (CloudResultListener e : LISTENER_LIST) {
            e.result(cloudResultListenBean);
        }
    }


    /**
     * 添加云控读取结果监听
     */
    public synchronized static void addCloudListener(CloudResultListener cloudResultListener) {
        // The contains check keeps each listener registered once, so repeated adds do not cause
        // duplicate notifications.
        if (cloudResultListener == null || LISTENER_LIST == null || LISTENER_LIST.contains(cloudResultListener)) {
            return;
        }
        LISTENER_LIST.add(cloudResultListener);
        BookLogger.i(TAG, "add:" + LISTENER_LIST.size());
    }


    /**
     * 移除单个云控监听
     */
    public synchronized static void removeCloudListener(CloudResultListener cloudResultListener) {
        if (cloudResultListener == null || LISTENER_LIST == null || LISTENER_LIST.isEmpty() || !LISTENER_LIST.contains(cloudResultListener)) {
            return;
        }
        LISTENER_LIST.remove(cloudResultListener);
        BookLogger.i(TAG, "remove:" + LISTENER_LIST.size());
    }

    public static boolean isRequested() {
        return REQUESTED;
    }

}
