package com.garrora.publish.common.web;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.routes.ARouter$$Group$$bookcommon;
import com.evrirex.parentsmeeting.module.home.LaunchActivity;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;
import com.garrora.publish.common.R;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** The H5 test-link page as the debug panel's route opens it: it keeps the typed link for the next visit and opens it in the web page. */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class WebTestLinkActivityTest {

    @Test
    public void keepsTheTypedLinkAndOpensItInTheWebPage() throws Exception {
        Ui.useHandedOverApplication();
        // the router keeps the context it was started with (an earlier test's application): it starts screens here
        ReflectionHelpers.setStaticField(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext",
                RuntimeEnvironment.getApplication());
        // the launcher's consent to the privacy terms starts the book SDK (and its router)
        Robolectric.buildActivity(LaunchActivity.class).setup().get().youngerListener.onConfirm(0);
        Application app = RuntimeEnvironment.getApplication();
        Map<String, RouteMeta> atlas = new HashMap<>();
        new ARouter$$Group$$bookcommon().loadInto(atlas);
        assertEquals(WebTestLinkActivity.class, atlas.get("/bookcommon/WebTestLinkActivity").getDestination());
        Intent intent = new Intent(app, WebTestLinkActivity.class);

        WebTestLinkActivity page = Robolectric.buildActivity(WebTestLinkActivity.class, intent).setup().get();
        ((EditText) page.findViewById(R.id.link_editText)).setText("https://h5.example/page?id=7");
        page.findViewById(R.id.jump).performClick();
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(DsWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://h5.example/page?id=7", web.getStringExtra("web_url_load_key"));

        WebTestLinkActivity again = Robolectric.buildActivity(WebTestLinkActivity.class, intent).setup().get();
        assertEquals("https://h5.example/page?id=7",
                ((EditText) again.findViewById(R.id.link_editText)).getText().toString());
    }
}
