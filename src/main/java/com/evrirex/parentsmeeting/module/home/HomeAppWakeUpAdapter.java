/*
 * Handles the wake-up callback from the AppWakeUpAdapter base class and turns the custom JSON it
 * delivers into a navigation. onWakeUpFinish replaces a missing payload with empty JSON and passes
 * it to onWakeUp. onWakeUp stores the payload for SourceIdUtils and then either opens JumpActivity
 * with the "schema" value as its data URI or starts LaunchActivity. setWeakReference must be
 * called first, because onWakeUp calls get() on the reference without checking it for null.
 */
package com.evrirex.parentsmeeting.module.home;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.mivatro.api.listener.AppWakeUpAdapter;
import com.mivatro.api.model.AppData;
import com.evrirex.common.business.JumpBll;
import com.evrirex.common.business.OcpcBll;
import com.evrirex.common.business.SourceIdUtils;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeAppWakeUpAdapter extends AppWakeUpAdapter {
    private Logger logger;
    /**
     * Held weakly so this adapter does not keep the activity from being collected; once it is,
     * get() returns null and onWakeUp only logs.
     */
    private WeakReference<Activity> weakReference;

    public void setWeakReference(Activity activity) {
        this.weakReference = new WeakReference<>(activity);
    }

    @Override
    public void onWakeUpFinish(AppData appData, com.mivatro.api.model.Error error) {
        // 自己做业务处理
        // App被唤起，但未获取到AppData时，回调appData为null参数
        if (appData == null) {
            // "{}" parses to an object with no "schema", so onWakeUp takes the plain-launch branch
            // instead of failing on a null payload.
            appData = new AppData();
            appData.setData("{}");
        }
        onWakeUp(appData);
    }

    @Override
    public void onWakeUp(final AppData appData) {
        if (logger == null) {
            logger = LoggerFactory.getLogger("AppWakeUpAdapter");
        }
        logger.i("onWakeUp(): appData = " + appData.getData());
        SourceIdUtils.tempAppData = appData;
        final String channel = appData.getChannel();// 获取渠道信息
        String data = appData.getData();// 获取自定义数据
        Activity activity = weakReference.get();
        SourceIdUtils.saveOpenInstallSourceId(data);
        if (activity != null) {
            try {
                JSONObject params = new JSONObject(data);
                String schema = params.optString("schema");
                // optString gives "" for an absent key, so a missing or empty schema means there
                // is no deep link, and LaunchActivity is started only if HomeV2Activity is not
                // already in the task.
                if (TextUtils.isEmpty(schema)) {
                    if(!JumpBll.getInstance(activity.getApplication()).isActivityInTask("com.evrirex.parentsmeeting.module.home.HomeV2Activity")){
                        logger.i("goto launch");
                        activity.startActivity(new Intent(activity, LaunchActivity.class));//直接启动主页面
                    }
                } else {
                    Uri uri;
                    // needLogin is forwarded as the "l" query parameter that JumpActivity reads;
                    // for needLogin 1 the schema gets "l=1" appended, and a non-numeric value
                    // becomes 0.
                    if (params.has("needLogin")) {
                        int needLogin = params.optInt("needLogin", 0);
                        uri = Uri.parse(schema).buildUpon().appendQueryParameter("l", String.valueOf(needLogin)).build();
                    } else {
                        uri = Uri.parse(schema);
                    }
                    Intent intent = new Intent(activity, JumpActivity.class);
                    intent.setData(uri);
                    logger.i("onWakeUp(): uri = " + uri.toString());
                    activity.startActivity(intent);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // A payload that is not valid JSON falls back to the same launch-if-needed path as
                // an empty schema.
                if(!JumpBll.getInstance(activity.getApplication()).isActivityInTask("com.evrirex.parentsmeeting.module.home.HomeV2Activity")){
                    logger.i("goto launch");
                    activity.startActivity(new Intent(activity, LaunchActivity.class));
                }
            }
            // Runs after either branch, including after a parse failure, so a TransitionHome host
            // closes once the next screen has been started.
            if (activity instanceof TransitionHome) {
                activity.finish();
            }
            // Sent for every wake-up whose activity is still alive, with the raw channel and
            // payload.
            new OcpcBll(activity).apiOcpcReportData("5", channel, data, true, 2, 0);
        } else {
            logger.i("onWakeUp(): activity is null");
        }
    }
}
