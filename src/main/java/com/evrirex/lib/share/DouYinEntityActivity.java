/*
 * Receives the result the DouYin open SDK returns to the app and passes it on as a toast and an
 * EventBus event, then closes itself. onCreate configures the SDK with the app id, creates the API
 * and hands it the launching intent, which reports back through the handler callbacks. onResp maps
 * the SDK error code to an event code, logs, and finishes. The activity registers with the default
 * EventBus in onCreate and unregisters in onDestroy, and meanwhile logs any String message posted
 * to the bus.
 */
package com.evrirex.lib.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.DouYinOpenConfig;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.config.AppSDkInfo;
import com.evrirex.lib.log.XesLog;
import com.evrirex.lib.share.event.XesShareEvent;
import com.evrirex.lib.share.utils.DouYinLog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DouYinEntityActivity extends Activity implements IApiEventHandler {
    DouYinOpenApi douYinOpenApi;
    static String eventtype = "douyin_share_log";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The factory must be initialised with the app id before create is called on the next
        // lines.
        DouYinOpenConfig douYinOpenConfig = new DouYinOpenConfig(AppSDkInfo.getDouyinAppId());
        DouYinOpenApiFactory.init(douYinOpenConfig);
        douYinOpenApi = DouYinOpenApiFactory.create(this);
        // Passing this as handler routes the SDK's parsed result to onReq, onErrorIntent or
        // onResp.
        douYinOpenApi.handleIntent(getIntent(), this);
        // 测试eventbus发送消息
        EventBus.getDefault().register(this);
    }

    /**
     * 接收到分享以及登录的intent的回调
     */
    @Override
    public void onReq(BaseReq baseReq) {

    }

    /**
     * 第三方主动触发的错误
     * @param intent
     */
    @Override
    public void onErrorIntent(Intent intent) {
    }

    /**
     * 分享结果回调：0 成功，-2 取消，其余为失败
     *
     * @param baseResp
     */
    @Override
    public void onResp(BaseResp baseResp) {
        // The SDK code is translated into the event code subscribers see: 0 posts 1, -2 posts -1,
        // and any other value, for example -3, posts 0.
        XesLog.dt(eventtype,  "onResp:baseResp=" + baseResp.errorCode + "," + baseResp.errorMsg);
        if (baseResp.errorCode == 0) {
            XesToastUtils.showToast("分享成功");
            EventBus.getDefault().post(new XesShareEvent.OnShareDouYin(1));
        } else if (baseResp.errorCode == -2) {
            XesToastUtils.showToast("分享取消");
            EventBus.getDefault().post(new XesShareEvent.OnShareDouYin(-1));
        } else {
            XesToastUtils.showToast("分享失败");
            EventBus.getDefault().post(new XesShareEvent.OnShareDouYin(0));
        }
        DouYinLog.onResp(baseResp);

        // Closing here means that each launch handles a single response.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 测试eventbus发送消息
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives every String posted to the default bus while registered, delivered on the main
     * thread, and only logs it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String messageEvent) {
        Log.d("eventbus_demo", "onEventMainThread收到了消息：" + messageEvent);
    }
}
