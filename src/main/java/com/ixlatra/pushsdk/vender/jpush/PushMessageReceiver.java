/*
 * Receives JPush SDK broadcasts and translates them for the push library's IInternalPushCallback,
 * which sits in a static field set and cleared through registerCallback and unregisterCallback.
 * Custom messages become a PushMsgEntity whose payload comes from the extras JSON. A notification
 * click parses payload, "_psurl_" and "_psvid_" from the extras, reports the click when a URL is
 * present, and then either broadcasts the payload inside this app or passes the message to
 * onMessageClicked. Registration ids are forwarded and saved under the same key JGPush uses; most
 * other events are only logged.
 */
package com.ixlatra.pushsdk.vender.jpush;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.ixlatra.pushsdk.method.IInternalPushCallback;
import com.ixlatra.pushsdk.model.ClickCallbackData;
import com.ixlatra.pushsdk.model.PushMsgEntity;
import com.ixlatra.pushsdk.model.PushVendor;
import com.ixlatra.pushsdk.utils.ClickCallbackUtils;
import com.ixlatra.pushsdk.utils.SharedPreferencesUtils;

import java.io.IOException;
import java.util.Iterator;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.apache.log4j.Logger;
import org.json.JSONException;
import org.json.JSONObject;

public class PushMessageReceiver extends JPushMessageReceiver {

    private static Logger logger = Logger.getLogger(PushMessageReceiver.class);

    private static final String TAG = PushMessageReceiver.class.getSimpleName();
    /**
     * Static, so every receiver instance the framework creates reads the callback registered
     * through JGPush; while it is null, events are logged and dropped.
     */
    private static IInternalPushCallback mCallback;

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        logger.info("onReceive -> receive transparent message" + customMessage.toString());

        final String messageId = customMessage.messageId;
        // The sender id is what gets stored as the entity's task id.
        final String taskId = customMessage.senderId;
        final String title = customMessage.title;
        final String description = customMessage.message;
        final String payload;

        String extraJson = customMessage.extra;
        String payloadTemp = null;
        // Null extras leave the payload null without any parsing.
        if (extraJson != null) {
            try {
                JSONObject extraJsonObject = new JSONObject(extraJson);
                if (extraJsonObject != null) {
                    // get throws when "payload" is missing, which lands in the catch below and
                    // leaves the payload null. A non-string value is kept as its JSON text, so
                    // {"payload":{"a":1}} gives the payload {"a":1}.
                    Object object = extraJsonObject.get("payload");
                    if (object != null) {
                        payloadTemp = object.toString();
                    }
                }
            } catch (Exception ex) {
                logger.error("processCustomMessage-> catch ex: " + ex.getMessage() + " when parse extras:" + extraJson + " to jsonObject ");
            }
        }
        payload = payloadTemp;

        // With no callback registered, the parsed message is discarded after logging.
        if (mCallback != null) {
            PushMsgEntity pushMsgEntity = new PushMsgEntity();
            pushMsgEntity.setMsgId(messageId);
            pushMsgEntity.setTaskId(taskId);
            pushMsgEntity.setTitle(title);
            pushMsgEntity.setDescription(description);
            pushMsgEntity.setPayload(payload);
            pushMsgEntity.setPushVendor(PushVendor.JPUSH);
            //抽取调用透传消息回调
            mCallback.onCustomMessage(context, pushMsgEntity);
        }
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        Log.e(TAG, "[onNotifyMessageOpened] " + message);
        final String msgId = message.msgId;
        final String title = message.notificationTitle;
        final String description = message.notificationContent;

        final String payload;
        final String psUrl;
        final int pushSafeId;
        final String extraJsonStr = message.notificationExtras;

        String payloadTemp = null;
        String psUrlTemp = null;
        // Without "_psvid_" in the extras, the click report uses the JPush vendor's own int value.
        int pushSafeIdTemp = PushVendor.JPUSH.getIntValue();
        if (extraJsonStr != null) {
            JSONObject extraJsonObject = null;
            try {
                extraJsonObject = new JSONObject(extraJsonStr);
                if (extraJsonObject == null) {
                    logger.error("openNotification-> parse jsonObject, result is null");
                }
            } catch (Exception ex) {
                logger.error("openNotification-> catch ex: " + ex.getMessage() + " when parse extras:" + extraJsonStr + " to jsonObject ");
            }
            // Each key is read in its own try block, so a missing "payload" still lets "_psurl_"
            // and "_psvid_" be read.
            if (extraJsonObject != null) {
                try {
                    payloadTemp = extraJsonObject.getString("payload");
                } catch (JSONException ex) {
                    // 不存在payload,这个时候还是要调用打开网址的方法(暂时打日志)
                    logger.error("payload is not existed in extraData");
                }
                try {
                    psUrlTemp = extraJsonObject.getString("_psurl_");
                } catch (JSONException ex) {
                    psUrlTemp = null;
                    logger.error("psurl is not existed in extraData");
                }
                try {
                    pushSafeIdTemp = extraJsonObject.getInt("_psvid_");
                } catch (JSONException ex) {
                    logger.error("psvid is not existed in extraData");
                }
            }
        }

