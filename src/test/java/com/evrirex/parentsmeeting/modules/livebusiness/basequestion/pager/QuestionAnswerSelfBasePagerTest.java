package com.evrirex.parentsmeeting.modules.livebusiness.basequestion.pager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evrirex.base.live.framework.event.PluginEventBus;
import com.evrirex.base.live.framework.event.PluginEventData;
import com.evrirex.base.live.framework.interfaces.ILiveRoomProvider;
import com.evrirex.base.live.framework.live.datastorage.DataStorage;
import com.evrirex.base.live.framework.livelogger.DLLogger;
import com.evrirex.parentsmeeting.modules.livebusiness.basequestion.entity.FeatureAnswerRequestInfo;
import com.evrirex.parentsmeeting.modules.livebusiness.eventkeys.message.MessageActionBridge;
import com.evrirex.parentsmeeting.modules.livebusiness.eventkeys.resultview.ResultViewBridge;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.lang.ref.WeakReference;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import androidx.lifecycle.Observer;

/**
 * A question pager mutes the room's chat while it loads and lifts the mute when its submit fails;
 * its gold reward goes to the room's result view; an answer counts when either the submitted
 * "testAnswer" or the server's "pageResults" hold a user answer.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class QuestionAnswerSelfBasePagerTest {

    private final List<PluginEventData> messages = new ArrayList<>();
    private final List<PluginEventData> results = new ArrayList<>();
    private final Observer<PluginEventData> messageObserver = messages::add;
    private final Observer<PluginEventData> resultObserver = results::add;

    static class Pager extends QuestionAnswerSelfBasePager {
        Pager(ILiveRoomProvider provider) {
            super(null, provider, "{}");
            interactId = "I7";
        }

        @Override
        public void setViewConfigSizeEntity() {
        }

        @Override
        public void proRending(String rendingKey) {
        }

        @Override
        public String getRendingKey() {
            return null;
        }

        boolean answered(FeatureAnswerRequestInfo data, JSONObject result) {
            return checkIsAnswerQuestion(data, result, false);
        }
    }

    @After
    public void tearDown() {
        PluginEventBus.unregister(MessageActionBridge.EVENT, messageObserver);
        PluginEventBus.unregister(ResultViewBridge.EVENT, resultObserver);
    }

    @Test
    public void muteFollowsLoadAndSubmitAndRewardGoesToResultView() throws Exception {
        final DataStorage storage = new DataStorage();
        final DLLogger logger = new DLLogger();
        final WeakReference<Object> context = new WeakReference<>(RuntimeEnvironment.getApplication());
        ILiveRoomProvider provider = (ILiveRoomProvider) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{ILiveRoomProvider.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getWeakRefContext": return context;
                        case "getDataStorage": return storage;
                        case "getDLLogger": return logger;
                        default: return null;
                    }
                });
        PluginEventBus.registerForEver(MessageActionBridge.EVENT, messageObserver);
        PluginEventBus.registerForEver(ResultViewBridge.EVENT, resultObserver);
        Pager pager = new Pager(provider);

        pager.loadCourseWare();
        ShadowLooper.idleMainLooper();
        assertEquals(1, messages.size());
        assertEquals(MessageActionBridge.QUESTION_SHOW, messages.get(0).getOperation());
        assertEquals(1, messages.get(0).getInt(MessageActionBridge.KEY_AUTO_DISABLE));

        pager.setIsSubmitting(true);
        pager.submitFailure(0, "timeout");
        ShadowLooper.idleMainLooper();
        assertEquals(2, messages.size());
        assertEquals(0, messages.get(1).getInt(MessageActionBridge.KEY_AUTO_DISABLE));
        assertFalse(pager.getIsSubmitting());
        assertFalse(pager.isSubmitSuccess());

        assertNull(pager.getResultGoldReword(new JSONObject("{\"gold\":3}"), false, true, 45));
        ShadowLooper.idleMainLooper();
        assertEquals(1, results.size());
        PluginEventData result = results.get(0);
        assertEquals(45, result.getInt(ResultViewBridge.KEY_PLUGIN_ID));
        assertEquals(3, new JSONObject(result.getString(ResultViewBridge.KEY_RESULT_DATA)).getInt("gold"));
        assertTrue(result.getBoolean(ResultViewBridge.KEY_SHOW_GOLD));
        assertEquals("I7", result.getString(ResultViewBridge.KEY_INTERACT_ID));
        assertTrue(result.getBoolean(ResultViewBridge.KEY_IS_FORCE));

        FeatureAnswerRequestInfo empty = new FeatureAnswerRequestInfo(
                new JSONObject("{\"testAnswer\":\"[{\\\"userAnswer\\\":{\\\"1\\\":\\\"\\\"}}]\"}"));
        JSONObject noAnswer = new JSONObject("{\"pageResults\":[{\"pageId\":1,\"list\":[{\"detail\":[{\"userAnswer\":\" \",\"rightAnswer\":\"A\"}]}]}]}");
        JSONObject answered = new JSONObject("{\"pageResults\":[{\"pageId\":1,\"list\":[{\"detail\":[{\"userAnswer\":\"B\",\"rightAnswer\":\"A\"}]}]}]}");
        assertFalse(pager.answered(empty, noAnswer));
        assertTrue(pager.answered(empty, answered));
        assertTrue(pager.answered(new FeatureAnswerRequestInfo(
                new JSONObject("{\"testAnswer\":\"[{\\\"userAnswer\\\":{\\\"1\\\":\\\"C\\\"}}]\"}")), null));
    }
}
