/*
 * Routes recorded-course requests and ignores a null bundle. When extrakey_jsonparam is present,
 * variety "8" with a planType other than "1" goes to the ctLiteracyClassDetail module with
 * courseType set to 0. Every other JSON request builds a fresh bundle for CourseVideoActivity.
 * Without the key, the original bundle goes straight to CourseVideoActivity for a result.
 */
package com.evrirex.parentsmeeting.modules.studycenter.dispatcher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.xesrouter.route.module.ModuleHandler;
import com.evrirex.lib.xesrouter.route.module.entity.ModuleData;
import com.evrirex.lib.xesrouter.route.module.moduleInterface.AbsDispatcher;
import com.evrirex.parentsmeeting.modules.studycenter.activity.CourseVideoActivity;

import org.json.JSONObject;

public class RecordVideoDispatcher extends AbsDispatcher {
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
            try {
                JSONObject json = new JSONObject(jsonParam);
                // getString throws when planType is missing, and the else branch reads it the same
                // way, so a missing planType always ends in the toast.
                if ("8".equals(json.optString("variety")) &&
                        !"1".equals(json.getString("planType"))) {
                    json.put("courseType", 0);
                    // Overwrites the caller's bundle in place so the module receives the JSON with
                    // courseType 0 added.
                    bundle.putString("extrakey_jsonparam", json.toString());
                    ModuleHandler.start(srcActivity, new ModuleData("ctLiteracyClassDetail", bundle), true);
                } else {
                    String stuCouId = json.optString("stuCouId");
                    String courseId = json.optString("courseId");
                    String planId = json.optString("planId");
                    String planTitle = json.optString("planName");
                    String originPlanId = json.optString("originPlanId");
                    String classId = json.optString("classId");
                    String courseOutlineName = json.optString("outline");
                    String planType = json.getString("planType");
                    int myCourseStatus = json.optInt("status");
                    String sourceType = json.optString("sourceType");
                    // Maps the JSON into the activity's own keys: planName becomes vCourseName,
                    // and planId becomes chapterId. isRecord is true and courseType is fixed at 1.
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("planType", planType);
                    bundle1.putString("vCourseName", planTitle);
                    bundle1.putString("vStuCourseID", stuCouId);
                    bundle1.putString("vCourseId", courseId);
                    bundle1.putBoolean("isRecord", true);
                    bundle1.putString("chapterId", planId);
                    bundle1.putInt("courseType", 1);
                    bundle1.putString("sourceType", sourceType);
                    Intent intent = new Intent(srcActivity, CourseVideoActivity.class);
                    intent.putExtras(bundle1);
                    srcActivity.startActivityForResult(intent, requestCode);
                }
            } catch (Exception e) {
                XesToastUtils.showToast("数据异常");
            }
        } else {
            // No JSON key: the bundle is forwarded as is and requestCode is honoured.
            Intent intent = new Intent(srcActivity, CourseVideoActivity.class);
            intent.putExtras(bundle);
            srcActivity.startActivityForResult(intent, requestCode);
        }

    }
}
