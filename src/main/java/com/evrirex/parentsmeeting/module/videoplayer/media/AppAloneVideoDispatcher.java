/*
 * Router dispatcher that turns a JSON string in the bundle into a launch of AppAloneVideoActivity
 * for a result. Only videoUrl, videoName, isFixLand and showNewSpeed are passed on; a null bundle,
 * null JSON or a parse error shows the data-error toast.
 */
package com.evrirex.parentsmeeting.module.videoplayer.media;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.xesrouter.route.module.moduleInterface.AbsDispatcher;

import org.json.JSONObject;

public class AppAloneVideoDispatcher extends AbsDispatcher {
    @Override
    public void dispatch(final Activity srcActivity, Bundle bundle, int requestCode) {
        if (bundle == null) {
            XesToastUtils.showToast("数据异常");
            return;
        }

        // Without this key, nothing is launched and no toast appears.
        if (bundle.containsKey("extrakey_jsonparam")) {
            String jsonparam = bundle.getString("extrakey_jsonparam");
            if (jsonparam == null) {
                XesToastUtils.showToast("数据异常");
                return;
            }
            try {

                JSONObject jsonObject = new JSONObject(jsonparam);

                Intent intent = new Intent(srcActivity, AppAloneVideoActivity.class);
                // optString gives "" and optBoolean gives false for absent keys, so missing fields
                // start the player with defaults.
                intent.putExtra("videoUrl", jsonObject.optString("videoUrl"));
                intent.putExtra("videoName", jsonObject.optString("videoName"));
                intent.putExtra("isFixLand", jsonObject.optBoolean("isFixLand"));
                intent.putExtra("showNewSpeed", jsonObject.optBoolean("showNewSpeed"));
                srcActivity.startActivityForResult(intent, requestCode);
            } catch (Exception e) {
                e.printStackTrace();
                XesToastUtils.showToast("数据异常");
            }
        }
    }
}
