/*
 * Keeps the list of open activities for the application and reacts to login state changes. Callers
 * add and remove activities as they start and end, and the lookup methods match on the simple
 * class name, returning the first match in insertion order. On logout it clears a cached value
 * through reflection, records a debug analytics event, may finish tracked activities through
 * refreshActivty, and may exit a process whose name contains "live". On login it copies the
 * student id into the crash reporter and the unified log. The list is a plain ArrayList shared
 * directly through getListActivity.
 */
package com.evrirex.common.base;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.entity.MyUserInfoEntity;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.lib.unifylog.UnifyLog;
import com.evrirex.lib.xesrouter.route.ReflexCenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityLife {
    String TAG = "ActivityLife";
    protected Logger logger = LoggerFactory.getLogger(TAG);
    protected List<Activity> mListActivity = new ArrayList<>();
    private String logEventid = "debug_login_out";
    /**
     * Fully qualified names of the activities that stay open when look-around mode, as reported by
     * AppBll, is on. refreshActivty compares them with getClass().getName(), so renaming or moving
     * one of these classes drops it from the kept set without any error.
     */
    private ArrayList<String> shoLookActivity = new ArrayList<>();

    /**
     * Package-private, so only code in this package can create an instance, as BaseApplication
     * does for its activityLife field.
     */
    ActivityLife() {
        shoLookActivity.add("com.evrirex.parentsmeeting.module.home.HomeV2Activity");
        shoLookActivity.add("com.evrirex.parentsmeeting.module.home.HomeActivity");
        shoLookActivity.add("com.evrirex.parentsmeeting.modules.creative.newdiscover.ui.activity.CtDiscoverMainActivity");
        shoLookActivity.add("com.evrirex.parentsmeeting.modules.xesmall.home.activity.MallHomeActivity");
        shoLookActivity.add("com.evrirex.parentsmeeting.modules.personals.activity.mine2.Mine2Activity");
        shoLookActivity.add("com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.activity.StudyCenterActivity");
    }

    /**
     * Matches on getSimpleName, so classes with the same short name in different packages are not
     * told apart; returns true on the first match.
     */
    public boolean isOpenedActivity(String openedName) {
        for (Activity activity : mListActivity) {
            String name = activity.getClass().getSimpleName();
            if (name.equals(openedName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the earliest added activity whose simple class name equals openedName, or null when
     * none is tracked.
     */
    public Activity getOpenedActivity(String openedName) {
        for (Activity activity : mListActivity) {
            String name = activity.getClass().getSimpleName();
            if (name.equals(openedName)) {
                return activity;
            }
        }
        return null;
    }

    /**
     * 添加界面
     */
    public void addActivty(Activity activity) {
        // Duplicates are not checked, so adding the same activity twice leaves two entries.
        mListActivity.add(activity);
        logger.d("addActivty:activity=" + activity);
    }

    /**
     * 移除界面
     *
     * @param activity
     */
    public void removeActivty(Activity activity) {
        // List.remove drops only the first equal entry and returns false when the activity was not
        // tracked.
        boolean remove = mListActivity.remove(activity);
        logger.d("removeActivty:activity=" + activity + ",remove=" + remove + ",size=" + mListActivity.size());
    }

    /**
     * Returns the live list itself, so any change a caller makes to it changes this tracker's
     * state.
     */
    public List<Activity> getListActivity() {
        return mListActivity;
    }

    /**
     * A false isAlreadyLogin means logout and true means login; packageName is only logged, tested
     * for "live" and sent with analytics.
     */
    public void onEventMainThread(boolean isAlreadyLogin, int logouType, String packageName) {
        if (!isAlreadyLogin) {
            logger.i("=========logout:processName=" + packageName);
            //退出的时候清空一下个人中心gold缓存
            ReflexCenter.invokeMethod("com.evrirex.parentsmeeting.modules.personals.PersonalsEnter", "clearMyGoldCache");
            // A failure while sending analytics goes to the crash reporter and does not stop the
            // rest of the logout handling.
            try {
                Map<String, String> map = new HashMap<>();
                map.put("logtype", "logout");
                map.put("processName", packageName + "");
                map.put("size", getListActivity().size() + "");
                UmsAgentManager.umsAgentDebug(ContextManager.getContext(), logEventid, map);
            } catch (Exception e) {
                XrsCrashReport.postCatchedException(e);
            }
            // Finishing is skipped only when look-around mode is on and logouType is 0. For
            // example, a logouType of 1 finishes activities even in look-around mode, although
            // refreshActivty still keeps the activities in shoLookActivity open.
            if (!AppBll.getInstance().isShowLookAroud() || logouType != 0) {
                refreshActivty();
            }
            // Appending "" turns a null packageName into the text "null" instead of throwing. For
            // a "live" process, System.exit is posted to the main looper with an 800 ms delay, so
            // it runs after the current main-thread work rather than inside it.
            if ((packageName + "").contains("live")) {
                logger.i("=========logout:exit");
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        System.exit(0);
                    }
                }, 800);
            }
            // Clears the user id on unified log records so later entries are not tied to the
            // logged-out user.
            UnifyLog.getSyslog().user_id = "";
        } else {//登陆
            try {
                // Runs only when a user info entity exists; a null entity leaves the crash
                // reporter and log user ids unchanged.
                MyUserInfoEntity myUserInfoEntity = UserBll.getInstance().getMyUserInfoEntity();
                if (myUserInfoEntity != null) {
                    String stuId = myUserInfoEntity.getStuId();
                    // The previous crash reporter user id is read only to log it next to the new
                    // student id.
                    String userId = XrsCrashReport.getUserId();
                    logger.d("onEventMainThread:stuId=" + stuId + ",buglyUserId=" + userId);
                    XrsCrashReport.setUserId(stuId);

                    UnifyLog.getSyslog().user_id = stuId;
                }
            } catch (Exception e) {
                // The exception is wrapped with TAG as its message so the report shows where it
                // came from.
                XrsCrashReport.postCatchedException(new Exception(TAG, e));
            }
            try {
                Map<String, String> map = new HashMap<>();
                map.put("logtype", "login");
                map.put("processName", packageName + "");
                map.put("size", getListActivity().size() + "");
                UmsAgentManager.umsAgentDebug(ContextManager.getContext(), logEventid, map);
            } catch (Exception e) {
                XrsCrashReport.postCatchedException(new Exception(TAG, e));
            }
            logger.i("=========login:processName=" + packageName);

        }
    }

    /**
     * Walks the list by index and removes finished entries in place, stepping i back after each
     * removal so the element shifted into slot i is not skipped. Example: with [A, B, C] and only
     * B kept, A is finished and removed and i returns to 0, so B is checked next; then C is
     * finished and removed, leaving [B].
     */
    public void refreshActivty() {
        // The old size is kept only for the closing log line.
        int size = mListActivity.size();
        for (int i = 0; i < mListActivity.size(); i++) {
            Activity activity = mListActivity.get(i);
            if (AppBll.getInstance().isShowLookAroud() &&
                    shoLookActivity.contains(activity.getClass().getName())) {
                logger.i("======isShowLookAroud activity=" + activity.getClass().getName());
            } else if (activity != null) {
                logger.i("======finish activity=" + activity.getClass().getName());
                // XesBaseActivity instances get the finish(8500) overload defined on that class,
                // and all other activities use the plain Activity.finish.
                if (activity instanceof XesBaseActivity) {
                    ((XesBaseActivity) activity).finish(8500);
                } else {
                    activity.finish();
                }
                mListActivity.remove(i);
                i--;
            }
        }
        logger.i("refreshActivty:oldSize=" + size + ",mListActivity=" + mListActivity.size());
    }
}
