/*
 * Opens the English word test answer screen from a routed Bundle. It either rebuilds that screen's
 * extras from a JSON parameter string or forwards the incoming Bundle unchanged, and the screen's
 * result returns to the source activity under the caller's request code.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.dispatcher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.xesrouter.route.module.moduleInterface.AbsDispatcher;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.activity.EnglishWordTestAnswerActivity;

import org.json.JSONObject;

public class EnglishwordDispatcher extends AbsDispatcher {

    /**
     * A null bundle starts nothing and shows no toast; an empty or unparseable
     * "extrakey_jsonparam" shows a toast and starts nothing.
     */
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
                // new JSONObject throws on malformed text, which the catch turns into the toast;
                // optString yields "" for a missing key, so absent fields are forwarded as empty
                // strings, not null.
                JSONObject jsonObject = new JSONObject(jsonParam);
                String testId = jsonObject.optString("stuCouId");
                String courseId = jsonObject.optString("courseId");
                jsonObject.optString("planId");
                String chapterName = jsonObject.optString("planName");
                String originPlanId = jsonObject.optString("originPlanId");
                jsonObject.optString("classId");
                jsonObject.optString("outline");
                jsonObject.optInt("status");
                String mid = jsonObject.optString("mid");
                // Keys are renamed on the way through: stuCouId goes out as stuCourseID,
                // originPlanId as chapterId and planName as chapterName.
                Bundle bundle1 = new Bundle();
                bundle1.putString("stuCourseID", testId);
                bundle1.putString("courseId", courseId);
                bundle1.putString("chapterId", originPlanId);
                bundle1.putString("chapterName", chapterName);
                bundle1.putString("voicePaperId", "");
                // The same mid value fills both missionPaperId and paperId, and voicePaperId is
                // always empty on this path.
                bundle1.putString("missionPaperId", mid);
                bundle1.putString("paperId", mid);
                Intent intent = new Intent(srcActivity, EnglishWordTestAnswerActivity.class);
                intent.putExtras(bundle1);
                srcActivity.startActivityForResult(intent, requestCode);
            } catch (Exception e) {
                XesToastUtils.showToast("数据异常");
            }
        } else {
            // Every incoming extra reaches the activity as-is, so callers on this path must
            // already use the activity's own key names.
            Intent intent = new Intent(srcActivity, EnglishWordTestAnswerActivity.class);
            intent.putExtras(bundle);
            srcActivity.startActivityForResult(intent, requestCode);
        }
    }
}
