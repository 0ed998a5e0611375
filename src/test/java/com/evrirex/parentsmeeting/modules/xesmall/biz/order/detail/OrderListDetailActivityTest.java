package com.evrirex.parentsmeeting.modules.xesmall.biz.order.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.page.CourseDetailGrouponInviteNewPager;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderDetailGrouponEntity;
import com.evrirex.parentsmeeting.modules.xesmall.biz.order.list.OrderListActivity;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.SignIn;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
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

    @Test
    public void aGrouponWithMoreMembersThanItsSizeAsksForNoMoreInvites() throws Exception {
        Ui.useHandedOverApplication();
        ActivityController<Activity> host = Robolectric.buildActivity(Activity.class).setup();
        // a group of 2 in progress, an hour left, that 3 paid members joined
        OrderDetailGrouponEntity groupon = new OrderDetailGrouponEntity();
        groupon.setGroupOnStatusId(2);
        groupon.setGrouponNum(2);
        groupon.setTimeDiff(3600);
        List<OrderDetailGrouponEntity.StuInfo> members = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            OrderDetailGrouponEntity.StuInfo member = new OrderDetailGrouponEntity.StuInfo();
            member.setName("学员" + i);
            member.setPayStatusId(OrderDetailGrouponEntity.StuInfo.PAY_TYPE_PAY_SUCC);
            members.add(member);
        }
        groupon.setStuInfos(members);
        // the groupon block as the order detail page builds it (setGroupon)
        CourseDetailGrouponInviteNewPager pager = new CourseDetailGrouponInviteNewPager(host.get(), groupon, "70071", "1", "1",
                CourseDetailGrouponInviteNewPager.FROM_TYPE_ORDER_DETAIL);
        host.get().setContentView(pager.getRootView());
        // no one is left to invite: the invite line stays hidden
        assertEquals(View.GONE, pager.getRootView().findViewById(R.id.v_order_groupon_stu_pay_count).getVisibility());
        pager.freePager();
        host.pause().stop().destroy();
    }
}
