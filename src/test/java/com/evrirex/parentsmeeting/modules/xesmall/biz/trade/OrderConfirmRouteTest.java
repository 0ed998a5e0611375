package com.evrirex.parentsmeeting.modules.xesmall.biz.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.evrirex.common.business.UserBll;
import com.evrirex.common.entity.MyUserInfoEntity;
import com.evrirex.common.route.EvriRexRouter;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * A play-back's recommended course opens the order confirmation through its route, with the course and class; the
 * page stays open for a signed-in student.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class OrderConfirmRouteTest {

    private Object before;

    @After
    public void signOut() {
        ReflectionHelpers.setField(UserBll.getInstance(), "myUserInfoEntity", before);
    }

    @Test
    public void theRecommendationsRouteOpensTheOrderConfirmation() throws Exception {
        Ui.useHandedOverApplication();
        // the signed-in student the account store would load
        before = ReflectionHelpers.getField(UserBll.getInstance(), "myUserInfoEntity");
        MyUserInfoEntity student = new MyUserInfoEntity();
        student.setStuId("3003");
        ReflectionHelpers.setField(UserBll.getInstance(), "myUserInfoEntity", student);
        Activity playback = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putString("courseIds", "81-82");
        bundle.putString("whereFrom", "LivePlaybackVideoActivity");
        bundle.putInt("productType", 100);
        EvriRexRouter.startModule(playback, "/xesmallOrderConfirm/xrsmodule", bundle);
        assertTrue(Ui.waitFor(() -> shadowOf(playback).peekNextStartedActivity() != null));
        Intent intent = shadowOf(playback).getNextStartedActivity();
        assertEquals(OrderConfirmActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("81-82", intent.getStringExtra("courseIds"));
        assertEquals(100, intent.getIntExtra("productType", 0));
        assertFalse(Robolectric.buildActivity(OrderConfirmActivity.class, intent).setup().get().isFinishing());
    }
}
