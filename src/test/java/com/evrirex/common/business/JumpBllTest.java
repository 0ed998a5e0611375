package com.evrirex.common.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.evrirex.common.business.role.RoleWarningActivity;
import com.evrirex.parentsmeeting.module.browser.activity.BrowserActivity;
import com.evrirex.parentsmeeting.module.fusionlogin.activity.LoginActivity;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** The handler for app links (push, banners, scanned codes): opens the module on the top screen, once per tap. */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class JumpBllTest {

    private static final String PAGE = "https://www.evrirex.com/h5/activity?id=9";

    private RoleWarningActivity top;

    @Before
    public void app() {
        Ui.useHandedOverApplication();
        // any screen of the app's own joins the app's screen list; this one opens without extras
        top = Robolectric.buildActivity(RoleWarningActivity.class).setup().get();
        JumpBll.getInstance(top).clearJumpTask();
        // the repeat guard keeps the last link's time on Robolectric's clock, which each test starts anew
        ReflectionHelpers.setField(JumpBll.getInstance(top), "preScheme", "");
    }

    @Test
    public void linkOpensItsModuleOnTheTopScreenAndARepeatedTapIsDropped() throws Exception {
        Uri link = link("browser", "{\"p\":{\"url\":\"" + PAGE + "\"}}");
        JumpBll jump = JumpBll.getInstance(top);
        assertNotNull(jump.startMoudle(link));

        Intent opened = shadowOf(top).getNextStartedActivity();
        assertNotNull(opened);
        assertTrue(opened.getComponent().getClassName(),
                BrowserActivity.class.isAssignableFrom(Class.forName(opened.getComponent().getClassName())));
        assertEquals(PAGE, new JSONObject(opened.getStringExtra("extrakey_jsonparam")).getString("url"));

        assertNull(jump.startMoudle(link));
        assertNull("a second tap within a second opens nothing", shadowOf(top).getNextStartedActivity());
    }

    @Test
    public void linkThatNeedsSignInIsKeptUntilSignedIn() {
        Uri link = link("browser", "{\"p\":{\"url\":\"" + PAGE + "\"}}").buildUpon().appendQueryParameter("l", "1").build();
        JumpBll jump = JumpBll.getInstance(top);
        jump.startMoudle(link);

        assertNull(shadowOf(top).getNextStartedActivity());
        assertTrue(jump.isHasJumpTask());
    }

    @Test
    public void linkThatNeedsSignInIsDroppedWhenTheLoginIsLeftWithBack() {
        Uri link = link("browser", "{\"p\":{\"url\":\"" + PAGE + "\"}}").buildUpon().appendQueryParameter("l", "1").build();
        JumpBll jump = JumpBll.getInstance(top);
        jump.startMoudle(link);

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.onBackPressed();
        // kept, the screen below would take it on its resume and open the login again
        assertFalse(jump.isHasJumpTask());
    }

    @Test
    public void askLinkWithExtraParametersIsHandedToThePhotoPage() {
        Application app = RuntimeEnvironment.getApplication();
        assertNull(JumpBll.getInstance(top).startMoudle(link("anytimeask", "{\"p\":{}}"), "{}"));

        Intent handed = null;
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if ("com.evrirex.parentsmeeting.module.anytimeask.JUMP_PHOTO_PAGE".equals(sent.getAction())) {
                handed = sent;
            }
        }
        assertNotNull(handed);
        assertEquals(1, handed.getIntExtra("pageType", 0));
        assertNull(shadowOf(top).getNextStartedActivity());
    }

    @Test
    public void askLinkIsHandedToThePhotoPage() {
        Application app = RuntimeEnvironment.getApplication();
        assertNull(JumpBll.getInstance(top).startMoudle(link("anytimeask", "{\"p\":{}}")));

        Intent handed = null;
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if ("com.evrirex.parentsmeeting.module.anytimeask.JUMP_PHOTO_PAGE".equals(sent.getAction())) {
                handed = sent;
            }
        }
        assertNotNull(handed);
        assertEquals(1, handed.getIntExtra("pageType", 0));
        assertNull(shadowOf(top).getNextStartedActivity());
    }

    private static Uri link(String module, String d) {
        return new Uri.Builder().scheme("xeswangxiao").authority("xrsApp")
                .appendQueryParameter("m", module)
                .appendQueryParameter("d", d)
                .build();
    }
}
