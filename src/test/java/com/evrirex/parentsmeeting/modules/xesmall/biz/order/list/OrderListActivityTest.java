package com.evrirex.parentsmeeting.modules.xesmall.biz.order.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.SignIn;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The order list as the mine page's order row opens it (by its action): four state tabs and the signed-in user's orders. */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class OrderListActivityTest {

    @After
    public void signOut() {
        SignIn.out();
    }

    @Test
    public void opensWithTheStateTabsAndTheOrders() throws Exception {
        Ui.useHandedOverApplication();
        SignIn.as("13800000001", "1234");
        Intent intent = new Intent("com.evrirex.parentsmeeting.action.OrderListActivity");
        intent.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        OrderListActivity orders = Robolectric.buildActivity(OrderListActivity.class, intent).setup().get();
        View root = orders.getWindow().getDecorView();
        assertNotNull(Ui.text(root, "我的订单"));
        androidx.viewpager.widget.ViewPager pages = orders.findViewById(R.id.vp_xesmall_order_info);
        assertEquals(4, pages.getAdapter().getCount());
        assertTrue(Ui.waitFor(() -> Ui.text(root, "三年级数学秋季班") != null));
        assertNotNull(Ui.text(root, "近一年"));
    }
}
