package com.evrirex.parentsmeeting.modules.contentcenter.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The delivery address form as its route opens it: its title, its save button, a title row kept below the status bar,
 * and its area panel, which a confirm closes even with no areas loaded.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class ReaderAddressAddActivityTest {

    @Test
    public void theLogisticsAddressRouteOpensTheAddressForm() throws Exception {
        Ui.useHandedOverApplication();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ARouter.getInstance().build("/contentcenter/logisticsAddress/xrsmodule").navigation(home);
        assertTrue(Ui.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null));
        Intent routed = shadowOf(home).getNextStartedActivity();
        assertEquals(ReaderAddressAddActivity.class.getName(), routed.getComponent().getClassName());

        ReaderAddressAddActivity form = Robolectric.buildActivity(ReaderAddressAddActivity.class, routed).setup().get();
        View root = form.getWindow().getDecorView();
        assertNotNull(Ui.text(root, "收货地址"));
        assertNotNull(Ui.text(root, "保存并使用"));
        assertEquals(XesBarUtils.getStatusBarHeight(form), form.findViewById(R.id.ll_reader_address_add_title).getPaddingTop());
    }

    @Test
    public void confirmingTheAreaPanelWithNoAreasLoadedClosesIt() throws Exception {
        Ui.useHandedOverApplication();
        ActivityController<Activity> homeScreen = Robolectric.buildActivity(Activity.class).setup();
        Activity home = homeScreen.get();
        ARouter.getInstance().build("/contentcenter/logisticsAddress/xrsmodule").navigation(home);
        assertTrue(Ui.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null));
        ActivityController<ReaderAddressAddActivity> screen =
                Robolectric.buildActivity(ReaderAddressAddActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        ReaderAddressAddActivity form = screen.get();

        // the area list is read only once the saved address has loaded; here it has not, so the wheels are empty
        form.findViewById(R.id.rl_reader_address_add_city).performClick();
        View panel = form.findViewById(R.id.ll_reader_address_add_select);
        assertEquals(View.VISIBLE, panel.getVisibility());
        form.findViewById(R.id.tv_reader_address_add_confirm).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        assertFalse(form.isFinishing());
        screen.pause().stop().destroy();
        homeScreen.pause().stop().destroy();
    }
}
