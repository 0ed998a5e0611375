package com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.evrirex.common.route.EvriRexRouter;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** The plan list and plan detail routes that the course shop and the study centre open. */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class PlanRoutesTest {

    @Test
    public void theShopsPlanListRouteOpensThePlanList() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("stuCouId", "7");
        bundle.putString("code", "1");
        Intent intent = open("/study/planList/xrsmodule", bundle);
        assertEquals(PlanActivityV2.class.getName(), intent.getComponent().getClassName());
        assertEquals("7", intent.getStringExtra("stuCouId"));
        assertFalse(Robolectric.buildActivity(PlanActivityV2.class, intent).setup().get().isFinishing());
    }

    @Test
    public void aPlansDetailRouteOpensThePlanDetail() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("stuCouId", "7");
        bundle.putString("planId", "5");
        bundle.putString("code", "1");
        Intent intent = open("/studycenter/PlanDetailActivity/xrsmodule", bundle);
        assertEquals(PlanDetailActivityV2.class.getName(), intent.getComponent().getClassName());
        assertEquals("5", intent.getStringExtra("planId"));
        assertFalse(Robolectric.buildActivity(PlanDetailActivityV2.class, intent).setup().get().isFinishing());
    }

    private static Intent open(String path, Bundle bundle) throws Exception {
        Ui.useHandedOverApplication();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        EvriRexRouter.startModule(caller, path, bundle);
        assertTrue(Ui.waitFor(() -> shadowOf(caller).peekNextStartedActivity() != null));
        return shadowOf(caller).getNextStartedActivity();
    }
}
