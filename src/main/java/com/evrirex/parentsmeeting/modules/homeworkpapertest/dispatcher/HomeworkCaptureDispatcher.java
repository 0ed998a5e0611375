/*
 * Opens the homework capture screen for a routed request. It forwards the JSON parameter string
 * together with an integer businessType read from it, or passes the incoming Bundle straight
 * through when that key is absent.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.dispatcher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.xespermission.XesPermission;
import com.evrirex.lib.xesrouter.route.module.moduleInterface.AbsDispatcher;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.activity.HomeWorkCaptureActivity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.entity.CaptureParams;

public class HomeworkCaptureDispatcher extends AbsDispatcher {

    @Override
    public void dispatch(final Activity srcActivity, final Bundle bundle, final int requestCode) {
        if (bundle == null) {
            return;
        }
        if (bundle.containsKey("extrakey_jsonparam")) {
            String jsonParam = bundle.getString("extrakey_jsonparam");
            if (TextUtils.isEmpty(jsonParam)) {
                XesToastUtils.showToast("数据异常");
                return;
            }
            try {
                CaptureParams captureParams = JsonUtil.jsonToObject(jsonParam, CaptureParams.class);
                Bundle bundle1 = new Bundle();
                bundle1.putString("extrakey_jsonparam", jsonParam);
                // If JsonUtil yields null the type falls back to "2"; any text Integer.parseInt
                // cannot read, null included, throws NumberFormatException, which the catch turns
                // into the toast instead of starting the screen.
                String bt = captureParams == null ? "2" : captureParams.getBusinessType();
                bundle1.putInt("businessType", Integer.parseInt(bt));
                // The screen starts only when XesPermission.checkPermission returns true for codes
                // 201 and 205; on false nothing starts and no toast is shown here.
                if (XesPermission.checkPermission(srcActivity, new int[]{201, 205})) {
                    Intent intent = new Intent(srcActivity, HomeWorkCaptureActivity.class);
                    intent.putExtras(bundle1);
                    srcActivity.startActivityForResult(intent, requestCode);
                }

            } catch (Exception e) {
                XesToastUtils.showToast("数据异常");
            }
        } else {
            // This path skips both the permission check and the businessType extra.
            Intent intent = new Intent(srcActivity, HomeWorkCaptureActivity.class);
            intent.putExtras(bundle);
            srcActivity.startActivityForResult(intent, requestCode);
        }
    }
}
