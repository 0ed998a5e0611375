package com.evrirex.parentsmeeting.modules.xesmall.biz.cart.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.entity.CartCourseEntity;
import com.evrirex.parentsmeeting.start.ShadowMMKV;
import com.evrirex.parentsmeeting.start.StartApp;
import com.evrirex.parentsmeeting.start.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The cart's similar-course page, as a cart row's "similar courses" button opens it (page type 4). */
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
}
