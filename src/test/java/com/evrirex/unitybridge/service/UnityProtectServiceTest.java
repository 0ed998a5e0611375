package com.evrirex.unitybridge.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Process;

import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The Unity keep-alive pairs as the read game starts them: the main-process service binds the Unity-process
 * service, which stores its pid under the key the main one reads to kill it.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class UnityProtectServiceTest {

    @Test
    public void theUnityProcessStoresItsPidForTheMainServiceThatBindsIt() {
        Ui.useHandedOverApplication();
        Application app = RuntimeEnvironment.getApplication();
        UnityMianProcessService.startUnityProtectService(app);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(UnityMianProcessService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(UnityMianProcessService.class, started).create();
        assertEquals(1, shadowOf(app).getBoundServiceConnections().size());
        Robolectric.buildService(UnityProcessService.class).create();
        assertEquals(Process.myPid(), ShareDataManager.getInstance().getInt(UnityProcessService.UNITY_PROCESS_ID, -1, 2));
    }

    @Test
    public void theSecondUnityProcessStoresItsPidUnderItsOwnKey() {
        Ui.useHandedOverApplication();
        Application app = RuntimeEnvironment.getApplication();
        UnityMianProcessService1.startUnityProtectService(app);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(UnityMianProcessService1.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(UnityMianProcessService1.class, started).create();
        assertEquals(1, shadowOf(app).getBoundServiceConnections().size());
        Robolectric.buildService(UnityProcessService1.class).create();
        assertEquals(Process.myPid(), ShareDataManager.getInstance().getInt(UnityProcessService1.UNITY_PROCESS_ID_1, -1, 2));
        assertEquals(-1, ShareDataManager.getInstance().getInt(UnityProcessService.UNITY_PROCESS_ID, -1, 2));
    }
}
