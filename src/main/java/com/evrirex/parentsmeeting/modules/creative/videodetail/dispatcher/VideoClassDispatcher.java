/*
 * Router dispatcher that turns a JSON string, passed under "extrakey_jsonparam", into a
 * CtLiteracyJsonParam and opens CtVideoDetailActivity for a result with the caller's request code.
 * A null bundle, an empty string or a parse failure each show a "data error" toast. Only the null
 * bundle is also sent to the crash reporter. A bundle without the key is ignored silently.
 */
package com.evrirex.parentsmeeting.modules.creative.videodetail.dispatcher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.common.logerhelper.MobAgent;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.xesrouter.route.module.moduleInterface.AbsDispatcher;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyJsonParam;
import com.evrirex.parentsmeeting.modules.creative.videodetail.ui.activity.CtVideoDetailActivity;

import org.json.JSONObject;

public class VideoClassDispatcher extends AbsDispatcher {

    @Override
    public void dispatch(Activity srcActivity, Bundle bundle, int requestCode) {
        if (bundle == null) {
            XesToastUtils.showToast("数据异常");
            XrsCrashReport.postCatchedException(new Exception());
            return;
        }
        // If the key is absent, nothing happens and no toast is shown.
        if (bundle.containsKey("extrakey_jsonparam")) {
            String jsonParam = bundle.getString("extrakey_jsonparam");
            if (TextUtils.isEmpty(jsonParam)) {
                XesToastUtils.showToast("数据异常");
                return;
            }
            try {
                // Malformed text makes the JSONObject constructor throw; the exception is caught
                // below. Missing keys do not throw, because optString returns "" and optInt
                // returns 0. For example, {"videoId":"v1"} yields video_id "v1", courseType 0 and
                // every other string field "".
                JSONObject jsonObject = new JSONObject(jsonParam);
                CtLiteracyJsonParam ctLiteracyJsonParam = new CtLiteracyJsonParam();
                ctLiteracyJsonParam.setStuCouId(jsonObject.optString("stuCouId"));
                ctLiteracyJsonParam.setPlanId(jsonObject.optString("planId"));
                ctLiteracyJsonParam.setPlanName(jsonObject.optString("planName"));
                ctLiteracyJsonParam.setCourseName(jsonObject.optString("courseName"));
                ctLiteracyJsonParam.setSourceType(jsonObject.optString("sourceType"));
                ctLiteracyJsonParam.setCourseType(jsonObject.optInt("courseType"));
                // Some JSON keys differ from the setter names: videoId maps to video_id, itemId to
                // item_id, clickid to clickId and prepageuid-h5 to prePagerUid.
                ctLiteracyJsonParam.setVideo_id(jsonObject.optString("videoId"));
                ctLiteracyJsonParam.setItem_id(jsonObject.optString("itemId"));
                ctLiteracyJsonParam.setVideoSource(jsonObject.optString("videoSource"));
                ctLiteracyJsonParam.setLocalComment(jsonObject.optString("localComment"));
                ctLiteracyJsonParam.setFromType(jsonObject.optInt("fromType"));
                ctLiteracyJsonParam.setClickId(jsonObject.optString("clickid"));
                ctLiteracyJsonParam.setPrePagerUid(jsonObject.optString("prepageuid-h5"));
                ctLiteracyJsonParam.setLocationType(jsonObject.optString("locationType"));
                ctLiteracyJsonParam.setSpaceClassId(jsonObject.optString("spaceClassId"));
                ctLiteracyJsonParam.setResolution(jsonObject.optString("resolution"));
                ctLiteracyJsonParam.setVideoUrl(jsonObject.optString("videoUrl"));
                Intent intent = new Intent(srcActivity, CtVideoDetailActivity.class);
                Bundle bundle1 = new Bundle();
                // Only the parsed object is passed on, as a Parcelable in a fresh bundle. Other
                // extras from the incoming bundle are not forwarded.
                bundle1.putParcelable("ct_literacy_json_param", ctLiteracyJsonParam);
                intent.putExtras(bundle1);
                srcActivity.startActivityForResult(intent, requestCode);
            } catch (Exception e) {
                // Parse failures are reported through MobAgent with this class and method name and
                // the exception message, then a toast is shown. No crash report is sent in this
                // branch.
                MobAgent.httpResponseParserError("VideoClassDispatcher", "dispatch", e.getMessage());
                XesToastUtils.showToast("数据异常");
            }
        }
    }
}
