package com.evrirex.parentsmeeting.modules.chineserecite.dispatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.evrirex.lib.xesrouter.route.module.ModuleHandler;
import com.evrirex.lib.xesrouter.route.module.entity.Module;
import com.evrirex.lib.xesrouter.route.module.entity.ModuleData;
import com.evrirex.parentsmeeting.modules.chineserecite.R;
import com.evrirex.parentsmeeting.modules.chineserecite.activity.ChineseReciteListActivity;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** The poem module as a recorded course's item starts it by name: its dispatcher opens the poem list, named after its caller. */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class ChineseReciteDispatcherTest {

    @Test
    public void theModuleNameOpensThePoemList() {
        Ui.useHandedOverApplication();
        Activity course = Robolectric.buildActivity(Activity.class).setup().get();
        Module module = new Module();
        module.moduleName = "chineserecite";
        module.moduleType = 0;
        ModuleHandler.start(course, new ModuleData(module));

        Intent intent = shadowOf(course).getNextStartedActivity();
        assertEquals(ChineseReciteListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Activity", intent.getStringExtra("referPage"));
        ChineseReciteListActivity list = Robolectric.buildActivity(ChineseReciteListActivity.class, intent).setup().get();
        assertNotNull(list.findViewById(R.id.rv_chinese_recite_list));
        assertFalse(list.isFinishing());
    }
}
