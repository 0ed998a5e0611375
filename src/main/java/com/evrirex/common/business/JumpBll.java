/*
 * Turns deep-link Uris into in-app navigation: module starts, browser pages, WeChat mini programs
 * or a few directly named activities. The public startMoudle and startModuleForResult entry points
 * share one debounce (preScheme, jumTime) that drops a repeat of the same Uri within one second.
 * They then record tracking parameters and read three query parameters: l (login required when
 * "1"), m (module name) and d (a JSON string whose "cp" object controls closing and outside jumps
 * and whose "p" object is the page payload). When login is required and the user is not logged in,
 * the Uri is queued in jumpTaskList and replayed after login through jump2TargetActivity and
 * doJump; otherwise one of the createModule variants parses d and starts the module from the top
 * tracked activity. One shared instance exists, and each getInstance call swaps in the caller's
 * context.
 */
package com.evrirex.common.business;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.entity.ActivityJumpEntity;
import com.evrirex.common.entity.SchemeEntity;
import com.evrirex.common.provider.xpadcps.XpadCPSdHelper;
import com.evrirex.common.util.LoginEnter;
import com.evrirex.common.util.jumpAppletHintDialogUtil;
import com.evrirex.lib.analytics.umsagent.UmsAgent;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.config.AppSDkInfo;
import com.evrirex.lib.log.Loger;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.XesLog;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.lib.xesrouter.route.module.ModuleHandler;
import com.evrirex.lib.xesrouter.route.module.entity.Module;
import com.evrirex.lib.xesrouter.route.module.entity.ModuleData;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Process-wide router; its fields (pending jump queue, debounce state, skip flag) are shared by
 * every caller of getInstance and are not guarded apart from getInstance and getJumTime.
 */
public class JumpBll {

    //协议常量字段
    private static final String SCHEME = "xeswangxiao";
    private static final String HOST = "page";
    private static final String WEB_PATH = "/common/web";

    public static  final  String PATH_DISCOVER_AITEACHER = "/discoverAITeacher";

    public static final String SCHEME_NATIVE_HOST = "xrsApp";

    public static final String HOME_ACTIVITY_PATH = "com.evrirex.parentsmeeting.module.home.HomeV2Activity";
    private static final String BROWSER_ACTIVITY_PATH = "com.evrirex.parentsmeeting.module.browser.activity.BrowserActivity";
    private static final String AITEACHERGROUP_ACTIVITY_PATH = "com.evrirex.parentsmeeting.modules.discover.activity.AiTeacherGroupActivity";

    public static final int CLOSE_FLAG_CLOSE = 1;

    public static final int CODE_SUCESS = 1;

    public static final String IS_LOGIN = "1";

    private static final String XES_DOMAINHOST_KEY_WORD = "evrirex.";

    private WeakReference<Context> context;
    /**
     * Weak so the router does not keep an activity alive; when it has been cleared, getContext
     * falls back to the tracked activity list and then the application context.
     */
    private WeakReference<Context> mContext;

    private String TAG = "JumpBll";
    Logger logger = LoggerFactory.getLogger("JumpBll");

    private static JumpBll mInstance;
    private String XES_MINI = "xesMiniProgram";
    /**
     * Set through setClickedSkip and consumed by pendingToRemoveLogin, which always resets it to
     * false.
     */
    private boolean isClickedSkip;

    private JumpBll(Context context) {
        mContext = new WeakReference<>(context);
    }

