package com.evrirex.parentsmeeting.modules.xesmall.coursecart.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.lib.xesrouter.route.EvriRexRouter;
import com.evrirex.parentsmeeting.module.home.HomeV2Activity;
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
import org.robolectric.shadows.ShadowDialog;

/**
 * The shopping cart as the mine page's cart entry opens it (the route /mall/shoppingCartList/xrsmodule with
 * "from" 100): the cart asks the mall's own host (CourseCartHttpManager) for the signed-in user's list, which the
 * stand-in server keeps, and the list shows the course the user put into the cart. Its rows all deleted (the delete
 * asks first, its two keys side by side), the cart shows its empty word, whose 去选课 opens the home.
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

    @Test
    public void everyRowDeletedShowsTheEmptyCartWhoseKeyOpensTheHome() throws Exception {
        Ui.useHandedOverApplication();
        SignIn.as("13800000001", "1234");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        boolean[] answered = {false};
        // a course already in the cart is refused: either way the cart holds it
        new ShoppingCartBll(host).addShoppingCart(Collections.singletonList(new ShoppingCartParamEntity().setProductId("5101")),
                new AbstractBusinessDataCallBack() {
                    @Override
                    public void onDataSucess(Object... objData) {
                        answered[0] = true;
                    }
                });
        assertTrue(Ui.waitFor(() -> answered[0]));
        EvriRexRouter.startModule(host, "/mall/shoppingCartList/xrsmodule", new Bundle());
        ActivityController<CourseCartListActivity> cart =
                Robolectric.buildActivity(CourseCartListActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        View root = cart.get().getWindow().getDecorView();
        assertTrue(Ui.waitFor(() -> Ui.text(root.findViewById(R.id.rv_course_cart_list), "一年级数学思维秋季班") != null));
        Ui.settle();
        root.findViewById(R.id.btn_title_bar_right).performClick();
        root.findViewById(R.id.tv_select_all_delete).performClick();
        root.findViewById(R.id.tv_cart_list_delete).performClick();
        assertTrue(Ui.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && Ui.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定删除所选课程？") != null));
        Ui.settle();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        View cancel = dialog.findViewById(R.id.rl_vcdialog_cancel);
        View verify = dialog.findViewById(R.id.rl_vcdialog_verify);
        int[] left = new int[2];
        int[] right = new int[2];
        cancel.getLocationInWindow(left);
        verify.getLocationInWindow(right);
        // the two keys share the dialog's width, side by side
        assertEquals(dialog.findViewById(R.id.ll_dialog_corners_bg).getWidth(), cancel.getWidth() + verify.getWidth());
        assertTrue(left[0] + cancel.getWidth() <= right[0] && Math.abs(cancel.getWidth() - verify.getWidth()) <= 1);
        dialog.findViewById(R.id.tv_vcdialog_verify).performClick();
        assertTrue(Ui.waitFor(() -> Ui.text(root, "你还没有添加课程哦～") != null));
        assertFalse(root.findViewById(R.id.rv_course_cart_list).isShown());
        Ui.click(root, "去选课");
        assertEquals(HomeV2Activity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        assertTrue(cart.get().isFinishing());
        cart.pause().stop().destroy();
    }
}
