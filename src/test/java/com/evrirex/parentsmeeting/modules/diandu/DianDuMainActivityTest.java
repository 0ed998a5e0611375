package com.evrirex.parentsmeeting.modules.diandu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.evrirex.parentsmeeting.module.home.LaunchActivity;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The point-read home as the manifest names it, after the launcher's consent has started the publisher's SDK: the
 * point-read info (on the operation host; the stand-in server has no document for it and answers 404) and the
 * publisher's book list (a stand-in that refuses offline) both fail, so the page shows its error view, and its
 * retry asks again and fails again; the purchased tab replaces the book list and shows its own error.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class DianDuMainActivityTest {

    @Test
    public void refusedBooksShowTheErrorAndThePurchasedTabShowsItsOwn() throws Exception {
        Ui.useHandedOverApplication();
        Robolectric.buildActivity(LaunchActivity.class).setup().get().youngerListener.onConfirm(0);
        ActivityController<DianDuMainActivity> controller = Robolectric.buildActivity(DianDuMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DianDuMainActivity.class)).setup();
        DianDuMainActivity home = controller.get();
        View load = home.findViewById(R.id.dataLoadView);
        assertTrue(Ui.waitFor(() -> load.isShown() && load.findViewById(R.id.btn_error_refresh) != null));

        load.findViewById(R.id.btn_error_refresh).performClick();
        assertTrue(load.isShown());
        assertTrue(Ui.waitFor(() -> load.findViewById(R.id.btn_error_refresh) != null));

        home.findViewById(R.id.tvPurchased).performClick();
        assertEquals(View.GONE, home.findViewById(R.id.allBooksContainer).getVisibility());
        View purchased = home.findViewById(R.id.purchasedView);
        assertEquals(View.VISIBLE, purchased.getVisibility());
        View purchasedLoad = purchased.findViewById(R.id.pDataLoadView);
        assertTrue(Ui.waitFor(() -> purchasedLoad.isShown() && purchasedLoad.findViewById(R.id.btn_error_refresh) != null));
        controller.pause().stop().destroy();
    }
}