    /**
     * Only the first call constructs the instance; every later call replaces mContext, so
     * getContext uses the context of the most recent caller as long as it is still alive.
     */
    public static synchronized JumpBll getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new JumpBll(context);
        } else {
            mInstance.mContext = new WeakReference<>(context);
        }
        return mInstance;
    }

    /**
     * Created lazily on the first addJumpTask; used as a FIFO where jump2TargetActivity takes the
     * head and pendingToRemoveLogin may drop one matching entry. Duplicates are allowed.
     */
    private List<ActivityJumpEntity> jumpTaskList;

    public void addJumpTask(ActivityJumpEntity entity) {
        if (jumpTaskList == null) {
            jumpTaskList = new ArrayList<>();
        }
        jumpTaskList.add(entity);
    }

    public void clearJumpTask(){
        if(jumpTaskList != null){
            jumpTaskList.clear();
        }
    }

    /**
     * Handles at most one queued entity per call, always the oldest; where is only used in the log
     * line. The entity is removed before doJump runs, so a jump that throws is not retried.
     */
    public void jump2TargetActivity(String where) {

            try {
                if (jumpTaskList != null && jumpTaskList.size() > 0) {
                    ActivityJumpEntity entity = jumpTaskList.remove(0);
                    XesLog.dt(TAG,"jump2TargetActivity:where="+where+",entity="+entity.getUriData());
                    doJump(entity);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


    }

    /**
     * Order of preference: the live weak context, then the last entry of the application's
     * activity list (taken as the topmost), then the application context.
     */
    private Context getContext() {
        if (mContext != null && mContext.get() != null) {
            return mContext.get();
        }
        Activity activity = null;
        List<Activity> listActivity = BaseApplication.getInstance().getListActivity();
        if (listActivity != null && listActivity.size() > 0) {
            activity = listActivity.get(listActivity.size() - 1);
        }
        return activity == null ? BaseApplication.getContext() : activity;
    }

    /**
     * An entity carrying a Uri is sent back through startMoudle, so the one-second debounce and
     * the login check apply again; if the same Uri was accepted less than a second earlier, the
     * replay is dropped. Otherwise the activity class is loaded by name, and an unknown name ends
     * in the caught exception.
     */
    private void doJump(ActivityJumpEntity entity) {
        try {
            if (entity.getUriData() != null) {
                startMoudle(entity.getUriData());
                return;
            }
            Context context = getContext();
            Intent not = new Intent(context, Class.forName(entity.getActivityName()));
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
            // non-Activity context such as the application context.
            if (!(context instanceof Activity)) {
                not.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // Type 1 opens the named activity with the url as Intent data; type 2 starts it only
            // when it is the AI teacher group activity; any other type does nothing.
            if (1 == entity.getActionType()) {
                not.setData(Uri.parse((String) entity.getData()));
                not.putExtra("whichActivity", entity.getFromActivity());
                context.startActivity(not);
            } else if (2 == entity.getActionType()) {
                if (AITEACHERGROUP_ACTIVITY_PATH.equals(entity.getActivityName())) {
                    context.startActivity(not);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void jump2TargetActivity(ActivityJumpEntity entity) {
        doJump(entity);
    }


    //只创建跳转实体
    public ActivityJumpEntity createJumpEntity(Uri data){
        ActivityJumpEntity entity = null;
        if (data != null) {
            String host = data.getHost();
            String path = data.getPath();
            //设置统计信息
            setUmsLoger(data);
            //首先格式符合标准协议
            if (!TextUtils.isEmpty(host) && SCHEME_NATIVE_HOST.equals(host)) {
                entity = new ActivityJumpEntity();
                entity.setUriData(data);

            } else {
                entity = createJumpENtity(path, host, data);
            }
        }
        return entity;
    }

    /**
     * 启动模块入口
     *
     */
    public SchemeEntity startMoudle(Uri data) {
        return startMoudle(data,-1);
    }

    /**
     * Uses -1 as the start flag and forwards extParam, so the five-argument createModule stores it
     * in the bundle.
     */
    public SchemeEntity startMoudle(final Uri data, String extParam) {
        return startMoudle(data, -1, extParam);
    }
    /**
     * 禁止快速点击
     */
    private String preScheme = "";
    /**
     * Updated even when a call is dropped, so steady repeats keep extending the window: taps at 0,
     * 800 and 1600 ms give 800 < 1000 and then 1600 − 800 = 800 < 1000, so only the first tap goes
     * through.
     */
    private long jumTime = 0;

    /**
     * Unlike the two-argument overload, this one applies checkInterceptJump only when no login is
     * needed. It passes extraParams on, and skips the extra Uri.decode of d for the jumpLinkApp
     * module.
     */
    public SchemeEntity startMoudle(final Uri data, int starFlag, String extraParams) {

        if (data == null) {
            return null;
        }
        long currentTime = System.currentTimeMillis();
        // Compares full Uri strings, so the same module with a different query string is not
        // treated as a repeat.
        if (android.text.TextUtils.equals(preScheme, data.toString()) && currentTime - jumTime < 1000) {
            jumTime = currentTime;
            return null;
        }
        preScheme = data.toString();
        jumTime = currentTime;

        //设置统计信息
        setUmsLoger(data);


        //是否需要登陆
        String isVipLogin = data.getQueryParameter("l");
        //调用cps解析，判断是否实现需求
        XpadCPSdHelper.INSTANCE.parseXpadCPSData(data);
        // Only the exact value "1" requires login; a missing or other value goes straight to the
        // module.
        if (IS_LOGIN.equals(isVipLogin)) {
            //如果需要登陆就让登录
            if (!AppBll.getInstance().isAlreadyLogin()) {
                //没有登录的时候显示登录页面
                ActivityJumpEntity entity = new ActivityJumpEntity();
                entity.setUriData(data);
                addJumpTask(entity);
                // The login page is opened only while the home activity exists. Otherwise the
                // entity stays queued until something calls jump2TargetActivity, or until
                // pendingToRemoveLogin or clearJumpTask removes it.
                if (isActivityInTask(HOME_ACTIVITY_PATH)) {

                    Bundle bundle = new Bundle();
                    bundle.putString("source_url",data.toString());
                    LoginEnter.openLogin(getContext(),false,bundle);

                    // After login the entity is queued again only if the queue was emptied in the
                    // meantime. The head is then popped, so an older entity queued earlier is
                    // handled before this one.
                    LoginEnter.addTaskList(new Runnable() {
                        @Override
                        public void run() {
                            //登录成功后检查是否可用
                            if(XesEmptyUtils.isEmpty(jumpTaskList)){
                                addJumpTask(entity);
                            }
                            jump2TargetActivity("startMoudle1");

                        }
                    });
                }
            } else {
                //已经登录判断是否跳转制定页面
                String data2 = data.getQueryParameter("d");
                String pathForLogin = data.getQueryParameter("m");

                // Checks the freshly stored preScheme, which here equals data, so the check runs
                // against the Uri being handled. When its p.userId names a different student, the
                // toast is shown and the wrong_user_tip module is started instead of m.
                boolean checkLogin = checkLogin(preScheme);
                if (!checkLogin) {
                    XesToastUtils.showToast("登录的帐号不一致，请重新登录");
                    pathForLogin = "wrong_user_tip";
                }


                //创建模块启动
                createModule(pathForLogin, data2, starFlag,extraParams,true);
            }
        } else {
            //不需要登陆就直接跳转
            String data2 = data.getQueryParameter("d");

            String pathNotLogin = data.getQueryParameter("m");
            if(pathNotLogin != null){
                if(checkInterceptJump(pathNotLogin)){
                    return null;
                }
            }
            //创建模块启动 拦截需要登录的协议
            boolean needDecoded = !"jumpLinkApp".equals(pathNotLogin);
            return createModule(pathNotLogin, data2, starFlag,extraParams, needDecoded);
        }
        // Reached only on the login-required paths, so those callers always get null even when a
        // module or the login page was started.
        return null;
    }

    /**
     * 拦截跳转协议
     * @param scheme
     * @return 是否拦截
     */
    private boolean checkInterceptJump(String scheme){
        if(scheme.equals("anytimeask")){
            //拦截anytimeask协议，通过广播跳转拍照页
            Intent intent = new Intent("com.evrirex.parentsmeeting.module.anytimeask.JUMP_PHOTO_PAGE");
            intent.putExtra("pageType", 1);
            getContext().sendBroadcast(intent);
            return true;

        }else if(scheme.equals("anytimeaskhome")){
            //拦截跳转到aiteacher-home
            ARouter.getInstance().build("/contentcenter/anytimeAskHome/xrsmodule").navigation();
            return true;
        }
        return false;

    }

    /**
     * Differs from the three-argument overload: it applies checkInterceptJump on both the
     * logged-in and the no-login paths, and it uses the three-argument createModule, which always
     * decodes d and can show the confirm dialog before starting.
     */
    public SchemeEntity startMoudle(final Uri data, int starFlat) {

        if (data == null) {
            return null;
        }

        long currentTime = System.currentTimeMillis();
        if (android.text.TextUtils.equals(preScheme, data.toString()) && currentTime - jumTime < 1000) {
            jumTime = currentTime;
            return null;
        }
        preScheme = data.toString();
        jumTime = currentTime;

        //设置统计信息
        setUmsLoger(data);


        //是否需要登陆
        String isVipLogin = data.getQueryParameter("l");
        //调用cps解析，判断是否实现需求
        XpadCPSdHelper.INSTANCE.parseXpadCPSData(data);
        if (IS_LOGIN.equals(isVipLogin)) {
            //如果需要登陆就让登录
            if (!AppBll.getInstance().isAlreadyLogin()) {
                //没有登录的时候显示登录页面
                ActivityJumpEntity entity = new ActivityJumpEntity();
                entity.setUriData(data);
                addJumpTask(entity);
                if (isActivityInTask(HOME_ACTIVITY_PATH)) {

                    Bundle bundle = new Bundle();
                    bundle.putString("source_url",data.toString());
                    LoginEnter.openLogin(getContext(),false,bundle);

                    LoginEnter.addTaskList(new Runnable() {
                        @Override
                        public void run() {
                            //登录成功后检查是否可用
                            if(XesEmptyUtils.isEmpty(jumpTaskList)){
                                addJumpTask(entity);
                            }
                            jump2TargetActivity("startMoudle2");

                        }
                    });
                }
            } else {
                //已经登录判断是否跳转制定页面
                String data2 = data.getQueryParameter("d");
                String pathForLogin = data.getQueryParameter("m");
                if (pathForLogin != null) {
                    //创建模块启动 拦截需要登录的协议
                    if (checkInterceptJump(pathForLogin)) {
                        return null;
                    }
                }

                boolean checkLogin = checkLogin(preScheme);
                if (!checkLogin) {
                    XesToastUtils.showToast("登录的帐号不一致，请重新登录");
                    pathForLogin = "wrong_user_tip";
                }
                //创建模块启动
                createModule(pathForLogin, data2, starFlat);
            }
        } else {
            //不需要登陆就直接跳转
            String data2 = data.getQueryParameter("d");
            String pathNotLogin = data.getQueryParameter("m");
            if (pathNotLogin != null) {
                if (checkInterceptJump(pathNotLogin)) {
                    return null;
                }
            }
            //创建模块启动 拦截需要登录的协议
            return createModule(pathNotLogin, data2, starFlat);
        }
        return null;
    }

    /**
     * Reads the process's ActivityThread through reflection and compares each live activity's full
     * class name with localName, for example HOME_ACTIVITY_PATH. Any reflection or cast failure is
     * caught and reported as false.
     */
    public boolean isActivityInTask(String localName) {
        try {
            Class activityThreadClass = Class.forName("android.app.ActivityThread");
            Object activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null);
            Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            Collection activities = null;
            // Before KitKat the mActivities map is a HashMap, and from KitKat on it is an
            // ArrayMap; only values() is needed.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                HashMap activityRecords = (HashMap) activitiesField.get(activityThread);
                activities = activityRecords.values();
            } else {
                ArrayMap activityRecords = (ArrayMap) activitiesField.get(activityThread);
                activities = activityRecords.values();
            }
            Iterator iterator = activities.iterator();
            while (iterator.hasNext()) {
                Object activityRecord = iterator.next();
                Field activityField = activityRecord.getClass().getDeclaredField("activity");
                activityField.setAccessible(true);
                Activity activity = (Activity) activityField.get(activityRecord);
                String runningActivit = activity.getClass().getName();
                Loger.d("JumpActivity", "=====>runningActivit name:" + runningActivit);
                if (localName.equals(runningActivit)) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * d is decoded and parsed: cp.closeFlag goes to the returned entity, any nonzero cp.outSide
     * skips the in-app start, and outSide 1 also opens p.url in a browser. p is handed to the
     * module as extrakey_jsonparam. A JSON error is logged, and the start continues with whatever
     * was parsed before it.
     */
    private SchemeEntity createModule(String moudle, String extrakey_jsonparam, int starFlat) {
        if (TextUtils.isEmpty(moudle)) {
            return null;
        }
        SchemeEntity entity = new SchemeEntity();
        Module module = new Module();
        module.moduleName = Uri.decode(moudle);
        Bundle bundle = new Bundle();
        JSONObject jsonObject = null;
        boolean outSideFlag = false;
        boolean isShowAlert = false;
        if (!TextUtils.isEmpty(extrakey_jsonparam)) {
            try {
                extrakey_jsonparam = Uri.decode(extrakey_jsonparam);
                JSONObject jsonObject1 = new JSONObject(extrakey_jsonparam);
                JSONObject cp = jsonObject1.optJSONObject("cp");
                jsonObject = jsonObject1.optJSONObject("p");

                if (jsonObject != null) {
                    int showAlert = jsonObject.optInt("isShowAlert");
                    isShowAlert = showAlert == 1 ? true : false;
                }

                if (cp != null) {
                    // Defaults to 0 when absent; the value is only returned to the caller in the
                    // entity, for example compared with CLOSE_FLAG_CLOSE.
                    entity.setCloseFlag(cp.optInt("closeFlag", 0));
                    int outSide = cp.optInt("outSide", 0);
                    outSideFlag = outSide != 0;
                    if (outSide == 1) {
                        jumpOutside(jsonObject);
                    }
                }
                if (jsonObject != null) {
                    bundle.putString("extrakey_jsonparam", jsonObject.toString());
                }
            } catch (Exception e) {
                XesLog.et(TAG, "createModule", e);
            }
        }
        List<Activity> lstActivity = BaseApplication.getInstance().getListActivity();
        // The mini-program module name short-circuits here; the caller gets the entity and
        // ModuleHandler is not used.
        boolean returnFlag = checkMini(moudle, jsonObject, lstActivity);
        if (returnFlag)
            return entity;
        if (!outSideFlag) {
            if (lstActivity != null && lstActivity.size() > 0) {
                Activity lastActivity = lstActivity.get(lstActivity.size() - 1);
                // A JumpActivity on top is skipped in favour of the activity below it. For example
                // [Home, JumpActivity] starts from Home, while a lone [JumpActivity] still starts
                // from itself.
                boolean home = lastActivity.getClass().getName().contains("module.home.JumpActivity");
                if (home) {
                    XesLog.dt(TAG, "createModule:lstActivity=" + lstActivity.size());
                    if (lstActivity.size() > 1) {
                        lastActivity = lstActivity.get(lstActivity.size() - 2);
                        XesLog.dt(TAG, "createModule:lastActivity=" + lastActivity);
                    }
                } else {
                    XesLog.dt(TAG, "createModule:lastActivity=" + lastActivity);
                }
                Activity finalLastActivity = lastActivity;

                // With p.isShowAlert equal to 1 the module starts only after the user confirms the
                // hint dialog. The listener captures the bundle and flag as they are now.
                if (isShowAlert) {
                    jumpAppletHintDialogUtil.jumpAppletHintDialog(finalLastActivity, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ModuleData data = new ModuleData(moudle, bundle);
                            ModuleHandler.start(finalLastActivity, data, starFlat);
                        }
                    });
                } else {
                    ModuleData data = new ModuleData(moudle, bundle);
                    ModuleHandler.start(finalLastActivity, data, starFlat);
                }

            }
        }
        return entity;
    }

    /**
     * Same parsing and target-activity choice as the three-argument createModule, but without the
     * confirm dialog. The result is delivered to lastActivity under requestCode. The extra JSON is
     * stored only when d is non-empty and parsing reaches that point.
     */
    private SchemeEntity createModuleForResult(String moudle, String extrakey_jsonparam, String extrakey_ext_jsonparam, int starFlat, int requestCode) {
        if (TextUtils.isEmpty(moudle)) {
            return null;
        }
        SchemeEntity entity = new SchemeEntity();
        Module module = new Module();
        module.moduleName = Uri.decode(moudle);
        Bundle bundle = new Bundle();
        JSONObject jsonObject = null;
        boolean outSideFlag = false;
        if (!TextUtils.isEmpty(extrakey_jsonparam)) {
            try {
                extrakey_jsonparam = Uri.decode(extrakey_jsonparam);
                JSONObject jsonObject1 = new JSONObject(extrakey_jsonparam);
                JSONObject cp = jsonObject1.optJSONObject("cp");
                jsonObject = jsonObject1.optJSONObject("p");
                if (cp != null) {
                    entity.setCloseFlag(cp.optInt("closeFlag", 0));
                    int outSide = cp.optInt("outSide", 0);
                    outSideFlag = outSide != 0;
                    if (outSide == 1) {
                        jumpOutside(jsonObject);
                    }
                }
                if (jsonObject != null) {
                    bundle.putString("extrakey_jsonparam", jsonObject.toString());
                }
                //添加额外的需要传递的字段
                if (!TextUtils.isEmpty(extrakey_ext_jsonparam)) {
                    bundle.putString("extrakey_ext_jsonparam", extrakey_ext_jsonparam);
                }
            } catch (Exception e) {
                XesLog.et(TAG, "createModule", e);
            }
        }
        List<Activity> lstActivity = BaseApplication.getInstance().getListActivity();
        boolean returnFlag = checkMini(moudle, jsonObject, lstActivity);
        if (returnFlag)
            return entity;
        if (!outSideFlag) {
            if (lstActivity != null && lstActivity.size() > 0) {
                Activity lastActivity = lstActivity.get(lstActivity.size() - 1);
                boolean home = lastActivity.getClass().getName().contains("module.home.JumpActivity");
                if (home) {
                    XesLog.dt(TAG, "createModule:lstActivity=" + lstActivity.size());
                    if (lstActivity.size() > 1) {
                        lastActivity = lstActivity.get(lstActivity.size() - 2);
                        XesLog.dt(TAG, "createModule:lastActivity=" + lastActivity);
                    }
                } else {
                    XesLog.dt(TAG, "createModule:lastActivity=" + lastActivity);
                }
                ModuleData data = new ModuleData(moudle, bundle);
                //startForResult
                ModuleHandler.startForResult(lastActivity, data, requestCode, starFlat);
            }
        }
        return entity;
    }


    public void setClickedSkip(boolean clickedSkip) {
        isClickedSkip = clickedSkip;
    }

    /**
     * 如果点击了跳过按钮，解决登录的执行马上跳转的方法
     */
    public void pendingToRemoveLogin() {
        if (isClickedSkip && XesEmptyUtils.isNotEmpty(jumpTaskList)) {
            Iterator<ActivityJumpEntity> iterator = jumpTaskList.iterator();
            while (iterator.hasNext()) {
                ActivityJumpEntity entity = iterator.next();
                if (entity == null) {
                    continue;
                }
                if (entity.getUriData() != null) {
                    String login = entity.getUriData().getQueryParameter("l");
                    String m = entity.getUriData().getQueryParameter("m");
                    //判断条件 l=1的条件，只移除第一个
                    if (TextUtils.equals(login, IS_LOGIN) && TextUtils.equals(m, "common/rolewarning")) {
                        iterator.remove();
                        break;
                    }
                }
            }
        }
        //设置未false
        setClickedSkip(false);
    }

    /**
     * Checks with has() before reading cp and p, decodes d only when asked, and starts from the
     * very last tracked activity without skipping JumpActivity and without the confirm dialog. An
     * empty d leaves the bundle empty, so extParam is not passed.
     */
    private SchemeEntity createModule(String strModuleName, String extrakey_String, int starFlag, String extParam, boolean needDecoded) {
        SchemeEntity entity = null;
        if (TextUtils.isEmpty(strModuleName)) {
            return null;
        }
        entity = new SchemeEntity();
        Module module = new Module();
        module.moduleName = Uri.decode(strModuleName);
        Bundle bundle = new Bundle();
        JSONObject jsonObject = null;
        boolean outSideFlag = false;
        if (!TextUtils.isEmpty(extrakey_String)) {
            JSONObject cp = null;
            try {
                if (needDecoded) {
                    extrakey_String = Uri.decode(extrakey_String);
                }
                JSONObject jsonObject1 = new JSONObject(extrakey_String);
                if (jsonObject1.has("cp")) {
                    cp = jsonObject1.optJSONObject("cp");
                }
                if (jsonObject1.has("p")) {
                    jsonObject = jsonObject1.optJSONObject("p");
                }
                if (cp != null) {
                    entity.setCloseFlag(cp.optInt("closeFlag", 0));
                    int outSide = cp.optInt("outSide", 0);
                    outSideFlag = outSide != 0;

                    if (outSide == 1) {
                        jumpOutside(jsonObject);
                    }
                }
                if (jsonObject != null) {
                    bundle.putString("extrakey_jsonparam", jsonObject.toString());
                }
                // Put even when extParam is null, but only after d parsed without error.
                bundle.putString("extrakey_ext_jsonparam", extParam);


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        List<Activity> lstActivity = BaseApplication.getInstance().getListActivity();
        boolean retrunFlag = checkMini(strModuleName, jsonObject, lstActivity);
        if (retrunFlag) return entity;

        if (!outSideFlag) {
            if (lstActivity != null && lstActivity.size() > 0) {
                ModuleData data = new ModuleData(strModuleName, bundle);
                ModuleHandler.start(lstActivity.get(lstActivity.size() - 1), data, starFlag);
            }
        }
        return entity;
    }


    /**
     * 跳转到浏览器
     */
    private void jumpOutside(JSONObject jsonObject) {
        try {

            String url = jsonObject.optString("url");


            Uri myUri = Uri.parse(url);

            Intent intent = new Intent(Intent.ACTION_VIEW, myUri);

            List<Activity> lstActivity = BaseApplication.getInstance().getListActivity();
            if (lstActivity != null && lstActivity.size() > 0) {
                lstActivity.get(0).startActivity(intent);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * 跳转Activity
     *
     * @param path
     * @param host
     * @return
     */
    private ActivityJumpEntity createJumpENtity(String path, String host, Uri data) {
        ActivityJumpEntity entity = null;
        if (HOST.equals(host) && WEB_PATH.equals(path)) {

            String url = data.getQueryParameter("url");
            // Decodes again on top of the decoding done by getQueryParameter, so a url that was
            // encoded twice in the link still parses.
            url = Uri.decode(url);
            if (isUrlAvaliable(url)) {
                entity = new ActivityJumpEntity();
                entity.setFromActivity("JumpActivity");
                entity.setActivityName(BROWSER_ACTIVITY_PATH);
                entity.setActionType(1);
                entity.setData(url);
            }
        } else if (HOST.equals(host) && PATH_DISCOVER_AITEACHER.equals(path)) {
            //跳转到发现页AI老师群组
            entity = new ActivityJumpEntity();
            entity.setActionType(2);
            entity.setActivityName(AITEACHERGROUP_ACTIVITY_PATH);
        }
        return entity;
    }

    /**
     * url是否可以使用
     *
     * @param url
     * @return
     */
    private boolean isUrlAvaliable(String url) {
        boolean ret = false;
        if (!TextUtils.isEmpty(url)) {
            String doMainHost = getDomainName(url);
            if (doMainHost != null) {
                //判断这个域名以xueersi.开头就认为可以
                if (doMainHost.startsWith(XES_DOMAINHOST_KEY_WORD)) {
                    ret = true;
                }
            }
            logger.e("====>isUrlAvaliable: doMainHost= " + doMainHost);

        }
        return ret;
    }

    private static Pattern IP_PATTERN = Pattern.compile("(\\d{1,3}\\.){3}(\\d{1,3})");

    //常见的公共域名后缀
    private static final Set<String> PUBLIC_SUFFIX_SET = new HashSet<String>(
            Arrays.asList("com|org|net|gov|edu|co|tv|mobi|info|asia|onion|cn|com.cn|edu.cn|gov.cn|net.cn|org.cn|jp|kr|tw|com.hk|hk|com.hk|org.hk|se|com.se|org.se".split("\\|")));

    /**
     * Any MalformedURLException or other failure yields null, which isUrlAvaliable treats as not
     * allowed.
     */
    private static String getDomainName(String url) {
        try {
            URL u = new URL(url);
            return getDomainName(u);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Drops one leading label at a time until the rest is a listed suffix, then returns the name
     * just before that. Examples: a.b.example.org → example.org; m.shop.com.cn → shop.com.cn via
     * shop.com.cn's suffix com.cn; a dotted IP is returned whole.
     */
    public static String getDomainName(URL url) {
        String host = url.getHost();
        if (host.endsWith(".")) {
            host = host.substring(0, host.length() - 1);
        }
        if (IP_PATTERN.matcher(host).matches()) {
            return host;
        }
        //逐级去掉前缀，剩余部分为公共后缀时返回当前域名
        while (true) {
            int i = host.indexOf('.');
            String suffix = host.substring(i + 1);
            if (PUBLIC_SUFFIX_SET.contains(suffix)) {
                return host;
            }
            // With no dot left, i is −1 and substring(0) is the whole host, so a single label such
            // as localhost is returned unchanged after the set lookup.
            if (i < 0) {
                return host;
            }
            host = suffix;
        }
    }

    /**
     * Passes the four xeswx_ query parameters, any of which may be null, to UmsAgent as common
     * tracking data; failures are only printed.
     */
    public void setUmsLoger(Uri data) {
        try {
            String sourceid = data.getQueryParameter("xeswx_sourceid");
            String adsiteid = data.getQueryParameter("xeswx_adsiteid");
            String siteid = data.getQueryParameter("xeswx_siteid");
            String extra = data.getQueryParameter("xeswx_extra");
            UmsAgent.setCommonData(getContext(), sourceid, adsiteid, siteid, extra);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private final static String JSON_P_USERID = "userId";

    /**
     * Returns false only when d holds a p.userId, the user is logged in, and that id differs from
     * the current student id. An empty d or userId, no login, or any parse error (including a
     * missing p) gives true.
     */
    public static boolean checkLogin(String schemeUri) {
        Uri uri = Uri.parse(schemeUri);
        String dJson = uri.getQueryParameter("d");
        boolean ret = true;
        try {
            if (!TextUtils.isEmpty(dJson)) {
                JSONObject jsonObject = new JSONObject(dJson);
                JSONObject pJson = jsonObject.optJSONObject("p");
                String userId = pJson.optString(JSON_P_USERID);
                if (TextUtils.isEmpty(userId) || !AppBll.getInstance().isAlreadyLogin()) {
                    ret = true;
                } else {
                    ret = userId.equals(UserBll.getInstance().getMyUserInfoEntity().getStuId());
                }
            }
        } catch (Exception e) {
            ret = true;
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * Returns true only for the module name xesMiniProgram (after trim), telling callers to stop.
     * When p.isShowAlert is 1 and activities are tracked, the launch waits for the hint dialog,
     * using the same JumpActivity skip as createModule.
     */
    private boolean checkMini(String strModuleName, JSONObject jsonObject, List<Activity> lstActivity) {
        boolean retrunFlag = false;
        int showAlert = 0;
        if (jsonObject != null) {
            showAlert = jsonObject.optInt("isShowAlert");
        }
        if (XES_MINI.equals(strModuleName.trim())) {
            if (showAlert ==1 && lstActivity != null && lstActivity.size() > 0) {
                Activity lastActivity = lstActivity.get(lstActivity.size() - 1);
                boolean home = lastActivity.getClass().getName().contains("module.home.JumpActivity");
                if (home) {
                    XesLog.dt(TAG, "createModule:lstActivity=" + lstActivity.size());
                    if (lstActivity.size() > 1) {
                        lastActivity = lstActivity.get(lstActivity.size() - 2);
                        XesLog.dt(TAG, "createModule:lastActivity=" + lastActivity);
                    }
                } else {
                    XesLog.dt(TAG, "createModule:lastActivity=" + lastActivity);
                }

                jumpAppletHintDialogUtil.jumpAppletHintDialog(lastActivity, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        checkAndLaunchWeChatMiniProgram(jsonObject);
                    }
                });

            } else {
                checkAndLaunchWeChatMiniProgram(jsonObject);
            }

            retrunFlag = true;
        } else {
            retrunFlag = false;
        }
        return retrunFlag;
    }

    /**
     * Does nothing when no WeChat app id is configured, shows a toast and stops when WeChat is not
     * installed, and sends a launch request only when p has both wxMiniId and wxMiniPath.
     * wxMiniProgramType defaults to 0.
     */
    private void checkAndLaunchWeChatMiniProgram(JSONObject jsonObject) {
        IWXAPI iwxapi = null;
        String appId = AppSDkInfo.getWxAppId();
        if (!TextUtils.isEmpty(appId)) {
            iwxapi = WXAPIFactory.createWXAPI(ContextManager.getContext(), appId);
            iwxapi.registerApp(appId);
        }
        if (iwxapi != null && !iwxapi.isWXAppInstalled()) {
            XesToastUtils.showToast(getContext(), "还未安装微信哦");
            return;
        }
        if (jsonObject != null) {
            String wxMiniId = jsonObject.optString("wxMiniId");
            String wxMiniPath = jsonObject.optString("wxMiniPath");
            int miniType = 0;
            miniType = jsonObject.optInt("wxMiniProgramType");
            if (!TextUtils.isEmpty(wxMiniId) && !TextUtils.isEmpty(wxMiniPath) && iwxapi != null) {

                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = wxMiniId; // 填小程序原始id
                req.path = wxMiniPath;  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                req.miniprogramType = miniType;
                iwxapi.sendReq(req);
            }
        }
    }

    /**
     * True while at least one jump is queued, including login-gated Uris still waiting for login.
     */
    public boolean isHasJumpTask() {
        return XesEmptyUtils.isNotEmpty(jumpTaskList);
    }

    /**
     * The time of the last call to any start entry point, whether it was accepted or dropped by
     * the debounce.
     */
    public synchronized long getJumTime() {
        return jumTime;
    }

    /**
     * 启动模块入口
     *
     */
    public SchemeEntity startModuleForResult(Uri data, int requestCode) {
        return startModuleForResult(data, requestCode, -1);
    }

    /**
     * 启动模块入口
     *
     */
    public SchemeEntity startModuleForResult(Uri data, int requestCode, int flags) {
        return startModuleForResult(data, null, requestCode, flags);
    }


    /**
     * Same debounce, tracking and login handling as startMoudle, but the module is started for a
     * result. No intercept check is applied, and the login-required paths always return null.
     */
    public SchemeEntity startModuleForResult(Uri data, String extraParams, int requestCode, int startFlag) {
        if (data == null) {
            return null;
        }
        long currentTime = System.currentTimeMillis();
        if (android.text.TextUtils.equals(preScheme, data.toString()) && currentTime - jumTime < 1000) {
            jumTime = currentTime;
            return null;
        }
        preScheme = data.toString();
        jumTime = currentTime;

        //设置统计信息
        setUmsLoger(data);


        //是否需要登陆
        String isVipLogin = data.getQueryParameter("l");
        //调用cps解析，判断是否实现需求
        XpadCPSdHelper.INSTANCE.parseXpadCPSData(data);
        if (IS_LOGIN.equals(isVipLogin)) {
            //如果需要登陆就让登录
            if (!AppBll.getInstance().isAlreadyLogin()) {
                //没有登录的时候显示登录页面
                ActivityJumpEntity entity = new ActivityJumpEntity();
                entity.setUriData(data);
                addJumpTask(entity);
                if (isActivityInTask(HOME_ACTIVITY_PATH)) {

                    Bundle bundle = new Bundle();
                    bundle.putString("source_url",data.toString());
                    LoginEnter.openLogin(getContext(),false,bundle);

                    LoginEnter.addTaskList(new Runnable() {
                        @Override
                        public void run() {
                            //登录成功后检查是否可用
                            if(XesEmptyUtils.isEmpty(jumpTaskList)){
                                addJumpTask(entity);
                            }
                            jump2TargetActivity("startMoudle2");

                        }
                    });
                }
            } else {
                //已经登录判断是否跳转制定页面
                String data2 = data.getQueryParameter("d");
                String pathForLogin = data.getQueryParameter("m");

                boolean checkLogin = checkLogin(preScheme);
                if (!checkLogin) {
                    XesToastUtils.showToast("登录的帐号不一致，请重新登录");
                    pathForLogin = "wrong_user_tip";
                }
                //创建模块启动
                createModuleForResult(pathForLogin, data2, extraParams, startFlag, requestCode);
            }
        } else {
            //不需要登陆就直接跳转
            String data2 = data.getQueryParameter("d");
            String pathNotLogin = data.getQueryParameter("m");
            return createModuleForResult(pathNotLogin, data2, extraParams, startFlag, requestCode);
        }
        return null;
    }
}
