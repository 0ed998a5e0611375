/*
 * Routes entry into the Chinese preview module after a permission check. Permission 202 is checked
 * without an alert; if the check fails, a toast asks the user to check recording permission and
 * dispatch stops, and the callback re-runs dispatch once the permission is granted. The bundle's
 * JSON parameter is then parsed to choose a screen. template=2 or template=3 with status "3" opens
 * JuniorReportActivity, template=2 or template=3 with any other status opens JuniorMainActivity,
 * and every other case opens ChiPreviewMainActivity.
 */
package com.evrirex.parentsmeeting.modules.chinesepreview;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.xespermission.PermissionCallback;
import com.evrirex.lib.xespermission.XesPermission;
import com.evrirex.lib.xesrouter.route.module.moduleInterface.AbsDispatcher;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model.ModuleParams;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.view.activity.ChiPreviewMainActivity;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.view.activity.JuniorMainActivity;
import com.evrirex.parentsmeeting.modules.chinesepreview.mvp.view.activity.JuniorReportActivity;

public class ChiPreviewDispatcher extends AbsDispatcher {

    @Override
    public void dispatch(final Activity srcActivity, final Bundle bundle, final int requestCode) {
        boolean check = XesPermission.checkPermissionNoAlert(srcActivity, new PermissionCallback() {

            @Override
            public void onFinish() {

            }

            @Override
            public void onDeny(String permission, int position) {

            }

            @Override
            public void onGuarantee(String permission, int position) {
                // Re-entering dispatch with the original arguments repeats the check, which now
                // passes, so the launch happens after the grant.
                ChiPreviewDispatcher.this.dispatch(srcActivity, bundle, requestCode);
            }

        }, new int[]{202});
        if (!check) {
            XesToastUtils.showToast("请检查录音权限");
            return;
        }
        // The bundle must be non-null. The raw JSON string, not the parsed object, is what each
        // activity receives.
        String jsonParam = bundle.getString("extrakey_jsonparam");
        ModuleParams moduleParams = JsonUtil.jsonToObject(jsonParam, ModuleParams.class);
        if (moduleParams != null) {
            // The url must equal the literal exactly: "template=2" matches, but "x?template=2"
            // goes to ChiPreviewMainActivity.
            if (TextUtils.equals("template=2", moduleParams.getUrl()) || TextUtils.equals("template=3",
                    moduleParams.getUrl())) {
                if (TextUtils.equals(moduleParams.getStatus(), "3")) {
                    JuniorReportActivity.start(srcActivity, "", jsonParam);
                } else {
                    JuniorMainActivity.start(srcActivity, jsonParam);
                }
            } else {
                ChiPreviewMainActivity.start(srcActivity, jsonParam);
            }
        } else {
            // JSON that fails to parse still opens the main preview screen with the same string.
            ChiPreviewMainActivity.start(srcActivity, jsonParam);
        }
    }

}