        payload = payloadTemp;
        psUrl = psUrlTemp;
        pushSafeId = pushSafeIdTemp;

        // Click reporting depends only on the URL and runs in addition to the payload handling
        // below, not instead of it.
        if (!TextUtils.isEmpty(psUrl)) {
            ClickCallbackData.SingleClick singleClick = ClickCallbackUtils.buildSingleClick(context, psUrl, pushSafeId);
            // A null click record skips reporting without affecting the payload handling.
            if (singleClick != null) {
                ClickCallbackUtils.clickCallback(singleClick, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // Both outcomes are only logged; the response status and body are not
                        // examined.
                        logger.error("click callback failed!");
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        logger.error("click callback success!");
                    }
                });

            }
        }

        // A non-empty payload goes out as a broadcast limited to this app's package by setPackage,
        // and in that case onMessageClicked is not called. For extras {"_psurl_":"u"} the click is
        // reported and onMessageClicked receives a null payload.
        if (!TextUtils.isEmpty(payload)) {
            Intent msgIntent = new Intent("com.ixlatra.push.NOTIFY_CLICKED");
            Bundle msgBundle = new Bundle();
            msgBundle.putString("com.ixlatra.push.MESSAGE_PAYLOAD", payload);
            msgIntent.putExtras(msgBundle);
            msgIntent.setPackage(context.getPackageName());
            context.sendBroadcast(msgIntent);
        } else if (mCallback != null) {
            PushMsgEntity pushMsgEntity = new PushMsgEntity();
            pushMsgEntity.setMsgId(msgId);
            pushMsgEntity.setTitle(title);
            pushMsgEntity.setDescription(description);
            pushMsgEntity.setPayload(payload);
            pushMsgEntity.setPushVendor(PushVendor.JPUSH);

            mCallback.onMessageClicked(context, pushMsgEntity);
        }


    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        Log.e(TAG, "[onMultiActionClicked] 用户点击了通知栏按钮");
        String nActionExtra = intent.getExtras().getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        Log.e(TAG, "[onNotifyMessageArrived] " + notificationMessage);
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
        Log.e(TAG, "[onNotifyMessageDismiss] " + notificationMessage);
    }

    @Override
    public void onRegister(final Context context, final String registrationId) {
        logger.info("onRegister -> pushId : " + registrationId);
        // The callback is notified before the id is saved, and the key matches JGPush, so the
        // stored value is always the latest id either path saw.
        if (mCallback != null) {
            //抽取调用注册成功回调
            mCallback.onRegister(context, registrationId, PushVendor.JPUSH);
        }
        //本地保存一份
        SharedPreferencesUtils.setParam(context, "key_jpush_token", registrationId);
    }

    @Override
    public void onConnected(Context context, boolean b) {
        Log.e(TAG, "[onConnected] " + b);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        Log.e(TAG, "[onCommandResult] " + cmdMessage);
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        if (mCallback != null) {
            // The error code, sequence and tags are forwarded before the base class handles the
            // same result.
            mCallback.onTagsOperationResult(context, jPushMessage.getErrorCode(), jPushMessage.getSequence(),
                    jPushMessage.getTags());
        }
        super.onTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    @Override
    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
        super.onNotificationSettingsCheck(context, isOn, source);
        Log.e(TAG, "[onNotificationSettingsCheck] isOn:" + isOn + ",source:" + source);
    }


    /**
     * Replaces any earlier callback; only one callback is held at a time.
     */
    public static void registerCallback(IInternalPushCallback callbackService) {
        mCallback = callbackService;
    }

    public static void unregisterCallback() {
        mCallback = null;
    }

    private void openNotification(Context context, Bundle bundle) {
    }

    private void receivingNotification(Context context, Bundle bundle) {
        String messageId = String.valueOf(bundle.getInt("cn.jpush.android.NOTIFICATION_ID"));
        String title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
        String description = bundle.getString("cn.jpush.android.ALERT");
        String extraJsonStr = bundle.getString("cn.jpush.android.EXTRA");
        logger.info("receivingNotification-> receive title:" + title + " content:" + description);
    }

    /**
     * Formats each bundle entry on its own line, reading the notification id as an int and the
     * connection change as a boolean. The extras JSON is expanded one line per key, so {"a":"1"}
     * gives "key:cn.jpush.android.EXTRA, value: [a - 1]". Empty extras are skipped, and unparsable
     * extras are logged and left out.
     */
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Log.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    Log.e(TAG, "Get message extra JSON error!");
                }

            } else {
                // Bundle.getString yields null for a value of another type, which prints as
                // "value:null".
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }
}
