/*
 * Maps numeric permission codes (201 to 205) to runtime-permission items, checks which of them the
 * app already holds, and for the missing ones starts a request flow whose outcome reaches a
 * PermissionCallback. Public entry points build the item list with permissions(), test each item
 * through hasSelfPermissions/hasSelfPermission, and hand the still-missing items to
 * checkMutilPermission. That method either attaches a headless PermissionFragment to the current
 * non-floating Activity, or registers a broadcast receiver keyed by process id and callback hash
 * and launches PermissionFragmentActivity. A shared preference timestamp limits location requests
 * to one every 24 hours, and float-window requests are delegated to FloatPermissionManager.
 */
package com.evrirex.common.permission;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.PermissionChecker;
import android.support.v4.util.SimpleArrayMap;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewGroup;

import com.tencent.bugly.crashreport.CrashReport;
import com.evrirex.lib.frameutils.os.floatpermission.FloatPermissionManager;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.analytics.umsagent.UmsAgentTrayPreference;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.AppUtils;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.base.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * 权限申请
 */
public class XesPermission {
    /**
     * Message types carried in the "type" extra of the result broadcast: 1 unregisters the
     * receiver and calls onFinish, 2 calls onDeny, 3 calls onGuarantee, and 11 only unregisters.
     */
    static int BROAD_TYPE_1 = 1;
    static int BROAD_TYPE_11 = 11;
    static int BROAD_TYPE_2 = 2;
    static int BROAD_TYPE_3 = 3;
    private static final String XIAOMI_MODE = "Xiaomi";
    /**
     * Written on each location check that passes the 24-hour window, holding epoch milliseconds of
     * the last location prompt.
     */
    private static Logger logger = LoggerFactory.getLogger("XesPermission");
    private static final String XES_PERMISSION_LOCATION_CHECK_24_HOUR_FLAG = "xes_permission_location_check_24_hour_flag";
    /**
     * Lowest API level at which each listed permission exists; permissions absent from this map
     * are treated as existing on every level.
     */
    private static final SimpleArrayMap<String, Integer> MIN_SDK_PERMISSIONS = new SimpleArrayMap<String, Integer>(8);

    static {
        MIN_SDK_PERMISSIONS.put("com.android.voicemail.permission.ADD_VOICEMAIL", 14);
        MIN_SDK_PERMISSIONS.put("android.permission.BODY_SENSORS", 20);
        MIN_SDK_PERMISSIONS.put("android.permission.READ_CALL_LOG", 16);
        MIN_SDK_PERMISSIONS.put("android.permission.READ_EXTERNAL_STORAGE", 16);
        MIN_SDK_PERMISSIONS.put("android.permission.USE_SIP", 9);
        MIN_SDK_PERMISSIONS.put("android.permission.WRITE_CALL_LOG", 16);
        MIN_SDK_PERMISSIONS.put(Manifest.permission.SYSTEM_ALERT_WINDOW, Build.VERSION_CODES.M);
        MIN_SDK_PERMISSIONS.put("android.permission.WRITE_SETTINGS", Build.VERSION_CODES.M);
    }

    /**
     * Returns true when the permission is unmapped or the device SDK reaches its minimum, e.g.
     * WRITE_SETTINGS on API 22 gives false because 22 < 23, so hasSelfPermissions skips it as if
     * granted.
     */
    private static boolean permissionExists(String permission) {
        Integer minSdk = MIN_SDK_PERMISSIONS.get(permission);
        return minSdk == null || Build.VERSION.SDK_INT >= minSdk.intValue();
    }

