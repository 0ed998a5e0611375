/*
 * Holds one process-wide flag for whether scene assessment should use rust, taken from the cloud
 * value "app_scene_use_rust". The singleton reads the current cloud values once, when get() is
 * first called. It then registers a listener, so each later cloud result overwrites the flag, and
 * callers simply poll isUseRust.
 */
package com.garrora.publish.monkeybook.assess.cloud.scene;

import android.text.TextUtils;

import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.monkeybook.assess.cloud.CloudResultListenBean;
import com.garrora.publish.monkeybook.assess.cloud.CloudResultListener;
import com.garrora.publish.monkeybook.assess.cloud.MonkeyCloudControlSdk;

/**
 * 场景评测用ai和rust由云控来控制
 */
public class CloudSceneControl {

    private boolean useRust = false;

    private CloudSceneControl() {
        init();
    }

    private static class Holder {
        private static final CloudSceneControl INSTANCE = new CloudSceneControl();
    }

    public static CloudSceneControl get(){
        return Holder.INSTANCE;
    }

    private void init() {
        // The value must equal "1" exactly, so a missing key (null) or any other text leaves the
        // flag false.
        useRust = TextUtils.equals(MonkeyCloudControlSdk.getCloudValue().get("app_scene_use_rust"), "1");
        MonkeyCloudControlSdk.addCloudListener(new CloudResultListener() {

            @Override
            public void result(CloudResultListenBean cloudResultBean) {
                try {
                    useRust = TextUtils.equals(cloudResultBean.configStr.get("app_scene_use_rust"), "1");
                } catch (Exception e) {
                    e.printStackTrace();
                    BookLogger.e("CloudSceneControl","rust 场景云控获取失败");
                    // If reading a later result fails, the flag is reset to false rather than
                    // keeping its previous value.
                    useRust = false;
                }
            }
        });
    }

    public boolean isUseRust() {
        return useRust;
    }
}
