package com.garrora.publish.monkeybook.web.jsbridge.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.garrora.publish.monkeybook.web.jsbean.ScreenShotBean;
import com.garrora.publish.monkeybook.web.jsbridge.MonkeyCompletionHandler;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/** A page's screenshot call without arguments still asks the screen for a screenshot, with the page's reply handler. */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class JsAndNativeScreenShotActionTest {

    private final List<ScreenShotBean> requests = new ArrayList<>();

    @Before
    public void startListening() {
        EventBus.getDefault().register(this);
    }

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onScreenShot(ScreenShotBean bean) {
        requests.add(bean);
    }

    @Test
    public void aCallWithoutArgumentsAsksForAScreenshot() {
        JsAndNativeScreenShotAction action = new JsAndNativeScreenShotAction();
        action.setActionId("page-1");
        MonkeyCompletionHandler<String> reply = new MonkeyCompletionHandler<String>() {
            @Override
            public void complete() {
            }

            @Override
            public void complete(String value) {
            }

            @Override
            public void complete(String value, boolean complete) {
            }
        };

        action.hmkScreenshot(null, reply);

        assertEquals(1, requests.size());
        assertEquals("page-1", requests.get(0).getActionId());
        assertSame(reply, requests.get(0).getHandler());
        assertFalse(requests.get(0).isAutoUpload());
    }
}
