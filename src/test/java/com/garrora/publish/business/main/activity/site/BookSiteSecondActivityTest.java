package com.garrora.publish.business.main.activity.site;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.routes.ARouter$$Group$$user;
import com.evrirex.parentsmeeting.module.home.LaunchActivity;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;
import com.garrora.publish.business.main.R;
import com.garrora.publish.common.config.H5WebConfig;
import com.garrora.publish.common.web.DsWebViewActivity;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * The account and safety page as the settings page opens it through its route: the account deletion row opens the
 * web page through the router with the deletion page's address, and the close button closes the page.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class BookSiteSecondActivityTest {

    @Test
    public void theDeletionRowOpensTheDeletionWebPage() throws Exception {
        // the router keeps the context it was started with (an earlier test's application): it starts screens here
        ReflectionHelpers.setStaticField(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext",
                RuntimeEnvironment.getApplication());
        // the launcher's consent to the privacy terms starts the book SDK (and its router)
        Robolectric.buildActivity(LaunchActivity.class).setup().get().youngerListener.onConfirm(0);
        Map<String, RouteMeta> atlas = new HashMap<>();
        new ARouter$$Group$$user().loadInto(atlas);
        RouteMeta route = atlas.get("/user/BookSiteSecondActivity");
        assertEquals(BookSiteSecondActivity.class, route.getDestination());
        BookSiteSecondActivity page = Robolectric.buildActivity(BookSiteSecondActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), route.getDestination())).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        page.findViewById(R.id.account_log_off).performClick();
        assertTrue(Ui.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DsWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(H5WebConfig.getDestoryAccountUrl(), web.getStringExtra("web_url_load_key"));
        assertTrue(web.getStringExtra("web_url_load_key").contains("destroy-account"));

        page.findViewById(R.id.common_web_close_view_layout).performClick();
        assertTrue(page.isFinishing());
    }
}
