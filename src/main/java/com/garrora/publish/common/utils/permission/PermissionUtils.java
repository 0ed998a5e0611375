/*
 * Static entry point for permission requests. The requestPermission overloads fill in defaults and
 * all end in one method. That method rejects empty input, rewrites legacy storage permissions into
 * media permissions on newer Android versions, and hands the list to a fresh PermissionHelp, which
 * runs the dialogs and the system request. RequestPermission is the callback contract that
 * PermissionHelp reports to. permissionFailure shows the same deny dialog on its own, for callers
 * that handle failures themselves.
 */
package com.garrora.publish.common.utils.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.garrora.publish.common.dialogs.CommonDialogButtonCLickListener;
import com.garrora.publish.common.dialogs.CommonNotificationDialog;
import com.garrora.publish.common.utils.permission.config.PermissionStr;
import com.garrora.publish.framework.base.ContextManager;
import com.garrora.publish.framework.logger.BookLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * 权限申请工具类。
 */

public class PermissionUtils {

    private static long mCurTime = 0;

    /**
     * 请求权限简单的使用
     * 该请求只权限申请的回调，不处理拒绝时间。
     * 申请权限。申请权限需要检查有效性。
     */
    public static void requestPermission(FragmentActivity activity, RequestPermission requestPermission, String... permission) {
        // Defaults to no deny dialog, the forbid dialog on, and no time filter. A dialog therefore
        // appears only when some permission was permanently denied.
        requestPermission(activity, requestPermission, false, true, permission);
    }


    /**
     * 请求权限
     *
     * @param requestPermission 权限回调
     * @param isShowDenyDialog  用户第一次/多次拒绝后是否显示提示框
     * @param isShowForbidDialog if showDenyDialog = false 用户禁止申请权限时是否在此显示 ，if showDenyDialog = true 该属性不生效
     * @param permission        请求权限的数组，支持多权限申请
     */
    public static void requestPermission(FragmentActivity activity, RequestPermission requestPermission,
                                         boolean isShowDenyDialog, boolean isShowForbidDialog, String... permission) {
        requestPermission(activity, requestPermission, isShowDenyDialog, isShowForbidDialog, false, permission);
    }

