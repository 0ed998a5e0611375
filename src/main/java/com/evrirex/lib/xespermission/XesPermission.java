/*
 * Checks and requests Android runtime permissions from small integer codes that expand into
 * permission items, plus a pseudo-permission, xes_type_notice, for notifications. Public check
 * methods expand codes through permissions(), test each item with hasSelfPermissions, and hand the
 * missing ones to checkCustomMutilPermission. That method prompts through a headless
 * PermissionFragment added to the current non-floating Activity, or else starts
 * PermissionFragmentActivity. In that second case results reach the PermissionCallback through a
 * receiver keyed by an action string, and the broadcast's type extra selects onFinish, onDeny or
 * onGuarantee. Grant checks use PermissionChecker, add an app-op check on Xiaomi devices, and skip
 * permissions that do not exist below their minimum SDK.
 */
package com.evrirex.lib.xespermission;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.collection.SimpleArrayMap;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;
import androidx.fragment.app.FragmentActivity;

import com.tencent.bugly.crashreport.CrashReport;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.os.floatpermission.FloatPermissionManager;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.ui.dialog.VerifyCancelAlertDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class XesPermission {
    private static Logger logger;
    /**
     * Values of the type extra handled by the receiver in checkCustomMutilPermission: 1
     * unregisters and calls onFinish, 2 calls onDeny, 3 calls onGuarantee, and 11 only
     * unregisters.
     */
    static int BROAD_TYPE_1;
    static int BROAD_TYPE_11;
    static int BROAD_TYPE_2;
    static int BROAD_TYPE_3;
    /**
     * Minimum SDK level for permissions that do not exist on older releases; permissionExists
     * treats any permission absent from this map as always present.
     */
    private static final SimpleArrayMap<String, Integer> MIN_SDK_PERMISSIONS;
    private static final String XES_PERMISSION_LOCATION_CHECK_FLAG = "xes_permission_location_check_flag";
    /**
     * Compared with Build.MANUFACTURER by exact, case-sensitive equality in hasSelfPermission.
     */
    private static final String XIAOMI_MODE = "Xiaomi";

    static {
        logger = LoggerFactory.getLogger("XesPermission");
        BROAD_TYPE_1 = 1;
        BROAD_TYPE_2 = 2;
        BROAD_TYPE_3 = 3;
        BROAD_TYPE_11 = 11;
        (MIN_SDK_PERMISSIONS = new SimpleArrayMap<String, Integer>(8)).put("com.android.voicemail.permission.ADD_VOICEMAIL", 14);
        XesPermission.MIN_SDK_PERMISSIONS.put("android.permission.BODY_SENSORS", 20);
        XesPermission.MIN_SDK_PERMISSIONS.put("android.permission.READ_CALL_LOG", 16);
        XesPermission.MIN_SDK_PERMISSIONS.put("android.permission.READ_EXTERNAL_STORAGE", 16);
        XesPermission.MIN_SDK_PERMISSIONS.put("android.permission.USE_SIP", 9);
        XesPermission.MIN_SDK_PERMISSIONS.put("android.permission.WRITE_CALL_LOG", 16);
        XesPermission.MIN_SDK_PERMISSIONS.put("android.permission.SYSTEM_ALERT_WINDOW", 23);
        XesPermission.MIN_SDK_PERMISSIONS.put("android.permission.WRITE_SETTINGS", 23);
    }

    /**
     * Example: BODY_SENSORS maps to 20, so on SDK 19 this returns false and hasSelfPermissions
     * counts it as granted; CAMERA is not in the map, so it always returns true.
     */
    private static boolean permissionExists(final String permission) {
        final Integer minSdk = XesPermission.MIN_SDK_PERMISSIONS.get(permission);
        return minSdk == null || Build.VERSION.SDK_INT >= minSdk;
    }

    /**
     * Passing an empty message makes checkCustomMutilPermission build the text from the missing
     * items' descriptions.
     */
    private static void checkMutilPermission(final Context context, final PermissionCallback permissionCallback, final List<PermissionItem> list, final boolean isShow) {
        checkCustomMutilPermission(context, permissionCallback, list, isShow, "");
    }

    /**
     * Removes granted items from list in place, so list must be modifiable, then prompts for the
     * rest. Below Android M, or when nothing is left, it only calls onFinish, and only when the
     * callback is non-null. With items left, it first tries a headless fragment in the current
     * Activity and returns once that transaction commits. Every other outcome falls through to
     * launching PermissionFragmentActivity.
     */
    private static void checkCustomMutilPermission(final Context context, final PermissionCallback permissionCallback, final List<PermissionItem> list, final boolean isShow, String showMsg) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (permissionCallback != null) {
                permissionCallback.onFinish();
            }
            return;
        }
        // Drop already granted items and collect the descriptions of the missing ones
        final Iterator<PermissionItem> iterator = list.listIterator();
        // Example: two missing items with descriptions A and B give deniedDes "A,B"; the comma is
        // inserted only once a first entry exists.
        String deniedDes = "";
        while (iterator.hasNext()) {
            final PermissionItem permissionItem = iterator.next();
            // hasSelfPermissions also passes permissions that do not exist on this SDK, so those
            // items are dropped as if granted.
            if (hasSelfPermissions(context, permissionItem.Permission)) {
                iterator.remove();
            }
            else {
                String prefix = deniedDes;
                if (!TextUtils.isEmpty(deniedDes)) {
                    prefix = deniedDes + ",";
                }
                deniedDes = prefix + permissionItem.PermissionDes;
            }
        }
        // A caller-supplied message wins; only an empty one is replaced by the resource string
        // formatted with the joined descriptions.
        if (TextUtils.isEmpty(showMsg) && !TextUtils.isEmpty(deniedDes)) {
            showMsg = String.format(ContextManager.getApplication().getResources().getString(R.string.permission_tips_description_msg), deniedDes);
        }
        logger.d("mCheckPermissions:listItems=" + list.size());
        if (list.size() > 0) {
            try {
                if (context instanceof Activity) {
                    Activity activity = (Activity)context;
                    // A child Activity defers to its parent, so the fragment is attached to the
                    // hosting Activity.
                    if (activity.getParent() != null) {
                        activity = activity.getParent();
                    }
                    // If reading the attribute fails, typedValue keeps its default data of 0, and
                    // the activity is then treated as non-floating.
                    final TypedValue typedValue = new TypedValue();
                    try {
                        final TypedArray obtainStyledAttributes = activity.getTheme().obtainStyledAttributes(new int[] { android.R.attr.windowIsFloating });
                        obtainStyledAttributes.getValue(0, typedValue);
                        final Logger logger = XesPermission.logger;
                        final StringBuilder sb = new StringBuilder();
                        sb.append("checkMutilPermission:activity=");
                        sb.append(activity);
                        sb.append(",typedValue=");
                        sb.append(typedValue.type);
                        sb.append(",data=");
                        sb.append(typedValue.data);
                        sb.append(",id=");
                        sb.append(typedValue.resourceId);
                        logger.d(sb.toString());
                        obtainStyledAttributes.recycle();
                    }
                    catch (Exception ex) {
                        CrashReport.postCatchedException(ex);
                        XesPermission.logger.e("obtainStyledAttributes", ex);
                    }
                    // Only non-floating activities host the permission fragment
                    if (typedValue.data == 0) {
                        final FragmentManager fragmentManager = activity.getFragmentManager();
                        final FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
                        final Fragment fragmentByTag = fragmentManager.findFragmentByTag("xes_permission");
                        XesPermission.logger.d("checkCustomMutilPermission:fragment=" + fragmentByTag);
                        boolean useFragment = true;
                        PermissionFragment permissionFragment;
                        // A fragment already present under the tag is reused and reconfigured
                        // instead of adding a second one, and the transaction then commits with
                        // nothing added.
                        if (fragmentByTag == null) {
                            permissionFragment = new PermissionFragment();
                            // An empty content view with isShow set skips the fragment and falls
                            // through to the separate Activity; without isShow the fragment is
                            // still added.
                            if (((ViewGroup)activity.findViewById(android.R.id.content)).getChildCount() == 0) {
                                if (isShow) {
                                    useFragment = false;
                                }
                                else {
                                    beginTransaction.add(permissionFragment, "xes_permission");
                                }
                            }
                            else {
                                beginTransaction.add(permissionFragment, "xes_permission");
                            }
                        }
                        else {
                            permissionFragment = (PermissionFragment)fragmentByTag;
                        }
                        if (useFragment) {
                            // Title and message are set only for a visible prompt, while the
                            // callback and the pruned list are always handed over.
                            if (isShow) {
                                permissionFragment.setTitle("权限申请");
                                permissionFragment.setMsg(showMsg);
                            }
                            permissionFragment.setCallback(permissionCallback);
                            permissionFragment.setListItems(list);
                            try {
                                // commitAllowingStateLoss lets the add go through even after the
                                // Activity has saved its state. Success returns here, and a thrown
                                // exception is reported and falls through to the Activity route
                                // below.
                                beginTransaction.commitAllowingStateLoss();
                                return;
                            }
                            catch (Exception ex2) {
                                CrashReport.postCatchedException(ex2);
                            }
                        }
                    }
                }
            }
            catch (Exception ex3) {
                CrashReport.postCatchedException(ex3);
                XesPermission.logger.e("checkMutilPermission", ex3);
            }
            String action;
            if (permissionCallback != null) {
                final IntentFilter intentFilter = new IntentFilter();
                // The action combines the process id with the callback's hashCode, so the receiver
                // reacts only to intents carrying this exact string. The same string is passed to
                // PermissionFragmentActivity as the callaction extra.
                action = "Permission_pid_" + android.os.Process.myPid() + "_code_" + permissionCallback.hashCode();
                intentFilter.addAction(action);
                // Registered as not exported, so only broadcasts from this app reach it. Types 1
                // and 11 unregister it; before that, types 2 and 3 can arrive any number of times,
                // each reporting one permission and its position.
                ContextCompat.registerReceiver(context, (BroadcastReceiver)new BroadcastReceiver() {
                    public void onReceive(final Context context, final Intent intent) {
                        final int type = intent.getIntExtra("type", 0);
                        XesPermission.logger.d("checkMutilPermission:onReceive:type=" + type);
                        if (type == XesPermission.BROAD_TYPE_1) {
                            try {
                                // A failure to unregister is only printed, and onFinish still
                                // runs.
                                context.unregisterReceiver((BroadcastReceiver)this);
                            }
                            catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            permissionCallback.onFinish();
                        }
                        else if (type == XesPermission.BROAD_TYPE_2) {
                            permissionCallback.onDeny(intent.getStringExtra("permission"), intent.getIntExtra("position", 0));
                        }
                        else if (type == XesPermission.BROAD_TYPE_3) {
                            permissionCallback.onGuarantee(intent.getStringExtra("permission"), intent.getIntExtra("position", 0));
                        }
                        else if (type == XesPermission.BROAD_TYPE_11) {
                            try {
                                context.unregisterReceiver((BroadcastReceiver)this);
                            }
                            catch (Exception ex2) {
                                ex2.printStackTrace();
                            }
                        }
                    }
                }, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
            }
            else {
                // Without a callback no receiver is registered, and a null action is passed on.
                action = null;
            }
            // Reached when the fragment route was not taken, failed to commit or threw.
            startActivity(context, list, permissionCallback, isShow, action, showMsg);
            XesPermission.logger.d("startActivity");
            return;
        }
        // Every item was already granted, so the callback finishes without any prompt.
        if (permissionCallback != null) {
            permissionCallback.onFinish();
        }
    }

    /**
     * The pseudo-permission xes_type_notice is answered from the notification setting. On other
     * devices PermissionChecker decides, and a RuntimeException from it counts as not granted;
     * Xiaomi devices use the stricter check below.
     */
    public static boolean hasSelfPermission(final Context context, final String permission) {
        if (TextUtils.equals((CharSequence)permission, (CharSequence)"xes_type_notice")) {
            return checkNotice();
        }
        if (!Build.MANUFACTURER.equals(XIAOMI_MODE)) {
            try {
                return PermissionChecker.checkSelfPermission(context, permission) == PermissionChecker.PERMISSION_GRANTED;
            }
            catch (RuntimeException ex) {
                return false;
            }
        }
        return checkSelfPermissionForXiaomi(context, permission);
    }

    // Xiaomi devices also require the matching app-op to be allowed
    private static boolean checkSelfPermissionForXiaomi(final Context context, final String permission) {
        boolean toothGranted = true;
        final boolean granted = true;
        boolean legacyGranted = true;
        // Below M only the PermissionChecker result counts, and a RuntimeException is treated as
        // denied.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            try {
                if (PermissionChecker.checkSelfPermission(context, permission) != PermissionChecker.PERMISSION_GRANTED) {
                    legacyGranted = false;
                }
                return legacyGranted;
            }
            catch (RuntimeException ex) {
                return false;
            }
        }
        final int checkSelfPermission = ActivityCompat.checkSelfPermission(context, permission);
        // A permission whose upper-cased name contains TOOTH, such as BLUETOOTH_CONNECT, relies on
        // the runtime grant alone and skips the app-op check.
        if (permission.toUpperCase().contains("TOOTH")) {
            if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
                toothGranted = false;
            }
            return toothGranted;
        }
        // The app-op mode is looked up for this app's uid and package. A permission counts as
        // granted only when the runtime check passes and the op is MODE_ALLOWED, so a runtime
        // grant with the op ignored or denied returns false.
        final int checkOp = ((AppOpsManager)context.getSystemService("appops")).checkOp(AppOpsManager.permissionToOp(permission), android.os.Process.myUid(), context.getPackageName());
        if (checkSelfPermission == PackageManager.PERMISSION_GRANTED) {
            boolean opGranted = granted;
            if (checkOp != AppOpsManager.MODE_ALLOWED) {
                opGranted = false;
            }
            return opGranted;
        }
        return false;
    }

    /**
     * Expands codes in input order: 201 camera, 202 audio, 205 storage, 208 calendar write and
     * read, 204 fine and coarse location, 207 notifications, 209 Bluetooth. Unknown codes add
     * nothing, and repeated codes add repeated items. Example: (204, 201) gives fine location,
     * coarse location, camera. The result is a fresh, modifiable ArrayList, which
     * checkCustomMutilPermission needs for its in-place removal.
     */
    private static List<PermissionItem> permissions(final boolean isActive, final int... items) {
        final ArrayList<PermissionItem> list = new ArrayList<PermissionItem>();
        for (final int item : items) {
            if (201 == item) {
                list.add(new PermissionItem("android.permission.CAMERA", "拍照", R.drawable.ic_permission_carmera, "正常拍摄照片"));
            }
            if (item == 202) {
                list.add(new PermissionItem("android.permission.RECORD_AUDIO", "录音", R.drawable.ic_permission_audio, "录制音频"));
            }
            if (item == 205) {
                list.add(new PermissionItem("android.permission.WRITE_EXTERNAL_STORAGE", "存储", R.drawable.ic_permission_storage, "降低流量消耗、缓存图片和视频"));
            }
            if (item == 208) {
                list.add(new PermissionItem("android.permission.WRITE_CALENDAR", "写日历", R.drawable.ic_permission_storage, "降低流量消耗、缓存图片和视频"));
                list.add(new PermissionItem("android.permission.READ_CALENDAR", "读日历", R.drawable.ic_permission_storage, "降低流量消耗、缓存图片和视频"));
            }
            if (item == 204) {
                list.add(new PermissionItem("android.permission.ACCESS_FINE_LOCATION", "前台定位", R.drawable.ic_permission_location, "前台定位"));
                list.add(new PermissionItem("android.permission.ACCESS_COARSE_LOCATION", "后台定位", R.drawable.ic_permission_location, "后台定位"));
            }
            if (item == 207) {
                list.add(new PermissionItem("xes_type_notice", "通知", R.drawable.ic_permission_phone_status, "及时收到优惠信息"));
            }
            if (item == 209) {
                // SDK_INT above R, meaning API 31 and up, gets the split scan, advertise and
                // connect permissions; older releases get BLUETOOTH and BLUETOOTH_ADMIN.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                    list.add(new PermissionItem("android.permission.BLUETOOTH_SCAN", "蓝牙扫描", R.drawable.ic_permission_blue_status, "蓝牙扫描"));
                    list.add(new PermissionItem("android.permission.BLUETOOTH_ADVERTISE", "蓝牙发现", R.drawable.ic_permission_blue_status, "蓝牙发现"));
                    list.add(new PermissionItem("android.permission.BLUETOOTH_CONNECT", "蓝牙连接", R.drawable.ic_permission_blue_status, "蓝牙连接"));
                }
                else {
                    list.add(new PermissionItem("android.permission.BLUETOOTH", "蓝牙", R.drawable.ic_permission_blue_status, "蓝牙连接"));
                    list.add(new PermissionItem("android.permission.BLUETOOTH_ADMIN", "蓝牙发现", R.drawable.ic_permission_blue_status, "蓝牙发现"));
                }
            }
        }
        return list;
    }

    /**
     * Returns false at the first permission that exists on this SDK but is not held; an empty
     * argument list returns true.
     */
    public static boolean hasSelfPermissions(final Context context, final String... permissions) {
        for (int length = permissions.length, i = 0; i < length; ++i) {
            final String permission = permissions[i];
            if (permissionExists(permission) && !hasSelfPermission(context, permission)) {
                return false;
            }
        }
        return true;
    }

    /**
     * A null context returns without launching anything. FLAG_ACTIVITY_NEW_TASK lets the launch
     * work from an application context. The list is cast to Serializable for the extra, so it must
     * be a serializable list type such as ArrayList.
     */
    private static void startActivity(final Context context, final List<PermissionItem> list, final PermissionCallback permissionCallback, final boolean isShow, String action, String showMsg) {
        if (context == null) {
            return;
        }
        final Intent intent = new Intent(context, (Class)PermissionFragmentActivity.class);
        intent.putExtra("data_title", "权限申请");
        intent.putExtra("data_permission_type", -1);
        intent.putExtra("data_msg", showMsg);
        intent.putExtra("data_color_filter", 1);
        intent.putExtra("data_style_id", -1);
        intent.putExtra("data_anim_style", 1);
        intent.putExtra("isShow", isShow);
        // callaction is null when there is no callback; otherwise it names the broadcast the
        // receiver in checkCustomMutilPermission listens for.
        intent.putExtra("callaction", action);
        intent.putExtra("data_permissions", (Serializable)list);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Empty or unknown codes return false. The notification item is checked like any other item.
     */
    public static boolean checkPermissionHave(final Context context, final int... items) {
        // Only a query: nothing is prompted and no callback exists, whatever is missing.
        final List<PermissionItem> permissions = permissions(false, items);
        if (permissions == null || permissions.size() == 0) {
            return false;
        }
        boolean hasAll = true;
        final Iterator<PermissionItem> iterator = permissions.iterator();
        while (iterator.hasNext()) {
            final String permission = iterator.next().Permission;
            if (TextUtils.equals((CharSequence)permission, (CharSequence)"xes_type_notice")) {
                if (!checkNotice()) {
                    hasAll = false;
                }
                continue;
            }
            if (hasSelfPermissions(context, permission)) {
                continue;
            }
            hasAll = false;
        }
        return hasAll;
    }

    /**
     * Reads the app-wide notification setting through ContextManager's context, not a
     * caller-supplied one.
     */
    public static boolean checkNotice() {
        return NotificationManagerCompat.from(ContextManager.getContext()).areNotificationsEnabled();
    }

    /**
     * Notification items are removed from the list and settled by checkNoticePermission, which
     * fires its own callbacks and may show a settings dialog. The remaining items are prompted
     * only if some are missing. Returns true only if both parts are granted. Example: code 207
     * alone with notifications off calls onDeny, shows the dialog, then calls onFinish because no
     * runtime item is missing, and returns false. When nothing is missing and no notification item
     * was requested, no callback fires.
     */
    public static boolean checkPermission(final Context context, final PermissionCallback permissionCallback, final int... items) {
        final List<PermissionItem> permissions = permissions(false, items);
        if (permissions == null || permissions.size() == 0) {
            return false;
        }
        boolean hasAll = true;
        boolean noticeHave = true;
        boolean hasNotice = false;
        final Iterator<PermissionItem> iterator = permissions.iterator();
        while (iterator.hasNext()) {
            final String permission = iterator.next().Permission;
            if (TextUtils.equals((CharSequence)permission, (CharSequence)"xes_type_notice")) {
                iterator.remove();
                hasNotice = true;
                noticeHave = checkNoticePermission(permissionCallback);
                continue;
            }
            if (hasSelfPermissions(context, permission)) {
                continue;
            }
            hasAll = false;
        }
        // The list passed on no longer holds the notification item; granted entries are pruned
        // inside checkCustomMutilPermission.
        if (!hasAll) {
            checkMutilPermission(context, permissionCallback, permissions, true);
        }
        else if (hasNotice && permissionCallback != null) {
            permissionCallback.onFinish();
        }
        return hasAll && noticeHave;
    }

    /**
     * When notifications are enabled it reports onGuarantee with position 0 and returns true.
     * Otherwise it reports onDeny first, shows a dialog whose confirm button opens the app's
     * notification settings, and returns false without waiting for the user.
     */
    public static boolean checkNoticePermission(final PermissionCallback permissionCallback) {
        if (checkNotice()) {
            if (permissionCallback != null) {
                permissionCallback.onGuarantee("xes_type_notice", 0);
            }
            return true;
        }
        if (permissionCallback != null) {
            permissionCallback.onDeny("xes_type_notice", 0);
        }
        final VerifyCancelAlertDialog verifyCancelAlertDialog = new VerifyCancelAlertDialog(ContextManager.getContext(), ContextManager.getApplication(), false, 1);
        verifyCancelAlertDialog.setVerifyBtnListener((View.OnClickListener)new View.OnClickListener() {
            public void onClick(final View view) {
                try {
                    // Any exception from opening settings is swallowed, and the dialog then stays
                    // open because cancelDialog is skipped.
                    startNotificationOrChannel(ContextManager.getContext(), "", false);
                    verifyCancelAlertDialog.cancelDialog();
                }
                catch (Exception ex) {}
            }
        });
        verifyCancelAlertDialog.setVerifyShowText("去设置").initInfo("请允许获取通知权限", "为了您不错过直播，清授权通知权限").showDialog();
        return false;
    }

    /**
     * msg is shown in the prompt, and an empty msg falls back to the generated list of missing
     * descriptions. Unlike checkPermission, a notification item stays in the list and is checked
     * through hasSelfPermission. Empty or unknown codes return false with no prompt.
     */
    public static boolean checkCustomPermission(final Context context, final String msg, final PermissionCallback permissionCallback, final int... items) {
        final List<PermissionItem> permissions = permissions(false, items);
        if (permissions == null || permissions.size() == 0) {
            return false;
        }
        boolean hasAll = true;
        final Iterator<PermissionItem> iterator = permissions.iterator();
        while (iterator.hasNext()) {
            if (hasSelfPermissions(context, iterator.next().Permission)) {
                continue;
            }
            hasAll = false;
        }
        if (!hasAll) {
            checkCustomMutilPermission(context, permissionCallback, permissions, true, msg);
        }
        return hasAll;
    }

    /**
     * Returns true only when every mapped item is held; otherwise it prompts with msg, or with the
     * generated message when msg is empty. Empty or unknown codes return false with no prompt.
     */
    public static boolean checkPermissionActive(final Context context, final String msg, final PermissionCallback permissionCallback, final int... items) {
        final List<PermissionItem> permissions = permissions(true, items);
        if (permissions == null || permissions.size() == 0) {
            return false;
        }
        boolean hasAll = true;
        final Iterator<PermissionItem> iterator = permissions.iterator();
        while (iterator.hasNext()) {
            if (hasSelfPermissions(context, iterator.next().Permission)) {
                continue;
            }
            hasAll = false;
        }
        if (!hasAll) {
            checkCustomMutilPermission(context, permissionCallback, permissions, true, msg);
        }
        return hasAll;
    }

    /**
     * Returns a snapshot of the items missing at call time, in input order. The full item list
     * goes to the prompt, which prunes the granted entries itself. Unknown codes yield an empty
     * list and no prompt.
     */
    public static List<PermissionItem> checkPermissionUnPerList(final Context context, final PermissionCallback permissionCallback, final int... items) {
        final List<PermissionItem> permissions = permissions(false, items);
        final ArrayList<PermissionItem> list = new ArrayList<PermissionItem>();
        final boolean isShow = true;
        boolean hasAll = true;
        for (final PermissionItem permissionItem : permissions) {
            if (!hasSelfPermissions(context, permissionItem.Permission)) {
                list.add(permissionItem);
                hasAll = false;
            }
        }
        if (!hasAll) {
            checkMutilPermission(context, permissionCallback, permissions, isShow);
        }
        return list;
    }

    /**
     * Same flow as checkPermissionUnPerList, but returns only the permission strings of the
     * missing items; a notification item appears as xes_type_notice.
     */
    public static List<String> checkPermissionUnPerListString(final Context context, final PermissionCallback permissionCallback, final int... items) {
        final List<PermissionItem> permissions = permissions(false, items);
        final ArrayList<String> list = new ArrayList<String>();
        final boolean isShow = true;
        boolean hasAll = true;
        for (final PermissionItem permissionItem : permissions) {
            if (!hasSelfPermissions(context, permissionItem.Permission)) {
                list.add(permissionItem.Permission);
                hasAll = false;
            }
        }
        if (!hasAll) {
            checkMutilPermission(context, permissionCallback, permissions, isShow);
        }
        return list;
    }

    /**
     * Only the missing items are passed on, and isShow is true, so the prompt gets a title and
     * message. Returns true when nothing is missing; empty or unknown codes return false.
     */
    public static boolean checkPermissionNoAlert(final Context context, final PermissionCallback permissionCallback, final int... items) {
        final List<PermissionItem> permissions = permissions(false, items);
        if (permissions == null || permissions.size() == 0) {
            return false;
        }
        boolean hasAll = true;
        final ArrayList<PermissionItem> list = new ArrayList<PermissionItem>();
        for (final PermissionItem permissionItem : permissions) {
            if (!hasSelfPermissions(context, permissionItem.Permission)) {
                list.add(permissionItem);
                hasAll = false;
            }
        }
        if (!hasAll) {
            checkMutilPermission(context, permissionCallback, list, true);
        }
        return hasAll;
    }

    /**
     * Returns the missing items. The same list object is also handed to the prompt, which may
     * remove entries that are granted by the time it checks.
     */
    public static List<PermissionItem> checkPermissionNoAlertUnPerList(final Context context, final PermissionCallback permissionCallback, final int... items) {
        final List<PermissionItem> permissions = permissions(false, items);
        final ArrayList<PermissionItem> list = new ArrayList<PermissionItem>();
        boolean hasAll = true;
        for (final PermissionItem permissionItem : permissions) {
            if (!hasSelfPermissions(context, permissionItem.Permission)) {
                list.add(permissionItem);
                hasAll = false;
            }
        }
        if (!hasAll) {
            checkMutilPermission(context, permissionCallback, list, true);
        }
        return list;
    }

    public static boolean checkPermission(final Context context, final int... items) {
        // A FragmentActivity is swapped for its application context, which is not an Activity, so
        // the fragment route is skipped and PermissionFragmentActivity is launched. Other
        // contexts, plain Activities included, are passed as they are. With no callback, no result
        // broadcast is listened for.
        if (context instanceof FragmentActivity) {
            return checkPermission(context.getApplicationContext(), null, items);
        }
        return checkPermission(context, null, items);
    }

    /**
     * Same as the callback overload but with a null callback, so results are not reported and no
     * receiver is registered.
     */
    public static boolean checkPermissionNoAlert(final Context context, final int... items) {
        final List<PermissionItem> permissions = permissions(false, items);
        if (permissions == null || permissions.size() == 0) {
            return false;
        }
        boolean hasAll = true;
        final ArrayList<PermissionItem> list = new ArrayList<PermissionItem>();
        for (final PermissionItem permissionItem : permissions) {
            if (!hasSelfPermissions(context, permissionItem.Permission)) {
                list.add(permissionItem);
                hasAll = false;
            }
        }
        if (!hasAll) {
            checkMutilPermission(context, null, list, true);
        }
        return hasAll;
    }

    public static void checkLocation() {
    }

    public static void locationPush(final int hasLocation) {
    }

    /**
     * Reports four grant states under the event xes_permission_check_all, with the keys camera,
     * audio, storage and location. Any exception is printed and swallowed, so nothing is reported
     * in that case.
     */
    public static void allPermissionStatistics(final Context context) {
        try {
            final boolean hasSelfPermission = hasSelfPermission(context, "android.permission.CAMERA");
            final boolean hasSelfPermission2 = hasSelfPermission(context, "android.permission.RECORD_AUDIO");
            final boolean hasSelfPermission3 = hasSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE");
            final boolean hasSelfPermission4 = hasSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION");
            final HashMap<String, Boolean> hashMap = new HashMap<String, Boolean>();
            hashMap.put("camera", hasSelfPermission);
            hashMap.put("audio", hasSelfPermission2);
            hashMap.put("storage", hasSelfPermission3);
            hashMap.put("location", hasSelfPermission4);
            UmsAgentManager.systemLog(context, "xes_permission_check_all", (Map)hashMap);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static boolean applyFloatWindow(final Context context) {
        return FloatPermissionManager.getInstance().applyFloatWindow(context);
    }

    public static boolean applyFloatWindow(final Context context, final FloatPermissionManager.OnBusinessConfirmResult onBusinessConfirmResult) {
        return FloatPermissionManager.getInstance().applyFloatWindow(context, onBusinessConfirmResult);
    }

    /**
     * 跳转 app 通知详情页，或者通道详情页
     *
     * @param channelId channelId
     * @param showChannel 是否显示 channel
     */
    public static void startNotificationOrChannel(Context context, String channelId, boolean showChannel) {
        // From Android O the settings page gets the package through EXTRA_APP_PACKAGE, and the
        // channel extra is added only when showChannel is set and channelId is non-empty. Lollipop
        // to Nougat use the app_package and app_uid extras, and older releases open the app
        // details page.
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // android 8.0引导
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            // 根据 channel 值判断跳转
            if (showChannel && !TextUtils.isEmpty(channelId)) {
                intent.putExtra(Settings.EXTRA_CHANNEL_ID, channelId);
            }
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // android 5.0-7.0
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", context.getPackageName());
            intent.putExtra("app_uid", context.getApplicationInfo().uid);
        } else {
            // 其他
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        // NEW_TASK lets this launch from a non-Activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            // 打开应用详情页
            intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
            context.startActivity(intent);
        }
    }

    /**
     * The varargs array is copied into an ArrayList because checkCustomMutilPermission removes
     * entries through an iterator, which an Arrays.asList view does not support. The copy is
     * pruned, never the caller's array. The returned list holds the items missing at call time.
     */
    public static List<PermissionItem> checkPermissionUnPerList(final Context context, final PermissionCallback permissionCallback, final PermissionItem... items) {
        final List<PermissionItem> list = new ArrayList<PermissionItem>(Arrays.asList(items));
        final ArrayList<PermissionItem> deniedList = new ArrayList<PermissionItem>();
        final boolean isShow = true;
        boolean hasAll = true;
        for (final PermissionItem permissionItem : list) {
            if (!hasSelfPermissions(context, permissionItem.Permission)) {
                deniedList.add(permissionItem);
                hasAll = false;
            }
        }
        if (!hasAll) {
            checkMutilPermission(context, permissionCallback, list, isShow);
        }
        return deniedList;
    }
}
