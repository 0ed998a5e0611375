/*
 * Routes a navigation request to the literacy class detail screen. It reads a JSON string from the
 * incoming bundle, copies eight named fields into a CtLiteracyJsonParam, and starts
 * CtLiteracyClassDetailActivity with that object as a parcelable extra. If the JSON string is
 * empty or cannot be parsed, it shows an error toast instead of navigating.
 */
package com.evrirex.parentsmeeting.modules.creative.literacyclass.dispatcher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.xesrouter.route.module.moduleInterface.AbsDispatcher;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyJsonParam;
import com.evrirex.parentsmeeting.modules.creative.literacyclass.ui.activity.CtLiteracyClassDetailActivity;

import org.json.JSONObject;

public class LiteracyClassDispatcher extends AbsDispatcher {
    @Override
    public void dispatch(Activity srcActivity, Bundle params, int requestCode) {
        // A null bundle, or one without the JSON key, returns silently. Only an empty string or a
        // parse failure shows the toast.
        if (params == null) return;
        if (params.containsKey("extrakey_jsonparam")) {
            String jsonParam = params.getString("extrakey_jsonparam");
            if (TextUtils.isEmpty(jsonParam)) {
                XesToastUtils.showToast("数据异常");
                return;
            }
            try {
                // optString yields an empty string and optInt yields 0 for any missing key, so
                // absent fields do not throw. Only malformed JSON, or a failure while starting the
                // activity, reaches the catch.
                JSONObject jsonObject = new JSONObject(jsonParam);
                CtLiteracyJsonParam jsonParamObj = new CtLiteracyJsonParam();
                jsonParamObj.setStuCouId(jsonObject.optString("stuCouId"));
                jsonParamObj.setCourseId(jsonObject.optString("courseId"));
                jsonParamObj.setPlanId(jsonObject.optString("planId"));
                jsonParamObj.setPlanName(jsonObject.optString("planName"));
                jsonParamObj.setCourseName(jsonObject.optString("courseName"));
                jsonParamObj.setSourceType(jsonObject.optString("sourceType"));
                jsonParamObj.setCourseType(jsonObject.optInt("courseType"));
                jsonParamObj.setFromType(jsonObject.optInt("fromType"));
                Intent intent = new Intent(srcActivity, CtLiteracyClassDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("ct_literacy_json_param", jsonParamObj);
                intent.putExtras(bundle);

                // The requestCode is passed through unchanged, so the result of the detail screen
                // is delivered back to srcActivity.
                srcActivity.startActivityForResult(intent, requestCode);
            } catch (Exception e) {
                XesToastUtils.showToast("数据异常");
            }
        }
    }
}
