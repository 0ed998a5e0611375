package com.evrirex.parentsmeeting.modules.xesmall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.evrirex.lib.xesrouter.route.ReflexCenter;
import com.evrirex.parentsmeeting.modules.xesmall.biz.order.list.OrderListActivity;
import com.evrirex.parentsmeeting.modules.xesmall.biz.renew.RenewCenter4Activity;
import com.evrirex.parentsmeeting.modules.xesmall.config.XesMallConfig;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.CourseDetailMallActivity;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The mall's module entry as other modules call it (by name through ReflexCenter): the study centre's "continue
 * now" opens the renewal centre from an activity and nothing from another context, and the centre takes the recommend
 * screen's choice before its course list has arrived; the listen-read list's mall home intent resolves to a declared
 * screen; "my orders" opens the order list; a web page's course opens the course detail with its ids and page; a
 * playback asks the mall for the chapter's recording.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class XesMallEnterTest {

    @Test
    public void continueNowOpensTheRenewalCentreFromAnActivityOnly() throws Exception {
        Ui.useHandedOverApplication();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        continueNow(host);
        assertEquals(RenewCenter4Activity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        continueNow(RuntimeEnvironment.getApplication());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aCourseChosenOnTheRecommendScreenBeforeTheRenewalListArrivesLeavesTheCentreOpen() throws Exception {
        Ui.useHandedOverApplication();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        continueNow(host);
        ActivityController<RenewCenter4Activity> renew =
                Robolectric.buildActivity(RenewCenter4Activity.class, shadowOf(host).getNextStartedActivity()).setup();
        // the recommend screen's choice reaches a renewal centre whose course list has not arrived (as one the
        // system made anew after it let the app go)
        Intent chosen = new Intent().putExtra("position", 0).putExtra("mod", "{\"cntCourseId\":\"6201\"}");
        shadowOf(renew.get()).callOnActivityResult(RenewCenter4Activity.REQUEST_CODE_TO_RECOMMEND_MOD, Activity.RESULT_OK, chosen);
        assertFalse(renew.get().isFinishing());
        renew.pause().stop().destroy();
    }

    @Test
    public void theMallHomeIntentOpensADeclaredScreen() throws Exception {
        Ui.useHandedOverApplication();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = (Intent) ReflexCenter.invokeMethodWithParams("com.evrirex.parentsmeeting.modules.xesmall.XesMallEnter",
                "getMallHomeActivityForIntent", new Class[]{Context.class}, new Object[]{host}, Intent.class);
        ResolveInfo target = host.getPackageManager().resolveActivity(intent, 0);
        assertNotNull(target);
        assertEquals("com.evrirex.parentsmeeting.module.home.HomeV2Activity", target.activityInfo.name);
    }

    @Test
    public void myOrdersOpensTheOrderList() throws Exception {
        Ui.useHandedOverApplication();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ReflexCenter.invokeMethodWithParams("com.evrirex.parentsmeeting.modules.xesmall.XesMallEnter",
                "openMyOrderActivity", new Class[]{Activity.class}, new Object[]{host});
        assertEquals(OrderListActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCourseFromAWebPageOpensItsDetail() throws Exception {
        Ui.useHandedOverApplication();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ReflexCenter.invokeMethodWithParams("com.evrirex.parentsmeeting.modules.xesmall.XesMallEnter", "intentTo",
                new Class[]{Context.class, String.class, String.class, String.class, String.class},
                new Object[]{host, "6006", "31", "7", "https://m.example.test/page"});
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(CourseDetailMallActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("6006", intent.getStringExtra("vCourseId"));
        assertEquals("31", intent.getStringExtra("groupId"));
        assertEquals("https://m.example.test/page", intent.getStringExtra("fromUrl"));
    }

    @Test
    public void aPlaybackAsksForTheChaptersRecording() throws Exception {
        Ui.useHandedOverApplication();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        XesMallEnter.IntentPlaybackVideo(host, "chapter4242");
        assertTrue(Ui.waitFor(() -> posted(XesMallConfig.URL_GET_PLAYBACK_INFO).contains("chapter4242")));
    }

    private static String posted(String url) {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    private static void continueNow(Context context) {
        ReflexCenter.invokeMethodWithParams("com.evrirex.parentsmeeting.modules.xesmall.XesMallEnter",
                "intentToContinueReportDetail",
                new Class[]{Context.class, String.class, String.class},
                new Object[]{context, "k1", "c1"});
    }
}
