/*
 * Launch task that starts the analytics SDK only after the user has agreed to the protocol. run
 * picks a collection address by environment, and intSensor passes it to SensorsInit.init and then
 * calls FlutterTrackUtil.flutterCpu; without agreement the task only logs.
 */
package com.garrora.publish.tasks;

import android.text.TextUtils;

import com.garrora.publish.common.track.FlutterTrackUtil;
import com.garrora.publish.common.utils.CommonAppUtils;
import com.garrora.publish.framework.base.AppConfig;
import com.garrora.publish.framework.launchTask.task.Task;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.third.sensorsdata.SensorsInit;

import java.util.ArrayList;
import java.util.List;

/**
 * des Application 初始化 神策
 */
public class InitSensorTask extends Task {
    private static final String TAG = InitSensorTask.class.getSimpleName();


    @Override
    public void run() {
        BookLogger.e("Task", "InitSensorTask  init");

        // Consent gate: SensorsInit is never reached before isHasAgreeProtocol returns true.
        if (CommonAppUtils.isHasAgreeProtocol()) {
            String serverUrl;
            // The online build reports to the production project and every other environment to
            // the test project; the two addresses differ only in the project parameter.
            if (AppConfig.isOnline()) {
                serverUrl = "https://sensors.example:8080/sa?project=XES_Ebook";
            } else {
                serverUrl = "https://sensors.example:8080/sa?project=XES_Ebook_test";
            }
            BookLogger.e("Task", "神策isSdk init" + serverUrl);
            intSensor(serverUrl);
        }
    }

    private static void intSensor(String serverUrl) {
        // run, the only caller, always passes a non-empty literal, so the else branch only logs
        // for an empty or null address.
        if (!TextUtils.isEmpty(serverUrl)) {
            SensorsInit.init(serverUrl);
            // The catch keeps a Flutter tracking failure from failing the task after the SDK is
            // already initialised.
            try {
                FlutterTrackUtil.flutterCpu();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            BookLogger.e(TAG, "intSensor error,serverUrl is null");
        }
    }

    @Override
    public boolean onlyInMainProcess() {
        return false;
    }

    @Override
    public List<Class<? extends Task>> dependsOn() {
        return new ArrayList<>();
    }

    @Override
    public boolean runOnMainThread() {
        return true;
    }
}
