/*
 * Holds process-wide static state on top of RunningEnvironment: debug and mock flags, a soft
 * reference to the current UI context, and an AppData object that survives instance-state save and
 * restore through a Bundle. init hands the Application to the base class first and then starts the
 * cache SDK with the inherited sAppContext. Activity starts and stops are counted under a lock,
 * and exit runs when the count drops back to zero.
 */
package com.evrirex.common.base;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evrirex.lib.cache.CacheSDKManager;
import com.evrirex.lib.framework.are.RunningEnvironment;

import java.lang.ref.SoftReference;

public class EvriRexRunningEnvironment extends RunningEnvironment {

    public static String randomEncodeData;
    public static String SECURITYKEY = "YOUR_SECURITY_KEY";
    public static String DATAKEY = "YOUR_DATA_KEY";

    public static boolean debug = false;
    public static boolean mock = false;

    /**
     * Held softly so the collector can reclaim the context when memory is tight; readers must
     * handle get() returning null.
     */
    public static SoftReference<Context> mCurrentContext;
    //************************************************************************************
    //变量 ：应用基础数据
    //************************************************************************************
    public static AppData sAppData = new AppData();

    private static final String APPDATA_INFO = "APPDATA_INFO";

    /**
     * 设置应用当前UI
     */
    public static void setCurrentContext(Context context) {
        mCurrentContext = new SoftReference<Context>(context);
    }

    public static boolean bury = true;

    public static void setInternalVersion(String version) {
    }

    /**
     * The bugly argument is not read here; only the base init and the cache setup run, in that
     * order.
     */
    public static void init(Application application, boolean bugly) {
        RunningEnvironment.init(application);
        initCache();
    }

    private static void initCache() {
        // The completion listener ignores the result, so a failed cache init is not reported.
        CacheSDKManager.init(sAppContext, new CacheSDKManager.OnGuardInitlistener() {
            @Override
            public void over(boolean success) {
            }
        });
    }

    private static boolean sIsAppFirstUI = true;

    public static boolean isAppFirstUI() {
        return sIsAppFirstUI;
    }

    public static void startAppUI() {
        sIsAppFirstUI = false;

    }

    private static int sActivityCount = 0;
    /**
     * Zero-length arrays serve only as monitors; sARELock guards sActivityCount.
     */
    private static byte[] sARELock = new byte[0];
    private static byte[] sAccountInfoLock = new byte[0];
    private static byte[] sNewUserInfoLock = new byte[0];
    private static byte[] sDeviceStatusLock = new byte[0];

    public static void onActivityStart() {
        synchronized (sARELock) {
            sActivityCount++;
        }
    }

    /**
     * The decrement and the zero check share one lock, so a concurrent start cannot slip between
     * them. If stop runs more often than start, the count goes negative and exit is no longer
     * reached from here.
     */
    public static void onActivityStop() {
        synchronized (sARELock) {
            sActivityCount--;
            if (sActivityCount == 0) {
                exit();
            }
        }

    }

    public static void exitAPP() {
        // The exit flag is set before the broadcast goes out, so receivers that read sAppData
        // already see it.
        sAppData.sIsExitApp = true;
        exit();
        Intent intent = new Intent();
        intent.setAction("XRS_APP_EXIT_BRODCAST_ACTION");
        sAppContext.sendBroadcast(intent);
    }

    public static void exit() {
    }

    private static String sLocation = null;

    public static void onSaveInstanceState(Bundle outState) {
        outState.putSerializable(APPDATA_INFO, sAppData);
    }

    public static void onRestoreInstanceState(Bundle savedInstanceState) {
        AppData appData = (AppData) savedInstanceState.getSerializable(APPDATA_INFO);
        // A bundle without this key yields null, and the current AppData is kept.
        if (null != appData) {
            sAppData = appData;
        }

    }
}
