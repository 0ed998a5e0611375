/*
 * Routes a router request bundle to an activity chosen by its EXTRAKEYMODULENAME value, and always
 * starts that activity for result with the caller's request code. Three names select dedicated
 * activities; any other name, including a missing one, opens HomeV2Activity.
 */
package com.evrirex.parentsmeeting.module.dispatcher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.evrirex.lib.frameutils.os.XesCrashReport;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.xesrouter.route.module.moduleInterface.AbsDispatcher;
import com.evrirex.parentsmeeting.module.home.AddTeacherWechatActivity;
import com.evrirex.parentsmeeting.module.home.HomeV2Activity;
import com.evrirex.parentsmeeting.module.home.ResourceAddWechatActivity;
import com.evrirex.parentsmeeting.module.home.WechatCustomerServiceActivity;

import org.json.JSONObject;

public class HomeModelDispatcher extends AbsDispatcher {

    @Override
    public void dispatch(final Activity srcActivity, Bundle data, int requestCode) {
        // A null bundle is rejected with a toast, and nothing is started.
        if (data == null) {
            XesToastUtils.showToast("数据异常");
            return;
        }
        String moduleName = data.getString("EXTRAKEYMODULENAME");
        if (TextUtils.equals(moduleName, "AddTeacherWechat")) {
            // When a JSON parameter is present, the target gets only schemeType and the optional
            // ext JSON rather than the whole bundle. Without that parameter, the full bundle is
            // forwarded.
            if (data.containsKey("extrakey_jsonparam")) {
                String backdata = data.getString("extrakey_jsonparam");
                // The key can exist with a null value, which is treated as bad data.
                if (backdata == null) {
                    XesToastUtils.showToast("数据异常");
                    return;
                }
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(backdata);
                    Intent intent = new Intent(srcActivity, AddTeacherWechatActivity.class);
                    // optString yields an empty string when schemeType is absent.
                    intent.putExtra("schemeType", jsonObject.optString("schemeType"));
                    String ext_json = data.getString("extrakey_ext_jsonparam");
                    if (ext_json != null) {
                        intent.putExtra("extrakey_ext_jsonparam", ext_json);
                    }
                    srcActivity.startActivityForResult(intent, requestCode);
                } catch (Exception e) {
                    // Invalid JSON is reported as a caught exception and shown as a toast, and no
                    // activity starts.
                    XesCrashReport.postCatchedException(e);
                    XesToastUtils.showToast("数据异常");
                }
            } else {
                Intent intent = new Intent(srcActivity, AddTeacherWechatActivity.class);
                intent.putExtras(data);
                srcActivity.startActivityForResult(intent, requestCode);
            }
        } else if (TextUtils.equals(moduleName, "WechatCustomerServiceActivity")) {
            Intent intent = new Intent(srcActivity, WechatCustomerServiceActivity.class);
            intent.putExtras(data);
            srcActivity.startActivityForResult(intent, requestCode);
        } else if (TextUtils.equals(moduleName, "ResourceAddWechatActivity")) {
            Intent intent = new Intent(srcActivity, ResourceAddWechatActivity.class);
            intent.putExtras(data);
            srcActivity.startActivityForResult(intent, requestCode);
        } else {
            Intent intent = new Intent(srcActivity, HomeV2Activity.class);
            intent.putExtras(data);
            srcActivity.startActivityForResult(intent, requestCode);
        }
    }

}
