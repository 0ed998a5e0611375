/*
 * Turns a parsed push message into the screen to open, and reports push analytics and client
 * registration to the backend. getPushData parses the raw payload and logs a receive event.
 * actionManage picks a target intent from four checks: whether the home screen is in the task, the
 * action type, the login state and whether the app is in the foreground. It then stamps tracking
 * extras onto whatever intent it chose. Action type 3 is dispatched by actionId to builder
 * methods, several of which obtain their intent from feature modules by calling a method named by
 * a class-name string. pushClientInfo uploads the push client id and a device description, and
 * resets a stored flag when the upload does not succeed.
 */
package com.evrirex.common.push.business;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.tencent.bugly.crashreport.CrashReport;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.MainEnter;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.base.BaseBll;
import com.evrirex.common.base.BaseCacheData;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.JumpBll;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.push.XesPushManager;
import com.evrirex.common.push.entity.PushEntity;
import com.evrirex.common.push.http.PushHttpManager;
import com.evrirex.common.push.http.PushHttpResponseParser;
import com.evrirex.common.util.LoginEnter;
import com.evrirex.lib.analytics.umsagent.DeviceInfo;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.os.AppUtils;
import com.evrirex.lib.frameutils.string.XesStringUtils;
import com.evrirex.lib.framework.config.AppSchemeInfo;
import com.evrirex.lib.framework.utils.XSAsykTask;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.lib.xesrouter.route.CustomServiceProvider;
import com.evrirex.lib.xesrouter.route.ReflexCenter;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PushBll extends BaseBll {

    Logger logger = LoggerFactory.getLogger("PushBll");

    private PushHttpManager mPushHttpManager;
    /**
     * Created once per PushBll, and used only by getPushData to parse raw payloads.
     */
    private PushHttpResponseParser mPushHttpResponseParserParser = new PushHttpResponseParser();

    public PushBll(Context context) {
        super(context);
        mPushHttpManager = new PushHttpManager(context);
    }

    /**
     * Copies taskId and the raw content onto the parsed entity so later routing and statistics can
     * read them. It then logs a "receive" statistic keyed by the caller's taskId and the parsed
     * pushId.
     */
    public PushEntity getPushData(PushEntity pushEntity) {
        PushEntity parsedEntity = mPushHttpResponseParserParser.getuiReceiverParser(pushEntity.getPushContent());
        parsedEntity.setTaskId(pushEntity.getTaskId());
        parsedEntity.setPushContent(pushEntity.getPushContent());
        pushStatistics(pushEntity.getTaskId(), parsedEntity.getPushId(), "receive");
        return parsedEntity;
    }

    /**
     * Nothing runs in preTask or doInBack; all work is in postTask. The upload is skipped entirely
     * while the push manager has no client id. isLogin is passed to the request unchanged.
     */
    public void pushClientInfo(final String isLogin) {
        new XSAsykTask() {
            @Override
            public void preTask() {

            }

            @Override
            public void postTask() {
                String clientId = XesPushManager.getInstance(mContext).getClientId();
                if (TextUtils.isEmpty(clientId)) {
                    return;
                }
                String userNum = UserBll.getInstance().getMyUserInfoEntity().getEnstuId();
                String childName = AppBll.getInstance().getAppInfoEntity().getChildName();
                String appVersion = AppUtils.getAppVersionName(mContext);
                String deviceType = DeviceInfo.getDeviceName();
                String sdkVersion = DeviceInfo.getOsVersion();
                String phoneId = DeviceInfo.getDeviceId();
                // sdkVersion is replaced by a combined device description. For example, device
                // name D, OS version 12, brand B and incremental build x give "D android_12
                // brand_B INCREMENTAL_x".
                sdkVersion = deviceType + " android_" + sdkVersion + " brand_" + Build.BRAND + " INCREMENTAL_" + Build.VERSION.INCREMENTAL;
                mPushHttpManager.pushClientInfo(clientId, userNum, childName, sdkVersion,
                        "1", appVersion, phoneId, isLogin, new HttpCallBack(false) {
                    @Override
                    public void onPmSuccess(ResponseEntity responseEntity) {
                        logger.d("onPmSuccess" + responseEntity.getJsonObject().toString());
                    }

                    @Override
                    public void onPmError(ResponseEntity responseEntity) {
                        // On an error response or a network failure the push_init_key preference
                        // is set to "0"; success leaves it as it was.
                        mShareDataManager.put("push_init_key", "0", 1);
                        logger.d("onPmError" + responseEntity.getErrorMsg());
                    }

                    @Override
                    public void onPmFailure(Throwable error, String msg) {
                        mShareDataManager.put("push_init_key", "0", 1);
                        logger.d("onPmFailure" + msg);
                    }
                });
            }

            @Override
            public void doInBack() {

            }
        }.execute(true);
    }



    /**
     * Starts the app-scheme link in jumpUrl directly rather than returning it. The URL is first
     * rewritten by AppSchemeInfo.changeScheme. It is opened only if it then has a non-empty "m"
     * query parameter and is recognised as an app scheme; otherwise nothing starts. JSON errors
     * are printed and swallowed.
     */
    private Intent getIntentByAction(String actionContent, Context context) {
        Intent intent = null;
        try {
            JSONObject jsonObject = new JSONObject(actionContent);
            String newPath = jsonObject.optString("jumpUrl");
            if (TextUtils.isEmpty(newPath)) {
                return intent;
            }
            newPath = AppSchemeInfo.changeScheme(newPath);
            Uri uri = Uri.parse(newPath);
            String m = uri.getQueryParameter("m");
            String en = uri.getQueryParameter("en");
            String d = uri.getQueryParameter("d");
            if (TextUtils.isEmpty(m)) {//如果为空则不处理
                return intent;
            }
            if (!AppSchemeInfo.isAppScheme(newPath)) {//不是通过scheme启动app则不处理
                return intent;
            }
            intent = new Intent();
            // Needed because the context may be a broadcast receiver's context, and starting an
            // activity from outside an Activity requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(uri);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // the activity is already started here, so nothing is returned to start
        return null;
    }

    /**
     * The checks run in a fixed order, so the first match wins. If the home activity is not in the
     * task, every push goes to the launch activity carrying the whole entity. Action types 2 and 4
     * are handled next, without any login check. Any other type needs a logged-in user, or else
     * the login screen is chosen. Type 3 is then dispatched by actionId. Remaining types open the
     * launch activity only when the app is not resumed, and otherwise yield null. For example, a
     * logged-out user with home running and a type 3 push gets the login intent.
     */
    public Intent actionManage(PushEntity pushEntity, Context context) {
        Intent intent = null;
        if (!JumpBll.getInstance(context).isActivityInTask("com.evrirex.parentsmeeting.module.home.HomeV2Activity")) {// 首页是否启动
            intent = setActionHome(context, pushEntity);
        } else if (pushEntity.getActionType() == 2) {
            intent = setActionBroseIntent(pushEntity, context);
        } else if (pushEntity.getActionType() == 4) {
            intent = getIntentByAction(pushEntity.getActionContent(), context);
        } else if (!AppBll.getInstance().isAlreadyLogin()) {// 用户是否登录
            intent = setActionDefault(context);
        } else if (pushEntity.getActionType() == 3) {
            intent = getActionIntent(pushEntity.getActionContent(), context);
        } else if (!BaseCacheData.isAppResume) {
            intent = setActionHome(context);
            String pagevisitId = "999";
            String status = "1";
            String isNav = "1";
            // The page-visit id, status and navigation flag are fixed values for this launch
            // event; the raw push content is attached.
            XrsBury.launchBury(pagevisitId, status, isNav, pushEntity.getPushContent());
        }
        // Tracking extras go on whichever intent was chosen, and the taskId is stored under the
        // key "pushActionIntent". If the action content is not valid JSON, the exception goes to
        // the crash reporter and the three extras already added stay.
        if (intent != null) {
            intent.putExtra("businessType", pushEntity.getBusinessType());
            intent.putExtra("pushActionIntent", pushEntity.getTaskId());
            intent.putExtra("pushId", pushEntity.getPushId());
            try {
                JSONObject jsonObject = new JSONObject(pushEntity.getActionContent());
                String actionId = jsonObject.optString("actionId");
                if (!TextUtils.isEmpty(actionId)) {
                    intent.putExtra("actionId", actionId);
                }
                String ruleId = jsonObject.optString("ruleId");
                if (!TextUtils.isEmpty(ruleId)) {
                    intent.putExtra("ruleId", ruleId);
                }
            } catch (Exception e) {
                CrashReport.postCatchedException(e); // bugly会将这个throwable上报
            }
        }

        return intent;
    }

    /**
     * Mimics a launcher tap on the launch activity; it is used when the app is in the background,
     * so the existing task is brought forward rather than stacked on.
     */
    private Intent setActionHome(Context context) {
        Intent mIntent = new Intent(Intent.ACTION_MAIN);
        mIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        mIntent.setClassName(context.getPackageName(), "com.evrirex.parentsmeeting.module.home.LaunchActivity");
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        return mIntent;
    }

    /**
     * Same launcher intent as the one-argument version, restricted to this package, with the
     * entity serialised to JSON by fastjson under "param" so the launch activity receives the push
     * after starting.
     */
    private Intent setActionHome(Context context, PushEntity pushEntity) {
        Intent mIntent = new Intent(Intent.ACTION_MAIN);
        mIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        mIntent.setPackage(context.getPackageName());
        mIntent.setClassName(context.getPackageName(), "com.evrirex.parentsmeeting.module.home.LaunchActivity");
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        mIntent.putExtra("param", JSON.toJSONString(pushEntity));
        return mIntent;
    }

    /**
     * Implicit intent for the app's login action; NEW_TASK lets it start from a non-Activity
     * context.
     */
    private Intent setActionDefault(Context context) {
        Intent intent = new Intent("com.evrirex.parentsmeeting.action.login");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * Builds the browser target for action type 2 from "pageUrl", normalised by getHttpWebURL; an
     * empty or missing URL gives null. A logged-out user gets a task queued to open the browser
     * module, and the login screen is opened here. It returns null in that case, so the caller
     * starts nothing more. A logged-in user gets an intent for the browser activity, loaded by
     * class name.
     */
    private Intent setActionBroseIntent(PushEntity pushEntity, final Context context) {
        Intent intent = null;
        if (TextUtils.isEmpty(pushEntity.getActionContent())) {
            return intent;
        }
        try {
            JSONObject jsonObject = new JSONObject(pushEntity.getActionContent());
            String pageUrl = jsonObject.optString("pageUrl");
            final String actionUrl = XesStringUtils.getHttpWebURL(pageUrl);
            if (TextUtils.isEmpty(actionUrl)) {// 检查URL
                return intent;
            }
            if (!AppBll.getInstance().isAlreadyLogin()) {
                LoginEnter.addTaskList(new Runnable() {
                    @Override
                    public void run() {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", actionUrl);
                        EvriRexRouter.startModule(context, "/module/Browser", bundle);
                    }
                });
                LoginEnter.openLogin(context, false, null);
            } else {
                intent = new Intent();
                intent.setClass(context, Class.forName("com.evrirex.parentsmeeting.module.browser.activity.BrowserActivity"));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse(actionUrl));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return intent;
    }

    private Intent setActionForStudyReport(PushEntity pushEntity, Context context) {
        Intent intent = null;
        if (TextUtils.isEmpty(pushEntity.getActionContent())) {
            return intent;
        }
        intent = new Intent();
        try {
            intent.setClass(context, Class.forName("BrowserActivity.class"));
            JSONObject jsonObject = new JSONObject(pushEntity.getActionContent());
            String actionUrl = XesStringUtils.getHttpWebURL(jsonObject.optString("reportUrl"));
            if (TextUtils.isEmpty(actionUrl)) {// 检查URL
                return null;
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse(actionUrl));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return intent;
    }

    /**
     * Routes a type 3 action by its "actionId" string. An unknown id, empty content or unparsable
     * JSON gives null.
     */
    public Intent getActionIntent(String actionContent, Context context) {
        Intent intent = null;
        if (TextUtils.isEmpty(actionContent)) {
            return intent;
        }
        try {
            JSONObject jsonObject = new JSONObject(actionContent);
            String actionId = jsonObject.optString("actionId");
            if ("10001".equals(actionId)) {
                intent = setLiveCourseLiveIntent(jsonObject, context);
            } else if ("10002".equals(actionId)) {
                intent = setRecordCourseLiveIntent(jsonObject, context);
            } else if ("10003".equals(actionId)) {
                intent = setPublicCourseLiveIntent(jsonObject, context);
            } else if ("10004".equals(actionId)) {
                intent = setHomeworkExerciseIntent(jsonObject, context);
            } else if ("90001".equals(actionId)) {
                intent = setCustomerServiceIntent(context);
            } else if ("10008".equals(actionId)) {
                intent = setTaskListIntent(context);
            } else if ("10009".equals(actionId)) {
                intent = setGrouponStatusIntent(context, jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return intent;
    }

    /**
     * 直播课程开课通知/上课提醒
     */
    private Intent setLiveCourseLiveIntent(JSONObject jsonObject, Context context) {
        Intent intent = null;
        String vSectionId = jsonObject.optString("vSectionId");
        if (TextUtils.isEmpty(vSectionId)) {
            return null;
        }
        Object inTask = ReflexCenter.invokeMethodWithParams("com.evrirex.parentsmeeting.modules.livevideo" +
                        ".LiveVideoEnter",
                "setLiveCourseLiveIntent", new Class[] { JSONObject.class, Context.class }, new Object[] {
                        jsonObject, context });
        // A null result becomes an empty Intent rather than null, so actionManage still adds
        // tracking extras and the receiver still tries to start it.
        if (inTask == null) {
            inTask = new Intent();
        }
        intent = (Intent) inTask;
        return intent;
    }

    /**
     * 录播课开课通知
     */
    private Intent setRecordCourseLiveIntent(JSONObject jsonObject, Context context) {
        Intent intent = null;
        String vSectionId = jsonObject.optString("vSectionId");
        String currentDutyId = jsonObject.optString("currentDutyId");
        if (TextUtils.isEmpty(vSectionId) || TextUtils.isEmpty(currentDutyId)) {
            return null;
        }
        Object inTask = ReflexCenter.invokeMethodWithParams("com.evrirex.parentsmeeting.modules.livevideo" +
                        ".LiveVideoEnter",
                "setRecordCourseLiveIntent", new Class[] { JSONObject.class, Context.class }, new Object[] {
                        jsonObject, context });
        if (inTask == null) {
            inTask = new Intent();
        }
        intent = (Intent) inTask;
        return intent;
    }

    /**
     * 公开课通知
     */
    private Intent setPublicCourseLiveIntent(JSONObject jsonObject, Context context) {
        Intent intent = null;
        String courseId = jsonObject.optString("courseId");
        if (TextUtils.isEmpty(courseId)) {
            return null;
        }
        Object inTask = ReflexCenter.invokeMethodWithParams("com.evrirex.parentsmeeting.modules.livevideo" +
                        ".LiveVideoEnter",
                "setPublicCourseLiveIntent", new Class[] { JSONObject.class, Context.class }, new Object[] {
                        jsonObject, context });
        if (inTask == null) {
            inTask = new Intent();
        }
        intent = (Intent) inTask;
        return intent;
    }

    /**
     * 作业答疑提醒
     */
    private Intent setHomeworkExerciseIntent(JSONObject jsonObject, Context context) {
        // There is no guard here: a missing "courseName" becomes an empty title, since optString
        // defaults to "".
        String courseName = jsonObject.optString("courseName");
        Object inTask = ReflexCenter.invokeMethodWithParams("com.evrirex.parentsmeeting.modules.studycenter.StudyCenterEnter",
                "getTodoListActivity", new Class[] { Context.class },
                new Object[] { context });
        if (inTask == null) {
            return new Intent();
        }
        Intent intent = (Intent) inTask;
        // CLEAR_TOP brings an existing to-do screen forward instead of stacking a copy; NEW_TASK
        // allows starting from a receiver context.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("type", 3);
        intent.putExtra("title", courseName);
        return intent;
    }

    /**
     * 客服通知
     */
    private Intent setCustomerServiceIntent(Context context) {
        Intent intent = null;
        // The whole intent, flags included, comes from CustomServiceProvider, with "7" passed
        // through unchanged.
        intent = CustomServiceProvider.pushOpenCustomService(context, "7");
        return intent;
    }

    /**
     * 任务系统跳转
     */
    private Intent setTaskListIntent(Context context) {
        Intent intent = null;
        Object inTask = ReflexCenter.invokeMethodWithParams("com.evrirex.parentsmeeting.modules.tasks.TasksEnter",
                "getTasksListIntent", new Class[] { Context.class },
                new Object[] { context });
        // As in the homework builder, a null reflective result gives a bare Intent with no flags
        // or extras.
        if (inTask == null) {
            return new Intent();
        }
        intent = (Intent) inTask;
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * 团购课程操作状态变更
     */
    private Intent setGrouponStatusIntent(Context context, JSONObject jsonObject) {
        Intent intent = null;
        // optInt yields 0 for a missing field. So 1 opens the home study tab, while 2, 0 or any
        // other value opens the home course tab.
        int grouponStatus = jsonObject.optInt("grouponStatus");
        if (isGrouponSucc(grouponStatus)) {
            intent = MainEnter.gotoNewTaskHomeStudyTab(context);
        } else {
            intent = MainEnter.gotoNewTaskHomeCourseTab(context);
        }
        return intent;
    }

    /**
     * Sends the user's id with the task id and ignores the outcome; all three callbacks are empty.
     */
    public void pushClientStatistics(final String taskId) {
        String userNum = UserBll.getInstance().getMyUserInfoEntity().getEnstuId();
        mPushHttpManager.pushClientStatistics(userNum, taskId, new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {

            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {

            }

            @Override
            public void onPmFailure(Throwable error, String msg) {

            }
        });
    }

    private boolean isGrouponSucc(int grouponStatus) {
        return 1 == grouponStatus;
    }

    private boolean isGroupFail(int grouponStatus) {
        return 2 == grouponStatus;
    }

    /**
     * 判断activity是否正在运行
     */
    public boolean isActivityRun(Context context, String className) {
        boolean intopActivity = false;
        List<Activity> listActivity = BaseApplication.getInstance().getListActivity();
        if (listActivity != null) {
            for (int i = 0; i < listActivity.size(); i++) {
                if (TextUtils.equals(listActivity.get(i).getClass().getSimpleName(), className)) {
                    intopActivity = true;
                    break;
                }
            }
        }
        return intopActivity;
    }

    /**
     * Sends one analytics event, "statistics_push_notice", carrying taskId, pushId and the
     * statistic type, for example "receive" from getPushData.
     */
    public void pushStatistics(String taskId, String pushId, String type) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("taskId", taskId);
        map.put("pushId", pushId);
        map.put("statisticsType", type);
        UmsAgentManager.umsAgentStatistics(mContext, "statistics_push_notice", map);
    }

}
