package com.evrirex.parentsmeeting.modules.contentcenter.reader;

import static org.junit.Assert.assertEquals;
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
import org.robolectric.annotation.Config;

/** The delivery address form as its route opens it: its title, its save button, and a title row kept below the status bar. */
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
}
