package com.evrirex.parentsmeeting.modules.livebusiness.userstate;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import com.evrirex.base.live.framework.http.response.EnterEntity;
import com.evrirex.base.live.framework.interfaces.ILiveRoomProvider;
import com.evrirex.base.live.framework.live.datastorage.DataStorage;
import com.evrirex.base.live.framework.live.datastorage.GroupClassShareData;
import com.evrirex.base.live.framework.livelogger.DLLogger;
import com.evrirex.base.live.rtc.IRtcBridgeProvider;
import com.evrirex.parentsmeeting.modules.livevideo.http.LiveHttpManager;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;
import com.google.gson.Gson;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The 3v3 user state plugin, built in class mode, reports at once that the student's camera is
 * off when the app may not use the camera, for the student, the plan and the counselor.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class Live3v3UserStateDriverTest {

    @Test
    public void inClassWithoutCameraReportsCameraOff() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DataStorage storage = new DataStorage();
        storage.setEnterResp(new Gson().fromJson("{\"stuInfo\":{\"id\":\"3003\"},\"planInfo\":{\"id\":\"88\"},"
                + "\"teacherInfo\":{},\"counselorInfo\":{\"id\":\"7\"}}", EnterEntity.class), false);
        storage.getRoomData().setMode("in-class");
        storage.setGroupClassShareData(new GroupClassShareData());
        IRtcBridgeProvider bridge = (IRtcBridgeProvider) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{IRtcBridgeProvider.class}, (proxy, method, args) -> method.getReturnType() == boolean.class ? Boolean.TRUE : null);
        LiveHttpManager http = new LiveHttpManager(activity);
        DLLogger logger = new DLLogger();
        WeakReference<Object> context = new WeakReference<>(activity);
        ILiveRoomProvider provider = (ILiveRoomProvider) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{ILiveRoomProvider.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getWeakRefContext": return context;
                        case "getDataStorage": return storage;
                        case "getDLLogger": return logger;
                        case "getHttpManager": return http;
                        case "getRtcBridge": return bridge;
                        default: return null;
                    }
                });
        String camera = System.getProperty("evrirex.host") + "/userstate/cameraReport";
        Bundle bundle = new Bundle();
        bundle.putString("initModuleData", new JSONObject().put("cameraReportUrl", camera)
                .put("leaveReportUrl", System.getProperty("evrirex.host") + "/userstate/leaveReport").toString());
        Live3v3UserStateDriver driver = new Live3v3UserStateDriver(provider, bundle);

        assertTrue(Ui.waitFor(() -> posted(camera).contains("{\"stuId\":3003,\"planId\":88,\"status\":1,\"tutorId\":7}")));
        driver.onDestroy();
    }

    private static String posted(String url) {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }
}
