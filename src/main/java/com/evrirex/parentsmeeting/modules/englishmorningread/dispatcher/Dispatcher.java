/*
 * Routes a navigation request to one of two reading activities. When the bundle carries a JSON
 * string under extrakey_jsonparam, dispatch parses it and copies selected fields into a fresh
 * bundle together with the logged-in student's id. It picks the result activity when to is "1" and
 * the reading activity otherwise. Without that key the incoming bundle goes unchanged to the
 * reading activity. Every path that opens a screen goes through enter, which checks a permission
 * before starting the activity for a result with the caller's request code.
 */
package com.evrirex.parentsmeeting.modules.englishmorningread.dispatcher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.evrirex.common.business.UserBll;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.xespermission.XesPermission;
import com.evrirex.lib.xesrouter.route.module.moduleInterface.AbsDispatcher;
import com.evrirex.parentsmeeting.modules.englishmorningread.activity.EnMorReadActivity;
import com.evrirex.parentsmeeting.modules.englishmorningread.activity.EnMorReadResultActivity;

import org.json.JSONObject;

public class Dispatcher extends AbsDispatcher {
    @Override
    public void dispatch(final Activity mContext, final Bundle bundle, final int requestCode) {
        // A null bundle ends the request silently, with no toast and no screen.
        if (bundle == null) {
            return;
        }
        if (bundle.containsKey("extrakey_jsonparam")) {
            String jsonparam = bundle.getString("extrakey_jsonparam");
            // An empty JSON value shows a data-error toast instead of opening either screen.
            if (TextUtils.isEmpty(jsonparam)) {
                XesToastUtils.showToast("数据异常");
                return;
            }

            try {
                JSONObject personalRecordInfoEntity = new JSONObject(jsonparam);
                // optString yields an empty string for a missing key, so absent fields pass
                // through as empty values rather than raising an error.
                String stuCouId = personalRecordInfoEntity.optString("stuCouId");
                String courseId = personalRecordInfoEntity.optString("courseId");
                String originPlanId = personalRecordInfoEntity.optString("originPlanId");
                String name = personalRecordInfoEntity.optString("name");
                String teacherId = personalRecordInfoEntity.optString("teacherId");
                String to = personalRecordInfoEntity.optString("to");
                String taskId = personalRecordInfoEntity.optString("taskId");
                String classId = personalRecordInfoEntity.optString("classId");
                String subjectId = personalRecordInfoEntity.optString("subjectId");
                // Some keys are renamed on the way: originPlanId is stored as planId and stuCouId
                // as stuCourseId.
                Bundle mBundle = new Bundle();
                mBundle.putString("stuId", UserBll.getInstance().getMyUserInfoEntity().getStuId());
                mBundle.putString("courseId", courseId);
                mBundle.putString("planId", originPlanId);
                mBundle.putString("stuCourseId", stuCouId);
                mBundle.putString("name", name);
                mBundle.putString("teacherId", teacherId);
                mBundle.putString("taskId", taskId);
                mBundle.putString("classId", classId);
                mBundle.putString("subjectId", subjectId);
                if ("1".equals(to)) {
                    enter(mContext, mBundle, requestCode, EnMorReadResultActivity.class);
                } else {
                    enter(mContext, mBundle, requestCode, EnMorReadActivity.class);
                }

            } catch (Exception e) {
                // Any exception raised while parsing or building the bundle, malformed JSON
                // included, lands here and shows the same data-error toast.
                XesToastUtils.showToast("数据异常");
                return;
            }
        } else {
            enter(mContext, bundle, requestCode, EnMorReadActivity.class);
        }
    }

    public void enter(Activity mContext, final Bundle bundle, int requestCode, Class allClass) {
        // When the permission check fails, the method returns without starting anything or telling
        // the caller.
        if (!XesPermission.checkPermission(mContext, new int[]{202})) {
            return;
        }
        Intent intent = new Intent(mContext, allClass);
        intent.putExtras(bundle);
        mContext.startActivityForResult(intent, requestCode);
    }
}
