/*
 * Opens the screen described by an Action. An Action with no target but a URL opens the browser
 * module through the router, and any other Action is handed to MoudleActionMgr. NO_RESULT_CODE is
 * a sentinel request code that selects a plain start over a for-result start. Both Context
 * overloads resolve an Activity through ActivityUtil and then converge on
 * startActivityForResult(Activity, ...). sendJumpEvent navigates nowhere itself; it posts a
 * MiddleSchoolJumpEvent for a subscriber to act on.
 */
package com.evrirex.parentsmeeting.modules.studycenter.common;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.evrirex.common.util.ActivityUtil;
import com.evrirex.lib.framework.utils.EventBusUtil;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.parentsmeeting.modules.studycenter.event.MiddleSchoolJumpEvent;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.Action;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.manager.MoudleActionMgr;

/**
 * Activity跳转帮助类
 */
public class StudyCenterJumpHelper {

    // start无请求码
    private static final int NO_RESULT_CODE = -823273;

    /**
     * 跳转Activity
     *
     * @param context Context
     * @param action  Action
     */
    public static void startActivity(Context context, Action action) {
        // Passing the sentinel makes the shared method do a plain start with no result expected.
        Activity activity = ActivityUtil.getActivity(context);
        startActivityForResult(activity, action, NO_RESULT_CODE);
    }

    /**
     * 跳转Activity
     *
     * @param activity Activity
     * @param action   Action
     */
    public static void startActivity(Activity activity, Action action) {
        startActivityForResult(activity, action, NO_RESULT_CODE);
    }

    /**
     * 跳转Activity for result
     *
     * @param activity    Activity
     * @param action      Action
     * @param requestCode 跳转返回码
     */
    public static void startActivityForResult(Activity activity, Action action, int requestCode) {
        // A null activity, for example when ActivityUtil yields none for the Context, or a null
        // action makes the call do nothing without reporting it.
        if (activity == null || action == null) {
            return;
        }
        // A non-empty target always takes precedence. The browser is used only when target is
        // empty and url is not. When both are empty, the Action still goes to MoudleActionMgr.
        if (TextUtils.isEmpty(action.getTarget()) && !TextUtils.isEmpty(action.getUrl())) {
            String innerUrl = action.getUrl();
            Bundle bundle = new Bundle();
            // The browser module receives the address under the "url" key of the bundle.
            bundle.putString("url", innerUrl);
            if (requestCode == NO_RESULT_CODE) {
                EvriRexRouter.startModule(activity, "/module/Browser", bundle);
            } else {
                EvriRexRouter.startModuleForResult(activity, "/module/Browser", requestCode, bundle);
            }
        } else {
            // The same sentinel check selects the plain start or the for-result start for module
            // actions.
            if (requestCode == NO_RESULT_CODE) {
                // 无请求码跳转
                MoudleActionMgr.start(action, activity, "");
            } else {
                // 带请求码跳转
                MoudleActionMgr.start(action, activity, "", requestCode);
            }
        }
    }

    /**
     * 跳转Activity for result
     *
     * @param context     Context
     * @param action      Action
     * @param requestCode 跳转返回码
     */
    public static void startActivityForResult(Context context, Action action, int requestCode) {
        Activity activity = ActivityUtil.getActivity(context);
        startActivityForResult(activity, action, requestCode);
    }

    /**
     * 发送跳转事件
     *
     * @param action      Action
     * @param requestCode 跳转返回码
     * @param position    用于回调标识
     */
    public static void sendJumpEvent(Action action, int requestCode, Object position) {
        // The requestCode and position travel inside the event so the subscriber can start the
        // jump and match its result.
        EventBusUtil.post(new MiddleSchoolJumpEvent(action, requestCode, position));
    }

}
