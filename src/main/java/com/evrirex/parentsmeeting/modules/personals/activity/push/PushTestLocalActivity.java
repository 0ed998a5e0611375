/*
 * A developer screen that builds a push payload from a title, a description, JSON parameter text
 * and a chosen action type, then delivers it in one of two ways. The first way hands it to
 * XesPushManager as a custom message. The second sends it as a broadcast limited to this app's
 * package. onCreate runs initView before initEvent because the listeners index the tvs array that
 * initView fills. defPushType is the shared state: the option listener writes it, and both send
 * buttons copy it into "actionType".
 */
package com.evrirex.parentsmeeting.modules.personals.activity.push;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixlatra.pushsdk.model.PushMsgEntity;
import com.evrirex.common.base.XesActivity;
import com.evrirex.common.push.XesPushManager;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.ui.widget.AppTitleBar;

import java.util.UUID;

import org.json.JSONObject;

public class PushTestLocalActivity extends XesActivity {

    private XesPushManager xesPushManager;
    /**
     * Selected action type, from 1 to 4, and also the index into tvs of the option shown as
     * checked; it starts on the first option.
     */
    private int defPushType = 1;

    private EditText et_push_test_title, et_push_test_desc, et_push_test_params;
    private TextView tv_push_test_type_app, tv_push_test_type_url, tv_push_test_type_activity, tv_push_test_type_url_open_activity;
    private TextView[] tvs = null;

