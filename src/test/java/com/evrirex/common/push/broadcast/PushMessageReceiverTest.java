package com.evrirex.common.push.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A tap on a push notification: with the app not running, it starts the app with the push for the home screen to act on. */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class PushMessageReceiverTest {

    private Application app;

    @Before
    public void app() {
        Ui.useHandedOverApplication();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void tapStartsTheAppWithThePush() throws Exception {
        String payload = "{\"pushId\":\"p-31\",\"title\":\"上课提醒\",\"actionType\":3,\"businessType\":7,"
                + "\"actionData\":{\"actionId\":\"a-9\",\"ruleId\":\"r-2\"}}";
        tap("com.evrirex.push.NOTIFY_CLICKED", payload);

        Intent start = shadowOf(app).getNextStartedActivity();
        assertNotNull(start);
        assertEquals("com.evrirex.parentsmeeting.module.home.LaunchActivity", start.getComponent().getClassName());
        assertEquals("p-31", start.getStringExtra("pushId"));
        assertEquals(7, start.getIntExtra("businessType", 0));
        assertEquals("a-9", start.getStringExtra("actionId"));
        assertEquals("r-2", start.getStringExtra("ruleId"));
        JSONObject param = new JSONObject(start.getStringExtra("param"));
        assertEquals(3, param.getInt("actionType"));
        assertEquals("p-31", param.getString("pushId"));
    }

    @Test
    public void tapOfTheOtherPushChannelIsHandledAlikeAndEmptyTapsOpenNothing() {
        tap("com.ixlatra.push.NOTIFY_CLICKED", "{\"pushId\":\"p-32\",\"actionType\":1}");
        Intent start = shadowOf(app).getNextStartedActivity();
        assertNotNull(start);
        assertEquals("p-32", start.getStringExtra("pushId"));

        tap("com.evrirex.push.NOTIFY_CLICKED", "");
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    private void tap(String action, String payload) {
        Intent click = new Intent(action).setPackage(app.getPackageName());
        click.putExtra("com.ixlatra.push.MESSAGE_PAYLOAD", payload);
        app.sendBroadcast(click);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
