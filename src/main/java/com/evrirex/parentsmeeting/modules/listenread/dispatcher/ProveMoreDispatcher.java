/*
 * Opens the improve-more page for a paper, passing the student's score and the paper type read
 * from the JSON string under "extrakey_jsonparam".
 */
package com.evrirex.parentsmeeting.modules.listenread.dispatcher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.evrirex.common.route.module.moduleInterface.AbsDispatcher;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.parentsmeeting.modules.listenread.ui.ImProveMoreActivity;

import org.json.JSONObject;

/**
 * 分发
 */
public class ProveMoreDispatcher extends AbsDispatcher {

    @Override
    public void dispatch(Activity context, Bundle bundle, int requestCode) {
        if (bundle == null) {
            return;
        }
        // Without the JSON key nothing happens; an empty JSON string gets a toast.
        if (bundle.containsKey("extrakey_jsonparam")) {
            String jsonparam = bundle.getString("extrakey_jsonparam");
            if (!TextUtils.isEmpty(jsonparam)) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonparam);
                    String paperType = jsonObject.optString("paperType");
                    String stuScore = jsonObject.optString("stuScore");
                    Intent intent = new Intent();
                    intent.putExtra("stuScore", stuScore);
                    // paperType must be numeric. A missing value yields "", so Integer.parseInt
                    // throws, and the catch below shows a toast with no launch. stuScore is passed
                    // on as a raw string, empty when absent.
                    intent.putExtra("paperType", Integer.parseInt(paperType));
                    Class<? extends Activity> cls = ImProveMoreActivity.class;
                    intent.setClass(context, cls);
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    XESToastUtils.showToast(context, "数据异常");
                }
            } else {
                XESToastUtils.showToast(context, "数据异常");
            }
        }
    }
}
