package com.evrirex.parentsmeeting.modules.liverecord.plugin.livevote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.Observer;

import com.evrirex.base.live.framework.event.PluginEventBus;
import com.evrirex.base.live.framework.event.PluginEventData;
import com.evrirex.base.live.framework.http.response.EnterEntity;
import com.evrirex.base.live.framework.interfaces.ILiveRoomProvider;
import com.evrirex.base.live.framework.live.datastorage.DataStorage;
import com.evrirex.base.live.framework.livelogger.DLLogger;
import com.evrirex.base.live.framework.playback.bean.MetaDataEvent;
import com.evrirex.base.live.framework.plugin.BaseLivePluginDriver;
import com.evrirex.base.live.framework.plugin.PluginLoadHelper;
import com.evrirex.base.live.framework.plugin.pluginconfige.PluginConfData;
import com.evrirex.common.util.GsonUtils;
import com.evrirex.parentsmeeting.modules.livebusiness.eventkeys.videojump.VideoJumpBridge;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.livevote.view.ProgressBarView;
import com.evrirex.parentsmeeting.modules.livevideo.http.LiveHttpManager;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * The playback vote, loaded by class name and fed a vote event (category 116) as the room's
 * metadata dispatch feeds its drivers: in a recorded-class room the student's choice fills its bar
 * and the submit answer goes to the record result view before the video moves on; in the plugin
 * room's own playback each bar shows its share of the class's votes.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class LiveRecordVoteBackDriverTest {
    private static final String VOTE = "{\"category\":116,\"beginTime\":30,\"endTime\":60,\"properties\":"
            + "{\"interactionId\":\"V9\",\"options\":[{\"option\":\"A\"},{\"option\":\"B\"}]}}";

    private FrameLayout content;

    private BaseLivePluginDriver load(String className) throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        content = new FrameLayout(activity);
        activity.setContentView(content);
        DataStorage storage = new DataStorage();
        storage.setEnterResp(new Gson().fromJson("{\"stuInfo\":{\"id\":\"3003\"},\"planInfo\":{\"id\":\"88\",\"bizId\":3},"
                + "\"stuLiveInfo\":{\"classId\":7},\"teacherInfo\":{},\"counselorInfo\":{}}", EnterEntity.class), false);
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
                        case "addObserver": activity.getLifecycle().addObserver((LifecycleObserver) args[0]); return null;
                        case "addView": content.addView((View) args[1]); return null;
                        case "removeView": content.removeView((View) args[0]); return null;
                        default: return null;
                    }
                });
        String host = System.getProperty("evrirex.host");
        PluginConfData conf = new Gson().fromJson("{\"className\":\"" + className + "\",\"metaDataKey\":[\"116\"]}", PluginConfData.class);
        String module = new JSONObject().put("sendVote", host + "/livevote/sendVote")
                .put("voteStatistics", host + "/livevote/voteStatistics").toString();
        BaseLivePluginDriver driver = PluginLoadHelper.loadPlugin(provider, conf, module);
        MetaDataEvent event = new Gson().fromJson(VOTE, MetaDataEvent.class);
        driver.onMessage(String.valueOf(event.getIrcType()), GsonUtils.toJson(event));
        return driver;
    }

    private ProgressBarView bar(String option) {
        return (ProgressBarView) Ui.text(content, option).getParent();
    }

    private static int progressOf(ProgressBarView bar) {
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof ProgressBar) {
                return bar.getChildAt(i).getVisibility() == View.VISIBLE ? ((ProgressBar) bar.getChildAt(i)).getProgress() : -1;
            }
        }
        return -1;
    }

    @Test
    public void recordRoomVoteFillsTheChoiceAndHandsTheAnswerToTheResultView() throws Exception {
        List<String> results = new ArrayList<>();
        List<String> jumps = new ArrayList<>();
        Observer<PluginEventData> onResult = data -> results.add(data.getString("new_result_data"));
        Observer<PluginEventData> onJump = data -> jumps.add(data.getString(VideoJumpBridge.KEY_PLUGIN_ID));
        PluginEventBus.registerForEver("record_result_pager", onResult);
        PluginEventBus.registerForEver(VideoJumpBridge.EVENT, onJump);
        try {
            load("com.evrirex.parentsmeeting.modules.liverecord.plugin.livevote.driver.LiveRecordVoteBackDriver");
            bar("B").performClick();
            Ui.click(content, "提交");

            assertTrue(Ui.waitFor(() -> progressOf(bar("B")) == 100));
            assertEquals(-1, progressOf(bar("A")));
            assertTrue(Ui.waitFor(() -> !jumps.isEmpty()));
            assertEquals("116", jumps.get(0));
            assertEquals(2, new JSONObject(results.get(0)).getInt("gold"));
            assertEquals(0, content.getChildCount());
        } finally {
            PluginEventBus.unregister("record_result_pager", onResult);
            PluginEventBus.unregister(VideoJumpBridge.EVENT, onJump);
        }
    }

    @Test
    public void playbackVoteShowsEachOptionsShareOfTheClass() throws Exception {
        load("com.evrirex.parentsmeeting.modules.livebusiness.plugin.livevote.driver.LiveVoteIrcBackDriver");
        bar("A").performClick();
        Ui.click(content, "提交");

        assertTrue(Ui.waitFor(() -> progressOf(bar("A")) == 75));
        assertEquals(25, progressOf(bar("B")));
        assertNotNull(Ui.text(content, "A"));
        assertTrue(Ui.waitFor(() -> content.getChildCount() == 0));
    }
}
