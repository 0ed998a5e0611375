/*
 * A singleton that turns Unity permission requests into Android runtime permission checks.
 * checkPermission parses the JSON into a PermissionBean and maps type codes 201, 202 and 205 to
 * camera, record audio and write storage. If the permission is already held it reports
 * authorStatus 3 right away; otherwise it asks through XesPermission and reports 3 or 2 from the
 * callbacks. Each report goes back through nativeCallUnity with the caller's index and api. The
 * request state is kept in fields, so a newer checkPermission replaces it and onResume re-checks
 * whichever request is pending.
 */
package com.evrirex.unitybridge.permission;

import android.Manifest;
import android.text.TextUtils;

import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.xespermission.PermissionCallback;
import com.evrirex.lib.xespermission.XesPermission;
import com.evrirex.unitybridge.bean.PermissionBean;
import com.evrirex.unitybridge.callback.UnityCallBack;

public class PermissionManager {

    private int index;
    private String api;
    private String permission = "";
    private PermissionBean permissionBean;
    private static PermissionManager instance;
    private UnityCallBack permissionCallBack;

    private PermissionManager() {
    }

    /**
     * Double-checked locking creates the instance on the first call; after onDestroy the next call
     * creates a fresh one.
     */
    public static PermissionManager getInstance() {
        if (instance == null) {
            synchronized (PermissionManager.class) {
                if (instance == null) {
                    instance = new PermissionManager();
                }
            }
        }
        return instance;
    }

    /**
     * Unlike getInstance this never creates the instance, so it returns null before the first
     * getInstance and after onDestroy.
     */
    public static PermissionManager getInstanceObj() {
        return instance;
    }

    /**
     * Only the static reference is cleared; the old object keeps its fields and any callbacks it
     * already handed out.
     */
    public void onDestroy() {
        instance = null;
    }

    public void checkPermission(final int index, final String api, String datas, UnityCallBack callBack) {
        this.permissionCallBack = callBack;
        permissionBean = GSONUtil.fromJson(datas, PermissionBean.class);
        this.index = index;
        this.api = api;
        // Clearing the pending permission first keeps an earlier request from being re-checked by
        // onResume.
        permission = "";

        // Any other type code leaves permission empty, so the method returns below without
        // reporting anything.
        if (permissionBean.permissionType == 201) {
            permission = Manifest.permission.CAMERA;
        } else if (permissionBean.permissionType == 202) {
            permission = Manifest.permission.RECORD_AUDIO;
        } else if (permissionBean.permissionType == 205) {
            permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        }

        final int permissionType = permissionBean.permissionType;
        if (TextUtils.isEmpty(permission) || permissionType == 0) {
            return;
        }
        if (XesPermission.hasSelfPermission(ContextManager.getContext(), permission)) {
            permissionBean.authorStatus = 3;
            permission = "";
            if (this.permissionCallBack != null) {
                this.permissionCallBack.nativeCallUnity(index, api, JsonUtil.toJson(permissionBean));
            }
        } else {
            // These callbacks never clear the permission field, so a later onResume reports the
            // status again before clearing it.
            PermissionCallback callback = new PermissionCallback() {
                @Override
                public void onFinish() {
                    // onFinish reports only when the permission is held, using the field set
                    // above.
                    if (XesPermission.hasSelfPermission(ContextManager.getContext(), permission)) {
                        permissionBean.authorStatus = 3;
                        if (permissionCallBack != null) {
                            permissionCallBack.nativeCallUnity(index, api, JsonUtil.toJson(permissionBean));
                        }
                    }
                }

                @Override
                public void onDeny(String permission, int position) {
                    permissionBean.authorStatus = 2;
                    if (permissionCallBack != null) {
                        permissionCallBack.nativeCallUnity(index, api, JsonUtil.toJson(permissionBean));
                    }
                }

                @Override
                public void onGuarantee(String permission, int position) {
                    // Here the check uses the callback's own permission argument, which shadows
                    // the field.
                    if (XesPermission.hasSelfPermission(ContextManager.getContext(), permission)) {
                        permissionBean.authorStatus = 3;
                        if (permissionCallBack != null) {
                            permissionCallBack.nativeCallUnity(index, api, JsonUtil.toJson(permissionBean));
                        }
                    } else {
                        permissionBean.authorStatus = 2;
                        if (permissionCallBack != null) {
                            permissionCallBack.nativeCallUnity(index, api, JsonUtil.toJson(permissionBean));
                        }
                    }
                }
            };
            // XesPermission receives the numeric type code, not the manifest permission string.
            XesPermission.checkPermission(ContextManager.getContext(), callback, new int[]{permissionType});
        }
    }

    /**
     * Re-checks the pending permission on return, e.g. from system settings, reports 3 or 2, then
     * clears it so it reports once. The immediate-grant path clears it as well, so that grant is
     * reported only once.
     */
    public void onResume() {
        if (TextUtils.isEmpty(permission) || permissionBean == null) {
            return;
        }
        if (XesPermission.hasSelfPermission(ContextManager.getContext(), permission)) {
            permissionBean.authorStatus = 3;
            if (permissionCallBack != null) {
                permissionCallBack.nativeCallUnity(index, api, JsonUtil.toJson(permissionBean));
            }
        } else {
            permissionBean.authorStatus = 2;
            if (permissionCallBack != null) {
                permissionCallBack.nativeCallUnity(index, api, JsonUtil.toJson(permissionBean));
            }
        }
        permission = "";
    }
}
