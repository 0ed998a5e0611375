package com.evrirex.parentsmeeting.module.dispatcher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.evrirex.lib.xesrouter.route.StartPath;
import com.evrirex.parentsmeeting.module.home.HomeV2Activity;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** The "apphome" module as the personal page's link names it: the home dispatcher opens the home screen on the asked tab. */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class HomeModelDispatcherTest {

    @Test
    public void theAppHomeLinkOpensTheHomeOnItsTab() throws Exception {
        Ui.useHandedOverApplication();
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        StartPath.start(mine, "xeswangxiao://xrsApp?m=apphome&d={\"p\":{\"index\":0,\"subIndex\":1}}");

        Intent intent = shadowOf(mine).getNextStartedActivity();
        assertEquals(HomeV2Activity.class.getName(), intent.getComponent().getClassName());
        assertEquals("apphome", intent.getStringExtra("EXTRAKEYMODULENAME"));
        JSONObject param = new JSONObject(intent.getStringExtra("extrakey_jsonparam"));
        assertEquals(0, param.getInt("index"));
        assertEquals(1, param.getInt("subIndex"));
    }
}
