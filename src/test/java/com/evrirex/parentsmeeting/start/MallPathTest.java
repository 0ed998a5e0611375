package com.evrirex.parentsmeeting.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.parentsmeeting.module.fusionlogin.activity.LoginActivity;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.biz.order.detail.OrderListDetailActivity;
import com.evrirex.parentsmeeting.modules.xesmall.biz.order.list.OrderListActivity;
import com.evrirex.parentsmeeting.modules.xesmall.biz.order.refund.apply.RefundApplyMuteActivity;
import com.evrirex.parentsmeeting.modules.xesmall.biz.order.refund.apply.RefundMuteSuccessActivity;
import com.evrirex.parentsmeeting.modules.xesmall.biz.trade.OrderConfirmActivity;
import com.evrirex.parentsmeeting.modules.xesmall.biz.trade.OrderPayActivity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.CourseDetailMallActivity;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.activity.CourseCartListActivity;
import com.evrirex.parentsmeeting.modules.xesmall.utils.FastDoubleClick;
import com.evrirex.ui.dataload.DataLoadEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The mall from a course card: the course detail (opened by the route the search result and the home's course cards
 * open) shows the stand-in server's course; its cart button asks a tourist to sign in, then puts the course into the
 * user's cart on the stand-in server (the badge counts it, a second course is the cart's second row); its buy button
 * opens the order confirmation with the course and its price, whose submit creates the order, and the pay sheet's
 * Alipay answers unpaid (the SDK's stand-in), so the order's detail offers to pay again or to cancel it. In the cart,
 * the chosen rows show their total and open their order confirmation, with the user's coupon taken off.
 */
@RunWith(StartApp.Runner.class)
@Config(qualifiers = "w360dp-h640dp-port", shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class MallPathTest {

    @Before
    public void start() {
        Ui.useHandedOverApplication();
    }

    @After
    public void signOut() {
        SignIn.out();
    }

    @Test
    public void fromTheCourseDetailThroughTheCartToAnUnpaidOrder() throws Exception {
        ActivityController<CourseDetailMallActivity> first = openDetail("5101");
        View page = first.get().getWindow().getDecorView();
        assertTrue(Ui.waitFor(() -> Ui.text(page, "数一数") != null));
        for (String shown : new String[] {"一年级数学思维秋季班", "¥299", "王老师", "课程大纲", "加入购物车", "立即报名"}) {
            assertNotNull(shown, Ui.text(page, shown));
        }
        // scrolled, the title bar shows the detail's tabs; the teacher (recommended courses) tab, which this screen never fills, stays hidden
        ((RecyclerView) first.get().findViewById(R.id.rv_xesmall_detail_mall_main)).scrollBy(0, 300);
        assertTrue(first.get().findViewById(R.id.tv_xesmall_detail_title_content_outline).isShown());
        assertFalse(first.get().findViewById(R.id.tv_xesmall_detail_title_content_teacher).isShown());
        // a tourist's tap asks for the sign-in first; back on the detail, the tap adds the course
        tap(first.get(), R.id.ll_xesmall_detail_add_cart_layout);
        first.pause();
        SignIn.on(next(LoginActivity.class), "13800000002", "5678");
        first.resume();
        TextView badge = first.get().findViewById(R.id.tv_shopping_cart_num);
        // resumed signed in, the detail loads its course again: the user taps once that load has ended
        DataLoadEntity load = ReflectionHelpers.getField(first.get(), "mDataLoadEntity");
        assertTrue(Ui.waitFor(() -> load.getCurrentLoadingStatus() != DataLoadEntity.BEGIN_DATA_LOADING
                && Ui.text(page, "数一数") != null));
        tap(first.get(), R.id.ll_xesmall_detail_add_cart_layout);
        assertTrue(Ui.waitFor(() -> badge.isShown() && "1".contentEquals(badge.getText())));

        ActivityController<CourseDetailMallActivity> second = openDetail("5201");
        View secondPage = second.get().getWindow().getDecorView();
        assertTrue(Ui.waitFor(() -> Ui.text(secondPage, "乘法的意义") != null));
        tap(second.get(), R.id.ll_xesmall_detail_add_cart_layout);
        TextView count = second.get().findViewById(R.id.tv_shopping_cart_num);
        assertTrue(Ui.waitFor(() -> "2".contentEquals(count.getText())));

        // the cart button opens the cart: the first course added is the first row
        second.get().findViewById(R.id.rl_course_shopping_cart).performClick();
        Intent cart = next(CourseCartListActivity.class);
        CourseCartListActivity cartScreen = Robolectric.buildActivity(CourseCartListActivity.class, cart).setup().get();
        View rows = cartScreen.findViewById(R.id.rv_course_cart_list);
        assertTrue(Ui.waitFor(() -> ((ViewGroup) rows).getChildCount() >= 1));
        assertNotNull(Ui.text(((ViewGroup) rows).getChildAt(0), "一年级数学思维秋季班"));
        // each row is as high as its content: both rows, with their check boxes, show whole within the window
        for (String course : new String[] {"一年级数学思维秋季班", "二年级数学同步秋季班"}) {
            assertTrue(course, Ui.waitFor(() -> Ui.text(rows, course) != null));
            View row = Ui.text(rows, course);
            while (row.getParent() != rows) {
                row = (View) row.getParent();
            }
            Rect seen = new Rect();
            assertTrue(course, row.getGlobalVisibleRect(seen) && seen.height() == row.getHeight()
                    && row.findViewById(R.id.iv_course_cart_cb).isShown());
        }
        // choosing all rows shows their total (¥299 + ¥199) and the pay key, which opens the order confirmation of
        // both, where the user's coupon (¥50 off from ¥300) takes the total to ¥448
        TextView total = cartScreen.findViewById(R.id.tv_cart_total_price);
        cartScreen.findViewById(R.id.tv_select_all).performClick();
        assertTrue(Ui.waitFor(() -> "¥498".contentEquals(total.getText())
                && cartScreen.findViewById(R.id.tv_cart_list_pay).isShown()));
        cartScreen.findViewById(R.id.tv_cart_list_pay).performClick();
        ActivityController<OrderConfirmActivity> bothScreen = Robolectric.buildActivity(OrderConfirmActivity.class,
                next(OrderConfirmActivity.class)).setup();
        View both = bothScreen.get().getWindow().getDecorView();
        assertTrue(Ui.waitFor(() -> Ui.text(both, "二年级数学同步秋季班") != null));
        assertNotNull(Ui.text(both, "-¥50"));
        assertNotNull(Ui.text(both, "¥448.00"));
        // the rows are in the scroll view, and the bottom bar's submit shows whole within the window
        View submit = bothScreen.get().findViewById(R.id.tv_xesmall_order_confirm_pay);
        Rect shown = new Rect();
        assertTrue(submit.getGlobalVisibleRect(shown) && shown.height() == submit.getHeight()
                && bothScreen.get().findViewById(R.id.sv_orderconfirm_main).findViewById(R.id.rl_orderconfirm_coupon_main) != null);
        bothScreen.pause().stop().destroy();

        // the buy button opens the order confirmation with the course at its price; its submit creates the order
        tap(first.get(), R.id.rl_xesmall_detail_bottom_sign_up);
        Intent confirm = next(OrderConfirmActivity.class);
        OrderConfirmActivity confirmation = Robolectric.buildActivity(OrderConfirmActivity.class, confirm).setup().get();
        View order = confirmation.getWindow().getDecorView();
        assertTrue(Ui.waitFor(() -> Ui.text(order, "一年级数学思维秋季班") != null));
        assertNotNull(Ui.text(order, "¥299.00"));
        confirmation.findViewById(R.id.tv_xesmall_order_confirm_pay).performClick();
        Intent pay = next(OrderPayActivity.class);
        String orderNum = pay.getStringExtra("orderNum");

        // the pay sheet's first pay type is Alipay, whose SDK answers unpaid: the order's detail opens to pay later
        OrderPayActivity sheet = Robolectric.buildActivity(OrderPayActivity.class, pay).setup().get();
        TextView payButton = sheet.findViewById(R.id.tv_xes_order_pay_confirm);
        assertTrue(Ui.waitFor(() -> "支付宝支付".contentEquals(payButton.getText())));
        payButton.performClick();
        Intent unpaid = next(OrderListDetailActivity.class);
        assertEquals(orderNum, unpaid.getStringExtra("orderNum"));

        // the unpaid order's detail offers to pay (the pay sheet again) and to cancel; cancelled, it shows so in the
        // order list, as the mine page's order row opens it
        OrderListDetailActivity detail = Robolectric.buildActivity(OrderListDetailActivity.class, unpaid).setup().get();
        View payAgain = detail.findViewById(R.id.tv_order_list_detail_immediate_payment);
        assertTrue(Ui.waitFor(() -> payAgain.isShown() && detail.findViewById(R.id.tv_order_list_detail_cancel_order).isShown()));
        payAgain.performClick();
        assertEquals(orderNum, next(OrderPayActivity.class).getStringExtra("orderNum"));
        detail.findViewById(R.id.tv_order_list_detail_cancel_order).performClick();
        // the confirmation (您确定要取消订单吗?) shows 100 ms after the tap (BaseDialog)
        assertTrue(Ui.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_vcdialog_verify) != null));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_vcdialog_verify).performClick();
        assertTrue(Ui.waitFor(() -> !detail.findViewById(R.id.tv_order_list_detail_cancel_order).isShown()));
        EvriRexRouter.startModule(sheet, "/pcenter/orderList/xrsmodule");
        View orders = Robolectric.buildActivity(OrderListActivity.class, next(OrderListActivity.class)).setup().get().getWindow().getDecorView();
        assertTrue(Ui.waitFor(() -> Ui.text(orders, "一年级数学思维秋季班") != null));
        assertNotNull(Ui.text(orders, "已取消"));
    }

    @Test
    public void aRowDeletedInTheCartsEditModeIsGoneWhenTheCartOpensAgain() throws Exception {
        SignIn.as("13800000001", "1234");
        ActivityController<CourseDetailMallActivity> detail = openDetail("5101");
        assertTrue(Ui.waitFor(() -> Ui.text(detail.get().getWindow().getDecorView(), "数一数") != null));
        // the cart count is the course page's, which comes with the course
        TextView badge = detail.get().findViewById(R.id.tv_shopping_cart_num);
        // the add is answered before the cart opens (a course already in the account's cart is refused with a dialog)
        tap(detail.get(), R.id.ll_xesmall_detail_add_cart_layout);
        Ui.settle();
        assertTrue(badge.isShown());
        detail.get().findViewById(R.id.rl_course_shopping_cart).performClick();
        CourseCartListActivity cart = Robolectric.buildActivity(CourseCartListActivity.class, next(CourseCartListActivity.class)).setup().get();
        RecyclerView rows = cart.findViewById(R.id.rv_course_cart_list);
        assertTrue(Ui.waitFor(() -> Ui.text(rows, "一年级数学思维秋季班") != null));
        // the title bar's 编辑 shows the delete bar; the course's row chosen, the delete, confirmed, removes the row
        cart.findViewById(R.id.btn_title_bar_right).performClick();
        Ui.settle();
        View row = Ui.scrollTo(rows, "一年级数学思维秋季班");
        while (row.getParent() != rows) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.iv_course_cart_cb).performClick();
        assertTrue(cart.findViewById(R.id.rl_course_cart_bottom_delete).isShown());
        cart.findViewById(R.id.tv_cart_list_delete).performClick();
        assertTrue(Ui.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && Ui.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定删除所选课程？") != null));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_vcdialog_verify).performClick();
        assertTrue(Ui.waitFor(() -> Ui.text(rows, "一年级数学思维秋季班") == null));
        // the cart opened again, once loaded (its rows or its empty word), holds no row of it
        detail.get().findViewById(R.id.rl_course_shopping_cart).performClick();
        View again = Robolectric.buildActivity(CourseCartListActivity.class, next(CourseCartListActivity.class)).setup().get().getWindow().getDecorView();
        assertTrue(Ui.waitFor(() -> ((ViewGroup) again.findViewById(R.id.rv_course_cart_list)).getChildCount() > 0
                || Ui.text(again, "你还没有添加课程哦～") != null));
        assertEquals(null, Ui.text(again, "一年级数学思维秋季班"));
    }

    @Test
    public void aPaidOrdersRefundIsAppliedForAndShowsItsCourseAmountAndState() throws Exception {
        SignIn.as("13800000001", "1234");
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        EvriRexRouter.startModule(mine, "/pcenter/orderList/xrsmodule");
        OrderListActivity orders = Robolectric.buildActivity(OrderListActivity.class, next(OrderListActivity.class)).setup().get();
        assertTrue(Ui.waitFor(() -> Ui.text(orders.getWindow().getDecorView(), "三年级数学秋季班") != null));
        Ui.click(orders.getWindow().getDecorView(), "三年级数学秋季班");
        OrderListDetailActivity detail = Robolectric.buildActivity(OrderListDetailActivity.class, next(OrderListDetailActivity.class)).setup().get();
        assertTrue(Ui.waitFor(() -> Ui.text(detail.getWindow().getDecorView(), "退课") != null));
        Ui.click(detail.getWindow().getDecorView(), "退课");
        RefundApplyMuteActivity apply = Robolectric.buildActivity(RefundApplyMuteActivity.class, next(RefundApplyMuteActivity.class)).setup().get();
        View refund = apply.getWindow().getDecorView();
        assertTrue(Ui.waitFor(() -> Ui.text(refund, "三年级数学秋季班") != null));
        assertNotNull(Ui.text(refund, "申请退款"));
        // a reason chosen and the agreement ticked, the submit opens the refund's page: its course, amount and state
        apply.findViewById(R.id.llRefundedReasonChoose).performClick();
        assertTrue(Ui.waitFor(() -> Ui.text(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "时间冲突") != null));
        View reasons = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Ui.click(reasons, "时间冲突");
        reasons.findViewById(R.id.pager_course_refund_reason_tv_sure).performClick();
        apply.findViewById(R.id.agreementCheckBox).performClick();
        apply.findViewById(R.id.courseCommitText).performClick();
        View done = Robolectric.buildActivity(RefundMuteSuccessActivity.class, next(RefundMuteSuccessActivity.class)).setup().get().getWindow().getDecorView();
        assertTrue(Ui.waitFor(() -> Ui.text(done, "三年级数学秋季班") != null));
        assertNotNull(Ui.text(done, "¥299.00"));
        assertNotNull(Ui.text(done, "退课审核中"));
    }

    @Test
    public void aDetailLeftWhileItsCourseLoadsShowsTheCourseOnReturn() throws Exception {
        Activity card = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putString("vCourseId", "5101");
        EvriRexRouter.startModule(card, "/xesmallCourseDetail/xrsmodule", bundle);
        // opened (its resume asks for the course) and left at once with the home key, before the course comes
        ActivityController<CourseDetailMallActivity> detail = Robolectric.buildActivity(CourseDetailMallActivity.class,
                next(CourseDetailMallActivity.class)).create().start().postCreate(null).resume();
        detail.pause().stop().saveInstanceState(new Bundle());
        Ui.settle();
        // back on the detail, it shows the course that came while it was away
        detail.restart().resume().visible();
        View page = detail.get().getWindow().getDecorView();
        assertTrue(Ui.waitFor(() -> Ui.text(page, "数一数") != null));
    }

    /** The course detail as a course card opens it: the detail route with the course id. */
    private static ActivityController<CourseDetailMallActivity> openDetail(String courseId) throws InterruptedException {
        Activity card = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putString("vCourseId", courseId);
        EvriRexRouter.startModule(card, "/xesmallCourseDetail/xrsmodule", bundle);
        return Robolectric.buildActivity(CourseDetailMallActivity.class, next(CourseDetailMallActivity.class)).setup();
    }

    /** As a finger's tap after a pause: the shop's buttons ignore a second tap within the click delay. */
    private static void tap(Activity screen, int id) {
        ReflectionHelpers.setStaticField(FastDoubleClick.class, "lastClickTime", 0L);
        screen.findViewById(id).performClick();
    }

    /** The next screen of that class started (an account without a grade also gets the login process's pages). */
    private static Intent next(Class<? extends Activity> screen) throws InterruptedException {
        Intent[] found = {null};
        assertTrue(screen.getName(), Ui.waitFor(() -> {
            for (Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); next != null && found[0] == null;
                    next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) {
                if (next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        }));
        return found[0];
    }
}
