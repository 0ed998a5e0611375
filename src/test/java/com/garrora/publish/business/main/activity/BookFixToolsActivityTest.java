package com.garrora.publish.business.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.routes.ARouter$$Group$$user;
import com.evrirex.parentsmeeting.module.home.LaunchActivity;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;
import com.garrora.publish.business.main.R;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The repair tools page as the web page's route opens it: "upload log" asks first, cancel closes the question, and close leaves the page. */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class BookFixToolsActivityTest {

    @Test
    public void uploadAsksFirstAndCloseLeaves() {
        Ui.useHandedOverApplication();
        // the launcher's consent to the privacy terms starts the book SDK
        Robolectric.buildActivity(LaunchActivity.class).setup().get().youngerListener.onConfirm(0);
        Map<String, RouteMeta> atlas = new HashMap<>();
        new ARouter$$Group$$user().loadInto(atlas);
        assertEquals(BookFixToolsActivity.class, atlas.get("/user/BookFixToolsActivity").getDestination());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookFixToolsActivity.class);
        BookFixToolsActivity page = Robolectric.buildActivity(BookFixToolsActivity.class, intent).setup().get();

        page.findViewById(R.id.upload).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.findViewById(R.id.privary_notagree).performClick();
        assertFalse(ask.isShowing());

        page.findViewById(R.id.about_close_iv).performClick();
        assertTrue(page.isFinishing());
    }
}
