/*
 * Handles notification-click broadcasts from the push channel. It records a click event, then
 * reads the payload string from the intent extras. PushBll parses that payload and chooses a
 * target screen. The receiver then reports click statistics with an action id and rule id and
 * starts the chosen activity. Any exception raised while handling the broadcast is sent to the
 * analytics agent as a debug event and printed, rather than thrown out of onReceive.
 */
package com.evrirex.common.push.broadcast;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.activitymanager.ActivityManager;
import com.evrirex.common.logerhelper.XesMobAgent;
import com.evrirex.common.push.XesPushManager;
import com.evrirex.common.push.business.PushBll;
import com.evrirex.common.push.entity.PushEntity;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.base.R;

import org.json.JSONObject;

/**
 * 自定义消息处理类
 */
public class PushMessageReceiver extends BroadcastReceiver {
    private static Logger logger = LoggerFactory.getLogger(PushMessageReceiver.class.getSimpleName());
    /**
     * Overwritten on every onReceive; pushManager and pushClientStatistics use whatever context
     * the latest broadcast stored.
     */
    private Context mContext;
    private PushEntity mPushEntity = null;

    @Override
    public void onReceive(Context context, Intent intent) {
        logger.i("PsSdk:onreive");
        mContext = context;
        try {
            // Recorded before the null-intent check, so every delivered broadcast counts as a
            // click event, even an unusable one.
            XrsBury.clickBury(context.getString(R.string.click_05_138_003));
            if (intent == null) {
                return;
            }
            // Both recognised click actions read the payload from the same extra key; broadcasts
            // with any other action are ignored.
            if ("com.ixlatra.push.NOTIFY_CLICKED".equals(intent.getAction())) {
                parseNotifyPayload(context, intent, "com.ixlatra.push.MESSAGE_PAYLOAD");
            } else if ("com.evrirex.push.NOTIFY_CLICKED".equals(intent.getAction())) {
                parseNotifyPayload(context, intent, "com.ixlatra.push.MESSAGE_PAYLOAD");
            }
        } catch (Exception e) {
            UmsAgentManager.umsAgentDebug(mContext, "PsSdkPT", "ERRR" + e.getMessage());
            e.printStackTrace();
        }
    }

    private void parseNotifyPayload(Context context, Intent intent, String key) {
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }

        // A value under this key that is not a String throws ClassCastException, which the catch
        // in onReceive reports.
        String string = (String) bundle.get(key);
        logger.i("PsSdkptonReceive:" + string);
        if (!TextUtils.isEmpty(string)) {
            PushEntity pushEntity = new PushEntity();
            pushEntity.setPushContent(string);
            PushBll pushBll = new PushBll(context);
            // getPushData also logs a "receive" statistic, so one click produces both a receive
            // event and a click event.
            PushEntity pushData = pushBll.getPushData(pushEntity);
            // May be null either when no screen applies or when PushBll has already started the
            // activity itself.
            Intent intentAction = pushBll.actionManage(pushData, context);
            String actionId = pushData.getActionId();
            String ruleId = "";
            try {
                // An actionId or ruleId found in the action content JSON overrides the parsed
                // values. If the JSON does not parse, actionId keeps the entity's value and ruleId
                // stays empty.
                JSONObject jsonObject = new JSONObject(pushData.getActionContent());
                String actionIdTemp = jsonObject.optString("actionId");
                if (!TextUtils.isEmpty(actionIdTemp)) {
                    actionId = actionIdTemp;
                }

                String ruleIdTemp = jsonObject.optString("ruleId");
                if (!TextUtils.isEmpty(ruleIdTemp)) {
                    ruleId = ruleIdTemp;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            XesPushManager xesPushManager = XesPushManager.getInstance(mContext);
            // The empty-string prefix turns the business type into its string form for the
            // statistics call.
            xesPushManager.clickStatistics("" + pushData.getBusinessType(),
                    actionId, ruleId);
            // The top activity is only logged, for diagnosis; it does not affect which intent is
            // started.
            Activity topActivity = ActivityManager.getInstance().getTopActivity(true);
            LoggerFactory.getLogger("PsSdk").i(topActivity == null ? "null" : topActivity.getClass().getSimpleName());
            if (intentAction != null) {
                context.startActivity(intentAction);
            }
        }
    }

    /**
     * 处理透传的数据，并按指定方式展示
     */
    public void pushManager() {
        XesPushManager.getInstance(mContext).dataManager(mPushEntity);
        XesMobAgent.xesPushReceiver();
    }

    /**
     * Forwards the task id to the push manager, using the context from the most recent onReceive.
     */
    public void pushClientStatistics(String taskId) {
        XesPushManager.getInstance(mContext).pushClientStatistics(taskId);
    }
}
