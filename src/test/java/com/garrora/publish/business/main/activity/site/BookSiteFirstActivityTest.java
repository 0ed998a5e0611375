package com.garrora.publish.business.main.activity.site;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.routes.ARouter$$Group$$user;
import com.evrirex.parentsmeeting.module.home.LaunchActivity;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;
import com.garrora.publish.business.main.R;
import com.garrora.publish.business.main.activity.BookAboutActivity;
import com.garrora.publish.common.bean.BookAppUpdateBean;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Publish's settings page as its route names it (the launcher's consent has started the book SDK), with a newer version in hand: the about row opens the about page
 * through the router, handing the version on, and the about page shows its new-version label.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class BookSiteFirstActivityTest {

    @Test
    public void theAboutRowOpensTheAboutPageWithTheNewVersion() {
        Ui.useHandedOverApplication();
        // the launcher's consent to the privacy terms starts the book SDK
        Robolectric.buildActivity(LaunchActivity.class).setup().get().youngerListener.onConfirm(0);
        Map<String, RouteMeta> atlas = new HashMap<>();
        new ARouter$$Group$$user().loadInto(atlas);
        RouteMeta route = atlas.get("/user/BookSiteFirstActivity");
        assertEquals(BookSiteFirstActivity.class, route.getDestination());
        BookAppUpdateBean version = new BookAppUpdateBean();
        version.services_version = "9.1.0";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), route.getDestination()).putExtra("new_version", version);
        BookSiteFirstActivity site = Robolectric.buildActivity(BookSiteFirstActivity.class, intent).setup().get();

        site.findViewById(R.id.cl_about_us).performClick();
        Intent about = shadowOf(site).getNextStartedActivity();
        assertNotNull(about);
        assertEquals(BookAboutActivity.class.getName(), about.getComponent().getClassName());
        assertEquals(0, about.getIntExtra("CONTINUE_JUMP_NEXT_TASK", -1));
        assertEquals("9.1.0", ((BookAppUpdateBean) about.getSerializableExtra("new_version")).services_version);
        BookAboutActivity aboutPage = Robolectric.buildActivity(BookAboutActivity.class, about).setup().get();
        assertEquals(View.VISIBLE, aboutPage.findViewById(R.id.newVersionText).getVisibility());
    }
}
