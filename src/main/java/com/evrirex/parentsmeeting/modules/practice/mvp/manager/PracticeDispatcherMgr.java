/*
 * Routes a request to either the answering screen or the result screen. It forwards the course,
 * plan, outline, chapter and kqInfo values under the extra names that
 * PracticePresenter.getQuestionApi reads. dispatch accepts a JSON string under
 * "extrakey_jsonparam", whose fields are renamed on the way, or plain bundle entries. Nothing
 * happens unless all three permission checks pass. A null bundle, empty JSON or unparsable JSON
 * shows an error toast instead of navigating.
 */
package com.evrirex.parentsmeeting.modules.practice.mvp.manager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.evrirex.common.permission.XesPermission;
import com.evrirex.common.route.module.moduleInterface.AbsDispatcher;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.lib.log.Loger;
import com.evrirex.parentsmeeting.modules.practice.mvp.ui.PracticeActivity;
import com.evrirex.parentsmeeting.modules.practice.mvp.ui.QuestionResultActivity;

import org.json.JSONObject;

/**
 * 根据传入参数跳转到答题页面或结果页面
 */
public class PracticeDispatcherMgr extends AbsDispatcher {

    private Activity mActivity;

    @Override
    public void dispatch(Activity activity, Bundle bundle, int view_Id_Name) {
        mActivity = activity;
        // All three checks must pass; if any fails, dispatch returns without a toast or
        // navigation.
        boolean hasRecord = XesPermission.checkPermission(activity, new int[]{205});
        boolean hasWriteSd = XesPermission.checkPermission(activity, new int[]{201});
        boolean hasPhone = XesPermission.checkPermission(activity, new int[]{202});

        if (hasRecord && hasWriteSd && hasPhone) {
            if (bundle == null) {
                XESToastUtils.showToast(activity, "数据异常");
            } else {
                if (bundle.containsKey("extrakey_jsonparam")) {
                    String json = bundle.getString("extrakey_jsonparam");
                    if (TextUtils.isEmpty(json)) {
                        XESToastUtils.showToast(activity, "数据异常");
                        return;
                    }
                    Loger.e("飞不起来得猪：", json);
                    try {
                        JSONObject object = new JSONObject(json);
                        Bundle params = new Bundle();
                        // Source and target names differ: stuCouId becomes stuCourseId,
                        // originPlanId becomes planid, outline becomes outlineId, dataInfo becomes
                        // kqInfo and planId becomes chatpterId. optString yields an empty string
                        // for a missing field.
                        params.putString("courseId", object.optString("courseId"));
                        params.putString("stuCourseId", object.optString("stuCouId"));
                        params.putString("planid", object.optString("originPlanId"));
                        params.putString("outlineId", object.optString("outline"));
                        params.putString("kqInfo", object.optString("dataInfo"));
                        params.putString("chatpterId", object.optString("planId"));
                        // optInt gives 0 when rstatus is missing or not numeric, which sends the
                        // user to the result page.
                        int status = object.optInt("rstatus");
                        Intent intent = new Intent();
                        intent.putExtras(params);

                        // 跳到详解页面Status  2代表继续答题进入答题页面，否则进入结果页面
                        if (status == 2) {
                            intent.setClass(activity, PracticeActivity.class);
                        } else {
                            intent.setClass(activity, QuestionResultActivity.class);
                        }
                        activity.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        XESToastUtils.showToast(activity, "数据异常");
                    }
                } else {
                    // getInt defaults to 0 when status is absent, so a bundle without it opens the
                    // result page. The incoming key outLineId is forwarded as outlineId.
                    int status = bundle.getInt("status");
                    Intent intent = new Intent();
                    Bundle params = new Bundle();
                    params.putString("courseId", bundle.getString("courseId"));
                    params.putString("stuCourseId", bundle.getString("stuCourseId"));
                    params.putString("planid", bundle.getString("planid"));
                    params.putString("outlineId", bundle.getString("outLineId"));
                    params.putString("kqInfo", bundle.getString("kqInfo"));
                    params.putString("chatpterId", bundle.getString("chatpterId"));
                    intent.putExtras(params);

                    // 跳到详解页面Status  2代表继续答题进入答题页面，否则进入结果页面
                    if (status == 2) {
                        intent.setClass(activity, PracticeActivity.class);
                    } else {
                        intent.setClass(activity, QuestionResultActivity.class);
                    }
                    activity.startActivity(intent);
                }
            }
        }
    }
}
