/*
 * Receives deep-link intents. It logs the URI's source parameters, reports an embedded conversion
 * payload, turns the URI into an ActivityJumpEntity through JumpBll and queues it. When
 * HomeV2Activity is already in the task, the queued jump runs at once. Otherwise, and also for an
 * unusable link or any exception, resumApp brings the launcher activity forward and the queued
 * task stays in JumpBll. The query parameters "l", "r" and "rTab" can redirect the jump to a
 * role-warning URI from RoleWarningBll, and the activity finishes itself on each of these paths.
 */
package com.evrirex.parentsmeeting.module.home;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.JumpBll;
import com.evrirex.common.business.role.RoleWarningBll;
import com.evrirex.common.entity.ActivityJumpEntity;
import com.evrirex.common.http.HttpCall;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.log.Loger;
import com.evrirex.parentsmeeting.module.entity.SchemeJumpEntity;

import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class JumpActivity extends XesBaseActivity {
    /**
     * These are the two "r" values that trigger the role-warning redirect; any other value, or
     * none, keeps the original link.
     */
    private final String checkRoleStudent = "1";
    private final String checkRoleParent = "2";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        closeClearHttpRequest();
        initData(getIntent());
    }

    private void initData(Intent intent) {

        String scheme = intent.getScheme();
        Uri uri = intent.getData();
        if (scheme != null) {
            UmsAgentManager.umsAgentDebug(this, "XrsJumpCenter", "scheme:" + scheme);
        }

        String needLogin = null;
        String checkRole = null;
        String rTab = null;
        try {
            if (uri != null) {
                UmsAgentManager.umsAgentDebug(this, "XrsJumpCenter", "Uri:" + uri.toString());
                UmsAgentManager.umsAgentDebug(this, "XrsJumpCenter",
                        "sourceId:" + uri.getQueryParameter("xeswx_sourceid") + ",adSiteId:"
                                + uri.getQueryParameter("xeswx_adsiteid") + ","
                                + "siteId:" + uri.getQueryParameter("xeswx_siteid") + ","
                                + "xetra:" + uri.getQueryParameter("xeswx_extra"));

                // "l" is the parameter HomeAppWakeUpAdapter appends from needLogin; below, only
                // the value "1" counts as requiring login.
                needLogin = uri.getQueryParameter("l");
                checkRole = uri.getQueryParameter("r");
                rTab = uri.getQueryParameter("rTab");
                // Reporting runs before the jump is built and catches its own failures, so a bad
                // "d" payload cannot stop navigation.
                reportOcpcDeeplink(uri);
            }

            // Built even when uri is null; the check below then sends that case, and an unusable
            // entity, to resumApp.
            ActivityJumpEntity activityJump = JumpBll.getInstance(this).createJumpEntity(uri);
            // For "r" of "1" or "2" the first entity is replaced by one built from the
            // role-warning URI; for example, r=2, rTab=102 and l=1 pass role "2", tab "2" and
            // true.
            if (isShowRoleWarning(checkRole)) {
                activityJump = JumpBll.getInstance(this).createJumpEntity(RoleWarningBll.getInstance().getRoleWarningUri(uri, getTargetRole(checkRole),
                        getHomeTabIndex(rTab), TextUtils.equals("1", needLogin)));
            }

            if (uri == null || activityJump == null) {
                resumApp();
                Loger.e("JumpActivity", "=====>scheme  not leagl  just reasum app");
                return;
            }
            // jump2TargetActivity is called right after queuing; in the other branch the task
            // stays queued while the app is resumed.
            JumpBll.getInstance(this).addJumpTask(activityJump);

            if (isHomeActivityInTask()) {
                JumpBll.getInstance(this).jump2TargetActivity("JumpActivity");
                Loger.e("JumpActivity", "=====> direct jump:");
                // Posted on the EventBus only when the jump ran directly.
                EventBus.getDefault().post(new SchemeJumpEntity(true));
                finish();
            } else {
                resumApp();
                Loger.e("JumpActivity", "=====>cache jumpTask and resumApp :");
            }
        } catch (Exception e) {
            e.printStackTrace();
            resumApp();
        }
    }

    /**
     * Returns false if any tracked activity's class name contains "LoginActivity" or
     * "GradeProvinceActivity", so resumApp does not open the launcher over those screens; with no
     * tracked activities it returns true.
     */
    private boolean shouldResumeApp() {
        List<Activity> listActivitys = BaseApplication.getInstance().getListActivity();
        if (XesEmptyUtils.isNotEmpty(listActivitys)) {
            for (Activity activity : listActivitys) {
                if (activity != null && (activity.getClass().getName().contains("LoginActivity") || activity.getClass().getName().contains("GradeProvinceActivity"))) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * The launcher-style intent with NEW_TASK, RESET_TASK_IF_NEEDED and REORDER_TO_FRONT brings
     * the app's task forward as a launcher tap does; finish() runs even when the intent is
     * skipped.
     */
    private void resumApp() {
        if (shouldResumeApp()) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setComponent(new ComponentName(JumpActivity.this, LaunchActivity.class));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                    | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
        }
        finish();
    }

    private void startLogin() {
        Loger.e("JumpActivity", "========>startLogin ");
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setComponent(new ComponentName(JumpActivity.this, LaunchActivity.class));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
        finish();
    }

    public boolean isUserLogin() {
        boolean isLogin = AppBll.getInstance().isAlreadyLogin();
        Loger.e("JumpActivity", "=====>isUserLogin:" + isLogin);
        return isLogin;
    }

    @Override
    public void addHttpRequest(HttpCall httpCall) {
    }

    @Override
    public void removeHttpRequest(HttpCall httpCall) {
    }

    private boolean isHomeActivityInTask() {
        return JumpBll.getInstance(this).isActivityInTask("com.evrirex.parentsmeeting.module.home.HomeV2Activity");
    }



    /**
     * True only for exactly "1" or "2"; TextUtils.equals accepts null, so a missing "r" gives
     * false.
     */
    private boolean isShowRoleWarning(String checkRole) {
        return TextUtils.equals(checkRoleParent, checkRole) || TextUtils.equals(checkRoleStudent, checkRole);
    }

    /**
     * Returns the same string it matches ("2" to "2", "1" to "1"); initData calls it only after
     * isShowRoleWarning has passed, so the null fallback is not reached from there.
     */
    private String getTargetRole(String checkRole) {
        if (TextUtils.equals(checkRole, checkRoleParent)) {
            return "2";
        } else if (TextUtils.equals(checkRole, checkRoleStudent)) {
            return "1";
        }
        return null;
    }

    /**
     * Maps "101", "102" and "103" to "1", "2" and "3"; any other non-empty value gives "0", and
     * null or empty gives null.
     */
    private String getHomeTabIndex(String rTab) {
        if (!TextUtils.isEmpty(rTab)) {
            int index = 0;
            switch (rTab) {
                case "101":
                    index = 1;
                    break;
                case "102":
                    index = 2;
                    break;
                case "103":
                    index = 3;
                    break;
            }
            return "" + index;
        }
        return null;
    }


    /**
     * Reads "d" as a JSON object whose "p" object must hold a non-empty appFromChannel and
     * appParams before requestOcpcDeeplink is called; if a piece is missing it returns without
     * reporting, and parse errors are only printed.
     */
    private void reportOcpcDeeplink(Uri uri) {
        String d = uri.getQueryParameter("d");
        if (!TextUtils.isEmpty(d)) {
            try {
                // getQueryParameter has already decoded the value once; if escapes remain, as with
                // double encoding, "%7B" is decoded again to "{" before JSON parsing.
                if (safeDecode(d)) {
                    d = Uri.decode(d);
                }
                JSONObject wrapJson = new JSONObject(d);
                JSONObject data = null;
                if (wrapJson.has("p")) {
                    data = wrapJson.optJSONObject("p");
                }
                if (data == null) {
                    return;
                }
                String appFromChannel = data.optString("appFromChannel");
                String appParams = data.optString("appParams");

                if (!TextUtils.isEmpty(appFromChannel) && !TextUtils.isEmpty(appParams)) {
                    AppBll.getInstance().requestOcpcDeeplink(appFromChannel, appParams, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * True when the string holds at least one percent escape of two hex digits, such as "%7B"; a
     * plain "{" gives false.
     */
    private boolean safeDecode(String d) {
        String regEx = "%[0-9A-Fa-f]{2}";
        Pattern pattern = Pattern.compile(regEx);
        return !TextUtils.isEmpty(d) && pattern.matcher(d).find();
    }

}
