package com.evrirex.parentsmeeting.modules.liverecord.plugin.speechassess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleObserver;

import com.evrirex.base.live.framework.event.PluginEventBus;
import com.evrirex.base.live.framework.event.PluginEventData;
import com.evrirex.base.live.framework.http.response.EnterEntity;
import com.evrirex.base.live.framework.interfaces.ILiveRoomProvider;
import com.evrirex.base.live.framework.interfaces.IplaybackVideoProvider;
import com.evrirex.base.live.framework.live.datastorage.DataStorage;
import com.evrirex.base.live.framework.livelogger.DLLogger;
import com.evrirex.base.live.framework.playback.bean.MetaDataEvent;
import com.evrirex.base.live.framework.plugin.BaseLivePluginDriver;
import com.evrirex.base.live.framework.plugin.PluginLoadHelper;
import com.evrirex.base.live.framework.plugin.pluginconfige.PluginConfData;
import com.evrirex.common.util.GsonUtils;
import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livevideo.http.LiveHttpManager;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The recorded-class room's speech assessment, loaded by class name and fed its event (221) as the
 * room's metadata dispatch feeds its drivers: the text to read shows without a close button until
 * the record result view is closed, which ends the driver; a question without text ends it at once.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class LiveRecordSpeechAssessDriverTest {
    private FrameLayout content;
    private final List<Object> destroyed = new ArrayList<>();

    private BaseLivePluginDriver feed(String properties) throws Exception {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        content = new FrameLayout(activity);
        activity.setContentView(content);
        DataStorage storage = new DataStorage();
        storage.setEnterResp(new Gson().fromJson("{\"stuInfo\":{\"id\":\"3003\"},\"planInfo\":{\"id\":\"88\",\"bizId\":3},"
                + "\"stuLiveInfo\":{\"classId\":7},\"teacherInfo\":{},\"counselorInfo\":{}}", EnterEntity.class), false);
        IplaybackVideoProvider playback = (IplaybackVideoProvider) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{IplaybackVideoProvider.class}, (proxy, method, args) ->
                        method.getName().equals("getCurrentPlaytime") ? 12000L : null);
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
                        case "getPlaybackProvider": return playback;
                        case "addObserver": activity.getLifecycle().addObserver((LifecycleObserver) args[0]); return null;
                        case "addView": content.addView((View) args[1]); return null;
                        case "removeView": content.removeView((View) args[0]); return null;
                        case "destroyPlugin": destroyed.add(args[0]); return null;
                        default: return null;
                    }
                });
        PluginConfData conf = new Gson().fromJson("{\"className\":\"" + LiveRecordSpeechAssessDriver.class.getName()
                + "\",\"metaDataKey\":[\"221\"]}", PluginConfData.class);
        BaseLivePluginDriver driver = PluginLoadHelper.loadPlugin(provider, conf, "{}");
        MetaDataEvent event = new Gson().fromJson("{\"category\":221,\"beginTime\":12,\"endTime\":40,\"properties\":"
                + properties + "}", MetaDataEvent.class);
        driver.onMessage(String.valueOf(event.getIrcType()), GsonUtils.toJson(event));
        return driver;
    }

    @Test
    public void theTextShowsUntilTheResultViewIsClosed() throws Exception {
        BaseLivePluginDriver driver = feed("{\"interactionId\":\"S5\",\"speechContent\":\"good morning\","
                + "\"pageInteractType\":\"1\",\"timeLimit\":20}");
        assertTrue(Ui.waitFor(() -> Ui.text(content, "good morning") != null));
        assertEquals(View.GONE, content.findViewById(R.id.live_business_iv_close_speech_assess).getVisibility());
        assertTrue(destroyed.isEmpty());

        PluginEventBus.onEvent("closeResultView", PluginEventData.obtainData(getClass(), "close"));
        assertTrue(Ui.waitFor(() -> destroyed.contains(driver)));
        driver.onDestroy();
        assertTrue(Ui.waitFor(() -> Ui.text(content, "good morning") == null));
    }

    @Test
    public void aQuestionWithoutTextEndsTheDriver() throws Exception {
        BaseLivePluginDriver driver = feed("{\"interactionId\":\"S6\",\"speechContent\":\"  \"}");
        assertTrue(Ui.waitFor(() -> destroyed.contains(driver)));
        assertNull(content.findViewById(R.id.live_business_tv_livevideo_speecteval_content));
    }
}
