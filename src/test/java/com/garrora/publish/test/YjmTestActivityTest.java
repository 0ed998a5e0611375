package com.garrora.publish.test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.routes.ARouter$$Group$$yjm;
import com.evrirex.parentsmeeting.module.home.LaunchActivity;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;
import com.garrora.publish.common.R;
import com.garrora.publish.common.player.test.TestVideoActivity;
import com.garrora.publish.monkeybook.disney.activity.DisneyMapActivity;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** The debug panel's demo page as its route names it: its rows open the video test page directly and the Disney map through the router. */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class YjmTestActivityTest {

    @Test
    public void rowsOpenTheVideoTestAndTheDisneyMap() throws Exception {
        Ui.useHandedOverApplication();
        // the router keeps the context it was started with (an earlier test's application): it starts screens here
        ReflectionHelpers.setStaticField(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext",
                RuntimeEnvironment.getApplication());
        // the launcher's consent to the privacy terms starts the book SDK (and its router)
        Robolectric.buildActivity(LaunchActivity.class).setup().get().youngerListener.onConfirm(0);
        Application app = RuntimeEnvironment.getApplication();
        Map<String, RouteMeta> atlas = new HashMap<>();
        new ARouter$$Group$$yjm().loadInto(atlas);
        assertEquals(YjmTestActivity.class, atlas.get("/yjm/YjmTestActivity").getDestination());
        YjmTestActivity page = Robolectric.buildActivity(YjmTestActivity.class, new Intent(app, YjmTestActivity.class)).setup().get();

        page.findViewById(R.id.tv_video).performClick();
        assertEquals(TestVideoActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        page.findViewById(R.id.tv_disney_classroom).performClick();
        assertEquals(DisneyMapActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
