/*
 * Opens UnfinishedTaskActivity whenever the bundle holds a non-empty JSON string under
 * extrakey_jsonparam. The JSON itself is not parsed here: the whole bundle travels as the intent
 * extras. A null bundle or a missing key does nothing, and an empty string shows a toast.
 */
package com.evrirex.parentsmeeting.modules.studycenter.dispatcher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.xesrouter.route.module.moduleInterface.AbsDispatcher;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.activity.UnfinishedTaskActivity;

/**
 * @description 待完成的任务列表
 */
public class UnfinishedTaskDispatcher extends AbsDispatcher {
    @Override
    public void dispatch(Activity srcActivity, Bundle bundle, int requestCode) {
        if (bundle == null) {
            return;
        }
        if (bundle.containsKey("extrakey_jsonparam")) {
            String jsonParam = bundle.getString("extrakey_jsonparam");
            if (TextUtils.isEmpty(jsonParam)) {
                XesToastUtils.showToast("数据异常");
                return;
            }
            Intent intent = new Intent(srcActivity, UnfinishedTaskActivity.class);
            bundle.putString("extrakey_jsonparam", jsonParam);
            intent.putExtras(bundle);
            // Started with startActivity, so requestCode is not passed and no result returns to
            // srcActivity.
            srcActivity.startActivity(intent);
        }
    }
}
