package com.evrirex.parentsmeeting.modules.goldshop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.parentsmeeting.modules.goldshop.R;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The gold shop as the mine page's gold entry opens it (the route /goldShopIndex/xrsmodule with the user's
 * "goldCount"): the shop opens and shows that balance.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class GoldShopActivityTest {

    @Test
    public void theMinePageGoldEntryOpensTheShopWithTheBalance() {
        Ui.useHandedOverApplication();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putString("goldCount", "88");
        EvriRexRouter.startModule(host, "/goldShopIndex/xrsmodule", bundle);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(GoldShopActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<GoldShopActivity> shop = Robolectric.buildActivity(GoldShopActivity.class, intent).setup();
        assertEquals("88", ((TextView) shop.get().findViewById(R.id.tv_gold_shop_my_gold_count)).getText().toString());
        shop.pause().stop().destroy();
    }
}