    /**
     * Removes already granted items from the caller's list in place, so callers passing a list
     * they later return see it shrink. Below API 23 it finishes at once without asking, because
     * permissions are granted at install there.
     */
    private static void checkMutilPermission(Context context, PermissionCallback permissionCallback, List<PermissionItem> permissions, boolean isShowPatchDialog) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (permissionCallback != null) {
                permissionCallback.onFinish();
            }
            return;
        }

        //删除已有权限
        for (ListIterator<PermissionItem> iterator = permissions.listIterator(); iterator.hasNext(); ) {
            PermissionItem itemPermission = iterator.next();
            if (hasSelfPermissions(context, itemPermission.Permission)) {
                iterator.remove();
            }
        }
        logger.d("mCheckPermissions" + permissions.size());
        // With nothing left to ask for, control drops to the final branch and the callback, if
        // any, gets onFinish directly.
        if (permissions.size() > 0) {
            if (context instanceof Activity) {
                try {
                    Activity activity = (Activity) context;
                    // A child activity cannot host the fragment transaction usefully, so the
                    // parent activity is used instead.
                    if (activity.getParent() != null) {
                        activity = activity.getParent();
                    }
                    TypedValue typedValue = new TypedValue();
                    // If the theme lookup fails, typedValue.data stays 0 and the fragment route is
                    // still tried.
                    try {
                        TypedArray attribute = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowIsFloating});
                        attribute.getValue(0, typedValue);
                        logger.d("checkMutilPermission:activity=" + activity + ",typedValue=" + typedValue.type + "," +
                                "" + "data=" + typedValue.data + ",id=" + typedValue.resourceId);
                        attribute.recycle();
                    } catch (Exception e) {
                        CrashReport.postCatchedException(e);
                        logger.e("obtainStyledAttributes", e);
                    }
                    // windowIsFloating is a boolean attribute, so data 0 means a normal,
                    // non-floating window; floating (dialog-like) activities skip the fragment and
                    // use the separate activity.
                    if (typedValue.data == 0) {
                        boolean add = true;
                        FragmentManager fm = activity.getFragmentManager();
                        FragmentTransaction ft = fm.beginTransaction();
                        // A fragment already registered under the tag is reused and reconfigured
                        // rather than added again, so at most one such fragment exists per
                        // activity.
                        PermissionFragment permissionFragment = (PermissionFragment) fm.findFragmentByTag("xes_permission");
                        if (permissionFragment == null) {
                            permissionFragment = new PermissionFragment();
                            // An activity whose content view has no children yet gets the fragment
                            // only when no dialog is requested; with a dialog, add becomes false
                            // and the code falls through to the broadcast and activity route.
                            if (((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount() == 0) {
                                if (!isShowPatchDialog) {
                                    ft.add(permissionFragment, "xes_permission");
                                } else {
                                    add = false;
                                }
                            } else {
                                ft.add(permissionFragment, "xes_permission");
                            }
                        }
                        if (add) {
                            permissionFragment.setShowView(isShowPatchDialog);
                            if (isShowPatchDialog) {
                                permissionFragment.setTitle("权限申请");
                                String tip = String.format(ContextManager.getApplication()
                                        .getResources().getString(R.string.permission_tips_dialog), AppUtils
                                        .getAppName(ContextManager.getContext()));
                                // A request for exactly one item that is fine location shows the
                                // location-specific message instead of the generic one formatted
                                // with the app name.
                                if (permissions != null && permissions.size() == 1 && TextUtils.equals(permissions
                                        .get(0).Permission, Manifest.permission.ACCESS_FINE_LOCATION)) {
                                    tip = ContextManager.getApplication().getResources().getString(R.string
                                            .permission_tips_location_dialog);
                                }
                                permissionFragment.setMsg(tip);
                            }
                            permissionFragment.setCallback(permissionCallback);
                            permissionFragment.setListItems(permissions);
                            try {
                                // State loss is allowed so the request can still be queued after
                                // the activity saved its state; a successful commit returns here
                                // and skips the broadcast route.
                                ft.commitAllowingStateLoss();
                                return;
                            } catch (Exception e) {
                                CrashReport.postCatchedException(e);
                            }
                        }
                    }
                } catch (Exception e) {
                    CrashReport.postCatchedException(e);
                    logger.e("checkMutilPermission", e);
                }
            }
            // Reached when the context is not an Activity, the window floats, the fragment was not
            // added or the commit threw.
            String callaction = null;
            @SuppressWarnings("RedundantInitialization")
            BroadcastReceiver receiver = null;
            // Without a callback no receiver is registered and callaction stays null, so results
            // of the launched activity have nowhere to go.
            if (permissionCallback != null) {
                // 注册广播
                IntentFilter filter = new IntentFilter();
                receiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        int type = intent.getIntExtra("type", 0);
                        logger.d("checkMutilPermission:onReceive:type=" + type);
                        if (type == BROAD_TYPE_1) {
                            try {
                                // Unregistering inside onReceive stops a finished request from
                                // receiving later broadcasts; failures such as a receiver already
                                // removed are only printed.
                                context.unregisterReceiver(this);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            permissionCallback.onFinish();
                        } else if (type == BROAD_TYPE_2) {
                            String permission = intent.getStringExtra("permission");
                            int position = intent.getIntExtra("position", 0);
                            permissionCallback.onDeny(permission, position);
                        } else if (type == BROAD_TYPE_3) {
                            String permission = intent.getStringExtra("permission");
                            int position = intent.getIntExtra("position", 0);
                            permissionCallback.onGuarantee(permission, position);
                        } else if (type == BROAD_TYPE_11) {
                            try {
                                context.unregisterReceiver(this);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                };
                // The action string joins the process id and the callback's hash code, e.g.
                // "Permission_pid_1234_code_5678", so two concurrent requests with different
                // callbacks hear only their own results.
                callaction = "Permission_pid_" + android.os.Process.myPid() + "_code_" + permissionCallback.hashCode();
                filter.addAction(callaction);
                context.registerReceiver(receiver, filter);
            }
            startActivity(context, permissions, permissionCallback, isShowPatchDialog, callaction);
            logger.d("startActivity");
        } else if (permissionCallback != null) {
            permissionCallback.onFinish();
        }
    }

    /**
     * On devices whose manufacturer string equals XIAOMI_MODE the stricter app-op check is used;
     * elsewhere PermissionChecker decides, and any runtime exception it throws is reported as not
     * granted.
     */
    static public boolean hasSelfPermission(Context context, String permission) {
        String MANUFACTURER = android.os.Build.MANUFACTURER;
        switch (MANUFACTURER) {
            case XIAOMI_MODE:
                return checkSelfPermissionForXiaomi(context, permission);
            default:
                try {
                    if (PermissionChecker.checkSelfPermission(context, permission) != PermissionChecker.PERMISSION_GRANTED) {
                        return false;
                    }
                    return true;
                } catch (RuntimeException t) {
                    return false;
                }
        }
    }

    /**
     * From API 23 a permission counts as held only if the runtime grant exists and its app-op is
     * MODE_ALLOWED, so an op in any other mode, such as ignored, still yields false.
     */
    @TargetApi(Build.VERSION_CODES.M)
    static private boolean checkSelfPermissionForXiaomi(Context context, String permission) {
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            try {
                if (PermissionChecker.checkSelfPermission(context, permission) != PermissionChecker.PERMISSION_GRANTED) {
                    return false;
                }
                return true;
            } catch (RuntimeException t) {
                return false;
            }
        }

        int checkSelfPermission = ActivityCompat.checkSelfPermission(context, permission);
        int checkOp = ((AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE)).checkOp(AppOpsManager
                .permissionToOp(permission), android.os.Process.myUid(), context.getPackageName());
        if (checkSelfPermission == PackageManager.PERMISSION_GRANTED) {
            if (checkOp != AppOpsManager.MODE_ALLOWED) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Translates codes into items in the order given, one item per matching code: 201 camera, 202
     * audio, 203 phone state, 204 fine location, 205 storage. Unknown codes add nothing, and a
     * repeated code adds a duplicate.
     */
    private static List<PermissionItem> permissions(int... types) {
        List<PermissionItem> permissions = new ArrayList<PermissionItem>();
        for (int type : types) {
            if (201 == type) {
                permissions.add(new PermissionItem(Manifest.permission.CAMERA, "拍照", R.drawable
                        .ic_permission_carmera));
            }
            if (type == 203) {
                permissions.add(new PermissionItem(Manifest.permission.READ_PHONE_STATE, "手机状态", R.drawable
                        .ic_permission_phone_status));
            }
            if (type == 202) {
                permissions.add(new PermissionItem(Manifest.permission.RECORD_AUDIO, "录音", R.drawable
                        .ic_permission_audio));
            }
            if (type == 205) {
                permissions.add(new PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE, "存储", R.drawable
                        .ic_permission_storage));
            }
            if (type == 204) {
                // Location is included only if the 24-hour window has passed, and that check
                // records the current time, so even a silent check such as checkPermissionHave
                // starts a new window.
                if (checkLocation24Hours()) {
                    permissions.add(new PermissionItem(Manifest.permission.ACCESS_FINE_LOCATION, "定位", R
                            .drawable.ic_permission_location));
                }
            }
        }
        return permissions;
    }

    /**
     * Returns false as soon as one existing permission is missing; permissions that do not exist
     * on this SDK are skipped, and an empty argument list yields true.
     */
    private static boolean hasSelfPermissions(Context context, String... permissions) {
        for (String perm : permissions) {
            if (permissionExists(perm) && !hasSelfPermission(context, perm)) {
                return false;
            }
        }
        return true;
    }

    private static void startActivity(Context context, List<PermissionItem> permissions, PermissionCallback
            callback, boolean isShow, String callaction) {
        // Extras read by PermissionFragmentActivity; isShow selects dialog or silent mode and
        // callaction is the broadcast action to answer on, possibly null.
        Intent i = new Intent(context, PermissionFragmentActivity.class);
        i.putExtra("data_title", "权限申请");
        i.putExtra("data_permission_type", -1);
        String tip = String.format(ContextManager.getApplication().getResources().getString(R.string
                .permission_tips_dialog), AppUtils.getAppName(ContextManager.getContext()));
        if (permissions != null && permissions.size() == 1 && TextUtils.equals(permissions.get
                (0).Permission, Manifest.permission.ACCESS_FINE_LOCATION)) {
            tip = ContextManager.getApplication().getResources().getString(R.string.permission_tips_location_dialog);
        }
        i.putExtra("data_msg", tip);
        i.putExtra("data_color_filter", 1);
        i.putExtra("data_style_id", -1);
        i.putExtra("data_anim_style", 1);
        i.putExtra("isShow", isShow);
        i.putExtra("callaction", callaction);
        // The cast works because every list passed here is an ArrayList built in this class, which
        // is Serializable.
        i.putExtra("data_permissions", (Serializable) permissions);
        // Needed because the context may be an application context, which cannot start an activity
        // outside a task.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    /**
     * 检查是否有权限，不弹框提示
     */
    public static boolean checkPermissionHave(Context context, int... types) {
        // Queries only and never launches a request; an empty list, from unknown codes or location
        // inside its 24-hour window, gives false rather than true.
        List<PermissionItem> permissions = permissions(types);
        if (permissions == null || permissions.size() == 0) {
            return false;
        }
        boolean all = true;
        for (PermissionItem per : permissions) {
            if (!hasSelfPermissions(context, per.Permission)) {
                all = false;
            }
        }
        return all;
    }

    /**
     * 检查权限，并提示
     *
     * @param callback 权限回调
     * @param types    需要的权限
     */
    public static boolean checkPermission(Context context, PermissionCallback callback, int... types) {
        // Returns true only when every item is held; otherwise a request with explanation dialog
        // is started and false returned right away, with the result arriving later through the
        // callback.
        List<PermissionItem> permissions = permissions(types);
        if (permissions == null || permissions.size() == 0) {
            return false;
        }
        boolean all = true;
        for (PermissionItem per : permissions) {
            if (!hasSelfPermissions(context, per.Permission)) {
                all = false;
            }
        }
        if (!all) {
            checkMutilPermission(context, callback, permissions, true);
        }
        return all;
    }

    /**
     * 定位 24 小时之前 才检查是否提示
     */
    private static boolean checkLocation24Hours() {
        // A missing key defaults to 0, so the first call always passes: the difference to any
        // current time exceeds 86,400,000 ms, the number of milliseconds in 24 hours.
        long savedTimestamp = UmsAgentTrayPreference.getInstance().getLong(XES_PERMISSION_LOCATION_CHECK_24_HOUR_FLAG, 0);
        long currentTimeMillis = System.currentTimeMillis();

        if (currentTimeMillis - savedTimestamp > 24 * 60 * 60 * 1000) {
            // 保存上次提示的时间
            UmsAgentTrayPreference.getInstance().put(XES_PERMISSION_LOCATION_CHECK_24_HOUR_FLAG, currentTimeMillis);
            return true;
        }
        return false;
    }

    /**
     * 检查权限，并提示
     *
     * @param callback 权限回调
     * @param types    需要的权限
     */
    public static List<PermissionItem> checkPermissionUnPerList(Context context, PermissionCallback callback, int...
            types) {
        // Unlike checkPermission, an empty item list returns an empty list without requesting
        // anything. The full list is handed to checkMutilPermission, which itself removes items
        // already granted.
        List<PermissionItem> permissions = permissions(types);
        List<PermissionItem> unPermissions = new ArrayList<PermissionItem>();
        boolean all = true;
        for (PermissionItem per : permissions) {
            if (!hasSelfPermissions(context, per.Permission)) {
                all = false;
                unPermissions.add(per);
            }
        }
        if (!all) {
            checkMutilPermission(context, callback, permissions, true);
        }
        return unPermissions;
    }


    public static List<String> checkPermissionUnPerListString(Context context, PermissionCallback callback, int...
            types) {
        // Same flow as checkPermissionUnPerList but returns the missing permission names instead
        // of items.
        List<PermissionItem> permissions = permissions(types);
        List<String> unPermissions = new ArrayList<String>();
        boolean all = true;
        for (PermissionItem per : permissions) {
            if (!hasSelfPermissions(context, per.Permission)) {
                all = false;
                unPermissions.add(per.Permission);
            }
        }
        if (!all) {
            checkMutilPermission(context, callback, permissions, true);
        }
        return unPermissions;
    }


    /**
     * 检查权限 不提示
     */
    public static boolean checkPermissionNoAlert(Context context, PermissionCallback callback, int... types) {
        // Only the missing items are passed on, with the dialog turned off, so the fragment or
        // activity asks without the explanation message.
        List<PermissionItem> permissions = permissions(types);
        if (permissions == null || permissions.size() == 0) {
            return false;
        }
        List<PermissionItem> checkpermissions = new ArrayList<PermissionItem>();
        boolean all = true;
        for (PermissionItem per : permissions) {
            if (!hasSelfPermissions(context, per.Permission)) {
                all = false;
                checkpermissions.add(per);

            }
        }
        if (!all) {
            checkMutilPermission(context, callback, checkpermissions, false);
        }
        return all;
    }

    /**
     * 检查权限 不提示
     */
    public static List<PermissionItem> checkPermissionNoAlertUnPerList(Context context, PermissionCallback callback,
                                                                       int... types) {
        // The returned list is the same object passed to checkMutilPermission, which removes
        // granted items from it in place; as the items here were already missing, it normally
        // stays unchanged.
        List<PermissionItem> permissions = permissions(types);
        List<PermissionItem> checkpermissions = new ArrayList<PermissionItem>();
        boolean all = true;
        for (PermissionItem per : permissions) {
            if (!hasSelfPermissions(context, per.Permission)) {
                all = false;
                checkpermissions.add(per);
            }
        }
        if (!all) {
            checkMutilPermission(context, callback, checkpermissions, false);
        }
        return checkpermissions;
    }


    /**
     * 检查权限，并提示
     *
     * @param types   需要的权限
     */
    public static boolean checkPermission(Context context, int... types) {
        // A FragmentActivity is swapped for its application context, which is not an Activity, so
        // such requests always go through PermissionFragmentActivity rather than an attached
        // fragment; no callback is given.
        if (context instanceof FragmentActivity) {
            return checkPermission(context.getApplicationContext(), null, types);
        } else {
            return checkPermission(context, null, types);
        }
    }

    /**
     * 检查权限 不提示
     *
     * @param types   需要的权限
     */
    public static boolean checkPermissionNoAlert(Context context, int... types) {
        // Callback-free form of checkPermissionNoAlert, so no result broadcast receiver is
        // registered.
        List<PermissionItem> permissions = permissions(types);
        if (permissions == null || permissions.size() == 0) {
            return false;
        }
        List<PermissionItem> checkpermissions = new ArrayList<PermissionItem>();
        boolean all = true;
        for (PermissionItem per : permissions) {
            if (!hasSelfPermissions(context, per.Permission)) {
                all = false;
                checkpermissions.add(per);

            }
        }
        if (!all) {
            checkMutilPermission(context, null, checkpermissions, false);
        }
        return all;
    }

    /**
     * Reports the five permission states as one debug analytics event; location is reported by
     * coarse location. Any exception is sent as its message under the same event name.
     */
    public static void allPermissionStatistics(Context context) {
        try {
            UmsAgentManager.umsAgentDebug(context, "xes_permission_check_all", "camera:" + hasSelfPermission
                    (context, Manifest.permission.CAMERA) + "  phoneState:" + hasSelfPermission(context, Manifest
                    .permission.READ_PHONE_STATE) + "  audio:" + hasSelfPermission(context, Manifest.permission
                    .RECORD_AUDIO) + "  storage:" + hasSelfPermission(context, Manifest.permission
                    .WRITE_EXTERNAL_STORAGE) + "  location:" + hasSelfPermission(context, Manifest.permission
                    .ACCESS_COARSE_LOCATION));
        } catch (Exception e) {
            e.printStackTrace();
            UmsAgentManager.umsAgentDebug(context, "xes_permission_check_all", e.getMessage());
        }

    }

    /**
     * Float-window permission is handled entirely by FloatPermissionManager, outside the
     * runtime-permission flow above.
     */
    public static boolean applyFloatWindow(Context context) {

        return FloatPermissionManager.getInstance()
                .applyFloatWindow(context);

    }

    /**
     * Same as the one-argument form, but passes the business confirmation callback through to
     * FloatPermissionManager.
     */
    public static boolean applyFloatWindow(Context context, FloatPermissionManager.OnBusinessConfirmResult callback) {

        return FloatPermissionManager.getInstance()
                .applyFloatWindow(context, callback);

    }

}
