package com.evrirex.parentsmeeting.modules.contentcenter.home.cut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The new user's cut-to page as the home's task opens it: it unpacks its balloon animation and plays it with the ribbon. */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class HomeCutToActivityTest {

    @Test
    public void playsTheUnpackedBalloonWithTheRibbon() throws Exception {
        Ui.useHandedOverApplication();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putParcelable("CutMsg", new CutMsg(CutMsg.FRESH_USER, "name", "desc"));
        EvriRexRouter.startModule(host, "/contentcenter/cutto/xrsmodule", bundle);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertNotNull(intent);
        ActivityController<HomeCutToActivity> screen = Robolectric.buildActivity(HomeCutToActivity.class, intent).setup();
        HomeCutToActivity cut = screen.get();
        LottieAnimationView balloon = cut.findViewById(R.id.lottie_animation_view_one);
        LottieAnimationView ribbon = cut.findViewById(R.id.lottie_animation_view_two);
        assertTrue(Ui.waitFor(() -> balloon.getComposition() != null && ribbon.getComposition() != null));
        assertEquals("name", ((TextView) cut.findViewById(R.id.tv_name)).getText().toString());
        screen.pause().stop().destroy();
    }
}