    /**
     * 支持启用时间筛选的权限请求
     *
     * @param addTimeFilter      是否添加时间频率筛选
     */
    public static void requestPermission(FragmentActivity activity,
                                         RequestPermission requestPermission,
                                         boolean isShowDenyDialog,
                                         boolean isShowForbidDialog,
                                         boolean addTimeFilter,
                                         String... permission) {
        // A null activity or an empty permission list ends the call without any callback.
        if (activity == null || permission == null || permission.length == 0) {
            return;
        }
        mCurTime = System.currentTimeMillis();
        List<String> permissions = new ArrayList<>();
        permissions.addAll(Arrays.asList(permission));
        // Example: on API 34 with a target of 33 or higher, [CAMERA, READ_EXTERNAL_STORAGE]
        // becomes [CAMERA, READ_MEDIA_VISUAL_USER_SELECTED, READ_MEDIA_IMAGES, READ_MEDIA_VIDEO].
        // On API 33 the user-selected entry is not added.
        if (needInterceptPermissionRequest(permission)) {
            Iterator<String> iterator = permissions.iterator();
            while (iterator.hasNext()) {
                String permissionStr = iterator.next();
                if (TextUtils.equals(Manifest.permission.READ_EXTERNAL_STORAGE, permissionStr)
                        || TextUtils.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE, permissionStr)) {
                    iterator.remove();
                }
            }
            BookLogger.i("PermissionUtils", "requestPermission: needInterceptPermissionRequest, remove READ_EXTERNAL_STORAGE and WRITE_EXTERNAL_STORAGE");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                BookLogger.i("PermissionUtils", "requestPermission: add READ_MEDIA_VISUAL_USER_SELECTED");
                permissions.add(PermissionStr.READ_MEDIA_VISUAL_USER_SELECTED);
            }
            permissions.add(PermissionStr.READ_MEDIA_IMAGES);
            permissions.add(PermissionStr.READ_MEDIA_VIDEO);
        }
        // Each call builds its own PermissionHelp, because an instance clears its activity once
        // its request finishes.
        PermissionHelp permissionHelp = new PermissionHelp(activity, requestPermission, isShowDenyDialog, isShowForbidDialog, addTimeFilter);
        String[] permissionArray = permissions.toArray(new String[]{});
        permissionHelp.requestPermission(permissionArray);
    }

    /**
     * Returns true only when both the device and the app's target SDK are API 33 or higher and a
     * legacy storage permission is requested. Any exception while reading the application info is
     * logged and treated as false.
     */
    private static boolean needInterceptPermissionRequest(String[] permission) {
        if (permission == null || permission.length == 0) {
            return false;
        }
        boolean needIntercept = false;
        List<String> permissions = Arrays.asList(permission);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                ApplicationInfo applicationInfo = ContextManager.getApplication().getApplicationInfo();
                if (applicationInfo.targetSdkVersion >= Build.VERSION_CODES.TIRAMISU) {
                    String readExternalStorage = Manifest.permission.READ_EXTERNAL_STORAGE;
                    String writeExternalStorage = Manifest.permission.WRITE_EXTERNAL_STORAGE;
                    if (permissions.contains(readExternalStorage) || permissions.contains(writeExternalStorage)) {
                        needIntercept = true;
                    }
                }
            }
        } catch (Exception e) {
            BookLogger.e("PermissionUtils", "needInterceptPermissionRequest: error",e);
        }
        return needIntercept;
    }

    /**
     * 申请权限失败处理
     *
     * @param permissionDeny    拒绝的权限列表
     * @param permissionNoAsk   禁用的权限列表
     */
    public static void permissionFailure(List<String> permissionDeny, List<String> permissionNoAsk, Activity activity) {
        // Index 0 only dismisses the dialog; index 1 dismisses it and opens this app's settings
        // page. No RequestPermission callback is involved.
        CommonDialogButtonCLickListener buttonCLickListen = new CommonDialogButtonCLickListener() {
            @Override
            public void clickButtonForIndex(int position, CommonNotificationDialog clickedDialog) {
                if (position == 0) {
                    clickedDialog.dismiss();
                } else if (position == 1) {
                    clickedDialog.dismiss();
                    PermissionDenyDialogHelper.goSettingPage(activity);
                }
            }
        };
        PermissionDenyDialogHelper.showDialog(activity, permissionDeny, permissionNoAsk, buttonCLickListen);
    }


    /**
     * 权限申请的回调
     */
    public interface RequestPermission {
        /**
         * 权限申请通过接口回调
         */
        void onRequestPermissionSuccess();

        /**
         * 权限申请失败回调，没有禁用的权限时回调，有禁用的权限时 {@link #onRequestPermissionFailureWithAskNeverAgain} 优先
         * 该接口会回调失败的权限
         *
         * @param deniedList 申请失败权限列表
         */
        void onRequestPermissionFailure(List<String> deniedList);

        /**
         * 权限申请失败回调，用户禁用权限在此回调，该事件优先 {@link #onRequestPermissionFailure}
         *
         * @param deniedList             申请失败和拒绝的权限列表
         * @param deniedPermanentlyList 用户禁用后再次拒绝的权限列表
         */
        void onRequestPermissionFailureWithAskNeverAgain(List<String> deniedList, List<String> deniedPermanentlyList);


    }


    /**
     * 拓展的RequestPermission
     */
    public static abstract class ExpandRequestPermission implements PermissionUtils.RequestPermission {
        /**
         * 其他错误回调
         *
         * @param errorMessage 错误信息
         */
        public abstract void otherError(String errorMessage);
    }
}
