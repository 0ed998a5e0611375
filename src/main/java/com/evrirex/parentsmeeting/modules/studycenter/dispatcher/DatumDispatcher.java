/*
 * Routes requests for the datum screen to DatumActivity and ignores a null bundle. When the bundle
 * carries a JSON string under extrakey_jsonparam, the string is parsed and only courseId, stuCouId
 * and a numeric course type are forwarded. Without that key, the whole bundle becomes the intent
 * extras and the activity starts for a result.
 */
package com.evrirex.parentsmeeting.modules.studycenter.dispatcher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.xesrouter.route.module.moduleInterface.AbsDispatcher;
import com.evrirex.parentsmeeting.modules.studycenter.activity.DatumActivity;

import org.json.JSONObject;

/**
 * @description 需传一个jsonObject
 */
public class DatumDispatcher extends AbsDispatcher {
    @Override
    public void dispatch(Activity srcActivity, Bundle bundle, int requestCode) {
        if (bundle == null) {
            return;
        }
        if (bundle.containsKey("extrakey_jsonparam")) {
            String jsonParam = bundle.getString("extrakey_jsonparam");
            // An empty or null JSON string shows a toast and opens nothing.
            if (TextUtils.isEmpty(jsonParam)) {
                XesToastUtils.showToast("数据异常");
                return;
            }
            try {
                JSONObject json = new JSONObject(jsonParam);
                String stuCouId = json.optString("stuCouId");
                String courseId = json.optString("courseId");
                String planId = json.optString("planId");
                String planTitle = json.optString("planName");
                String originPlanId = json.optString("originPlanId");
                String classId = json.optString("classId");
                String courseOutlineName = json.optString("outline");
                int myCourseStatus = json.optInt("status");

                String courseType = json.optString("courseType");
                // courseType "3" gives 3, while "" or "a2" gives 1; a digit string too large for
                // an int makes parseInt throw, which ends in the toast below.
                DatumActivity.openDatumActivity(srcActivity, courseId, stuCouId, (TextUtils.isEmpty(courseType) || !TextUtils.isDigitsOnly(courseType)) ? 1 : Integer.parseInt(courseType));
            } catch (Exception e) {
                XesToastUtils.showToast("数据异常");
            }

        } else {
            // No JSON key: the caller's extras pass through unchanged and requestCode is honoured.
            Intent intent = new Intent(srcActivity, DatumActivity.class);
            intent.putExtras(bundle);
            srcActivity.startActivityForResult(intent, requestCode);
        }
    }
}
