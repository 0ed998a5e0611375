/*
 * Handles a tap on the resident notification as an invisible hop. It reads statistics JSON and a
 * schema from the intent, resolves the destination, launches it from the activity that was on top,
 * and then finishes itself. For statistics type 1 the destination is the intent's schema, and a
 * click is recorded with the entry type. For type 0 the resident notification is refreshed first
 * and the destination is fetched from the server by jump key. Every path ends in finish, including
 * an empty URL, a parse failure, any request error and an unknown type, and transitions are
 * suppressed on entry and exit.
 */
package com.evrirex.common.resident.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.activitymanager.ActivityManager;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.resident.ResidentNotificationManager;
import com.evrirex.common.resident.entity.NotificationJumpEntity;
import com.evrirex.common.resident.entity.NotificationStatistics;
import com.evrirex.common.resident.http.ResidentNotificationHttpManager;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.log.Loger;
import com.evrirex.lib.xesrouter.route.StartPath;
import com.evrirex.parentsmeeting.base.R;

import java.util.HashMap;
import java.util.Map;

/**
 * @FIleName com.evrirex.common.resident.widget.ResidentJumpActivity
 * @Description 常驻跳转页面
 * 点击通知栏会跳转到此页面
 */
public class ResidentJumpActivity extends XesBaseActivity {

    private Activity mTopActivity;

    private ResidentNotificationHttpManager mResidentNotificationHttpManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(0, 0);
        // Read before super.onCreate, so the lookup runs before this activity's base setup. Later
        // launches start from that activity when one is found.
        mTopActivity = ActivityManager.getInstance().getTopActivity(true);
        super.onCreate(savedInstanceState);

        mResidentNotificationHttpManager = new ResidentNotificationHttpManager(this);

        Loger.i("ResidentNotify", "进入到了 ResidentJumpActivity 页面了");
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        String schemaType = intent.getStringExtra("schemaType");
        // Intents without the resident schema type are not handled and close straight away.
        if (TextUtils.equals("schemaResident", schemaType)) {
            NotificationStatistics notificationStatistics = JsonUtil.jsonToObject(intent.getStringExtra("extrakey_jsonparam"), NotificationStatistics.class);
            if (notificationStatistics == null) {
                finish();
                return;
            }

            // For server-driven content the notification is refreshed as soon as it is tapped,
            // before the jump request completes.
            if (notificationStatistics.type == 0) {//服务端更新常驻通知栏
                ResidentNotificationManager.getInstance().updateResidentServer();
            }

            String jumpSchame = intent.getStringExtra("xesschema");
            Loger.i("ResidentNotify", "统计事件：" + notificationStatistics.toString());
            getJumpInfo(notificationStatistics, jumpSchame);
        } else {
            finish();
        }
    }

    private void getJumpInfo(final NotificationStatistics statistics, String jumpSchame) {
        if (statistics.type == 1) {
            protocolGoSchema(jumpSchame);
            Map<String, String> map = new HashMap<>();
            map.put("entrytype", statistics.entryType);
            XrsBury.clickBury4id("click_18_01_007", map);
        } else if (statistics.type == 0) {
            mResidentNotificationHttpManager.getResidentNotificationJump(statistics.jumpKey, new HttpCallBack() {
                @Override
                public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                    // The whole response JSON object is parsed into the jump entity, and a null
                    // result closes the page without navigating.
                    NotificationJumpEntity notificationJumpEntity = JsonUtil.jsonToObject(responseEntity.getJsonObject().toString(), NotificationJumpEntity.class);
                    if (notificationJumpEntity == null) {
                        finish();
                        return;
                    }

                    if (statistics.type == 0) {
                        //服务端
                        int purchaseStatus = 2;
                        // purchaseStatus is 2 only when courseStat is 2; any other state, for
                        // example 1 or 3, reports 1.
                        if (notificationJumpEntity.courseStat != 2) {
                            purchaseStatus = 1;
                        }
                        XrsBury.clickBury(BaseApplication.getContext().getString(R.string.click_18_02_001), statistics
                                        .id, purchaseStatus
                        );
                    }
                    protocolGoSchema(notificationJumpEntity.jumpUrl);
                }

                @Override
                public void onFailure(String postUrl, Exception e, String msg) {
                    // Each failure path keeps the base callback's handling and then closes, so a
                    // failed lookup shows the user no page.
                    super.onFailure(postUrl, e, msg);
                    finish();
                }

                @Override
                public void onPmError(ResponseEntity responseEntity) {
                    super.onPmError(responseEntity);
                    finish();
                }

                @Override
                public void onPmFailure(Throwable error, String msg) {
                    super.onPmFailure(error, msg);
                    finish();
                }
            });
        } else {
            finish();
        }
    }

    public void protocolGoSchema(String url) {
        Loger.i("ResidentNotify", "点击通知栏：" + url + "\n" + " Activity：");
        if (mTopActivity != null) {
            Loger.i("ResidentNotify", "点击通知栏：" + " Activity：" + mTopActivity.getClass().getSimpleName());
        }
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        // Launches from the former top activity when it is known, otherwise from this one, with
        // request code -1. The finally block closes this activity whether the launch succeeds or
        // throws.
        try {
            if (mTopActivity == null) {
                StartPath.startResult(this, url, -1);
            } else {
                StartPath.startResult(mTopActivity, url, -1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            finish();
        }
    }

    @Override
    public void finish() {
        // Zero animations here too, so closing the hop is as invisible as opening it. Every finish
        // call in this class goes through this override.
        overridePendingTransition(0, 0);
        super.finish();
    }
}
