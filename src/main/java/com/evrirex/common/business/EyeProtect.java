/*
 * Replaces the hidden view list of WindowManagerGlobal with a wrapper by reflection, so the
 * eye-protect and tablet-adapt settings reach the wrapper. It also carries later eye-protect
 * changes across processes by broadcast. init reads the tablet flag and the app's eye-protect
 * setting, hooks if either is on, and registers a receiver for the action of the current build
 * type. notifySetChangedCrossProcess sends that action under a permission. The receiver passes the
 * flag to the singleton, which either notifies the installed wrapper or hooks now, reusing the
 * tablet flag that init stored.
 */
package com.evrirex.common.business;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.config.AppConfig;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.DeviceUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * 护眼模式
 */

public class EyeProtect {

    private static final String ACTION_EYE_PROTECT_CHANGED = "com.evrirex.parentsmeeting.action_eye_protect_changed";
    private static final String ACTION_EYE_PROTECT_CHANGED_DEBUG = "com.evrirex.parentsmeeting.action_eye_protect_changed_debug";

    /**
     * The holder defers creating the singleton until getInstance is first called; class
     * initialization makes that creation happen once, even across threads.
     */
    private static class EyeProtectHolder {
        private static final EyeProtect INSTANCE = new EyeProtect();
    }

    public static EyeProtect getInstance() {
        return EyeProtectHolder.INSTANCE;
    }

    private EyeProtect() {
    }

    /**
     * @param context
     */
    public void init(Context context) {
        final boolean isPadAdapterEnable = DeviceUtils.isTablet(context);
        final boolean isEyeProtectEnable = AppBll.getInstance().getAppInfoEntity().isEyeProtectEnable();
        // Stored so that a hook triggered later from the receiver reuses the same tablet flag.
        this.isPadAdapterEnable = isPadAdapterEnable;

        if (isEyeProtectEnable || isPadAdapterEnable) {
            hookWindowManager(isEyeProtectEnable, isPadAdapterEnable);
        }
        {
            // The receiver is registered whether or not the hook ran, so a later broadcast can
            // still install the hook; each init call registers one more receiver.
            IntentFilter filter = new IntentFilter();
            filter.addAction(getBroadcastAction());
            BaseApplication.getContext().registerReceiver(new EyeProtectReceiver(), filter);
        }
    }

    /**
     * Set only after the reflective swap succeeds; while it is false, each notification retries
     * the hook instead of addressing the wrapper.
     */
    private boolean hasHooked;
    private boolean isPadAdapterEnable = false;

    /**
     * 执行hook操作，包括
     * 1、护眼模式的hook
     * 2、平板适配
     *
     * @param isEyeProtectEnable
     * @param isPadAdapterEnable
     */
    private void hookWindowManager(boolean isEyeProtectEnable, boolean isPadAdapterEnable) {
        try {
            Class<?> windowManagerGlobalClass = Class.forName("android.view.WindowManagerGlobal");
            Object windowManagerGlobal = windowManagerGlobalClass.getDeclaredMethod("getInstance")
                    .invoke(null);
            Field mViewsField = windowManagerGlobalClass.getDeclaredField("mViews");
            mViewsField.setAccessible(true);
            // Views that are already attached are copied into the wrapper before it replaces the
            // original list, so existing windows are included.
            ArrayList origin = (ArrayList) mViewsField.get(windowManagerGlobal);

            WindowMangerViewWrapper windowMangerViewWrapper = WindowMangerViewWrapper.getInstance();
            windowMangerViewWrapper.addAll(origin);
            mViewsField.set(windowManagerGlobal, windowMangerViewWrapper);

            windowMangerViewWrapper.notifyEyeProtectSetChanged(isEyeProtectEnable);
            windowMangerViewWrapper.notifyPadAdapteSetChanged(isPadAdapterEnable);

            hasHooked = true;
        } catch (Exception e) {
            // A missing class, method or field on the running Android version lands here and
            // leaves hasHooked false.
            e.printStackTrace();
        }
    }

    /**
     * 跨进程通知设置发生了改变
     *
     * @param isEyeProtectEnable
     */
    public void notifySetChangedCrossProcess(boolean isEyeProtectEnable) {
        Intent intent = new Intent();
        intent.putExtra("eye_protect", isEyeProtectEnable);
        intent.setAction(getBroadcastAction());
        // Only receivers that hold this package-scoped permission get the broadcast; publish and
        // debug builds use different actions, so they do not hear each other.
        String permission = ContextManager.getContext().getPackageName() + ".BROADCAST_PERMISSION_EYE_PROTECT";
        BaseApplication.getContext().sendBroadcast(intent, permission);
    }

    private String getBroadcastAction() {
        String action;
        if (AppConfig.isPulish) {
            action = ACTION_EYE_PROTECT_CHANGED;
        } else {
            action = ACTION_EYE_PROTECT_CHANGED_DEBUG;
        }
        return action;
    }

    private void notifyEyeProtectSetChanged(boolean isEyeProtectEnable) {
        if (hasHooked) {
            WindowMangerViewWrapper.getInstance().notifyEyeProtectSetChanged(isEyeProtectEnable);
        } else {
            hookWindowManager(isEyeProtectEnable, isPadAdapterEnable);
        }
    }

    public static class EyeProtectReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // A missing extra reads as false and is passed on as eye protection disabled.
                getInstance().notifyEyeProtectSetChanged(intent.getBooleanExtra("eye_protect", false));
            }
        }
    }
}
