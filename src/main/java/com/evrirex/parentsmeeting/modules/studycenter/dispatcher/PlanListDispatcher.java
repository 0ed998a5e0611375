/*
 * Opens PlanActivityV2 from a JSON string stored under extrakey_jsonparam, and does nothing when
 * the bundle is null or lacks that key. stuCouId, code and courseId must all be non-empty, yet
 * only stuCouId and code reach the activity. Any other case shows a short toast that lists the
 * three values.
 */
package com.evrirex.parentsmeeting.modules.studycenter.dispatcher;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.xesrouter.route.module.moduleInterface.AbsDispatcher;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.activity.PlanActivityV2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description 课程计划dispatcher
 */
public class PlanListDispatcher extends AbsDispatcher {
    @Override
    public void dispatch(Activity srcActivity, Bundle bundle, int requestCode) {
        if (bundle == null) {
            return;
        }
        if (bundle.containsKey("extrakey_jsonparam")) {
            String jsonParam = bundle.getString("extrakey_jsonparam");
            String stuCouId = null;
            String code = null;
            String courseId = null;
            // The fields start as null, so a JSON parse failure leaves them null and lands in the
            // toast branch, which prints "null".
            try {
                JSONObject json = new JSONObject(jsonParam);
                stuCouId = json.optString("stuCouId");
                code = json.optString("code");
                courseId = json.optString("courseId");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // courseId is required here even though the new bundle does not carry it.
            if (!TextUtils.isEmpty(stuCouId) && !TextUtils.isEmpty(code) && !TextUtils.isEmpty(courseId)){
                Bundle bundle1 = new Bundle();
                bundle1.putString("stuCouId", stuCouId);
                bundle1.putString("code", code);
                PlanActivityV2.start(srcActivity, bundle1);
            }else{
                // Echoes the raw values for 1000 units of the toast's custom duration.
                XesToastUtils.showToastCustomDuration("stuCourseId=" + stuCouId + ",code=" + code + ",courseId=" + courseId, 1000);
            }


        }
    }
}
