package com.evrirex.parentsmeeting.modules.contentcenter.subject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * The subject home and the free zone as a jump opens them (their routes with the page's JSON): each binds the audio
 * zone's player service, which brings the page's player bar up to date (progress with no source yet) on binding.
 * A subject page whose reply has no edition to choose is still read (here: it has no section, so it says so).
 * The free zone closed before its player service has connected leaves no bind to it behind.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class SubjectPagesTest {

    @Test
    @SuppressWarnings("unchecked")
    public void theSubjectHomeAndTheFreeZoneOpenWithTheirPlayerBar() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        for (String route : new String[]{"/contentcenter/subjectHome/xrsmodule", "/contentcenter/channelAggregate/xrsmodule"}) {
            Bundle bundle = new Bundle();
            bundle.putString("extrakey_jsonparam", "{\"channelId\":\"1\",\"gradeId\":\"3\"}");
            EvriRexRouter.startModule(host, route, bundle);
            assertTrue(Ui.waitFor(() -> shadowOf(host).peekNextStartedActivity() != null));
            Intent intent = shadowOf(host).getNextStartedActivity();
            Activity page = Robolectric.buildActivity(
                    (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
            assertEquals("00:00/00:00", ((TextView) page.findViewById(R.id.tv_total_time)).getText().toString());
            assertFalse(page.isFinishing());
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aSubjectPageWhoseReplyHasNoEditionIsStillRead() throws Exception {
        ActivityController<Activity> opener = Robolectric.buildActivity(Activity.class).setup();
        Activity host = opener.get();
        Bundle bundle = new Bundle();
        bundle.putString("extrakey_jsonparam", "{\"channelId\":\"7\",\"gradeId\":\"3\"}");
        EvriRexRouter.startModule(host, "/contentcenter/subjectHome/xrsmodule", bundle);
        assertTrue(Ui.waitFor(() -> shadowOf(host).peekNextStartedActivity() != null));
        Intent intent = shadowOf(host).getNextStartedActivity();
        ActivityController<? extends Activity> page = Robolectric.buildActivity(
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup();
        // the stand-in server's reply for channel 7 has neither an "edition" nor a section: the page says it is empty
        View screen = page.get().getWindow().getDecorView();
        String empty = page.get().getString(R.string.data_is_empty_tip_default);
        assertTrue(Ui.waitFor(() -> Ui.text(screen, empty) != null));
        page.pause().stop().destroy();
        opener.pause().stop().destroy();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theFreeZoneClosedBeforeItsPlayerServiceConnectsLeavesNoBind() throws Exception {
        ActivityController<Activity> opener = Robolectric.buildActivity(Activity.class).setup();
        Bundle bundle = new Bundle();
        bundle.putString("extrakey_jsonparam", "{\"channelId\":\"1\",\"gradeId\":\"3\"}");
        EvriRexRouter.startModule(opener.get(), "/contentcenter/channelAggregate/xrsmodule", bundle);
        assertTrue(Ui.waitFor(() -> shadowOf(opener.get()).peekNextStartedActivity() != null));
        Intent intent = shadowOf(opener.get()).getNextStartedActivity();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        List<ServiceConnection> before = new ArrayList<>(app.getBoundServiceConnections());
        // the page is closed at once, before the connection to the player service it binds has come
        Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent)
                .create().destroy();
        Ui.settle();
        assertEquals(before, app.getBoundServiceConnections());
        opener.pause().stop().destroy();
    }
}
