/*
 * Opens the exercise home screen for a caller, but only after two gates pass. A logged-out user is
 * sent to the login screen and nothing else happens. A failed permission check ends the call, and
 * the check's completion callback runs dispatch again from the top. After both gates, a bundle
 * holding the JSON key is parsed into a new, smaller bundle, while any other non-null bundle is
 * passed on as it is; either way the screen starts for a result with the caller's requestCode.
 */
package com.evrirex.parentsmeeting.modules.exercise.dispatcher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.evrirex.common.business.AppBll;
import com.evrirex.common.permission.PermissionCallback;
import com.evrirex.common.permission.XesPermission;
import com.evrirex.common.route.module.moduleInterface.AbsDispatcher;
import com.evrirex.common.util.LoginEnter;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.parentsmeeting.modules.exercise.activity.ActivityExerciseHome;

import org.json.JSONObject;

public class Dispatcher extends AbsDispatcher {
    @Override
    public void dispatch(Activity srcActivity, Bundle bundle, int requestCode) {
        // Login is checked first. When it fails, this code neither checks permissions nor calls
        // dispatch again after login.
        if (!AppBll.getInstance().isAlreadyLogin()) {
            LoginEnter.openLogin(srcActivity, false, null);
            return;
        }
        {
            // When the check fails it shows a toast and returns. Once all are granted (onFinish,
            // after one onGuarantee per permission) dispatch is entered again.
            if (!XesPermission.checkPermissionNoAlert(ContextManager.getApplication(), new PermissionCallback() {
                @Override
                public void onFinish() {
                    dispatch(srcActivity, bundle, requestCode);
                }

                @Override
                public void onDeny(String permission, int position) {

                }

                @Override
                public void onGuarantee(String permission, int position) {

                }
            }, new int[]{201, 205})) {
                XESToastUtils.showToast(srcActivity, "请检查摄像头及存储权限");
                return;
            }
        }
        // A null bundle ends the call quietly, even after login and permissions have passed, and
        // no screen opens.
        if (bundle == null) {
            return;
        }

        if (bundle.containsKey("extrakey_jsonparam")) {
            String jsonparam = bundle.getString("extrakey_jsonparam");
            // TextUtils.isEmpty treats both null and "" as empty, so either one shows the
            // data-error toast.
            if (TextUtils.isEmpty(jsonparam)) {
                XESToastUtils.showToast(srcActivity, "数据异常");
                return;
            }
            try {
                JSONObject object = new JSONObject(jsonparam);
                // optString gives "" and optInt gives 0 for a missing key, so absent fields do not
                // throw. Only text that is not valid JSON reaches the catch below.
                String stuCouId = object.optString("stuCouId");
                String courseId = object.optString("courseId");
                String planId = object.optString("planId");
                String planName = object.optString("planName");
                String originPlanId = object.optString("originPlanId");
                int status = object.optInt("status");
                String classId = object.optString("classId");
                // The new bundle carries just four entries, and the JSON key stuCouId is stored
                // under the name stuCourseId.
                Bundle bundle1 = new Bundle();
                bundle1.putString("stuCourseId", stuCouId);
                bundle1.putString("courseId", courseId);
                bundle1.putString("classId", classId);
                bundle1.putInt("from", 0);
                Intent intent = new Intent(srcActivity, ActivityExerciseHome.class);
                intent.putExtras(bundle1);
                srcActivity.startActivityForResult(intent, requestCode);
            } catch (Exception e) {
                XESToastUtils.showToast(srcActivity, "数据异常");
            }
        } else {

            // Without the JSON key, every extra the caller supplied is forwarded to the screen
            // unchanged.
            Intent intent = new Intent(srcActivity, ActivityExerciseHome.class);
            intent.putExtras(bundle);
            srcActivity.startActivityForResult(intent, requestCode);
        }
    }
}
