package com.evrirex.parentsmeeting.modules.xesmall.biz.order.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.biz.order.list.OrderListActivity;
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

/** A row of the signed-in user's order list opens the detail page of that order, which shows its title, time and amounts. */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class OrderListDetailActivityTest {

    @After
    public void signOut() {
        SignIn.out();
    }

    @Test
    public void anOrderRowOpensItsDetailPage() throws Exception {
        Ui.useHandedOverApplication();
        SignIn.as("13800000001", "1234");
        Intent intent = new Intent("com.evrirex.parentsmeeting.action.OrderListActivity");
        intent.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        OrderListActivity orders = Robolectric.buildActivity(OrderListActivity.class, intent).setup().get();
        View root = orders.getWindow().getDecorView();
        assertTrue(Ui.waitFor(() -> Ui.text(root, "三年级数学秋季班") != null));
        Ui.click(root, "三年级数学秋季班");
        Intent detail = shadowOf(orders).getNextStartedActivity();
        assertNotNull(detail);
        assertEquals(OrderListDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2026110812345", detail.getStringExtra("orderNum"));

        OrderListDetailActivity page = Robolectric.buildActivity(OrderListDetailActivity.class, detail).setup().get();
        assertNotNull(Ui.text(page.getWindow().getDecorView(), "订单详情"));
        // its time and amounts stand in its scroll view, each as high as its content: scrolled down, they show
        NestedScrollView content = page.findViewById(R.id.sv_order_list_detail_content);
        assertTrue(Ui.waitFor(() -> Ui.text(content, "实付款：") != null));
        for (String shown : new String[] {"2026-11-08 09:30", "商品金额：", "实付款：", "¥299.00"}) {
            TextView view = Ui.text(content, shown);
            int top = 0;
            for (View in = view; in != content; in = (View) in.getParent()) {
                top += in.getTop();
            }
            content.scrollTo(0, top);
            Ui.settle();
            assertTrue(shown, view.getHeight() < content.getHeight() && view.getGlobalVisibleRect(new Rect()));
        }
        // the course row shows the course's price (the product's promPrice) after its ¥
        assertEquals("299.00", String.valueOf(((TextView) content.findViewById(R.id.tv_item_order_list_course_price)).getText()));
    }
}
