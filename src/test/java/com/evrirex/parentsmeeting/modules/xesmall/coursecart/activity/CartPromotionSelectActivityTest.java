package com.evrirex.parentsmeeting.modules.xesmall.coursecart.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.CartConfig;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity.CartCourseEntity;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity.CartPromotionInfoEntity;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The shopping cart's promotion pages as a promotion row opens them (type 0 for promotion type 25, 1 for a type-1
 * row, else 2): each opens on the layout it shares by name with biz.cart's pages of the same types, under its title.
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class CartPromotionSelectActivityTest {

    @Test
    public void promotionRowPagesOpenWithTheirLists() {
        Ui.useHandedOverApplication();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        for (int type : new int[]{CartPromotionSelectActivity.PAGER_TYPE_ADDITIONAL,
                CartPromotionSelectActivity.PAGER_TYPE_REDUCTION, CartPromotionSelectActivity.PAGER_TYPE_UNION}) {
            CartPromotionInfoEntity promotion = new CartPromotionInfoEntity();
            promotion.setPromotionId(31);
            promotion.setPromotionType(type == CartPromotionSelectActivity.PAGER_TYPE_ADDITIONAL ? 25 : 21);
            CartPromotionSelectActivity.start(host, type, promotion, new CartCourseEntity(), new ArrayList<>());
            Intent intent = shadowOf(host).getNextStartedActivity();
            ActivityController<CartPromotionSelectActivity> screen = Robolectric.buildActivity(CartPromotionSelectActivity.class, intent).setup();
            assertFalse(screen.get().isFinishing());
            assertNotNull(screen.get().findViewById(R.id.rv_additional_list));
            if (type == CartPromotionSelectActivity.PAGER_TYPE_REDUCTION) {
                // the title bar the page builds shows the promotion's kind
                assertNotNull(Ui.text(screen.get().getWindow().getDecorView(), "满减活动"));
            }
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void anExamPagesResultReloadsTheShownList() throws Exception {
        Ui.useHandedOverApplication();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CartPromotionInfoEntity promotion = new CartPromotionInfoEntity();
        promotion.setPromotionId(31);
        promotion.setPromotionType(21);
        CartPromotionSelectActivity.start(host, CartPromotionSelectActivity.PAGER_TYPE_REDUCTION, promotion, new CartCourseEntity(), new ArrayList<>());
        ActivityController<CartPromotionSelectActivity> screen = Robolectric.buildActivity(CartPromotionSelectActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        // the list's first load has come back
        View load = screen.get().findViewById(R.id.dlvCourseListError);
        assertTrue(Ui.waitFor(() -> load.findViewById(R.id.xes_comm_load_view) == null));
        // a row's exam page, opened by the screen for its result, comes back: the list shown loads again
        screen.get().startActivityForResult(new Intent(Intent.ACTION_VIEW), CartConfig.REQUEST_CODE_EXAM_URL);
        Intent exam = shadowOf(screen.get()).getNextStartedActivityForResult().intent;
        shadowOf(screen.get()).receiveResult(exam, Activity.RESULT_OK, new Intent());
        assertNotNull(load.findViewById(R.id.xes_comm_load_view));
        screen.pause().stop().destroy();
    }
}
