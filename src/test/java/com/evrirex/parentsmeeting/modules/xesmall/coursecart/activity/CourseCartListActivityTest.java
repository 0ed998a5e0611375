package com.evrirex.parentsmeeting.modules.xesmall.coursecart.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.business.ShoppingCartBll;
import com.evrirex.parentsmeeting.modules.xesmall.entity.ShoppingAddCartEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.ShoppingCartParamEntity;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.SignIn;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The shopping cart as the mine page's cart entry opens it (the route /mall/shoppingCartList/xrsmodule with
 * "from" 100): the cart asks the mall's own host (CourseCartHttpManager) for the signed-in user's list, which the
 * stand-in server keeps, and the list shows the course the user put into the cart.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class CourseCartListActivityTest {

    @After
    public void signOut() {
        SignIn.out();
    }

    @Test
    public void theMinePageCartEntryShowsTheCartsRows() throws Exception {
        Ui.useHandedOverApplication();
        SignIn.as("13800000001", "1234");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        boolean[] added = {false};
        new ShoppingCartBll(host).addShoppingCart(Collections.singletonList(new ShoppingCartParamEntity().setProductId("5101")),
                new AbstractBusinessDataCallBack() {
                    @Override
                    public void onDataSucess(Object... objData) {
                        added[0] = ((ShoppingAddCartEntity) objData[0]).getStatus() == 0;
                    }
                });
        assertTrue(Ui.waitFor(() -> added[0]));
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
