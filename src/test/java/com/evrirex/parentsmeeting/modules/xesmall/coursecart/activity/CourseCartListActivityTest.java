package com.evrirex.parentsmeeting.modules.xesmall.coursecart.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The shopping cart as the mine page's cart entry opens it (the route /mall/shoppingCartList/xrsmodule with
 * "from" 100): the cart asks for its list. The first commit names the mall's own host for that request
 * (CourseCartHttpManager), which the stand-in server does not answer for, so offline the cart shows its error
 * state with the list, the edit button and the pay bar hidden.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class CourseCartListActivityTest {

    @Test
    public void theMinePageCartEntryOpensTheCartAndShowsItsState() throws Exception {
        Ui.useHandedOverApplication();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putString("from", "100");
        EvriRexRouter.startModule(host, "/mall/shoppingCartList/xrsmodule", bundle);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(CourseCartListActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<CourseCartListActivity> cart = Robolectric.buildActivity(CourseCartListActivity.class, intent).setup();
        View root = cart.get().getWindow().getDecorView();
        assertTrue(Ui.waitFor(() -> Ui.text(root, "出了点错误，请稍后重试") != null));
        assertEquals(View.INVISIBLE, root.findViewById(R.id.layout_cart_list_bottom).getVisibility());
        assertEquals(View.INVISIBLE, root.findViewById(R.id.btn_title_bar_right).getVisibility());
        cart.pause().stop().destroy();
    }
}
