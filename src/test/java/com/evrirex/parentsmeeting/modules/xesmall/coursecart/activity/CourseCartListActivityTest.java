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
 * "from" 100): the cart asks the mall's own host (CourseCartHttpManager) for its list, which the stand-in server
 * answers, and the list shows the cart's course row.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class CourseCartListActivityTest {

    @Test
    public void theMinePageCartEntryShowsTheCartsRows() throws Exception {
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
        // laid out in the list: a list squeezed to no height lays out no row
        assertTrue(Ui.waitFor(() -> Ui.text(root.findViewById(R.id.rv_course_cart_list), "一年级数学思维秋季班") != null));
        cart.pause().stop().destroy();
    }
}
