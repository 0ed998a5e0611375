/*
 * Opens the listen-and-read main page after a record and storage permission check. The dispatch
 * method reads the caller's bundle in one of two ways: if it holds a JSON string under
 * "extrakey_jsonparam", that string must parse; otherwise the whole bundle is copied onto the
 * launch intent. Either way, the started activity receives the current student's id and the
 * caller's simple class name, and it is started for a result with the caller's request code.
 */
package com.evrirex.parentsmeeting.modules.listenread.dispatcher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.evrirex.common.business.UserBll;
import com.evrirex.common.permission.XesPermission;
import com.evrirex.common.route.module.moduleInterface.AbsDispatcher;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.parentsmeeting.modules.listenread.ui.LisReadMainActivity;

import org.json.JSONObject;

/**
 * 听读主界面分发
 */
public class Dispatcher extends AbsDispatcher {

    @Override
    public void dispatch(Activity context, Bundle bundle, int requestCode) {
        // A null bundle ends dispatch with no toast and no page.
        if (bundle == null) {
            return;
        }
        //录音及存储权限
        boolean isPermission = XesPermission.checkPermissionNoAlert(ContextManager.getApplication(),
                new int[]{202, 205});
        // The check runs without prompting the user, so a failed check only shows a toast and
        // nothing is launched.
        if (!isPermission) {
            XESToastUtils.showToast(context, "请检查录音及存储权限");
            return;
        }
        if (bundle.containsKey("extrakey_jsonparam")) {
            String jsonparam = bundle.getString("extrakey_jsonparam");
            // A key that is present but holds an empty or null string counts as bad data and gets
            // the same toast as a parse failure.
            if (!TextUtils.isEmpty(jsonparam)) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonparam);
                    String stuCouId = jsonObject.optString("stuCouId");
                    String courseId = jsonObject.optString("courseId");
                    String planId = jsonObject.optString("planId");
                    String planName = jsonObject.optString("planName");
                    String originPlanId = jsonObject.optString("originPlanId");
                    String classId = jsonObject.optString("classId");
                    String courseName = jsonObject.optString("outline");
                    int status = jsonObject.optInt("status");
                    // This branch's intent carries only stuId and referPage; no other bundle keys
                    // are copied onto it.
                    Intent intent = new Intent(context, LisReadMainActivity.class);
                    intent.putExtra("stuId", UserBll.getInstance().getMyUserInfoEntity().getStuId());
                    // referPage is the calling activity's simple class name, without its package.
                    intent.putExtra("referPage", context.getClass().getSimpleName());
                    context.startActivityForResult(intent, requestCode);
                } catch (Exception e) {
                    // Any exception while parsing or building the intent, such as a malformed JSON
                    // string, gets the same toast, and nothing starts.
                    XESToastUtils.showToast(context, "数据异常");
                }
            } else {
                XESToastUtils.showToast(context, "数据异常");
            }
        } else {
            Intent intent = new Intent(context, LisReadMainActivity.class);
            intent.putExtra("stuId", UserBll.getInstance().getMyUserInfoEntity().getStuId());
            // stuId is set before the bundle is copied, so a stuId inside the bundle replaces the
            // logged-in one, while referPage is set after the copy and always wins.
            intent.putExtras(bundle);
            intent.putExtra("referPage", context.getClass().getSimpleName());
            context.startActivityForResult(intent, requestCode);
        }
    }
}