    /**
     * Convenience launcher: opens this screen from any running activity with a plain explicit
     * intent.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, PushTestLocalActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_test_local);

        initView();
        initEvent();
        initData();
    }

    private void initView() {
        mTitleBar = new AppTitleBar(this, "推送测试");
        et_push_test_title = findViewById(R.id.et_push_test_title);
        et_push_test_desc = findViewById(R.id.et_push_test_desc);
        et_push_test_params = findViewById(R.id.et_push_test_params);
        tv_push_test_type_app = findViewById(R.id.tv_push_test_type_app);
        tv_push_test_type_url = findViewById(R.id.tv_push_test_type_url);
        tv_push_test_type_activity = findViewById(R.id.tv_push_test_type_activity);
        tv_push_test_type_url_open_activity = findViewById(R.id.tv_push_test_type_url_open_activity);

        // 下标即推送类型，0 不使用
        tvs = new TextView[5];
        // Each slot holds the option view whose setTag value in initEvent equals that slot's
        // index, so tvs[defPushType] is always the selected option.
        tvs[1] = tv_push_test_type_app;
        tvs[2] = tv_push_test_type_url;
        tvs[3] = tv_push_test_type_activity;
        tvs[4] = tv_push_test_type_url_open_activity;

    }

    private void initEvent() {
        xesPushManager = XesPushManager.getInstance(this);
        // One listener serves all four options. It unchecks the old option, reads the tag as the
        // new type and checks that one. Example: with type 1 selected, tapping the URL option
        // unchecks tvs[1], sets defPushType to 2 and checks tvs[2].
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                tvs[defPushType].setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_check_box_unchecked, 0, 0);
                // The cast depends on the Integer tags set just below; a view without one would
                // fail here.
                defPushType = (int) v.getTag();
                tvs[defPushType].setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_check_box_checked_red, 0, 0);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
        tv_push_test_type_app.setTag(1);
        tv_push_test_type_app.setOnClickListener(onClickListener);
        tv_push_test_type_url.setTag(2);
        tv_push_test_type_url.setOnClickListener(onClickListener);
        tv_push_test_type_activity.setTag(3);
        tv_push_test_type_activity.setOnClickListener(onClickListener);
        tv_push_test_type_url_open_activity.setTag(4);
        tv_push_test_type_url_open_activity.setOnClickListener(onClickListener);
        // Send through the push manager: both text fields must be non-empty, and the parameters
        // must parse as a JSON object, before anything is delivered.
        findViewById(R.id.tv_push_test_send).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                String title = et_push_test_title.getText().toString();
                if (TextUtils.isEmpty(title)) {
                    XESToastUtils.showToast("标题不能为空");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                String desc = et_push_test_desc.getText().toString();
                if (TextUtils.isEmpty(desc)) {
                    XESToastUtils.showToast("内容不能为空");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                // The parameters are not checked here; they are parsed inside the try block below,
                // so a parse failure lands in the catch.
                String params = et_push_test_params.getText().toString();

                PushMsgEntity pushMsgEntity = new PushMsgEntity();
                pushMsgEntity.setTitle(title);
                pushMsgEntity.setDescription(desc);

                // Empty or non-JSON params make new JSONObject throw. The catch shows a toast and
                // returns, so the entity is not delivered.
                try {
                    // The payload carries pushId, isShow, title, content, actionType, actionData
                    // and taskId; each UUID is drawn separately, so no two ids in it are equal.
                    JSONObject json = new JSONObject();
                    //推送id
                    json.put("pushId", UUID.randomUUID().toString());
                    //消息是否可见
                    json.put("isShow", true);
                    //标题
                    json.put("title", title);
                    //内容
                    json.put("content", desc);
                    //内容类型
                    int contentType = json.optInt("contentType");
                    //图片地址
                    String imgUrl = json.optString("imgUrl");

                    json.put("actionType", defPushType);
                    JSONObject jsonParams = new JSONObject(params);
                    // put replaces any taskId the user typed in the parameters with a fresh random
                    // one.
                    jsonParams.put("taskId", UUID.randomUUID().toString());
                    json.put("actionData", jsonParams);


                    //任务id
                    json.put("taskId", UUID.randomUUID().toString());
                    //业务类型
                    int businessType = json.optInt("businessType");


                    // The entity gets yet another fresh UUID, so its task id differs from both
                    // taskId values inside the payload.
                    pushMsgEntity.setTaskId(UUID.randomUUID().toString());
                    pushMsgEntity.setPayload(json.toString());

                } catch (Exception e) {
                    XESToastUtils.showToast("参数格式错误");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                // Runs only after the JSON block completed.
                xesPushManager.onCustomMessage(PushTestLocalActivity.this, pushMsgEntity);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Broadcast variant: it checks the fields the same way and builds the same payload, but
        // without any taskId fields, and sends it as an intent instead of calling the push
        // manager.
        findViewById(R.id.tv_push_broadcast_send).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                String title = et_push_test_title.getText().toString();
                if (TextUtils.isEmpty(title)) {
                    XESToastUtils.showToast("标题不能为空");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                String desc = et_push_test_desc.getText().toString();
                if (TextUtils.isEmpty(desc)) {
                    XESToastUtils.showToast("内容不能为空");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                String params = et_push_test_params.getText().toString();
                try {
                    JSONObject json = new JSONObject();
                    //推送id
                    json.put("pushId", UUID.randomUUID().toString());
                    //消息是否可见
                    json.put("isShow", true);
                    //标题
                    json.put("title", title);
                    //内容
                    json.put("content", desc);
                    //内容类型
                    int contentType = json.optInt("contentType");
                    //图片地址
                    String imgUrl = json.optString("imgUrl");

                    json.put("actionType", defPushType);
                    // Here a parse error only prints a stack trace: the user sees no toast, no
                    // broadcast is sent, and the click is still tracked below.
                    JSONObject jsonParams = new JSONObject(params);
                    json.put("actionData", jsonParams);


                    //业务类型
                    int businessType = json.optInt("businessType");

                    Intent i = new Intent("com.ixlatra.push.NOTIFY_CLICKED");
                    //设置包名
                    i.setPackage(getPackageName());
                    // The whole payload travels as a single string extra, serialized from the JSON
                    // object.
                    i.putExtra("com.ixlatra.push.MESSAGE_PAYLOAD", json.toString());
                    sendBroadcast(i);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void initData() {

    }

}
