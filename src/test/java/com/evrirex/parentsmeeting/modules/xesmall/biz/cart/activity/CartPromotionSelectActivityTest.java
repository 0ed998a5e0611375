package com.evrirex.parentsmeeting.modules.xesmall.biz.cart.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.evrirex.parentsmeeting.modules.xesmall.R;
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
 * The cart's promotion pages as this cart's rows open them: the similar-course page of a row's "similar courses"
 * button (page type 4), and the pages of a promotion row (type 0 for promotion type 25, 1 for a type-1 row, else 2),
 * each on its own layout (coursecart's pages of the same names keep theirs).
 */
@RunWith(StartApp.Runner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class CartPromotionSelectActivityTest {

    @Test
    public void similarCoursesPageOpensWithItsList() {
        Ui.useHandedOverApplication();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CartPromotionSelectActivity.start(host, CartPromotionSelectActivity.PAGER_TYPE_COMMON, null, new CartCourseEntity(), null);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertNotNull(intent);
        ActivityController<CartPromotionSelectActivity> screen = Robolectric.buildActivity(CartPromotionSelectActivity.class, intent).setup();
        assertFalse(screen.get().isFinishing());
        assertNotNull(screen.get().findViewById(R.id.rv_common_course_list));
        screen.pause().stop().destroy();
    }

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
            screen.pause().stop().destroy();
        }
    }
}
