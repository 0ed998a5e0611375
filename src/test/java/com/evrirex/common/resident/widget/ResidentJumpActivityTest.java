package com.evrirex.common.resident.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.evrirex.common.resident.entity.NotificationStatistics;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.parentsmeeting.module.browser.activity.BrowserActivity;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** The page a tap on the resident notification opens: it routes the entry's link and closes. */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class ResidentJumpActivityTest {

    private static final String PAGE = "https://www.evrirex.com/h5/task?from=notify";

    /** The screen the user was on when the notification was tapped. */
    private Activity below;

    @Before
    public void app() {
        Ui.useHandedOverApplication();
        below = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void taskEntryOpensItsLinkInTheBrowserOverTheCurrentScreenAndCloses() throws Exception {
        Intent tap = tap(new NotificationStatistics(1, 2, "homework"), PAGE);
        ResidentJumpActivity page = Robolectric.buildActivity(ResidentJumpActivity.class, tap).setup().get();

        Intent opened = shadowOf(below).getNextStartedActivity();
        assertNotNull(opened);
        assertTrue(opened.getComponent().getClassName(),
                BrowserActivity.class.isAssignableFrom(Class.forName(opened.getComponent().getClassName())));
        assertEquals(PAGE, new JSONObject(opened.getStringExtra("extrakey_jsonparam")).getString("url"));
        assertTrue(page.isFinishing());
    }

    @Test
    public void otherIntentsOrEntriesWithoutALinkJustClose() {
        Intent foreign = tap(new NotificationStatistics(1, 0, "homework"), PAGE).putExtra("schemaType", "push");
        ResidentJumpActivity first = Robolectric.buildActivity(ResidentJumpActivity.class, foreign).setup().get();
        assertTrue(first.isFinishing());
        assertNull(shadowOf(first).getNextStartedActivity());
        assertNull(shadowOf(below).getNextStartedActivity());

        ResidentJumpActivity second = Robolectric.buildActivity(ResidentJumpActivity.class,
                tap(new NotificationStatistics(1, 0, "homework"), "")).setup().get();
        assertTrue(second.isFinishing());
        assertNull(shadowOf(second).getNextStartedActivity());
        assertNull(shadowOf(below).getNextStartedActivity());
    }

    @Test
    public void anEntryOfAnotherTypeJustCloses() {
        ResidentJumpActivity page = Robolectric.buildActivity(ResidentJumpActivity.class,
                tap(new NotificationStatistics(2, 0, "homework"), PAGE)).setup().get();
        assertTrue(page.isFinishing());
        assertNull(shadowOf(below).getNextStartedActivity());
    }

    /** The intent ResidentNotificationView puts behind a task entry. */
    private static Intent tap(NotificationStatistics statistics, String href) {
        Intent intent = new Intent();
        intent.putExtra("xesschema", href);
        intent.putExtra("extrakey_jsonparam", JsonUtil.objectToJson(statistics));
        intent.putExtra("schemaType", "schemaResident");
        return intent;
    }
}
